/*
 * JPA static metamodel for ParamIDO, exposing name and an Integer paramValue, plus matching name
 * constants, for type-checked Criteria queries.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ParamIDO.class)
public abstract class ParamIDO_ {

	public static volatile SingularAttribute<ParamIDO, String> name;
	public static volatile SingularAttribute<ParamIDO, Integer> paramValue;

	public static final String NAME = "name";
	public static final String PARAM_VALUE = "paramValue";

}
