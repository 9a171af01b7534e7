/*
 * Static JPA metamodel for CardW58ViewDO, filled by the provider at startup, giving typed id and
 * String codekey paths plus their name constants.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CardW58ViewDO.class)
public abstract class CardW58ViewDO_ {

	public static volatile SingularAttribute<CardW58ViewDO, String> codekey;
	public static volatile SingularAttribute<CardW58ViewDO, Long> id;

	public static final String CODEKEY = "codekey";
	public static final String ID = "id";

}
