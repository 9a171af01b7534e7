/*
 * Defines the tc-db-main database schema for jOOQ as one shared object that query code can use to
 * reach every table and view this schema lists. TC_DB_MAIN is the only instance, because the
 * constructor is private. Its public final fields point to the same table objects that each table
 * class holds in its own static constant, so a table reached through TC_DB_MAIN is the same object
 * as one reached directly. getCatalog ties the schema to DefaultCatalog, and getTables gives jOOQ
 * the full table list for schema-wide work such as finding a table by name.
 */
package com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main;

import com.dralevel.proxy.impl.acs.jooq.gen.DefaultCatalog;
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

import java.util.Arrays;
import java.util.List;

import org.jooq.Catalog;
import org.jooq.Table;
import org.jooq.impl.SchemaImpl;

/**
 * This class is generated by jOOQ.
 */
public class TcDbMain extends SchemaImpl {

    /**
     * SchemaImpl is Serializable through jOOQ's query-part types, so this value is written into
     * any serialized form of the schema. Keep it at 1L unless the serialized shape is meant to
     * change, because a new value makes objects serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference instance of <code>tc-db-main</code>
     */
    public static final TcDbMain TC_DB_MAIN = new TcDbMain();

    /**
     * The table <code>tc-db-main.ACCESS_GROUPS</code>.
     */
    public final AccessGroups ACCESS_GROUPS = AccessGroups.ACCESS_GROUPS;

    /**
     * The table <code>tc-db-main.ACCESS_RULE_ACCESS_GROUP</code>.
     */
    public final AccessRuleAccessGroup ACCESS_RULE_ACCESS_GROUP = AccessRuleAccessGroup.ACCESS_RULE_ACCESS_GROUP;

    /**
     * The table <code>tc-db-main.ACCESSRULES</code>.
     */
    public final Accessrules ACCESSRULES = Accessrules.ACCESSRULES;

    /**
     * The table <code>tc-db-main.ADDOMAINS</code>.
     */
    public final Addomains ADDOMAINS = Addomains.ADDOMAINS;

    /**
     * The table <code>tc-db-main.ADOBJZONES</code>.
     */
    public final Adobjzones ADOBJZONES = Adobjzones.ADOBJZONES;

    /**
     * The table <code>tc-db-main.ALARMLINES</code>.
     */
    public final Alarmlines ALARMLINES = Alarmlines.ALARMLINES;

    /**
     * The table <code>tc-db-main.ALARMLOG</code>.
     */
    public final Alarmlog ALARMLOG = Alarmlog.ALARMLOG;

    /**
     * The table <code>tc-db-main.ALMBINDUSER</code>.
     */
    public final Almbinduser ALMBINDUSER = Almbinduser.ALMBINDUSER;

    /**
     * The table <code>tc-db-main.APPS_TO_RUN</code>.
     */
    public final AppsToRun APPS_TO_RUN = AppsToRun.APPS_TO_RUN;

    /**
     * The table <code>tc-db-main.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET</code>.
     */
    public final AssignedLegacyPinCodesCompleteSet ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET = AssignedLegacyPinCodesCompleteSet.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET;

    /**
     * The table <code>tc-db-main.ASSIGNED_W58_CODEKEYS_COMPLETE_SET</code>.
     */
    public final AssignedW58CodekeysCompleteSet ASSIGNED_W58_CODEKEYS_COMPLETE_SET = AssignedW58CodekeysCompleteSet.ASSIGNED_W58_CODEKEYS_COMPLETE_SET;

    /**
     * The table <code>tc-db-main.AZ_DEVICESDATA</code>.
     */
    public final AzDevicesdata AZ_DEVICESDATA = AzDevicesdata.AZ_DEVICESDATA;

    /**
     * The table <code>tc-db-main.BADGEITEMS</code>.
     */
    public final Badgeitems BADGEITEMS = Badgeitems.BADGEITEMS;

    /**
     * The table <code>tc-db-main.BADGES2</code>.
     */
    public final Badges2 BADGES2 = Badges2.BADGES2;

    /**
     * The table <code>tc-db-main.BARCODE_READERS</code>.
     */
    public final BarcodeReaders BARCODE_READERS = BarcodeReaders.BARCODE_READERS;

    /**
     * The table <code>tc-db-main.BASIP_CARDS</code>.
     */
    public final BasipCards BASIP_CARDS = BasipCards.BASIP_CARDS;

    /**
     * The table <code>tc-db-main.BASIP_FREE_ACCESSES</code>.
     */
    public final BasipFreeAccesses BASIP_FREE_ACCESSES = BasipFreeAccesses.BASIP_FREE_ACCESSES;

    /**
     * The table <code>tc-db-main.BASIP_RULE_BINDINGS</code>.
     */
    public final BasipRuleBindings BASIP_RULE_BINDINGS = BasipRuleBindings.BASIP_RULE_BINDINGS;

    /**
     * The table <code>tc-db-main.BASIP_RULES</code>.
     */
    public final BasipRules BASIP_RULES = BasipRules.BASIP_RULES;

    /**
     * The table <code>tc-db-main.BIO_TEMPLATES</code>.
     */
    public final BioTemplates BIO_TEMPLATES = BioTemplates.BIO_TEMPLATES;

    /**
     * The table <code>tc-db-main.BLE_REGTOKENS</code>.
     */
    public final BleRegtokens BLE_REGTOKENS = BleRegtokens.BLE_REGTOKENS;

    /**
     * The table <code>tc-db-main.BS_DEVICESDATA</code>.
     */
    public final BsDevicesdata BS_DEVICESDATA = BsDevicesdata.BS_DEVICESDATA;

    /**
     * The table <code>tc-db-main.CARD_BINDINGS</code>.
     */

    public final CardBindings CARD_BINDINGS = CardBindings.CARD_BINDINGS;

    /**
     * The table <code>tc-db-main.CARDS</code>.
     */
    public final Cards CARDS = Cards.CARDS;

    /**
     * The table <code>tc-db-main.CCTVSERVERS</code>.
     */
    public final Cctvservers CCTVSERVERS = Cctvservers.CCTVSERVERS;

    /**
     * The table <code>tc-db-main.CERTIFICATES</code>.
     */
    public final Certificates CERTIFICATES = Certificates.CERTIFICATES;

    /**
     * The table <code>tc-db-main.CERTS_LOADING</code>.
     */
    public final CertsLoading CERTS_LOADING = CertsLoading.CERTS_LOADING;

    /**
     * The table <code>tc-db-main.CLASSES</code>.
     */
    public final Classes CLASSES = Classes.CLASSES;

    /**
     * The table <code>tc-db-main.CUSTOM_FIELDS</code>.
     */
    public final CustomFields CUSTOM_FIELDS = CustomFields.CUSTOM_FIELDS;

    /**
     * The table <code>tc-db-main.DEPLOYMENTS</code>.
     */
    public final Deployments DEPLOYMENTS = Deployments.DEPLOYMENTS;

    /**
     * The table <code>tc-db-main.DEPRULEBINDINGS</code>.
     */
    public final Deprulebindings DEPRULEBINDINGS = Deprulebindings.DEPRULEBINDINGS;

