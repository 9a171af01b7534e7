/*
 * JPA static metamodel for TokenDO, with attributes for the user id, the token text and a
 * timestamp held as Long, plus matching name constants for criteria queries.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TokenDO.class)
public abstract class TokenDO_ {
	public static volatile SingularAttribute<TokenDO, Long> userId;
	public static volatile SingularAttribute<TokenDO, String> token;
	public static volatile SingularAttribute<TokenDO, Long> timestamp;

	public static final String USER_ID = "userId";
	public static final String TOKEN = "token";
	public static final String TIMESTAMP = "timestamp";
}
