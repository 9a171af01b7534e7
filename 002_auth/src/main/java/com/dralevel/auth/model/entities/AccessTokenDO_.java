/*
 * Static JPA metamodel for AccessTokenDO. Criteria queries use these fields to build type-checked
 * paths, and the constants give the same attributes as plain strings.
 */
package com.dralevel.auth.model.entities;

import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;

import java.time.ZonedDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccessTokenDO.class)
public abstract class AccessTokenDO_ {

	/**
	 * The persistence provider fills these volatile fields when the persistence unit starts.
	 * Before that they are null, so they cannot be used in static initializers. tokenId appears as
	 * Long, the wrapper of the entity's primitive long.
	 */
	public static volatile SingularAttribute<AccessTokenDO, String> owner;
	public static volatile SingularAttribute<AccessTokenDO, Long> tokenId;
	public static volatile SingularAttribute<AccessTokenDO, ZonedDateTime> issuingDate;
	public static volatile SingularAttribute<AccessTokenDO, ZonedDateTime> revokedDate;
	public static volatile SingularAttribute<AccessTokenDO, Long> id;
	public static volatile SingularAttribute<AccessTokenDO, AccessTokenState> state;
	public static volatile SingularAttribute<AccessTokenDO, AccessTokenType> type;
	public static volatile SingularAttribute<AccessTokenDO, String> token;
	public static volatile SingularAttribute<AccessTokenDO, ZonedDateTime> expirationDate;

	/**
	 * The constants are Java attribute names, not column names: ISSUING_DATE is "issuingDate",
	 * while the column is issuing_date.
	 */
	public static final String OWNER = "owner";
	public static final String TOKEN_ID = "tokenId";
	public static final String ISSUING_DATE = "issuingDate";
	public static final String REVOKED_DATE = "revokedDate";
	public static final String ID = "id";
	public static final String STATE = "state";
	public static final String TYPE = "type";
	public static final String TOKEN = "token";
	public static final String EXPIRATION_DATE = "expirationDate";

}
