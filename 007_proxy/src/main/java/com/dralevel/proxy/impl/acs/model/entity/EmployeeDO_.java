/*
 * Typed handles and string names for the persistent attributes of EmployeeDO, for building
 * Criteria API queries without repeating field names as loose strings. The JPA provider fills the
 * static volatile fields when the persistence unit starts, so they are null before that; the
 * String constants can be used at any time, for example with root.get(EmployeeDO_.NAME). Any query
 * built from them still carries the entity's own @Where, so only rows with type and emp_type equal
 * to 'EMP' are returned.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.EntityStatus;

import java.time.LocalDateTime;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Each attribute name here must match a field of EmployeeDO exactly, or the provider cannot bind
 * it and string-based lookups fail at query time.
 */
@StaticMetamodel(EmployeeDO.class)
public abstract class EmployeeDO_ {
	public static volatile SingularAttribute<EmployeeDO, String> tabId;
	/**
	 * The entity has no getter or setter for this field, so queries reach the stored
	 * NotificationType name only through this attribute. getContactDetails compares it
	 * case-insensitively.
	 */
	public static volatile SingularAttribute<EmployeeDO, String> preferableNotifyType;
	public static volatile SingularAttribute<EmployeeDO, String> empType;
	/**
	 * Joins on this list keep the entity's entity = 'EMPLOYEES' clause, so only custom values for
	 * employees appear.
	 */
	public static volatile ListAttribute<EmployeeDO, CustomFieldValueRDO> customFields;
	/**
	 * The join table is restricted to the single rule id read from the REST_BLOCKING_RULE_ID
	 * parameter row.
	 */
	public static volatile SetAttribute<EmployeeDO, AccessRuleDO> blockingRules;
	public static volatile SetAttribute<EmployeeDO, WaybillDO> vehicles;
	public static volatile SingularAttribute<EmployeeDO, String> description;
	/**
	 * One column serves both the SMS and the VIBER contact entries.
	 */
	public static volatile SingularAttribute<EmployeeDO, String> smsNumber;
	/**
	 * Like empType, this is fixed to "EMP" on new entities and has no accessors.
	 */
	public static volatile SingularAttribute<EmployeeDO, String> type;
	public static volatile SingularAttribute<EmployeeDO, String> telegramChatId;
	public static volatile SingularAttribute<EmployeeDO, LocalDateTime> accessEndTime;
	public static volatile SingularAttribute<EmployeeDO, String> password;
	public static volatile SingularAttribute<EmployeeDO, LocalDateTime> createdTime;
	/**
	 * Maps a byte column through ByteToBooleanConverter.
	 */
	public static volatile SingularAttribute<EmployeeDO, Boolean> isSystemUser;
	public static volatile SingularAttribute<EmployeeDO, Long> zoneId;
	public static volatile SingularAttribute<EmployeeDO, Long> id;
	/**
	 * Read-only on the entity and without accessors, so this typed path is how queries join the
	 * hierarchy rows by employee_id.
	 */
	public static volatile SetAttribute<EmployeeDO, EmployeeDepartmentHierarchyDO> departmentHierarchy;
	public static volatile SingularAttribute<EmployeeDO, DepartmentDO> department;
	public static volatile SingularAttribute<EmployeeDO, String> email;
	public static volatile SingularAttribute<EmployeeDO, LocalDateTime> accessStartTime;
	public static volatile SingularAttribute<EmployeeDO, LocalDateTime> entranceTime;
	public static volatile SingularAttribute<EmployeeDO, EmployeePhotoDO> photo;
	public static volatile SetAttribute<EmployeeDO, RuleBindingDO> ruleBindings;
	/**
	 * Shares the parent_id column with department but is never written, so changing the department
	 * goes through the association.
	 */
	public static volatile SingularAttribute<EmployeeDO, Long> parentId;
	public static volatile SingularAttribute<EmployeeDO, LocalDateTime> firedTime;
	public static volatile SingularAttribute<EmployeeDO, String> pinCode;
	public static volatile SingularAttribute<EmployeeDO, String> name;
	public static volatile SingularAttribute<EmployeeDO, PositionDO> position;
	public static volatile SingularAttribute<EmployeeDO, EntityStatus> status;
	public static volatile SingularAttribute<EmployeeDO, String> username;

	/**
	 * Plain names of the same attributes, usable before metamodel initialisation.
	 */
	public static final String TAB_ID = "tabId";
	public static final String PREFERABLE_NOTIFY_TYPE = "preferableNotifyType";
	public static final String EMP_TYPE = "empType";
	public static final String CUSTOM_FIELDS = "customFields";
	public static final String BLOCKING_RULES = "blockingRules";
	public static final String VEHICLES = "vehicles";
	public static final String DESCRIPTION = "description";
	public static final String SMS_NUMBER = "smsNumber";
	public static final String TYPE = "type";
	public static final String TELEGRAM_CHAT_ID = "telegramChatId";
	public static final String ACCESS_END_TIME = "accessEndTime";
	public static final String PASSWORD = "password";
	public static final String CREATED_TIME = "createdTime";
	public static final String IS_SYSTEM_USER = "isSystemUser";
	public static final String ZONE_ID = "zoneId";
	public static final String ID = "id";
	public static final String DEPARTMENT_HIERARCHY = "departmentHierarchy";
	public static final String DEPARTMENT = "department";
	public static final String EMAIL = "email";
	public static final String ACCESS_START_TIME = "accessStartTime";
	public static final String ENTRANCE_TIME = "entranceTime";
	public static final String PHOTO = "photo";
	public static final String RULE_BINDINGS = "ruleBindings";
	public static final String PARENT_ID = "parentId";
	public static final String FIRED_TIME = "firedTime";
	public static final String PIN_CODE = "pinCode";
	public static final String NAME = "name";
	public static final String POSITION = "position";
	public static final String STATUS = "status";
	public static final String USERNAME = "username";
}