    /**
     * The table <code>tc-db-main.DEVBINDINGS</code>.
     */
    public final Devbindings DEVBINDINGS = Devbindings.DEVBINDINGS;

    /**
     * The table <code>tc-db-main.DEVBINDUSER</code>.
     */
    public final Devbinduser DEVBINDUSER = Devbinduser.DEVBINDUSER;

    /**
     * The table <code>tc-db-main.DEVEMPIDX_DATA</code>.
     */
    public final DevempidxData DEVEMPIDX_DATA = DevempidxData.DEVEMPIDX_DATA;

    /**
     * The table <code>tc-db-main.DEVEMPIDX_MAP</code>.
     */
    public final DevempidxMap DEVEMPIDX_MAP = DevempidxMap.DEVEMPIDX_MAP;

    /**
     * The table <code>tc-db-main.DEVICECONFS</code>.
     */
    public final Deviceconfs DEVICECONFS = Deviceconfs.DEVICECONFS;

    /**
     * The table <code>tc-db-main.DEVICES</code>.
     */
    public final Devices DEVICES = Devices.DEVICES;

    /**
     * The table <code>tc-db-main.DEVICES_SECURITY_DATA</code>.
     */
    public final DevicesSecurityData DEVICES_SECURITY_DATA = DevicesSecurityData.DEVICES_SECURITY_DATA;

    /**
     * The table <code>tc-db-main.DEVRULEBINDINGS</code>.
     */
    public final Devrulebindings DEVRULEBINDINGS = Devrulebindings.DEVRULEBINDINGS;

    /**
     * The table <code>tc-db-main.DOCUMENTS</code>.
     */
    public final Documents DOCUMENTS = Documents.DOCUMENTS;

    /**
     * The table <code>tc-db-main.EL_DEVICESDATA</code>.
     */
    public final ElDevicesdata EL_DEVICESDATA = ElDevicesdata.EL_DEVICESDATA;

    /**
     * The table <code>tc-db-main.EMAILQUEUE</code>.
     */
    public final Emailqueue EMAILQUEUE = Emailqueue.EMAILQUEUE;

    /**
     * The table <code>tc-db-main.EMP_DEV_MANAGEMENT</code>.
     */
    public final EmpDevManagement EMP_DEV_MANAGEMENT = EmpDevManagement.EMP_DEV_MANAGEMENT;

    /**
     * The table <code>tc-db-main.EVACTION</code>.
     */
    public final Evaction EVACTION = Evaction.EVACTION;

    /**
     * The table <code>tc-db-main.EVACTION_EMAIL_RECIPIENTS</code>.
     */

    public final EvactionEmailRecipients EVACTION_EMAIL_RECIPIENTS = EvactionEmailRecipients.EVACTION_EMAIL_RECIPIENTS;

    /**
     * The table <code>tc-db-main.EVACTIONAP</code>.
     */
    public final Evactionap EVACTIONAP = Evactionap.EVACTIONAP;

    /**
     * The table <code>tc-db-main.EVACTIONEMP</code>.
     */
    public final Evactionemp EVACTIONEMP = Evactionemp.EVACTIONEMP;

    /**
     * The table <code>tc-db-main.EVACTIONZONE</code>.
     */
    public final Evactionzone EVACTIONZONE = Evactionzone.EVACTIONZONE;

    /**
     * The table <code>tc-db-main.EVCOND</code>.
     */
    public final Evcond EVCOND = Evcond.EVCOND;

    /**
     * The table <code>tc-db-main.EVCONDACTION</code>.
     */
    public final Evcondaction EVCONDACTION = Evcondaction.EVCONDACTION;

    /**
     * The table <code>tc-db-main.EVCONDALMLINES</code>.
     */
    public final Evcondalmlines EVCONDALMLINES = Evcondalmlines.EVCONDALMLINES;

    /**
     * The table <code>tc-db-main.EVCONDAP</code>.
     */
    public final Evcondap EVCONDAP = Evcondap.EVCONDAP;

    /**
     * The table <code>tc-db-main.EVCONDEMP</code>.
     */
    public final Evcondemp EVCONDEMP = Evcondemp.EVCONDEMP;

    /**
     * The table <code>tc-db-main.EVCONDEMPTREE</code>.
     */
    public final Evcondemptree EVCONDEMPTREE = Evcondemptree.EVCONDEMPTREE;

    /**
     * The table <code>tc-db-main.EVCONDPARAMSET</code>.
     */
    public final Evcondparamset EVCONDPARAMSET = Evcondparamset.EVCONDPARAMSET;

    /**
     * The table <code>tc-db-main.EVCONDSCH</code>.
     */
    public final Evcondsch EVCONDSCH = Evcondsch.EVCONDSCH;

    /**
     * The table <code>tc-db-main.EXECQUEUE</code>.
     */
    public final Execqueue EXECQUEUE = Execqueue.EXECQUEUE;

    /**
     * The table <code>tc-db-main.EXTDBSYNC_QUERIES</code>.
     */
    public final ExtdbsyncQueries EXTDBSYNC_QUERIES = ExtdbsyncQueries.EXTDBSYNC_QUERIES;

    /**
     * The table <code>tc-db-main.EXTDBSYNC_QUERIESRESULTS</code>.
     */
    public final ExtdbsyncQueriesresults EXTDBSYNC_QUERIESRESULTS = ExtdbsyncQueriesresults.EXTDBSYNC_QUERIESRESULTS;

    /**
     * The table <code>tc-db-main.EXTDBSYNC_SOURCES</code>.
     */
    public final ExtdbsyncSources EXTDBSYNC_SOURCES = ExtdbsyncSources.EXTDBSYNC_SOURCES;

    /**
     * The table <code>tc-db-main.FLOORBINDUSER</code>.
     */
    public final Floorbinduser FLOORBINDUSER = Floorbinduser.FLOORBINDUSER;

    /**
     * The table <code>tc-db-main.FRAMES</code>.
     */
    public final Frames FRAMES = Frames.FRAMES;

    /**
     * The table <code>tc-db-main.GSMSMSQUEUE</code>.
     */
    public final Gsmsmsqueue GSMSMSQUEUE = Gsmsmsqueue.GSMSMSQUEUE;

    /**
     * The table <code>tc-db-main.GSTAPPL</code>.
     */
    public final Gstappl GSTAPPL = Gstappl.GSTAPPL;

    /**
     * The table <code>tc-db-main.GSTAPPL_ACTION_LOG</code>.
     */
    public final GstapplActionLog GSTAPPL_ACTION_LOG = GstapplActionLog.GSTAPPL_ACTION_LOG;

    /**
     * The table <code>tc-db-main.GSTAPPL_CAR</code>.
     */
    public final GstapplCar GSTAPPL_CAR = GstapplCar.GSTAPPL_CAR;

    /**
     * The table <code>tc-db-main.GSTAPPL_EMPROLEBINDINGS</code>.
     */
    public final GstapplEmprolebindings GSTAPPL_EMPROLEBINDINGS = GstapplEmprolebindings.GSTAPPL_EMPROLEBINDINGS;

