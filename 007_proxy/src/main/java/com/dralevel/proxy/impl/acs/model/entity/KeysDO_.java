/*
 * JPA static metamodel for KeysDO, with one typed attribute per persistent field so Criteria
 * queries can name KeysDO properties with compile-time type checks. The JPA provider fills these
 * static fields when the persistence unit starts, and they stay null until then.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.enums.CodekeyFormat;
import com.dralevel.proxy.enums.CodekeyType;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(KeysDO.class)
public abstract class KeysDO_ {

	/**
	 * Volatile makes the values written by the provider at startup visible to the threads that
	 * build queries later.
	 */
	public static volatile SingularAttribute<KeysDO, CodekeyFormat> codekeyFormat;
	public static volatile SingularAttribute<KeysDO, byte[]> codekey;
	public static volatile SingularAttribute<KeysDO, LocalDateTime> expTime;
	public static volatile SingularAttribute<KeysDO, byte[]> mfUid;
	public static volatile SingularAttribute<KeysDO, LocalDateTime> startTime;
	public static volatile SingularAttribute<KeysDO, Long> id;
	public static volatile SingularAttribute<KeysDO, CodekeyType> codekeyType;
	public static volatile SingularAttribute<KeysDO, Long> holderId;
	public static volatile SingularAttribute<KeysDO, LocalDateTime> codekeyTime;

	/**
	 * Each constant holds the same property name as its attribute, for APIs that take attribute
	 * names as strings; renaming a KeysDO field needs both the attribute and the constant changed
	 * with it.
	 */
	public static final String CODEKEY_FORMAT = "codekeyFormat";
	public static final String CODEKEY = "codekey";
	public static final String EXP_TIME = "expTime";
	public static final String MF_UID = "mfUid";
	public static final String START_TIME = "startTime";
	public static final String ID = "id";
	public static final String CODEKEY_TYPE = "codekeyType";
	public static final String HOLDER_ID = "holderId";
	public static final String CODEKEY_TIME = "codekeyTime";

}
