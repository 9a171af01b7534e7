/*
 * Static JPA metamodel for CardDO, filled by the persistence provider at startup and used to build
 * typed criteria paths and joins. Fields stay null before the persistence unit starts, and the
 * string constants must equal the attribute names.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.enums.CardFormat;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CardDO.class)
public abstract class CardDO_ {

	/**
	 * guestBindings and cardBindings both hold CardBindingDO elements, so a criteria join must
	 * name the intended attribute; the element type alone cannot tell them apart.
	 */
	public static volatile ListAttribute<CardDO, CardBindingDO> guestBindings;
	public static volatile ListAttribute<CardDO, CardBindingDO> cardBindings;
	/**
	 * List attribute whose elements are CustomFieldValueRDO, usable as a join target for filtering
	 * cards by custom field values.
	 */
	public static volatile ListAttribute<CardDO, CustomFieldValueRDO> customFields;
	public static volatile SingularAttribute<CardDO, String> name;
	public static volatile SingularAttribute<CardDO, CardFormat> format;
	/**
	 * Typed as byte[], so criteria comparisons on this path need byte array values, not strings.
	 */
	public static volatile SingularAttribute<CardDO, byte[]> mfUid;
	public static volatile SingularAttribute<CardDO, String> formattedValue;
	public static volatile SingularAttribute<CardDO, Boolean> guestApplicable;
	public static volatile SingularAttribute<CardDO, Long> id;
	public static volatile SingularAttribute<CardDO, String> value;

	public static final String GUEST_BINDINGS = "guestBindings";
	public static final String CARD_BINDINGS = "cardBindings";
	public static final String CUSTOM_FIELDS = "customFields";
	public static final String NAME = "name";
	public static final String FORMAT = "format";
	public static final String MF_UID = "mfUid";
	public static final String FORMATTED_VALUE = "formattedValue";
	public static final String GUEST_APPLICABLE = "guestApplicable";
	public static final String ID = "id";
	public static final String VALUE = "value";

}
