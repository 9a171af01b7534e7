/*
 * Static metamodel for UserDO, giving Criteria queries typed access to account fields, the JSON
 * additionalInfo, the external flag and the roles collection.
 */
package com.dralevel.auth.model.entities;

import com.fasterxml.jackson.databind.JsonNode;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserDO.class)
public abstract class UserDO_ {

	public static volatile SingularAttribute<UserDO, String> password;
	/**
	 * Typed as Boolean, the wrapper form the metamodel uses for this attribute.
	 */
	public static volatile SingularAttribute<UserDO, Boolean> isExternal;
	/**
	 * roles is a collection attribute, so filtering users by role needs a join; RoleDO_.users is
	 * the reverse side.
	 */
	public static volatile SetAttribute<UserDO, RoleDO> roles;
	public static volatile SingularAttribute<UserDO, String> name;
	public static volatile SingularAttribute<UserDO, JsonNode> additionalInfo;
	public static volatile SingularAttribute<UserDO, Long> id;
	public static volatile SingularAttribute<UserDO, String> email;
	public static volatile SingularAttribute<UserDO, String> username;

	/**
	 * The names match the Java fields. IS_EXTERNAL is "isExternal", the attribute name, whatever
	 * column it maps to.
	 */
	public static final String PASSWORD = "password";
	public static final String IS_EXTERNAL = "isExternal";
	public static final String ROLES = "roles";
	public static final String NAME = "name";
	public static final String ADDITIONAL_INFO = "additionalInfo";
	public static final String ID = "id";
	public static final String EMAIL = "email";
	public static final String USERNAME = "username";

}