    /**
     * The table <code>tc-db-main.GSTAPPL_PEOPLE</code>.
     */
    public final GstapplPeople GSTAPPL_PEOPLE = GstapplPeople.GSTAPPL_PEOPLE;

    /**
     * The table <code>tc-db-main.GSTAPPL_ROLES</code>.
     */
    public final GstapplRoles GSTAPPL_ROLES = GstapplRoles.GSTAPPL_ROLES;

    /**
     * The table <code>tc-db-main.GSTAPPL_ROUTES</code>.
     */
    public final GstapplRoutes GSTAPPL_ROUTES = GstapplRoutes.GSTAPPL_ROUTES;

    /**
     * The table <code>tc-db-main.GSTAPPL_ROUTES_STAGES</code>.
     */
    public final GstapplRoutesStages GSTAPPL_ROUTES_STAGES = GstapplRoutesStages.GSTAPPL_ROUTES_STAGES;

    /**
     * The table <code>tc-db-main.GSTAPPL_RULEBINDINGS</code>.
     */
    public final GstapplRulebindings GSTAPPL_RULEBINDINGS = GstapplRulebindings.GSTAPPL_RULEBINDINGS;

    /**
     * The table <code>tc-db-main.GSTAPPL_STAGEROLEBINDINGS</code>.
     */
    public final GstapplStagerolebindings GSTAPPL_STAGEROLEBINDINGS = GstapplStagerolebindings.GSTAPPL_STAGEROLEBINDINGS;

    /**
     * The table <code>tc-db-main.GUESTBINDINGS</code>.
     */
    public final Guestbindings GUESTBINDINGS = Guestbindings.GUESTBINDINGS;

    /**
     * The table <code>tc-db-main.GUESTBINDINGS_START_TIME</code>.
     */
    public final GuestbindingsStartTime GUESTBINDINGS_START_TIME = GuestbindingsStartTime.GUESTBINDINGS_START_TIME;

    /**
     * The table <code>tc-db-main.GUESTPHOTO</code>.
     */
    public final Guestphoto GUESTPHOTO = Guestphoto.GUESTPHOTO;

    /**
     * The table <code>tc-db-main.GUESTRULEBINDINGS</code>.
     */
    public final Guestrulebindings GUESTRULEBINDINGS = Guestrulebindings.GUESTRULEBINDINGS;

    /**
     * The table <code>tc-db-main.HIKVISION_TERMINAL_CARDS</code>.
     */
    public final HikvisionTerminalCards HIKVISION_TERMINAL_CARDS = HikvisionTerminalCards.HIKVISION_TERMINAL_CARDS;

    /**
     * The table <code>tc-db-main.HIKVISION_TERMINAL_USERS</code>.
     */
    public final HikvisionTerminalUsers HIKVISION_TERMINAL_USERS = HikvisionTerminalUsers.HIKVISION_TERMINAL_USERS;

    /**
     * The table <code>tc-db-main.IMGDATA</code>.
     */
    public final Imgdata IMGDATA = Imgdata.IMGDATA;

    /**
     * The table <code>tc-db-main.IND</code>.
     */
    public final Ind IND = Ind.IND;

    /**
     * The table <code>tc-db-main.IND_ACTIONS</code>.
     */
    public final IndActions IND_ACTIONS = IndActions.IND_ACTIONS;

    /**
     * The table <code>tc-db-main.IND_EVT_ACT_BINDING</code>.
     */
    public final IndEvtActBinding IND_EVT_ACT_BINDING = IndEvtActBinding.IND_EVT_ACT_BINDING;

    /**
     * The table <code>tc-db-main.IND_SOUNDS</code>.
     */
    public final IndSounds IND_SOUNDS = IndSounds.IND_SOUNDS;

    /**
     * The table <code>tc-db-main.IPCAMMODELS</code>.
     */
    public final Ipcammodels IPCAMMODELS = Ipcammodels.IPCAMMODELS;

    /**
     * The table <code>tc-db-main.IPCAMMODELS_CHANNELS</code>.
     */
    public final IpcammodelsChannels IPCAMMODELS_CHANNELS = IpcammodelsChannels.IPCAMMODELS_CHANNELS;

    /**
     * The table <code>tc-db-main.ISBC_ID</code>.
     */
    public final IsbcId ISBC_ID = IsbcId.ISBC_ID;

    /**
     * The table <code>tc-db-main.ISS_CARD_HOLDERS</code>.
     */
    public final IssCardHolders ISS_CARD_HOLDERS = IssCardHolders.ISS_CARD_HOLDERS;

    /**
     * The table <code>tc-db-main.KR_DEVICES</code>.
     */
    public final KrDevices KR_DEVICES = KrDevices.KR_DEVICES;

    /**
     * The table <code>tc-db-main.KR_KEYS</code>.
     */
    public final KrKeys KR_KEYS = KrKeys.KR_KEYS;

    /**
     * The table <code>tc-db-main.KR_KG_HOLIDAYS</code>.
     */
    public final KrKgHolidays KR_KG_HOLIDAYS = KrKgHolidays.KR_KG_HOLIDAYS;

    /**
     * The table <code>tc-db-main.KR_KG_KEY_ACCOUNTS</code>.
     */
    public final KrKgKeyAccounts KR_KG_KEY_ACCOUNTS = KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS;

    /**
     * The table <code>tc-db-main.KR_KG_KEY_AUTH</code>.
     */
    public final KrKgKeyAuth KR_KG_KEY_AUTH = KrKgKeyAuth.KR_KG_KEY_AUTH;

    /**
     * The table <code>tc-db-main.KR_KG_TEXTS</code>.
     */
    public final KrKgTexts KR_KG_TEXTS = KrKgTexts.KR_KG_TEXTS;

    /**
     * The table <code>tc-db-main.KR_KG_TZ</code>.
     */
    public final KrKgTz KR_KG_TZ = KrKgTz.KR_KG_TZ;

    /**
     * The table <code>tc-db-main.LOCALIZATION_LOOKUP</code>.
     */
    public final LocalizationLookup LOCALIZATION_LOOKUP = LocalizationLookup.LOCALIZATION_LOOKUP;

    /**
     * The table <code>tc-db-main.LOGBUFFER</code>.
     */
    public final Logbuffer LOGBUFFER = Logbuffer.LOGBUFFER;

    /**
     * The table <code>tc-db-main.MATRIX_ACCESSPROFILES</code>.
     */
    public final MatrixAccessprofiles MATRIX_ACCESSPROFILES = MatrixAccessprofiles.MATRIX_ACCESSPROFILES;

    /**
     * The table <code>tc-db-main.MATRIX_ACCESSPROFILES_BINDINGS</code>.
     */
    public final MatrixAccessprofilesBindings MATRIX_ACCESSPROFILES_BINDINGS = MatrixAccessprofilesBindings.MATRIX_ACCESSPROFILES_BINDINGS;

    /**
     * The table <code>tc-db-main.MIFARE_KEY_HISTORY</code>.
     */
    public final MifareKeyHistory MIFARE_KEY_HISTORY = MifareKeyHistory.MIFARE_KEY_HISTORY;

