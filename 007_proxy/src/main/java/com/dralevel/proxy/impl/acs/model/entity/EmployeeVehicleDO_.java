/*
 * JPA static metamodel for EmployeeVehicleDO: the provider fills each volatile attribute when the
 * persistence unit starts, and Criteria queries use them or the matching string constants to refer
 * to entity fields with type checking.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.EntityStatus;

import java.time.LocalDateTime;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EmployeeVehicleDO.class)
public abstract class EmployeeVehicleDO_ {

    /**
     * type and autoType appear here although the entity hides their accessors, so criteria code
     * can still filter on them.
     */
    public static volatile SingularAttribute<EmployeeVehicleDO, String> type;
    public static volatile SingularAttribute<EmployeeVehicleDO, LocalDateTime> firedTime;
    public static volatile SingularAttribute<EmployeeVehicleDO, String> autoType;
    public static volatile SingularAttribute<EmployeeVehicleDO, LocalDateTime> createdTime;
    public static volatile SetAttribute<EmployeeVehicleDO, AccessRuleDO> accessRules;
    public static volatile SingularAttribute<EmployeeVehicleDO, DepartmentDO> department;
    public static volatile ListAttribute<EmployeeVehicleDO, CustomFieldValueRDO> customFields;
    public static volatile SingularAttribute<EmployeeVehicleDO, EntityStatus> status;
    public static volatile SingularAttribute<EmployeeVehicleDO, String> pinCode;
    public static volatile SingularAttribute<EmployeeVehicleDO, Long> id;
    /**
     * lpNumber names the entity field, not the database column, which is name.
     */
    public static volatile SingularAttribute<EmployeeVehicleDO, String> lpNumber;

    /**
     * Each constant must equal its entity field name exactly;
     * root.get(EmployeeVehicleDO_.LP_NUMBER) fails at query time if the field is renamed without
     * it.
     */
    public static final String TYPE = "type";
    public static final String FIRED_TIME = "firedTime";
    public static final String AUTO_TYPE = "autoType";
    public static final String CREATED_TIME = "createdTime";
    public static final String ACCESS_RULES = "accessRules";
    public static final String DEPARTMENT = "department";
    public static final String CUSTOM_FIELDS = "customFields";
    public static final String STATUS = "status";
    public static final String PIN_CODE = "pinCode";
    public static final String ID = "id";
    public static final String LP_NUMBER = "lpNumber";


}
