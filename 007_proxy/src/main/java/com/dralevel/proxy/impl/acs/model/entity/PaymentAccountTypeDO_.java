/*
 * JPA static metamodel for PaymentAccountTypeDO, filled in by the JPA provider at startup, with
 * typed attributes and matching name constants for Criteria queries on account types.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PaymentAccountTypeDO.class)
public abstract class PaymentAccountTypeDO_ {

	public static volatile SingularAttribute<PaymentAccountTypeDO, String> unit;
	/**
	 * isDefault is a boxed Boolean, and step and credit are Double, so Criteria comparisons on
	 * them use those wrapper types.
	 */
	public static volatile SingularAttribute<PaymentAccountTypeDO, Boolean> isDefault;
	public static volatile SingularAttribute<PaymentAccountTypeDO, String> name;
	public static volatile SingularAttribute<PaymentAccountTypeDO, Double> step;
	public static volatile SingularAttribute<PaymentAccountTypeDO, Long> id;
	public static volatile SingularAttribute<PaymentAccountTypeDO, Double> credit;

	public static final String UNIT = "unit";
	public static final String IS_DEFAULT = "isDefault";
	public static final String NAME = "name";
	public static final String STEP = "step";
	public static final String ID = "id";
	public static final String CREDIT = "credit";

}
