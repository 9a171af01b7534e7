/*
 * Static metamodel for RoleDO. It exposes scalar attributes (name, description, priority, id), the
 * JSON permissions, the localization map and the users collection for Criteria queries.
 */
package com.dralevel.auth.model.entities;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.localization.LocalizationMap;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RoleDO.class)
public abstract class RoleDO_ {

	/**
	 * localization is modeled as one singular attribute of type LocalizationMap, so queries treat
	 * it as a single value and not as a collection.
	 */
	public static volatile SingularAttribute<RoleDO, LocalizationMap> localization;
	public static volatile SingularAttribute<RoleDO, JsonNode> permissions;
	public static volatile SingularAttribute<RoleDO, String> name;
	public static volatile SingularAttribute<RoleDO, String> description;
	public static volatile SingularAttribute<RoleDO, Long> id;
	public static volatile SingularAttribute<RoleDO, Integer> priority;
	/**
	 * A SetAttribute, not a SingularAttribute: a query reaches UserDO through a join on users, and
	 * UserDO_.roles is the matching collection on the user side.
	 */
	public static volatile SetAttribute<RoleDO, UserDO> users;

	/**
	 * These hold attribute names for string-based paths. Renaming a field in RoleDO without
	 * updating them breaks those queries.
	 */
	public static final String LOCALIZATION = "localization";
	public static final String PERMISSIONS = "permissions";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";
	public static final String PRIORITY = "priority";
	public static final String USERS = "users";

}
