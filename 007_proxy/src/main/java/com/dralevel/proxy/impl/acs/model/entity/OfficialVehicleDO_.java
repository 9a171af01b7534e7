/*
 * JPA static metamodel for OfficialVehicleDO, filled in by the JPA provider at startup. Criteria
 * queries use it to refer to vehicle properties with checked types, including the department join
 * and the two collections.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.EntityStatus;

import java.time.LocalDateTime;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OfficialVehicleDO.class)
public abstract class OfficialVehicleDO_ {

	public static volatile SingularAttribute<OfficialVehicleDO, LocalDateTime> accessStartTime;
	/**
	 * Collection mappings appear as ListAttribute, which Criteria code can join on, while
	 * single-valued fields use SingularAttribute.
	 */
	public static volatile ListAttribute<OfficialVehicleDO, CustomFieldValueRDO> customFields;
	/**
	 * type and autoType have no accessors, yet they are persistent fields, so they still get
	 * metamodel entries.
	 */
	public static volatile SingularAttribute<OfficialVehicleDO, String> autoType;
	public static volatile SingularAttribute<OfficialVehicleDO, String> type;
	public static volatile SingularAttribute<OfficialVehicleDO, LocalDateTime> accessEndTime;
	public static volatile SingularAttribute<OfficialVehicleDO, LocalDateTime> firedTime;
	public static volatile ListAttribute<OfficialVehicleDO, AccessRuleDO> accessRules;
	public static volatile SingularAttribute<OfficialVehicleDO, String> pinCode;
	public static volatile SingularAttribute<OfficialVehicleDO, LocalDateTime> createdTime;
	public static volatile SingularAttribute<OfficialVehicleDO, Long> id;
	public static volatile SingularAttribute<OfficialVehicleDO, String> lpNumber;
	/**
	 * The department attribute lets a query join to DepartmentDO, for example to filter vehicles
	 * by department.
	 */
	public static volatile SingularAttribute<OfficialVehicleDO, DepartmentDO> department;
	public static volatile SingularAttribute<OfficialVehicleDO, EntityStatus> status;

	/**
	 * These string constants repeat the attribute names and must be kept in step with the
	 * OfficialVehicleDO field names.
	 */
	public static final String ACCESS_START_TIME = "accessStartTime";
	public static final String CUSTOM_FIELDS = "customFields";
	public static final String AUTO_TYPE = "autoType";
	public static final String TYPE = "type";
	public static final String ACCESS_END_TIME = "accessEndTime";
	public static final String FIRED_TIME = "firedTime";
	public static final String ACCESS_RULES = "accessRules";
	public static final String PIN_CODE = "pinCode";
	public static final String CREATED_TIME = "createdTime";
	public static final String ID = "id";
	public static final String LP_NUMBER = "lpNumber";
	public static final String DEPARTMENT = "department";
	public static final String STATUS = "status";

}