    /**
     * The table <code>tc-db-main.MISC_MOLOCKERS</code>.
     */
    public final MiscMolockers MISC_MOLOCKERS = MiscMolockers.MISC_MOLOCKERS;

    /**
     * The table <code>tc-db-main.MISC_MOLOCKERS_LOG</code>.
     */
    public final MiscMolockersLog MISC_MOLOCKERS_LOG = MiscMolockersLog.MISC_MOLOCKERS_LOG;

    /**
     * The table <code>tc-db-main.MISC_QUAR_LASTPASS</code>.
     */
    public final MiscQuarLastpass MISC_QUAR_LASTPASS = MiscQuarLastpass.MISC_QUAR_LASTPASS;

    /**
     * The table <code>tc-db-main.MISC_QUAR_RULES</code>.
     */
    public final MiscQuarRules MISC_QUAR_RULES = MiscQuarRules.MISC_QUAR_RULES;

    /**
     * The table <code>tc-db-main.MONAPSELECTION</code>.
     */
    public final Monapselection MONAPSELECTION = Monapselection.MONAPSELECTION;

    /**
     * The table <code>tc-db-main.MONFRAMES</code>.
     */
    public final Monframes MONFRAMES = Monframes.MONFRAMES;

    /**
     * The table <code>tc-db-main.MONITEMALMS</code>.
     */
    public final Monitemalms MONITEMALMS = Monitemalms.MONITEMALMS;

    /**
     * The table <code>tc-db-main.MONITEMALMTABS</code>.
     */
    public final Monitemalmtabs MONITEMALMTABS = Monitemalmtabs.MONITEMALMTABS;

    /**
     * The table <code>tc-db-main.MONITEMAPS</code>.
     */
    public final Monitemaps MONITEMAPS = Monitemaps.MONITEMAPS;

    /**
     * The table <code>tc-db-main.MONITEMEMPS</code>.
     */
    public final Monitememps MONITEMEMPS = Monitememps.MONITEMEMPS;

    /**
     * The table <code>tc-db-main.MONITEMS</code>.
     */
    public final Monitems MONITEMS = Monitems.MONITEMS;

    /**
     * The table <code>tc-db-main.MONITEMZONES</code>.
     */
    public final Monitemzones MONITEMZONES = Monitemzones.MONITEMZONES;

    /**
     * The table <code>tc-db-main.MONUSERS</code>.
     */
    public final Monusers MONUSERS = Monusers.MONUSERS;

    /**
     * The table <code>tc-db-main.MONVIEWS</code>.
     */
    public final Monviews MONVIEWS = Monviews.MONVIEWS;

    /**
     * The table <code>tc-db-main.MR_FILES</code>.
     */
    public final MrFiles MR_FILES = MrFiles.MR_FILES;

    /**
     * The table <code>tc-db-main.OAUTH_SESSION</code>.
     */
    public final OauthSession OAUTH_SESSION = OauthSession.OAUTH_SESSION;

    /**
     * The table <code>tc-db-main.ODITEMS</code>.
     */
    public final Oditems ODITEMS = Oditems.ODITEMS;

    /**
     * The table <code>tc-db-main.ODTYPES</code>.
     */
    public final Odtypes ODTYPES = Odtypes.ODTYPES;

    /**
     * The table <code>tc-db-main.ONEC8SERVERS</code>.
     */
    public final Onec8servers ONEC8SERVERS = Onec8servers.ONEC8SERVERS;

    /**
     * The table <code>tc-db-main.OPERATOR_LIMITS_CREATION_ENTITY</code>.
     */
    public final OperatorLimitsCreationEntity OPERATOR_LIMITS_CREATION_ENTITY = OperatorLimitsCreationEntity.OPERATOR_LIMITS_CREATION_ENTITY;

    /**
     * The table <code>tc-db-main.OSDP_DEVICES</code>.
     */
    public final OsdpDevices OSDP_DEVICES = OsdpDevices.OSDP_DEVICES;

    /**
     * The table <code>tc-db-main.OSDP_ENCPROFILE</code>.
     */
    public final OsdpEncprofile OSDP_ENCPROFILE = OsdpEncprofile.OSDP_ENCPROFILE;

    /**
     * The table <code>tc-db-main.PARAMB</code>.
     */
    public final Paramb PARAMB = Paramb.PARAMB;

    /**
     * The table <code>tc-db-main.PARAMI</code>.
     */
    public final Parami PARAMI = Parami.PARAMI;

    /**
     * The table <code>tc-db-main.PARKING_PASS_COSTS</code>.
     */
    public final ParkingPassCosts PARKING_PASS_COSTS = ParkingPassCosts.PARKING_PASS_COSTS;

    /**
     * The table <code>tc-db-main.PARKING_PASSES</code>.
     */
    public final ParkingPasses PARKING_PASSES = ParkingPasses.PARKING_PASSES;

    /**
     * The table <code>tc-db-main.PARKING_TARIFF_PART_DAYTIMES</code>.
     */

    public final ParkingTariffPartDaytimes PARKING_TARIFF_PART_DAYTIMES = ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES;

    /**
     * The table <code>tc-db-main.PARKING_TARIFF_PARTS</code>.
     */

    public final ParkingTariffParts PARKING_TARIFF_PARTS = ParkingTariffParts.PARKING_TARIFF_PARTS;

    /**
     * The table <code>tc-db-main.PARKING_TARIFFS</code>.
     */

    public final ParkingTariffs PARKING_TARIFFS = ParkingTariffs.PARKING_TARIFFS;

    /**
     * The table <code>tc-db-main.PATROL</code>.
     */
    public final Patrol PATROL = Patrol.PATROL;

    /**
     * The table <code>tc-db-main.PATROL_DEVBINDINGS</code>.
     */
    public final PatrolDevbindings PATROL_DEVBINDINGS = PatrolDevbindings.PATROL_DEVBINDINGS;

    /**
     * The table <code>tc-db-main.PATROL_EMPBINDINGS</code>.
     */
    public final PatrolEmpbindings PATROL_EMPBINDINGS = PatrolEmpbindings.PATROL_EMPBINDINGS;

    /**
     * The table <code>tc-db-main.PATROL_RT</code>.
     */
    public final PatrolRt PATROL_RT = PatrolRt.PATROL_RT;

    /**
     * The table <code>tc-db-main.PAYACCS</code>.
     */
    public final Payaccs PAYACCS = Payaccs.PAYACCS;

    /**
     * The table <code>tc-db-main.PAYACCTYPES</code>.
     */
    public final Payacctypes PAYACCTYPES = Payacctypes.PAYACCTYPES;

    /**
     * The table <code>tc-db-main.PAYLOG</code>.
     */
    public final Paylog PAYLOG = Paylog.PAYLOG;

    /**
     * The table <code>tc-db-main.PAYLOGDETAILS</code>.
     */
    public final Paylogdetails PAYLOGDETAILS = Paylogdetails.PAYLOGDETAILS;

