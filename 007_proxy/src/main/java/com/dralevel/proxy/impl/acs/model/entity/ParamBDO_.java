/*
 * JPA static metamodel for ParamBDO, exposing its name and String paramValue attributes, plus
 * matching name constants, for Criteria queries.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ParamBDO.class)
public abstract class ParamBDO_ {

	public static volatile SingularAttribute<ParamBDO, String> name;
	public static volatile SingularAttribute<ParamBDO, String> paramValue;

	public static final String NAME = "name";
	public static final String PARAM_VALUE = "paramValue";

}
