/*
 * JPA static metamodel for TokenDO: typed attribute handles the provider fills at startup plus
 * matching string names, which must track TokenDO's field names for criteria queries to resolve.
 */
package com.dralevel.vr.data.token;

import com.dralevel.vr.data.user.UserDO;

import java.time.LocalDateTime;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TokenDO.class)
public abstract class TokenDO_ {

	public static volatile SingularAttribute<TokenDO, Long> tokenId;
	public static volatile SingularAttribute<TokenDO, LocalDateTime> lastActiveDate;
	public static volatile SingularAttribute<TokenDO, UserDO> user;
	public static volatile SingularAttribute<TokenDO, LocalDateTime> expirationDate;

	public static final String TOKEN_ID = "tokenId";
	public static final String LAST_ACTIVE_DATE = "lastActiveDate";
	public static final String USER = "user";
	public static final String EXPIRATION_DATE = "expirationDate";

}