    /**
     * The table <code>tc-db-main.PAYMENUITEMACCTYPES</code>.
     */
    public final Paymenuitemacctypes PAYMENUITEMACCTYPES = Paymenuitemacctypes.PAYMENUITEMACCTYPES;

    /**
     * The table <code>tc-db-main.PAYMENUITEMS</code>.
     */
    public final Paymenuitems PAYMENUITEMS = Paymenuitems.PAYMENUITEMS;

    /**
     * The table <code>tc-db-main.PAYMENUITEMSDATES</code>.
     */
    public final Paymenuitemsdates PAYMENUITEMSDATES = Paymenuitemsdates.PAYMENUITEMSDATES;

    /**
     * The table <code>tc-db-main.PAYMENUS</code>.
     */
    public final Paymenus PAYMENUS = Paymenus.PAYMENUS;

    /**
     * The table <code>tc-db-main.PAYMENUUSERS</code>.
     */
    public final Paymenuusers PAYMENUUSERS = Paymenuusers.PAYMENUUSERS;

    /**
     * The table <code>tc-db-main.PERSONAL</code>.
     */
    public final Personal PERSONAL = Personal.PERSONAL;

    /**
     * The table <code>tc-db-main.PERSONAL_FILTER_TREE</code>.
     */
    public final PersonalFilterTree PERSONAL_FILTER_TREE = PersonalFilterTree.PERSONAL_FILTER_TREE;

    /**
     * The table <code>tc-db-main.PERSONAL_FILTER_TREE_DATA</code>.
     */
    public final PersonalFilterTreeData PERSONAL_FILTER_TREE_DATA = PersonalFilterTreeData.PERSONAL_FILTER_TREE_DATA;

    /**
     * The table <code>tc-db-main.PERSONAL_KEYS</code>.
     */
    public final PersonalKeys PERSONAL_KEYS = PersonalKeys.PERSONAL_KEYS;

    /**
     * The table <code>tc-db-main.PERSONALIMG</code>.
     */
    public final Personalimg PERSONALIMG = Personalimg.PERSONALIMG;

    /**
     * The table <code>tc-db-main.PHOTO</code>.
     */
    public final Photo PHOTO = Photo.PHOTO;

    /**
     * The table <code>tc-db-main.PLANFLOORS</code>.
     */
    public final Planfloors PLANFLOORS = Planfloors.PLANFLOORS;

    /**
     * The table <code>tc-db-main.PLANOBJECTS</code>.
     */
    public final Planobjects PLANOBJECTS = Planobjects.PLANOBJECTS;

    /**
     * The table <code>tc-db-main.PLANOBJECTSBIN</code>.
     */
    public final Planobjectsbin PLANOBJECTSBIN = Planobjectsbin.PLANOBJECTSBIN;

    /**
     * The table <code>tc-db-main.POSITIONS_LIST</code>.
     */
    public final PositionsList POSITIONS_LIST = PositionsList.POSITIONS_LIST;

    /**
     * The table <code>tc-db-main.REPBINDUSER</code>.
     */
    public final Repbinduser REPBINDUSER = Repbinduser.REPBINDUSER;

    /**
     * The table <code>tc-db-main.REPORTUSERDEP</code>.
     */
    public final Reportuserdep REPORTUSERDEP = Reportuserdep.REPORTUSERDEP;

    /**
     * The table <code>tc-db-main.RIGHT_TEMPLATES</code>.
     */
    public final RightTemplates RIGHT_TEMPLATES = RightTemplates.RIGHT_TEMPLATES;

    /**
     * The table <code>tc-db-main.RULEBINDINGS</code>.
     */
    public final Rulebindings RULEBINDINGS = Rulebindings.RULEBINDINGS;

    /**
     * The table <code>tc-db-main.RULEDEPS</code>.
     */
    public final Ruledeps RULEDEPS = Ruledeps.RULEDEPS;

    /**
     * The table <code>tc-db-main.RULES_TAGS_BINDINGS</code>.
     */
    public final RulesTagsBindings RULES_TAGS_BINDINGS = RulesTagsBindings.RULES_TAGS_BINDINGS;

    /**
     * The table <code>tc-db-main.SALTO_DOORS</code>.
     */
    public final SaltoDoors SALTO_DOORS = SaltoDoors.SALTO_DOORS;

    /**
     * The table <code>tc-db-main.SALTO_ENCODERS</code>.
     */
    public final SaltoEncoders SALTO_ENCODERS = SaltoEncoders.SALTO_ENCODERS;

    /**
     * The table <code>tc-db-main.SALTO_EVENTS_CACHE</code>.
     */
    public final SaltoEventsCache SALTO_EVENTS_CACHE = SaltoEventsCache.SALTO_EVENTS_CACHE;

    /**
     * The table <code>tc-db-main.SALTO_GROUPS</code>.
     */
    public final SaltoGroups SALTO_GROUPS = SaltoGroups.SALTO_GROUPS;

    /**
     * The table <code>tc-db-main.SALTO_GROUPS_MEMBERSHIP</code>.
     */
    public final SaltoGroupsMembership SALTO_GROUPS_MEMBERSHIP = SaltoGroupsMembership.SALTO_GROUPS_MEMBERSHIP;

    /**
     * The table <code>tc-db-main.SALTO_TIME_ZONES</code>.
     */
    public final SaltoTimeZones SALTO_TIME_ZONES = SaltoTimeZones.SALTO_TIME_ZONES;

    /**
     * The table <code>tc-db-main.SALTO_USERS</code>.
     */
    public final SaltoUsers SALTO_USERS = SaltoUsers.SALTO_USERS;

    /**
     * The table <code>tc-db-main.SALTO_USERS_ACCESS</code>.
     */
    public final SaltoUsersAccess SALTO_USERS_ACCESS = SaltoUsersAccess.SALTO_USERS_ACCESS;

    /**
     * The table <code>tc-db-main.SALTO_ZONES</code>.
     */
    public final SaltoZones SALTO_ZONES = SaltoZones.SALTO_ZONES;

    /**
     * The table <code>tc-db-main.SEC_PROFILE</code>.
     */
    public final SecProfile SEC_PROFILE = SecProfile.SEC_PROFILE;

    /**
     * The table <code>tc-db-main.SIDEPARAMTYPES</code>.
     */
    public final Sideparamtypes SIDEPARAMTYPES = Sideparamtypes.SIDEPARAMTYPES;

    /**
     * The table <code>tc-db-main.SIDEPARAMVALUES</code>.
     */
    public final Sideparamvalues SIDEPARAMVALUES = Sideparamvalues.SIDEPARAMVALUES;

    /**
     * The table <code>tc-db-main.SM</code>.
     */
    public final Sm SM = Sm.SM;

    /**
     * The table <code>tc-db-main.SMSCQUEUE</code>.
     */
    public final Smscqueue SMSCQUEUE = Smscqueue.SMSCQUEUE;

    /**
     * The table <code>tc-db-main.SMSTATES</code>.
     */
    public final Smstates SMSTATES = Smstates.SMSTATES;

