package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main;

import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessGroups;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AccessRuleAccessGroup;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Accessrules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Addomains;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Adobjzones;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Alarmlines;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Alarmlog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Almbinduser;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AppsToRun;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AssignedLegacyPinCodesCompleteSet;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AssignedW58CodekeysCompleteSet;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.AzDevicesdata;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Badgeitems;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Badges2;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BarcodeReaders;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BasipCards;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BasipFreeAccesses;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BasipRuleBindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BasipRules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BioTemplates;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BleRegtokens;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.BsDevicesdata;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.CardBindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Cards;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Cctvservers;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Certificates;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.CertsLoading;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Classes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.CustomFields;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Deployments;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Deprulebindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devbindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devbinduser;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.DevempidxData;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.DevempidxMap;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Deviceconfs;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devices;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.DevicesSecurityData;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Devrulebindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Documents;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ElDevicesdata;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Emailqueue;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.EmpDevManagement;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evaction;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.EvactionEmailRecipients;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evactionap;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evactionemp;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evactionzone;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evcond;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evcondaction;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evcondalmlines;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evcondap;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evcondemp;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evcondemptree;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evcondparamset;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Evcondsch;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Execqueue;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ExtdbsyncQueries;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ExtdbsyncQueriesresults;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ExtdbsyncSources;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Floorbinduser;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Frames;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Gsmsmsqueue;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Gstappl;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplActionLog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplCar;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplEmprolebindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplPeople;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplRoles;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplRoutes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplRoutesStages;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplRulebindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GstapplStagerolebindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Guestbindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.GuestbindingsStartTime;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Guestphoto;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Guestrulebindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.HikvisionTerminalCards;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.HikvisionTerminalUsers;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Imgdata;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Ind;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IndActions;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IndEvtActBinding;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IndSounds;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Ipcammodels;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IpcammodelsChannels;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IsbcId;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.IssCardHolders;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrDevices;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKeys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgHolidays;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgKeyAccounts;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgKeyAuth;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgTexts;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.KrKgTz;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.LocalizationLookup;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Logbuffer;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MatrixAccessprofiles;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MatrixAccessprofilesBindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MifareKeyHistory;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MiscMolockers;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MiscMolockersLog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MiscQuarLastpass;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MiscQuarRules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monapselection;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monframes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monitemalms;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monitemalmtabs;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monitemaps;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monitememps;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monitems;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monitemzones;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monusers;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Monviews;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.MrFiles;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.OauthSession;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Oditems;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Odtypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Onec8servers;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.OperatorLimitsCreationEntity;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.OsdpDevices;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.OsdpEncprofile;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paramb;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Parami;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ParkingPassCosts;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ParkingPasses;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ParkingTariffPartDaytimes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ParkingTariffParts;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ParkingTariffs;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Patrol;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PatrolDevbindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PatrolEmpbindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PatrolRt;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Payaccs;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Payacctypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paylog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paylogdetails;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenuitemacctypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenuitems;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenuitemsdates;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenus;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Paymenuusers;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personal;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PersonalFilterTree;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PersonalFilterTreeData;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PersonalKeys;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Personalimg;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Photo;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Planfloors;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Planobjects;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Planobjectsbin;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.PositionsList;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Repbinduser;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Reportuserdep;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.RightTemplates;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Rulebindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Ruledeps;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.RulesTagsBindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoDoors;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoEncoders;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoEventsCache;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoGroups;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoGroupsMembership;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoTimeZones;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoUsers;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoUsersAccess;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SaltoZones;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SecProfile;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Sideparamtypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Sideparamvalues;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Sm;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Smscqueue;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Smstates;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Smtrans;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SystemLogFields;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SystemLogTree;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SystemLogTypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.SystemLogs;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Telegramqueue;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Tokens;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.TrueipCards;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Tz;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Usereditableruledeps;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Usereditablerules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Userlog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Userruledeps;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Userrules;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VAccessObjectsTypes;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VAccessPoints;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VAccessPointsHierarchy;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VAccessRuleFolderBinding;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VAccessRulesHierarchy;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VCustomFieldsValues;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VDepartmentsHierarchy;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VEmployeesDepartmentsHierarchy;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VOperators;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VUserlog;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VZonesAccessPoints;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VisitPlace;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.VisitPurpose;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.W58CardsCompleteSet;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Waybills;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.WorkuniversalParamb;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.WorkuniversalParami;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.WorkuniversalProfiles;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Zonerulebindings;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.Zones;
import com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.tables.ZonesDepartmentBindings;

