/*
 * Gives the JPA static metamodel for UserDO, so criteria queries can name its attributes in a
 * type-checked way rather than through strings. The JPA provider fills in the static attribute
 * fields when the persistence unit starts. Before that they are null. The String constants hold
 * the same attribute names for APIs that take a property name.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserDO.class)
public abstract class UserDO_ {

	/**
	 * departmentAccessList is a ListAttribute because it maps an element collection. Criteria code
	 * joins through it to test the department ids, rather than comparing it as a single value.
	 */
	public static volatile ListAttribute<UserDO, java.lang.Long> departmentAccessList;
	public static volatile SingularAttribute<UserDO, Boolean> accessToHw;
	public static volatile SingularAttribute<UserDO, Boolean> accessToLocalSettings;
	public static volatile SingularAttribute<UserDO, Boolean> accessToPayment;
	public static volatile SingularAttribute<UserDO, Boolean> loginThroughAD;
	public static volatile SingularAttribute<UserDO, Boolean> applyAccessRule;
	public static volatile SingularAttribute<UserDO, Boolean> accessToKeyguard;
	public static volatile SingularAttribute<UserDO, Boolean> accessToSecurity;
	public static volatile SingularAttribute<UserDO, Boolean> accessToModulesControl;
	public static volatile SingularAttribute<UserDO, String> password;
	public static volatile SingularAttribute<UserDO, Boolean> accessToOif;
	public static volatile SingularAttribute<UserDO, Boolean> depRestriction;
	public static volatile SingularAttribute<UserDO, Boolean> isSystemUser;
	/**
	 * The id attribute is the entity's primary key. A criteria query can compare it with
	 * root.get(UserDO_.id).
	 */
	public static volatile SingularAttribute<UserDO, java.lang.Long> id;
	public static volatile SingularAttribute<UserDO, Boolean> accessToPlans;
	public static volatile SingularAttribute<UserDO, Boolean> accessToArchive;
	public static volatile SingularAttribute<UserDO, Boolean> accessToPayDesk;
	public static volatile SingularAttribute<UserDO, Boolean> accessToAutoPark;
	public static volatile SingularAttribute<UserDO, Boolean> accessToGuests;
	public static volatile SingularAttribute<UserDO, Boolean> accessToClient;
	public static volatile SingularAttribute<UserDO, Boolean> accessToPayMenu;
	public static volatile SingularAttribute<UserDO, Boolean> cardLogin;
	public static volatile SingularAttribute<UserDO, Boolean> changePassword;
	public static volatile SingularAttribute<UserDO, Boolean> accessToRules;
	public static volatile SingularAttribute<UserDO, Boolean> accessToCells;
	public static volatile SingularAttribute<UserDO, Boolean> accessToReports;
	public static volatile SingularAttribute<UserDO, Boolean> accessToFace;
	public static volatile SingularAttribute<UserDO, Boolean> accessToTariff;
	public static volatile SingularAttribute<UserDO, Boolean> accessToPersonal;
	public static volatile SingularAttribute<UserDO, String> name;
	public static volatile SingularAttribute<UserDO, Boolean> accessToApplications;
	public static volatile SingularAttribute<UserDO, Boolean> accessToEvents;
	public static volatile SingularAttribute<UserDO, Boolean> accessToOD;
	public static volatile SingularAttribute<UserDO, Boolean> accessToMonitoring;
	public static volatile SingularAttribute<UserDO, String> username;
	public static volatile SingularAttribute<UserDO, Boolean> accessToPayAcc;

	/**
	 * Each constant must equal the name of the matching field in UserDO exactly. Renaming a field
	 * means changing both the volatile attribute and the constant here. Otherwise, name-based
	 * lookups such as root.get(ACCESS_TO_HW) no longer find the attribute.
	 */
	public static final String DEPARTMENT_ACCESS_LIST = "departmentAccessList";
	public static final String ACCESS_TO_HW = "accessToHw";
	public static final String ACCESS_TO_LOCAL_SETTINGS = "accessToLocalSettings";
	public static final String ACCESS_TO_PAYMENT = "accessToPayment";
	public static final String LOGIN_THROUGH_AD = "loginThroughAD";
	public static final String APPLY_ACCESS_RULE = "applyAccessRule";
	public static final String ACCESS_TO_KEYGUARD = "accessToKeyguard";
	public static final String ACCESS_TO_SECURITY = "accessToSecurity";
	public static final String ACCESS_TO_MODULES_CONTROL = "accessToModulesControl";
	public static final String PASSWORD = "password";
	public static final String ACCESS_TO_OIF = "accessToOif";
	public static final String DEP_RESTRICTION = "depRestriction";
	public static final String IS_SYSTEM_USER = "isSystemUser";
	public static final String ID = "id";
	public static final String ACCESS_TO_PLANS = "accessToPlans";
	public static final String ACCESS_TO_ARCHIVE = "accessToArchive";
	public static final String ACCESS_TO_PAY_DESK = "accessToPayDesk";
	public static final String ACCESS_TO_AUTO_PARK = "accessToAutoPark";
	public static final String ACCESS_TO_GUESTS = "accessToGuests";
	public static final String ACCESS_TO_CLIENT = "accessToClient";
	public static final String ACCESS_TO_PAY_MENU = "accessToPayMenu";
	public static final String CARD_LOGIN = "cardLogin";
	public static final String CHANGE_PASSWORD = "changePassword";
	public static final String ACCESS_TO_RULES = "accessToRules";
	public static final String ACCESS_TO_CELLS = "accessToCells";
	public static final String ACCESS_TO_REPORTS = "accessToReports";
	public static final String ACCESS_TO_FACE = "accessToFace";
	public static final String ACCESS_TO_TARIFF = "accessToTariff";
	public static final String ACCESS_TO_PERSONAL = "accessToPersonal";
	public static final String NAME = "name";
	public static final String ACCESS_TO_APPLICATIONS = "accessToApplications";
	public static final String ACCESS_TO_EVENTS = "accessToEvents";
	public static final String ACCESS_TO_OD = "accessToOD";
	public static final String ACCESS_TO_MONITORING = "accessToMonitoring";
	public static final String USERNAME = "username";
	public static final String ACCESS_TO_PAY_ACC = "accessToPayAcc";

}