    /**
     * The table <code>tc-db-main.SMTRANS</code>.
     */
    public final Smtrans SMTRANS = Smtrans.SMTRANS;

    /**
     * The table <code>tc-db-main.SYSTEM_LOG_FIELDS</code>.
     */
    public final SystemLogFields SYSTEM_LOG_FIELDS = SystemLogFields.SYSTEM_LOG_FIELDS;

    /**
     * The table <code>tc-db-main.SYSTEM_LOG_TREE</code>.
     */
    public final SystemLogTree SYSTEM_LOG_TREE = SystemLogTree.SYSTEM_LOG_TREE;

    /**
     * The table <code>tc-db-main.SYSTEM_LOG_TYPES</code>.
     */
    public final SystemLogTypes SYSTEM_LOG_TYPES = SystemLogTypes.SYSTEM_LOG_TYPES;

    /**
     * The table <code>tc-db-main.SYSTEM_LOGS</code>.
     */
    public final SystemLogs SYSTEM_LOGS = SystemLogs.SYSTEM_LOGS;

    /**
     * The table <code>tc-db-main.TELEGRAMQUEUE</code>.
     */
    public final Telegramqueue TELEGRAMQUEUE = Telegramqueue.TELEGRAMQUEUE;

    /**
     * The table <code>tc-db-main.TOKENS</code>.
     */
    public final Tokens TOKENS = Tokens.TOKENS;

    /**
     * The table <code>tc-db-main.TRUEIP_CARDS</code>.
     */
    public final TrueipCards TRUEIP_CARDS = TrueipCards.TRUEIP_CARDS;

    /**
     * The table <code>tc-db-main.TZ</code>.
     */
    public final Tz TZ = Tz.TZ;

    /**
     * The table <code>tc-db-main.USEREDITABLERULEDEPS</code>.
     */
    public final Usereditableruledeps USEREDITABLERULEDEPS = Usereditableruledeps.USEREDITABLERULEDEPS;

    /**
     * The table <code>tc-db-main.USEREDITABLERULES</code>.
     */
    public final Usereditablerules USEREDITABLERULES = Usereditablerules.USEREDITABLERULES;

    /**
     * The table <code>tc-db-main.USERLOG</code>.
     */
    public final Userlog USERLOG = Userlog.USERLOG;

    /**
     * The table <code>tc-db-main.USERRULEDEPS</code>.
     */
    public final Userruledeps USERRULEDEPS = Userruledeps.USERRULEDEPS;

    /**
     * The table <code>tc-db-main.USERRULES</code>.
     */
    public final Userrules USERRULES = Userrules.USERRULES;

    /**
     * The table <code>tc-db-main.V_ACCESS_OBJECTS_TYPES</code>.
     */
    public final VAccessObjectsTypes V_ACCESS_OBJECTS_TYPES = VAccessObjectsTypes.V_ACCESS_OBJECTS_TYPES;

    /**
     * The table <code>tc-db-main.V_ACCESS_POINTS</code>.
     */
    public final VAccessPoints V_ACCESS_POINTS = VAccessPoints.V_ACCESS_POINTS;

    /**
     * The table <code>tc-db-main.V_ACCESS_POINTS_HIERARCHY</code>.
     */
    public final VAccessPointsHierarchy V_ACCESS_POINTS_HIERARCHY = VAccessPointsHierarchy.V_ACCESS_POINTS_HIERARCHY;

    /**
     * The table <code>tc-db-main.V_ACCESS_RULE_FOLDER_BINDING</code>.
     */
    public final VAccessRuleFolderBinding V_ACCESS_RULE_FOLDER_BINDING = VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING;

    /**
     * The table <code>tc-db-main.V_ACCESS_RULES_HIERARCHY</code>.
     */
    public final VAccessRulesHierarchy V_ACCESS_RULES_HIERARCHY = VAccessRulesHierarchy.V_ACCESS_RULES_HIERARCHY;

    /**
     * The table <code>tc-db-main.V_CUSTOM_FIELDS_VALUES</code>.
     */
    public final VCustomFieldsValues V_CUSTOM_FIELDS_VALUES = VCustomFieldsValues.V_CUSTOM_FIELDS_VALUES;

    /**
     * The table <code>tc-db-main.V_DEPARTMENTS_HIERARCHY</code>.
     */
    public final VDepartmentsHierarchy V_DEPARTMENTS_HIERARCHY = VDepartmentsHierarchy.V_DEPARTMENTS_HIERARCHY;

    /**
     * The table
     * <code>tc-db-main.V_EMPLOYEES_DEPARTMENTS_HIERARCHY</code>.
     */

    public final VEmployeesDepartmentsHierarchy V_EMPLOYEES_DEPARTMENTS_HIERARCHY = VEmployeesDepartmentsHierarchy.V_EMPLOYEES_DEPARTMENTS_HIERARCHY;

    /**
     * The table <code>tc-db-main.V_OPERATORS</code>.
     */
    public final VOperators V_OPERATORS = VOperators.V_OPERATORS;

    /**
     * The table <code>tc-db-main.V_USERLOG</code>.
     */
    public final VUserlog V_USERLOG = VUserlog.V_USERLOG;

    /**
     * The table <code>tc-db-main.V_ZONES_ACCESS_POINTS</code>.
     */
    public final VZonesAccessPoints V_ZONES_ACCESS_POINTS = VZonesAccessPoints.V_ZONES_ACCESS_POINTS;

    /**
     * The table <code>tc-db-main.VISIT_PLACE</code>.
     */
    public final VisitPlace VISIT_PLACE = VisitPlace.VISIT_PLACE;

    /**
     * The table <code>tc-db-main.VISIT_PURPOSE</code>.
     */
    public final VisitPurpose VISIT_PURPOSE = VisitPurpose.VISIT_PURPOSE;

    /**
     * The table <code>tc-db-main.W58_CARDS_COMPLETE_SET</code>.
     */
    public final W58CardsCompleteSet W58_CARDS_COMPLETE_SET = W58CardsCompleteSet.W58_CARDS_COMPLETE_SET;

    /**
     * The table <code>tc-db-main.WAYBILLS</code>.
     */
    public final Waybills WAYBILLS = Waybills.WAYBILLS;

    /**
     * The table <code>tc-db-main.WORKUNIVERSAL_PARAMB</code>.
     */
    public final WorkuniversalParamb WORKUNIVERSAL_PARAMB = WorkuniversalParamb.WORKUNIVERSAL_PARAMB;

    /**
     * The table <code>tc-db-main.WORKUNIVERSAL_PARAMI</code>.
     */
    public final WorkuniversalParami WORKUNIVERSAL_PARAMI = WorkuniversalParami.WORKUNIVERSAL_PARAMI;

    /**
     * The table <code>tc-db-main.WORKUNIVERSAL_PROFILES</code>.
     */
    public final WorkuniversalProfiles WORKUNIVERSAL_PROFILES = WorkuniversalProfiles.WORKUNIVERSAL_PROFILES;

    /**
     * The table <code>tc-db-main.ZONERULEBINDINGS</code>.
     */
    public final Zonerulebindings ZONERULEBINDINGS = Zonerulebindings.ZONERULEBINDINGS;

