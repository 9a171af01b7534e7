/*
 * Static JPA metamodel for CardBindingDO: the persistence provider fills these typed attribute
 * fields when the persistence unit starts, and criteria queries use them for type-checked paths
 * instead of raw strings. They stay null until that bootstrap, and each name must match a
 * CardBindingDO field.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.enums.WiegandFormat;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CardBindingDO.class)
public abstract class CardBindingDO_ {

	public static volatile SingularAttribute<CardBindingDO, WiegandFormat> codekeyFormat;
	public static volatile SingularAttribute<CardBindingDO, byte[]> codekey;
	public static volatile SingularAttribute<CardBindingDO, LocalDateTime> expTime;
	public static volatile SingularAttribute<CardBindingDO, Long> cardId;
	public static volatile SingularAttribute<CardBindingDO, Boolean> active;
	public static volatile SingularAttribute<CardBindingDO, LocalDateTime> startTime;
	public static volatile SingularAttribute<CardBindingDO, Long> holderId;
	public static volatile SingularAttribute<CardBindingDO, Long> guestId;
	/**
	 * Lets criteria queries join to the guest binding even though the entity exposes no getter for
	 * it.
	 */
	public static volatile SingularAttribute<CardBindingDO, GuestBindingDO> guestBindingDO;
	public static volatile SingularAttribute<CardBindingDO, CardHolderType> holderType;

	/**
	 * Plain string names of the same attributes, for APIs that take attribute names; a renamed
	 * entity field must be renamed here too.
	 */
	public static final String CODEKEY_FORMAT = "codekeyFormat";
	public static final String CODEKEY = "codekey";
	public static final String EXP_TIME = "expTime";
	public static final String CARD_ID = "cardId";
	public static final String ACTIVE = "active";
	public static final String START_TIME = "startTime";
	public static final String HOLDER_ID = "holderId";
	public static final String GUEST_ID = "guestId";
	public static final String GUEST_BINDING_DO = "guestBindingDO";
	public static final String HOLDER_TYPE = "holderType";

}
