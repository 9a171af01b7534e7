/*
 * Typed attribute handles and string names for EmployeePhotoDO, set by the JPA provider at startup
 * for Criteria API queries.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EmployeePhotoDO.class)
public abstract class EmployeePhotoDO_ {
	public static volatile SingularAttribute<EmployeePhotoDO, PhotoDO> photo;
	public static volatile SingularAttribute<EmployeePhotoDO, Long> id;

	public static final String PHOTO = "photo";
	public static final String ID = "id";
}