    /**
     * The table <code>tc-db-main.ZONES</code>.
     */
    public final Zones ZONES = Zones.ZONES;

    /**
     * The table <code>tc-db-main.ZONES_DEPARTMENT_BINDINGS</code>.
     */
    public final ZonesDepartmentBindings ZONES_DEPARTMENT_BINDINGS = ZonesDepartmentBindings.ZONES_DEPARTMENT_BINDINGS;

    /**
     * No further instances allowed
     */
    private TcDbMain() {
        // Passes the raw name with its hyphen, and SQL that jOOQ builds for this schema uses this
        // exact string. Most dialects accept a hyphen in an identifier only when it is quoted, so
        // rendering with unquoted names would likely break queries. The catalog argument is null,
        // so the schema does not hold its catalog here; getCatalog below supplies it whenever jOOQ
        // asks. Because the constructor is private, the static TC_DB_MAIN field is the only
        // instance code outside this class can get.
        super("tc-db-main", null);
    }

    /**
     * Makes up for the null catalog passed to super by returning the shared DefaultCatalog
     * constant on each call. jOOQ therefore places this schema in that catalog whenever it builds
     * a fully qualified name or walks from schema to catalog. Changing this return value moves the
     * schema to another catalog for all callers at once.
     */
    @Override
    public Catalog getCatalog() {
        // Returns the shared constant itself, so every call gives back the same catalog object,
        // and identity checks against DefaultCatalog.DEFAULT_CATALOG hold.
        return DefaultCatalog.DEFAULT_CATALOG;
    }

