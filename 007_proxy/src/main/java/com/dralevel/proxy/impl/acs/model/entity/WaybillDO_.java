/*
 * Gives the JPA static metamodel for WaybillDO, with typed attribute handles filled in by the
 * provider at startup and matching name constants. The employee and vehicle attributes are typed
 * with other entity classes, so criteria queries can join or navigate through them.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(WaybillDO.class)
public abstract class WaybillDO_ {

	public static volatile SingularAttribute<WaybillDO, LocalDateTime> createdDate;
	public static volatile SingularAttribute<WaybillDO, Integer> num;
	public static volatile SingularAttribute<WaybillDO, java.lang.Long> id;
	/**
	 * Because employee is typed as EmployeeDO, root.get(WaybillDO_.employee) returns a path whose
	 * own attributes can be reached in turn.
	 */
	public static volatile SingularAttribute<WaybillDO, EmployeeDO> employee;
	public static volatile SingularAttribute<WaybillDO, String> type;
	public static volatile SingularAttribute<WaybillDO, EmployeeVehicleDO> vehicle;

	public static final String CREATED_DATE = "createdDate";
	public static final String NUM = "num";
	public static final String ID = "id";
	public static final String EMPLOYEE = "employee";
	public static final String TYPE = "type";
	public static final String VEHICLE = "vehicle";

}
