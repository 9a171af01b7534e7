/*
 * Static JPA metamodel for CardHolderDO, filled by the provider at startup for typed criteria
 * queries. Each field mirrors an entity attribute, and each constant holds that attribute's name.
 * Queries built on it still pass through the entity's @Where clause and, when enabled, its ACL
 * filter.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.enums.CardHolderType;
import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;

import java.time.LocalDateTime;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CardHolderDO.class)
public abstract class CardHolderDO_ {

	public static volatile SingularAttribute<CardHolderDO, CodekeyFormat> codekeyFormat;
	public static volatile SingularAttribute<CardHolderDO, LocalDateTime> expTime;
	/**
	 * List attribute for joining a holder to its KeysDO children in criteria queries.
	 */
	public static volatile ListAttribute<CardHolderDO, KeysDO> keys;
	public static volatile SingularAttribute<CardHolderDO, CardHolderType> type;
	public static volatile SingularAttribute<CardHolderDO, CodekeyType> codekeyType;
	/**
	 * Usable in criteria predicates, though the mapped column is read-only for writes.
	 */
	public static volatile SingularAttribute<CardHolderDO, Long> parentId;
	public static volatile SingularAttribute<CardHolderDO, byte[]> codekey;
	public static volatile SingularAttribute<CardHolderDO, String> name;
	public static volatile SingularAttribute<CardHolderDO, byte[]> mfUid;
	public static volatile SingularAttribute<CardHolderDO, LocalDateTime> startTime;
	public static volatile SingularAttribute<CardHolderDO, Long> id;
	public static volatile SingularAttribute<CardHolderDO, Long> guestId;
	public static volatile SingularAttribute<CardHolderDO, LocalDateTime> codekeyTime;

	/**
	 * Must stay equal to the entity's field names; a renamed field needs its constant renamed too.
	 */
	public static final String CODEKEY_FORMAT = "codekeyFormat";
	public static final String EXP_TIME = "expTime";
	public static final String KEYS = "keys";
	public static final String TYPE = "type";
	public static final String CODEKEY_TYPE = "codekeyType";
	public static final String PARENT_ID = "parentId";
	public static final String CODEKEY = "codekey";
	public static final String NAME = "name";
	public static final String MF_UID = "mfUid";
	public static final String START_TIME = "startTime";
	public static final String ID = "id";
	public static final String GUEST_ID = "guestId";
	public static final String CODEKEY_TIME = "codekeyTime";

}