    /**
     * Supplies the table list that jOOQ's schema-level operations use. A lookup by name, such as
     * getTable("ZONES"), searches this list and finds nothing for a table missing from it, even if
     * a public field above points to that table. The method is final, so a subclass cannot narrow
     * or extend the set. Each entry is the static constant of its table class, the same object the
     * matching instance field holds.
     */
    @Override
    public final List<Table<?>> getTables() {
        // Arrays.asList copies the varargs into a new array on each call, so each caller gets its
        // own fixed-size list. Calling set on it changes only that caller's copy, while add or
        // remove throws UnsupportedOperationException. The entries are in the same order as the
        // instance fields above, with names in case-sensitive order, which puts
        // V_ZONES_ACCESS_POINTS before VISIT_PLACE. When adding or removing a table, change both
        // this list and the matching field so that field access and name lookup keep finding the
        // same tables.
        return Arrays.<Table<?>>asList(
                AccessGroups.ACCESS_GROUPS,
                AccessRuleAccessGroup.ACCESS_RULE_ACCESS_GROUP,
                Accessrules.ACCESSRULES,
                Addomains.ADDOMAINS,
                Adobjzones.ADOBJZONES,
                Alarmlines.ALARMLINES,
                Alarmlog.ALARMLOG,
                Almbinduser.ALMBINDUSER,
                AppsToRun.APPS_TO_RUN,
                AssignedLegacyPinCodesCompleteSet.ASSIGNED_LEGACY_PIN_CODES_COMPLETE_SET,
                AssignedW58CodekeysCompleteSet.ASSIGNED_W58_CODEKEYS_COMPLETE_SET,
                AzDevicesdata.AZ_DEVICESDATA,
                Badgeitems.BADGEITEMS,
                Badges2.BADGES2,
                BarcodeReaders.BARCODE_READERS,
                BasipCards.BASIP_CARDS,
                BasipFreeAccesses.BASIP_FREE_ACCESSES,
                BasipRuleBindings.BASIP_RULE_BINDINGS,
                BasipRules.BASIP_RULES,
                BioTemplates.BIO_TEMPLATES,
                BleRegtokens.BLE_REGTOKENS,
                BsDevicesdata.BS_DEVICESDATA,
                CardBindings.CARD_BINDINGS,
                Cards.CARDS,
                Cctvservers.CCTVSERVERS,
                Certificates.CERTIFICATES,
                CertsLoading.CERTS_LOADING,
                Classes.CLASSES,
                CustomFields.CUSTOM_FIELDS,
                Deployments.DEPLOYMENTS,
                Deprulebindings.DEPRULEBINDINGS,
                Devbindings.DEVBINDINGS,
                Devbinduser.DEVBINDUSER,
                DevempidxData.DEVEMPIDX_DATA,
                DevempidxMap.DEVEMPIDX_MAP,
                Deviceconfs.DEVICECONFS,
                Devices.DEVICES,
                DevicesSecurityData.DEVICES_SECURITY_DATA,
                Devrulebindings.DEVRULEBINDINGS,
                Documents.DOCUMENTS,
                ElDevicesdata.EL_DEVICESDATA,
                Emailqueue.EMAILQUEUE,
                EmpDevManagement.EMP_DEV_MANAGEMENT,
                Evaction.EVACTION,
                EvactionEmailRecipients.EVACTION_EMAIL_RECIPIENTS,
                Evactionap.EVACTIONAP,
                Evactionemp.EVACTIONEMP,
                Evactionzone.EVACTIONZONE,
                Evcond.EVCOND,
                Evcondaction.EVCONDACTION,
                Evcondalmlines.EVCONDALMLINES,
                Evcondap.EVCONDAP,
                Evcondemp.EVCONDEMP,
                Evcondemptree.EVCONDEMPTREE,
                Evcondparamset.EVCONDPARAMSET,
                Evcondsch.EVCONDSCH,
                Execqueue.EXECQUEUE,
                ExtdbsyncQueries.EXTDBSYNC_QUERIES,
                ExtdbsyncQueriesresults.EXTDBSYNC_QUERIESRESULTS,
                ExtdbsyncSources.EXTDBSYNC_SOURCES,
                Floorbinduser.FLOORBINDUSER,
                Frames.FRAMES,
                Gsmsmsqueue.GSMSMSQUEUE,
                Gstappl.GSTAPPL,
                GstapplActionLog.GSTAPPL_ACTION_LOG,
                GstapplCar.GSTAPPL_CAR,
                GstapplEmprolebindings.GSTAPPL_EMPROLEBINDINGS,
                GstapplPeople.GSTAPPL_PEOPLE,
                GstapplRoles.GSTAPPL_ROLES,
                GstapplRoutes.GSTAPPL_ROUTES,
                GstapplRoutesStages.GSTAPPL_ROUTES_STAGES,
                GstapplRulebindings.GSTAPPL_RULEBINDINGS,
                GstapplStagerolebindings.GSTAPPL_STAGEROLEBINDINGS,
                Guestbindings.GUESTBINDINGS,
                GuestbindingsStartTime.GUESTBINDINGS_START_TIME,
                Guestphoto.GUESTPHOTO,
                Guestrulebindings.GUESTRULEBINDINGS,
                HikvisionTerminalCards.HIKVISION_TERMINAL_CARDS,
                HikvisionTerminalUsers.HIKVISION_TERMINAL_USERS,
                Imgdata.IMGDATA,
                Ind.IND,
                IndActions.IND_ACTIONS,
                IndEvtActBinding.IND_EVT_ACT_BINDING,
                IndSounds.IND_SOUNDS,
                Ipcammodels.IPCAMMODELS,
                IpcammodelsChannels.IPCAMMODELS_CHANNELS,
                IsbcId.ISBC_ID,
                IssCardHolders.ISS_CARD_HOLDERS,
                KrDevices.KR_DEVICES,
                KrKeys.KR_KEYS,
                KrKgHolidays.KR_KG_HOLIDAYS,
                KrKgKeyAccounts.KR_KG_KEY_ACCOUNTS,
                KrKgKeyAuth.KR_KG_KEY_AUTH,
                KrKgTexts.KR_KG_TEXTS,
                KrKgTz.KR_KG_TZ,
                LocalizationLookup.LOCALIZATION_LOOKUP,
                Logbuffer.LOGBUFFER,
                MatrixAccessprofiles.MATRIX_ACCESSPROFILES,
                MatrixAccessprofilesBindings.MATRIX_ACCESSPROFILES_BINDINGS,
                MifareKeyHistory.MIFARE_KEY_HISTORY,
                MiscMolockers.MISC_MOLOCKERS,
                MiscMolockersLog.MISC_MOLOCKERS_LOG,
                MiscQuarLastpass.MISC_QUAR_LASTPASS,
                MiscQuarRules.MISC_QUAR_RULES,
                Monapselection.MONAPSELECTION,
                Monframes.MONFRAMES,
                Monitemalms.MONITEMALMS,
                Monitemalmtabs.MONITEMALMTABS,
                Monitemaps.MONITEMAPS,
                Monitememps.MONITEMEMPS,
                Monitems.MONITEMS,
                Monitemzones.MONITEMZONES,
                Monusers.MONUSERS,
                Monviews.MONVIEWS,
                MrFiles.MR_FILES,
                OauthSession.OAUTH_SESSION,
                Oditems.ODITEMS,
                Odtypes.ODTYPES,
                Onec8servers.ONEC8SERVERS,
                OperatorLimitsCreationEntity.OPERATOR_LIMITS_CREATION_ENTITY,
                OsdpDevices.OSDP_DEVICES,
                OsdpEncprofile.OSDP_ENCPROFILE,
                Paramb.PARAMB,
                Parami.PARAMI,
                ParkingPassCosts.PARKING_PASS_COSTS,
                ParkingPasses.PARKING_PASSES,
                ParkingTariffPartDaytimes.PARKING_TARIFF_PART_DAYTIMES,
                ParkingTariffParts.PARKING_TARIFF_PARTS,
                ParkingTariffs.PARKING_TARIFFS,
                Patrol.PATROL,
                PatrolDevbindings.PATROL_DEVBINDINGS,
                PatrolEmpbindings.PATROL_EMPBINDINGS,
                PatrolRt.PATROL_RT,
                Payaccs.PAYACCS,
                Payacctypes.PAYACCTYPES,
                Paylog.PAYLOG,
                Paylogdetails.PAYLOGDETAILS,
                Paymenuitemacctypes.PAYMENUITEMACCTYPES,
                Paymenuitems.PAYMENUITEMS,
                Paymenuitemsdates.PAYMENUITEMSDATES,
                Paymenus.PAYMENUS,
                Paymenuusers.PAYMENUUSERS,
                Personal.PERSONAL,
                PersonalFilterTree.PERSONAL_FILTER_TREE,
                PersonalFilterTreeData.PERSONAL_FILTER_TREE_DATA,
                PersonalKeys.PERSONAL_KEYS,
                Personalimg.PERSONALIMG,
                Photo.PHOTO,
                Planfloors.PLANFLOORS,
                Planobjects.PLANOBJECTS,
                Planobjectsbin.PLANOBJECTSBIN,
                PositionsList.POSITIONS_LIST,
                Repbinduser.REPBINDUSER,
                Reportuserdep.REPORTUSERDEP,
                RightTemplates.RIGHT_TEMPLATES,
                Rulebindings.RULEBINDINGS,
                Ruledeps.RULEDEPS,
                RulesTagsBindings.RULES_TAGS_BINDINGS,
                SaltoDoors.SALTO_DOORS,
                SaltoEncoders.SALTO_ENCODERS,
                SaltoEventsCache.SALTO_EVENTS_CACHE,
                SaltoGroups.SALTO_GROUPS,
                SaltoGroupsMembership.SALTO_GROUPS_MEMBERSHIP,
                SaltoTimeZones.SALTO_TIME_ZONES,
                SaltoUsers.SALTO_USERS,
                SaltoUsersAccess.SALTO_USERS_ACCESS,
                SaltoZones.SALTO_ZONES,
                SecProfile.SEC_PROFILE,
                Sideparamtypes.SIDEPARAMTYPES,
                Sideparamvalues.SIDEPARAMVALUES,
                Sm.SM,
                Smscqueue.SMSCQUEUE,
                Smstates.SMSTATES,
                Smtrans.SMTRANS,
                SystemLogFields.SYSTEM_LOG_FIELDS,
                SystemLogTree.SYSTEM_LOG_TREE,
                SystemLogTypes.SYSTEM_LOG_TYPES,
                SystemLogs.SYSTEM_LOGS,
                Telegramqueue.TELEGRAMQUEUE,
                Tokens.TOKENS,
                TrueipCards.TRUEIP_CARDS,
                Tz.TZ,
                Usereditableruledeps.USEREDITABLERULEDEPS,
                Usereditablerules.USEREDITABLERULES,
                Userlog.USERLOG,
                Userruledeps.USERRULEDEPS,
                Userrules.USERRULES,
                VAccessObjectsTypes.V_ACCESS_OBJECTS_TYPES,
                VAccessPoints.V_ACCESS_POINTS,
                VAccessPointsHierarchy.V_ACCESS_POINTS_HIERARCHY,
                VAccessRuleFolderBinding.V_ACCESS_RULE_FOLDER_BINDING,
                VAccessRulesHierarchy.V_ACCESS_RULES_HIERARCHY,
                VCustomFieldsValues.V_CUSTOM_FIELDS_VALUES,
                VDepartmentsHierarchy.V_DEPARTMENTS_HIERARCHY,
                VEmployeesDepartmentsHierarchy.V_EMPLOYEES_DEPARTMENTS_HIERARCHY,
                VOperators.V_OPERATORS,
                VUserlog.V_USERLOG,
                VZonesAccessPoints.V_ZONES_ACCESS_POINTS,
                VisitPlace.VISIT_PLACE,
                VisitPurpose.VISIT_PURPOSE,
                W58CardsCompleteSet.W58_CARDS_COMPLETE_SET,
                Waybills.WAYBILLS,
                WorkuniversalParamb.WORKUNIVERSAL_PARAMB,
                WorkuniversalParami.WORKUNIVERSAL_PARAMI,
                WorkuniversalProfiles.WORKUNIVERSAL_PROFILES,
                Zonerulebindings.ZONERULEBINDINGS,
                Zones.ZONES,
                ZonesDepartmentBindings.ZONES_DEPARTMENT_BINDINGS);
    }
}