/**
 * Convenience access to all tables in the tc-db-main schema.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Tables {

    /**
     * The table <code>tc-db-main.access_groups</code>.
     */
    public static final AccessGroups ACCESS_GROUPS = AccessGroups.ACCESS_GROUPS;

    /**
     * The table <code>tc-db-main.access_rule_access_group</code>.
     */
    public static final AccessRuleAccessGroup ACCESS_RULE_ACCESS_GROUP = AccessRuleAccessGroup.ACCESS_RULE_ACCESS_GROUP;

    /**
     * The table <code>tc-db-main.accessrules</code>.
     */
    public static final Accessrules ACCESSRULES = Accessrules.ACCESSRULES;

    /**
     * The table <code>tc-db-main.addomains</code>.
     */
    public static final Addomains ADDOMAINS = Addomains.ADDOMAINS;

    /**
     * The table <code>tc-db-main.adobjzones</code>.
     */
    public static final Adobjzones ADOBJZONES = Adobjzones.ADOBJZONES;

    /**
     * The table <code>tc-db-main.alarmlines</code>.
     */
    public static final Alarmlines ALARMLINES = Alarmlines.ALARMLINES;

    /**
     * The table <code>tc-db-main.alarmlog</code>.
     */
    public static final Alarmlog ALARMLOG = Alarmlog.ALARMLOG;

    /**
     * The table <code>tc-db-main.almbinduser</code>.
     */
    public static final Almbinduser ALMBINDUSER = Almbinduser.ALMBINDUSER;

    /**
     * The table <code>tc-db-main.apps_to_run</code>.
     */
    public static final AppsToRun APPS_TO_RUN = AppsToRun.APPS_TO_RUN;

    /**
     * The table <code>tc-db-main.assigned_legacy_pin_codes_complete_set</code>.
     */
    public static final AssignedLegacyPinCodesCompleteSet ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET = AssignedLegacyPinCodesCompleteSet.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET;

    /**
     * The table <code>tc-db-main.assigned_w58_codekeys_complete_set</code>.
     */
    public static final AssignedW58CodekeysCompleteSet ASSIGNED_W58_CODEKEYS_COMPLETE_SET = AssignedW58CodekeysCompleteSet.ASSIGNED_W58_CODEKEYS_COMPLETE_SET;

    /**
     * The table <code>tc-db-main.az_devicesdata</code>.
     */
    public static final AzDevicesdata AZ_DEVICESDATA = AzDevicesdata.AZ_DEVICESDATA;

    /**
     * The table <code>tc-db-main.badgeitems</code>.
     */
    public static final Badgeitems BADGEITEMS = Badgeitems.BADGEITEMS;

    /**
     * The table <code>tc-db-main.badges2</code>.
     */
    public static final Badges2 BADGES2 = Badges2.BADGES2;

    /**
     * The table <code>tc-db-main.barcode_readers</code>.
     */
    public static final BarcodeReaders BARCODE_READERS = BarcodeReaders.BARCODE_READERS;

    /**
     * The table <code>tc-db-main.basip_cards</code>.
     */
    public static final BasipCards BASIP_CARDS = BasipCards.BASIP_CARDS;

    /**
     * The table <code>tc-db-main.basip_free_accesses</code>.
     */
    public static final BasipFreeAccesses BASIP_FREE_ACCESSES = BasipFreeAccesses.BASIP_FREE_ACCESSES;

    /**
     * The table <code>tc-db-main.basip_rule_bindings</code>.
     */
    public static final BasipRuleBindings BASIP_RULE_BINDINGS = BasipRuleBindings.BASIP_RULE_BINDINGS;

    /**
     * The table <code>tc-db-main.basip_rules</code>.
     */
    public static final BasipRules BASIP_RULES = BasipRules.BASIP_RULES;

    /**
     * The table <code>tc-db-main.bio_templates</code>.
     */
    public static final BioTemplates BIO_TEMPLATES = BioTemplates.BIO_TEMPLATES;

    /**
     * The table <code>tc-db-main.ble_regtokens</code>.
     */
    public static final BleRegtokens BLE_REGTOKENS = BleRegtokens.BLE_REGTOKENS;

    /**
     * The table <code>tc-db-main.bs_devicesdata</code>.
     */
    public static final BsDevicesdata BS_DEVICESDATA = BsDevicesdata.BS_DEVICESDATA;

    /**
     * The table <code>tc-db-main.card_bindings</code>.
     */
    public static final CardBindings CARD_BINDINGS = CardBindings.CARD_BINDINGS;

    /**
     * The table <code>tc-db-main.cards</code>.
     */
    public static final Cards CARDS = Cards.CARDS;

    /**
     * The table <code>tc-db-main.cctvservers</code>.
     */
    public static final Cctvservers CCTVSERVERS = Cctvservers.CCTVSERVERS;

    /**
     * The table <code>tc-db-main.certificates</code>.
     */
    public static final Certificates CERTIFICATES = Certificates.CERTIFICATES;

    /**
     * The table <code>tc-db-main.certs_loading</code>.
     */
    public static final CertsLoading CERTS_LOADING = CertsLoading.CERTS_LOADING;

    /**
     * The table <code>tc-db-main.classes</code>.
     */
    public static final Classes CLASSES = Classes.CLASSES;

    /**
     * The table <code>tc-db-main.custom_fields</code>.
     */
    public static final CustomFields CUSTOM_FIELDS = CustomFields.CUSTOM_FIELDS;

    /**
     * The table <code>tc-db-main.deployments</code>.
     */
    public static final Deployments DEPLOYMENTS = Deployments.DEPLOYMENTS;

    /**
     * The table <code>tc-db-main.deprulebindings</code>.
     */
    public static final Deprulebindings DEPRULEBINDINGS = Deprulebindings.DEPRULEBINDINGS;

    /**
     * The table <code>tc-db-main.devbindings</code>.
     */
    public static final Devbindings DEVBINDINGS = Devbindings.DEVBINDINGS;

    /**
     * The table <code>tc-db-main.devbinduser</code>.
     */
    public static final Devbinduser DEVBINDUSER = Devbinduser.DEVBINDUSER;

    /**
     * The table <code>tc-db-main.devempidx_data</code>.
     */
    public static final DevempidxData DEVEMPIDX_DATA = DevempidxData.DEVEMPIDX_DATA;

    /**
     * The table <code>tc-db-main.devempidx_map</code>.
     */
    public static final DevempidxMap DEVEMPIDX_MAP = DevempidxMap.DEVEMPIDX_MAP;

    /**
     * The table <code>tc-db-main.deviceconfs</code>.
     */
    public static final Deviceconfs DEVICECONFS = Deviceconfs.DEVICECONFS;

    /**
     * The table <code>tc-db-main.devices</code>.
     */
    public static final Devices DEVICES = Devices.DEVICES;

    /**
     * The table <code>tc-db-main.devices_security_data</code>.
     */
    public static final DevicesSecurityData DEVICES_SECURITY_DATA = DevicesSecurityData.DEVICES_SECURITY_DATA;

    /**
     * The table <code>tc-db-main.devrulebindings</code>.
     */
    public static final Devrulebindings DEVRULEBINDINGS = Devrulebindings.DEVRULEBINDINGS;

    /**
     * The table <code>tc-db-main.documents</code>.
     */
    public static final Documents DOCUMENTS = Documents.DOCUMENTS;

    /**
     * The table <code>tc-db-main.el_devicesdata</code>.
     */
    public static final ElDevicesdata EL_DEVICESDATA = ElDevicesdata.EL_DEVICESDATA;

    /**
     * The table <code>tc-db-main.emailqueue</code>.
     */
    public static final Emailqueue EMAILQUEUE = Emailqueue.EMAILQUEUE;

    /**
     * The table <code>tc-db-main.emp_dev_management</code>.
     */
    public static final EmpDevManagement EMP_DEV_MANAGEMENT = EmpDevManagement.EMP_DEV_MANAGEMENT;

    /**
     * The table <code>tc-db-main.evaction</code>.
     */
    public static final Evaction EVACTION = Evaction.EVACTION;

    /**
     * The table <code>tc-db-main.evaction_email_recipients</code>.
     */
    public static final EvactionEmailRecipients EVACTION_EMAIL_RECIPIENTS = EvactionEmailRecipients.EVACTION_EMAIL_RECIPIENTS;

    /**
     * The table <code>tc-db-main.evactionap</code>.
     */
    public static final Evactionap EVACTIONAP = Evactionap.EVACTIONAP;

    /**
     * The table <code>tc-db-main.evactionemp</code>.
     */
    public static final Evactionemp EVACTIONEMP = Evactionemp.EVACTIONEMP;

    /**
     * The table <code>tc-db-main.evactionzone</code>.
     */
    public static final Evactionzone EVACTIONZONE = Evactionzone.EVACTIONZONE;

    /**
     * The table <code>tc-db-main.evcond</code>.
     */
    public static final Evcond EVCOND = Evcond.EVCOND;

    /**
     * The table <code>tc-db-main.evcondaction</code>.
     */
    public static final Evcondaction EVCONDACTION = Evcondaction.EVCONDACTION;

    /**
     * The table <code>tc-db-main.evcondalmlines</code>.
     */
    public static final Evcondalmlines EVCONDALMLINES = Evcondalmlines.EVCONDALMLINES;

    /**
     * The table <code>tc-db-main.evcondap</code>.
     */
    public static final Evcondap EVCONDAP = Evcondap.EVCONDAP;

    /**
     * The table <code>tc-db-main.evcondemp</code>.
     */
    public static final Evcondemp EVCONDEMP = Evcondemp.EVCONDEMP;

    /**
     * The table <code>tc-db-main.evcondemptree</code>.
     */
    public static final Evcondemptree EVCONDEMPTREE = Evcondemptree.EVCONDEMPTREE;

    /**
     * The table <code>tc-db-main.evcondparamset</code>.
     */
    public static final Evcondparamset EVCONDPARAMSET = Evcondparamset.EVCONDPARAMSET;

    /**
     * The table <code>tc-db-main.evcondsch</code>.
     */
    public static final Evcondsch EVCONDSCH = Evcondsch.EVCONDSCH;

    /**
     * The table <code>tc-db-main.execqueue</code>.
     */
    public static final Execqueue EXECQUEUE = Execqueue.EXECQUEUE;

    /**
     * The table <code>tc-db-main.extdbsync_queries</code>.
     */
    public static final ExtdbsyncQueries EXTDBSYNC_QUERIES = ExtdbsyncQueries.EXTDBSYNC_QUERIES;

    /**
     * The table <code>tc-db-main.extdbsync_queriesresults</code>.
     */
    public static final ExtdbsyncQueriesresults EXTDBSYNC_QUERIESRESULTS = ExtdbsyncQueriesresults.EXTDBSYNC_QUERIESRESULTS;

    /**
     * The table <code>tc-db-main.extdbsync_sources</code>.
     */
    public static final ExtdbsyncSources EXTDBSYNC_SOURCES = ExtdbsyncSources.EXTDBSYNC_SOURCES;

    /**
     * The table <code>tc-db-main.floorbinduser</code>.
     */
    public static final Floorbinduser FLOORBINDUSER = Floorbinduser.FLOORBINDUSER;

    /**
     * The table <code>tc-db-main.frames</code>.
     */
    public static final Frames FRAMES = Frames.FRAMES;

    /**
     * The table <code>tc-db-main.gsmsmsqueue</code>.
     */
    public static final Gsmsmsqueue GSMSMSQUEUE = Gsmsmsqueue.GSMSMSQUEUE;

    /**
     * The table <code>tc-db-main.gstappl</code>.
     */
    public static final Gstappl GSTAPPL = Gstappl.GSTAPPL;

    /**
     * The table <code>tc-db-main.gstappl_action_log</code>.
     */
    public static final GstapplActionLog GSTAPPL_ACTION_LOG = GstapplActionLog.GSTAPPL_ACTION_LOG;

    /**
     * The table <code>tc-db-main.gstappl_car</code>.
     */
    public static final GstapplCar GSTAPPL_CAR = GstapplCar.GSTAPPL_CAR;

    /**
     * The table <code>tc-db-main.gstappl_emprolebindings</code>.
     */
    public static final GstapplEmprolebindings GSTAPPL_EMPROLEBINDINGS = GstapplEmprolebindings.GSTAPPL_EMPROLEBINDINGS;

    /**
     * The table <code>tc-db-main.gstappl_people</code>.
     */
    public static final GstapplPeople GSTAPPL_PEOPLE = GstapplPeople.GSTAPPL_PEOPLE;

    /**
     * The table <code>tc-db-main.gstappl_roles</code>.
     */
    public static final GstapplRoles GSTAPPL_ROLES = GstapplRoles.GSTAPPL_ROLES;

    /**
     * The table <code>tc-db-main.gstappl_routes</code>.
     */
    public static final GstapplRoutes GSTAPPL_ROUTES = GstapplRoutes.GSTAPPL_ROUTES;

    /**
     * The table <code>tc-db-main.gstappl_routes_stages</code>.
     */
    public static final GstapplRoutesStages GSTAPPL_ROUTES_STAGES = GstapplRoutesStages.GSTAPPL_ROUTES_STAGES;

    /**
     * The table <code>tc-db-main.gstappl_rulebindings</code>.
     */
    public static final GstapplRulebindings GSTAPPL_RULEBINDINGS = GstapplRulebindings.GSTAPPL_RULEBINDINGS;

    /**
     * The table <code>tc-db-main.gstappl_stagerolebindings</code>.
     */
    public static final GstapplStagerolebindings GSTAPPL_STAGEROLEBINDINGS = GstapplStagerolebindings.GSTAPPL_STAGEROLEBINDINGS;

    /**
     * The table <code>tc-db-main.guestbindings</code>.
     */
    public static final Guestbindings GUESTBINDINGS = Guestbindings.GUESTBINDINGS;

    /**
     * The table <code>tc-db-main.guestbindings_start_time</code>.
     */
    public static final GuestbindingsStartTime GUESTBINDINGS_START_TIME = GuestbindingsStartTime.GUESTBINDINGS_START_TIME;

    /**
     * The table <code>tc-db-main.guestphoto</code>.
     */
    public static final Guestphoto GUESTPHOTO = Guestphoto.GUESTPHOTO;

    /**
     * The table <code>tc-db-main.guestrulebindings</code>.
     */
    public static final Guestrulebindings GUESTRULEBINDINGS = Guestrulebindings.GUESTRULEBINDINGS;

    /**
     * The table <code>tc-db-main.hikvision_terminal_cards</code>.
     */
    public static final HikvisionTerminalCards HIKVISION_TERMINAL_CARDS = HikvisionTerminalCards.HIKVISION_TERMINAL_CARDS;

    /**
     * The table <code>tc-db-main.hikvision_terminal_users</code>.
     */
    public static final HikvisionTerminalUsers HIKVISION_TERMINAL_USERS = HikvisionTerminalUsers.HIKVISION_TERMINAL_USERS;

    /**
     * The table <code>tc-db-main.imgdata</code>.
     */
    public static final Imgdata IMGDATA = Imgdata.IMGDATA;

    /**
     * The table <code>tc-db-main.ind</code>.
     */
    public static final Ind IND = Ind.IND;

    /**
     * The table <code>tc-db-main.ind_actions</code>.
     */
    public static final IndActions IND_ACTIONS = IndActions.IND_ACTIONS;

    /**
     * The table <code>tc-db-main.ind_evt_act_binding</code>.
     */
    public static final IndEvtActBinding IND_EVT_ACT_BINDING = IndEvtActBinding.IND_EVT_ACT_BINDING;

    /**
     * The table <code>tc-db-main.ind_sounds</code>.
     */
    public static final IndSounds IND_SOUNDS = IndSounds.IND_SOUNDS;

    /**
     * The table <code>tc-db-main.ipcammodels</code>.
     */
    public static final Ipcammodels IPCAMMODELS = Ipcammodels.IPCAMMODELS;

    /**
     * The table <code>tc-db-main.ipcammodels_channels</code>.
     */
    public static final IpcammodelsChannels IPCAMMODELS_CHANNELS = IpcammodelsChannels.IPCAMMODELS_CHANNELS;

    /**
     * The table <code>tc-db-main.isbc_id</code>.
     */
    public static final IsbcId ISBC_ID = IsbcId.ISBC_ID;

    /**
     * The table <code>tc-db-main.iss_card_holders</code>.
     */
    public static final IssCardHolders ISS_CARD_HOLDERS = IssCardHolders.ISS_CARD_HOLDERS;

    /**
     * The table <code>tc-db-main.kr_devices</code>.
     */
    public static final KrDevices KR_DEVICES = KrDevices.KR_DEVICES;

    /**
     * The table <code>tc-db-main.kr_keys</code>.
     */
    public static final KrKeys KR_KEYS = KrKeys.KR_KEYS;

    /**
     * The table <code>tc-db-main.kr_kg_holidays</code>.
     */
    public static final KrKgHolidays KR_KG_HOLIDAYS = KrKgHolidays.KR_KG_HOLIDAYS;

    /**
     * The table <code>tc-db-main.kr_kg_key_accounts</code>.
     */
    public static final KrKgKeyAccounts KR_KG_KEY_ACCOUNTS = KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS;

    /**
     * The table <code>tc-db-main.kr_kg_key_auth</code>.
     */
    public static final KrKgKeyAuth KR_KG_KEY_AUTH = KrKgKeyAuth.KR_KG_KEY_AUTH;

    /**
     * The table <code>tc-db-main.kr_kg_texts</code>.
     */
    public static final KrKgTexts KR_KG_TEXTS = KrKgTexts.KR_KG_TEXTS;

    /**
     * The table <code>tc-db-main.kr_kg_tz</code>.
     */
    public static final KrKgTz KR_KG_TZ = KrKgTz.KR_KG_TZ;

    /**
     * The table <code>tc-db-main.localization_lookup</code>.
     */
    public static final LocalizationLookup LOCALIZATION_LOOKUP = LocalizationLookup.LOCALIZATION_LOOKUP;

    /**
     * The table <code>tc-db-main.logbuffer</code>.
     */
    public static final Logbuffer LOGBUFFER = Logbuffer.LOGBUFFER;

    /**
     * The table <code>tc-db-main.matrix_accessprofiles</code>.
     */
    public static final MatrixAccessprofiles MATRIX_ACCESSPROFILES = MatrixAccessprofiles.MATRIX_ACCESSPROFILES;

    /**
     * The table <code>tc-db-main.matrix_accessprofiles_bindings</code>.
     */
    public static final MatrixAccessprofilesBindings MATRIX_ACCESSPROFILES_BINDINGS = MatrixAccessprofilesBindings.MATRIX_ACCESSPROFILES_BINDINGS;

    /**
     * The table <code>tc-db-main.mifare_key_history</code>.
     */
    public static final MifareKeyHistory MIFARE_KEY_HISTORY = MifareKeyHistory.MIFARE_KEY_HISTORY;

    /**
     * The table <code>tc-db-main.misc_molockers</code>.
     */
    public static final MiscMolockers MISC_MOLOCKERS = MiscMolockers.MISC_MOLOCKERS;

    /**
     * The table <code>tc-db-main.misc_molockers_log</code>.
     */
    public static final MiscMolockersLog MISC_MOLOCKERS_LOG = MiscMolockersLog.MISC_MOLOCKERS_LOG;

    /**
     * The table <code>tc-db-main.misc_quar_lastpass</code>.
     */
    public static final MiscQuarLastpass MISC_QUAR_LASTPASS = MiscQuarLastpass.MISC_QUAR_LASTPASS;

    /**
     * The table <code>tc-db-main.misc_quar_rules</code>.
     */
    public static final MiscQuarRules MISC_QUAR_RULES = MiscQuarRules.MISC_QUAR_RULES;

    /**
     * The table <code>tc-db-main.monapselection</code>.
     */
    public static final Monapselection MONAPSELECTION = Monapselection.MONAPSELECTION;

    /**
     * The table <code>tc-db-main.monframes</code>.
     */
    public static final Monframes MONFRAMES = Monframes.MONFRAMES;

    /**
     * The table <code>tc-db-main.monitemalms</code>.
     */
    public static final Monitemalms MONITEMALMS = Monitemalms.MONITEMALMS;

    /**
     * The table <code>tc-db-main.monitemalmtabs</code>.
     */
    public static final Monitemalmtabs MONITEMALMTABS = Monitemalmtabs.MONITEMALMTABS;

    /**
     * The table <code>tc-db-main.monitemaps</code>.
     */
    public static final Monitemaps MONITEMAPS = Monitemaps.MONITEMAPS;

    /**
     * The table <code>tc-db-main.monitememps</code>.
     */
    public static final Monitememps MONITEMEMPS = Monitememps.MONITEMEMPS;

    /**
     * The table <code>tc-db-main.monitems</code>.
     */
    public static final Monitems MONITEMS = Monitems.MONITEMS;

    /**
     * The table <code>tc-db-main.monitemzones</code>.
     */
    public static final Monitemzones MONITEMZONES = Monitemzones.MONITEMZONES;

    /**
     * The table <code>tc-db-main.monusers</code>.
     */
    public static final Monusers MONUSERS = Monusers.MONUSERS;

    /**
     * The table <code>tc-db-main.monviews</code>.
     */
    public static final Monviews MONVIEWS = Monviews.MONVIEWS;

    /**
     * The table <code>tc-db-main.mr_files</code>.
     */
    public static final MrFiles MR_FILES = MrFiles.MR_FILES;

    /**
     * The table <code>tc-db-main.oauth_session</code>.
     */
    public static final OauthSession OAUTH_SESSION = OauthSession.OAUTH_SESSION;

    /**
     * The table <code>tc-db-main.oditems</code>.
     */
    public static final Oditems ODITEMS = Oditems.ODITEMS;

    /**
     * The table <code>tc-db-main.odtypes</code>.
     */
    public static final Odtypes ODTYPES = Odtypes.ODTYPES;

    /**
     * The table <code>tc-db-main.onec8servers</code>.
     */
    public static final Onec8servers ONEC8SERVERS = Onec8servers.ONEC8SERVERS;

    /**
     * The table <code>tc-db-main.operator_limits_creation_entity</code>.
     */
    public static final OperatorLimitsCreationEntity OPERATOR_LIMITS_CREATION_ENTITY = OperatorLimitsCreationEntity.OPERATOR_LIMITS_CREATION_ENTITY;

    /**
     * The table <code>tc-db-main.osdp_devices</code>.
     */
    public static final OsdpDevices OSDP_DEVICES = OsdpDevices.OSDP_DEVICES;

    /**
     * The table <code>tc-db-main.osdp_encprofile</code>.
     */
    public static final OsdpEncprofile OSDP_ENCPROFILE = OsdpEncprofile.OSDP_ENCPROFILE;

    /**
     * The table <code>tc-db-main.paramb</code>.
     */
    public static final Paramb PARAMB = Paramb.PARAMB;

    /**
     * The table <code>tc-db-main.parami</code>.
     */
    public static final Parami PARAMI = Parami.PARAMI;

    /**
     * The table <code>tc-db-main.parking_pass_costs</code>.
     */
    public static final ParkingPassCosts PARKING_PASS_COSTS = ParkingPassCosts.PARKING_PASS_COSTS;

    /**
     * The table <code>tc-db-main.parking_passes</code>.
     */
    public static final ParkingPasses PARKING_PASSES = ParkingPasses.PARKING_PASSES;

    /**
     * The table <code>tc-db-main.parking_tariff_part_daytimes</code>.
     */
    public static final ParkingTariffPartDaytimes PARKING_TARIFF_PART_DAYTIMES = ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES;

    /**
     * The table <code>tc-db-main.parking_tariff_parts</code>.
     */
    public static final ParkingTariffParts PARKING_TARIFF_PARTS = ParkingTariffParts.PARKING_TARIFF_PARTS;

    /**
     * The table <code>tc-db-main.parking_tariffs</code>.
     */
    public static final ParkingTariffs PARKING_TARIFFS = ParkingTariffs.PARKING_TARIFFS;

    /**
     * The table <code>tc-db-main.patrol</code>.
     */
    public static final Patrol PATROL = Patrol.PATROL;

    /**
     * The table <code>tc-db-main.patrol_devbindings</code>.
     */
    public static final PatrolDevbindings PATROL_DEVBINDINGS = PatrolDevbindings.PATROL_DEVBINDINGS;

    /**
     * The table <code>tc-db-main.patrol_empbindings</code>.
     */
    public static final PatrolEmpbindings PATROL_EMPBINDINGS = PatrolEmpbindings.PATROL_EMPBINDINGS;

    /**
     * The table <code>tc-db-main.patrol_rt</code>.
     */
    public static final PatrolRt PATROL_RT = PatrolRt.PATROL_RT;

    /**
     * The table <code>tc-db-main.payaccs</code>.
     */
    public static final Payaccs PAYACCS = Payaccs.PAYACCS;

    /**
     * The table <code>tc-db-main.payacctypes</code>.
     */
    public static final Payacctypes PAYACCTYPES = Payacctypes.PAYACCTYPES;

    /**
     * The table <code>tc-db-main.paylog</code>.
     */
    public static final Paylog PAYLOG = Paylog.PAYLOG;

    /**
     * The table <code>tc-db-main.paylogdetails</code>.
     */
    public static final Paylogdetails PAYLOGDETAILS = Paylogdetails.PAYLOGDETAILS;

    /**
     * The table <code>tc-db-main.paymenuitemacctypes</code>.
     */
    public static final Paymenuitemacctypes PAYMENUITEMACCTYPES = Paymenuitemacctypes.PAYMENUITEMACCTYPES;

    /**
     * The table <code>tc-db-main.paymenuitems</code>.
     */
    public static final Paymenuitems PAYMENUITEMS = Paymenuitems.PAYMENUITEMS;

    /**
     * The table <code>tc-db-main.paymenuitemsdates</code>.
     */
    public static final Paymenuitemsdates PAYMENUITEMSDATES = Paymenuitemsdates.PAYMENUITEMSDATES;

    /**
     * The table <code>tc-db-main.paymenus</code>.
     */
    public static final Paymenus PAYMENUS = Paymenus.PAYMENUS;

    /**
     * The table <code>tc-db-main.paymenuusers</code>.
     */
    public static final Paymenuusers PAYMENUUSERS = Paymenuusers.PAYMENUUSERS;

    /**
     * The table <code>tc-db-main.personal</code>.
     */
    public static final Personal PERSONAL = Personal.PERSONAL;

    /**
     * The table <code>tc-db-main.personal_filter_tree</code>.
     */
    public static final PersonalFilterTree PERSONAL_FILTER_TREE = PersonalFilterTree.PERSONAL_FILTER_TREE;

    /**
     * The table <code>tc-db-main.personal_filter_tree_data</code>.
     */
    public static final PersonalFilterTreeData PERSONAL_FILTER_TREE_DATA = PersonalFilterTreeData.PERSONAL_FILTER_TREE_DATA;

    /**
     * The table <code>tc-db-main.personal_keys</code>.
     */
    public static final PersonalKeys PERSONAL_KEYS = PersonalKeys.PERSONAL_KEYS;

    /**
     * The table <code>tc-db-main.personalimg</code>.
     */
    public static final Personalimg PERSONALIMG = Personalimg.PERSONALIMG;

    /**
     * The table <code>tc-db-main.photo</code>.
     */
    public static final Photo PHOTO = Photo.PHOTO;

    /**
     * The table <code>tc-db-main.planfloors</code>.
     */
    public static final Planfloors PLANFLOORS = Planfloors.PLANFLOORS;

    /**
     * The table <code>tc-db-main.planobjects</code>.
     */
    public static final Planobjects PLANOBJECTS = Planobjects.PLANOBJECTS;

    /**
     * The table <code>tc-db-main.planobjectsbin</code>.
     */
    public static final Planobjectsbin PLANOBJECTSBIN = Planobjectsbin.PLANOBJECTSBIN;

    /**
     * The table <code>tc-db-main.positions_list</code>.
     */
    public static final PositionsList POSITIONS_LIST = PositionsList.POSITIONS_LIST;

    /**
     * The table <code>tc-db-main.repbinduser</code>.
     */
    public static final Repbinduser REPBINDUSER = Repbinduser.REPBINDUSER;

    /**
     * The table <code>tc-db-main.reportuserdep</code>.
     */
    public static final Reportuserdep REPORTUSERDEP = Reportuserdep.REPORTUSERDEP;

    /**
     * The table <code>tc-db-main.right_templates</code>.
     */
    public static final RightTemplates RIGHT_TEMPLATES = RightTemplates.RIGHT_TEMPLATES;

    /**
     * The table <code>tc-db-main.rulebindings</code>.
     */
    public static final Rulebindings RULEBINDINGS = Rulebindings.RULEBINDINGS;

    /**
     * The table <code>tc-db-main.ruledeps</code>.
     */
    public static final Ruledeps RULEDEPS = Ruledeps.RULEDEPS;

    /**
     * The table <code>tc-db-main.rules_tags_bindings</code>.
     */
    public static final RulesTagsBindings RULES_TAGS_BINDINGS = RulesTagsBindings.RULES_TAGS_BINDINGS;

    /**
     * The table <code>tc-db-main.salto_doors</code>.
     */
    public static final SaltoDoors SALTO_DOORS = SaltoDoors.SALTO_DOORS;

    /**
     * The table <code>tc-db-main.salto_encoders</code>.
     */
    public static final SaltoEncoders SALTO_ENCODERS = SaltoEncoders.SALTO_ENCODERS;

    /**
     * The table <code>tc-db-main.salto_events_cache</code>.
     */
    public static final SaltoEventsCache SALTO_EVENTS_CACHE = SaltoEventsCache.SALTO_EVENTS_CACHE;

    /**
     * The table <code>tc-db-main.salto_groups</code>.
     */
    public static final SaltoGroups SALTO_GROUPS = SaltoGroups.SALTO_GROUPS;

    /**
     * The table <code>tc-db-main.salto_groups_membership</code>.
     */
    public static final SaltoGroupsMembership SALTO_GROUPS_MEMBERSHIP = SaltoGroupsMembership.SALTO_GROUPS_MEMBERSHIP;

    /**
     * The table <code>tc-db-main.salto_time_zones</code>.
     */
    public static final SaltoTimeZones SALTO_TIME_ZONES = SaltoTimeZones.SALTO_TIME_ZONES;

    /**
     * The table <code>tc-db-main.salto_users</code>.
     */
    public static final SaltoUsers SALTO_USERS = SaltoUsers.SALTO_USERS;

    /**
     * The table <code>tc-db-main.salto_users_access</code>.
     */
    public static final SaltoUsersAccess SALTO_USERS_ACCESS = SaltoUsersAccess.SALTO_USERS_ACCESS;

    /**
     * The table <code>tc-db-main.salto_zones</code>.
     */
    public static final SaltoZones SALTO_ZONES = SaltoZones.SALTO_ZONES;

    /**
     * The table <code>tc-db-main.sec_profile</code>.
     */
    public static final SecProfile SEC_PROFILE = SecProfile.SEC_PROFILE;

    /**
     * The table <code>tc-db-main.sideparamtypes</code>.
     */
    public static final Sideparamtypes SIDEPARAMTYPES = Sideparamtypes.SIDEPARAMTYPES;

    /**
     * The table <code>tc-db-main.sideparamvalues</code>.
     */
    public static final Sideparamvalues SIDEPARAMVALUES = Sideparamvalues.SIDEPARAMVALUES;

    /**
     * The table <code>tc-db-main.sm</code>.
     */
    public static final Sm SM = Sm.SM;

    /**
     * The table <code>tc-db-main.smscqueue</code>.
     */
    public static final Smscqueue SMSCQUEUE = Smscqueue.SMSCQUEUE;

    /**
     * The table <code>tc-db-main.smstates</code>.
     */
    public static final Smstates SMSTATES = Smstates.SMSTATES;

    /**
     * The table <code>tc-db-main.smtrans</code>.
     */
    public static final Smtrans SMTRANS = Smtrans.SMTRANS;

    /**
     * The table <code>tc-db-main.system_log_fields</code>.
     */
    public static final SystemLogFields SYSTEM_LOG_FIELDS = SystemLogFields.SYSTEM_LOG_FIELDS;

    /**
     * The table <code>tc-db-main.system_log_tree</code>.
     */
    public static final SystemLogTree SYSTEM_LOG_TREE = SystemLogTree.SYSTEM_LOG_TREE;

    /**
     * The table <code>tc-db-main.system_log_types</code>.
     */
    public static final SystemLogTypes SYSTEM_LOG_TYPES = SystemLogTypes.SYSTEM_LOG_TYPES;

    /**
     * The table <code>tc-db-main.system_logs</code>.
     */
    public static final SystemLogs SYSTEM_LOGS = SystemLogs.SYSTEM_LOGS;

    /**
     * The table <code>tc-db-main.telegramqueue</code>.
     */
    public static final Telegramqueue TELEGRAMQUEUE = Telegramqueue.TELEGRAMQUEUE;

    /**
     * The table <code>tc-db-main.tokens</code>.
     */
    public static final Tokens TOKENS = Tokens.TOKENS;

    /**
     * The table <code>tc-db-main.trueip_cards</code>.
     */
    public static final TrueipCards TRUEIP_CARDS = TrueipCards.TRUEIP_CARDS;

    /**
     * The table <code>tc-db-main.tz</code>.
     */
    public static final Tz TZ = Tz.TZ;

    /**
     * The table <code>tc-db-main.usereditableruledeps</code>.
     */
    public static final Usereditableruledeps USEREDITABLERULEDEPS = Usereditableruledeps.USEREDITABLERULEDEPS;

    /**
     * The table <code>tc-db-main.usereditablerules</code>.
     */
    public static final Usereditablerules USEREDITABLERULES = Usereditablerules.USEREDITABLERULES;

    /**
     * The table <code>tc-db-main.userlog</code>.
     */
    public static final Userlog USERLOG = Userlog.USERLOG;

    /**
     * The table <code>tc-db-main.userruledeps</code>.
     */
    public static final Userruledeps USERRULEDEPS = Userruledeps.USERRULEDEPS;

    /**
     * The table <code>tc-db-main.userrules</code>.
     */
    public static final Userrules USERRULES = Userrules.USERRULES;

    /**
     * The table <code>tc-db-main.v_access_objects_types</code>.
     */
    public static final VAccessObjectsTypes V_ACCESS_OBJECTS_TYPES = VAccessObjectsTypes.V_ACCESS_OBJECTS_TYPES;

    /**
     * The table <code>tc-db-main.v_access_points</code>.
     */
    public static final VAccessPoints V_ACCESS_POINTS = VAccessPoints.V_ACCESS_POINTS;

    /**
     * The table <code>tc-db-main.v_access_points_hierarchy</code>.
     */
    public static final VAccessPointsHierarchy V_ACCESS_POINTS_HIERARCHY = VAccessPointsHierarchy.V_ACCESS_POINTS_HIERARCHY;

    /**
     * The table <code>tc-db-main.v_access_rule_folder_binding</code>.
     */
    public static final VAccessRuleFolderBinding V_ACCESS_RULE_FOLDER_BINDING = VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING;

    /**
     * The table <code>tc-db-main.v_access_rules_hierarchy</code>.
     */
    public static final VAccessRulesHierarchy V_ACCESS_RULES_HIERARCHY = VAccessRulesHierarchy.V_ACCESS_RULES_HIERARCHY;

    /**
     * The table <code>tc-db-main.v_custom_fields_values</code>.
     */
    public static final VCustomFieldsValues V_CUSTOM_FIELDS_VALUES = VCustomFieldsValues.V_CUSTOM_FIELDS_VALUES;

    /**
     * The table <code>tc-db-main.v_departments_hierarchy</code>.
     */
    public static final VDepartmentsHierarchy V_DEPARTMENTS_HIERARCHY = VDepartmentsHierarchy.V_DEPARTMENTS_HIERARCHY;

    /**
     * The table <code>tc-db-main.v_employees_departments_hierarchy</code>.
     */
    public static final VEmployeesDepartmentsHierarchy V_EMPLOYEES_DEPARTMENTS_HIERARCHY = VEmployeesDepartmentsHierarchy.V_EMPLOYEES_DEPARTMENTS_HIERARCHY;

    /**
     * The table <code>tc-db-main.v_operators</code>.
     */
    public static final VOperators V_OPERATORS = VOperators.V_OPERATORS;

    /**
     * The table <code>tc-db-main.v_userlog</code>.
     */
    public static final VUserlog V_USERLOG = VUserlog.V_USERLOG;

    /**
     * The table <code>tc-db-main.v_zones_access_points</code>.
     */
    public static final VZonesAccessPoints V_ZONES_ACCESS_POINTS = VZonesAccessPoints.V_ZONES_ACCESS_POINTS;

    /**
     * The table <code>tc-db-main.visit_place</code>.
     */
    public static final VisitPlace VISIT_PLACE = VisitPlace.VISIT_PLACE;

    /**
     * The table <code>tc-db-main.visit_purpose</code>.
     */
    public static final VisitPurpose VISIT_PURPOSE = VisitPurpose.VISIT_PURPOSE;

    /**
     * The table <code>tc-db-main.w58_cards_complete_set</code>.
     */
    public static final W58CardsCompleteSet W58_CARDS_COMPLETE_SET = W58CardsCompleteSet.W58_CARDS_COMPLETE_SET;

    /**
     * The table <code>tc-db-main.waybills</code>.
     */
    public static final Waybills WAYBILLS = Waybills.WAYBILLS;

    /**
     * The table <code>tc-db-main.workuniversal_paramb</code>.
     */
    public static final WorkuniversalParamb WORKUNIVERSAL_PARAMB = WorkuniversalParamb.WORKUNIVERSAL_PARAMB;

    /**
     * The table <code>tc-db-main.workuniversal_parami</code>.
     */
    public static final WorkuniversalParami WORKUNIVERSAL_PARAMI = WorkuniversalParami.WORKUNIVERSAL_PARAMI;

    /**
     * The table <code>tc-db-main.workuniversal_profiles</code>.
     */
    public static final WorkuniversalProfiles WORKUNIVERSAL_PROFILES = WorkuniversalProfiles.WORKUNIVERSAL_PROFILES;

    /**
     * The table <code>tc-db-main.zonerulebindings</code>.
     */
    public static final Zonerulebindings ZONERULEBINDINGS = Zonerulebindings.ZONERULEBINDINGS;

    /**
     * The table <code>tc-db-main.zones</code>.
     */
    public static final Zones ZONES = Zones.ZONES;

    /**
     * The table <code>tc-db-main.zones_department_bindings</code>.
     */
    public static final ZonesDepartmentBindings ZONES_DEPARTMENT_BINDINGS = ZonesDepartmentBindings.ZONES_DEPARTMENT_BINDINGS;
}
