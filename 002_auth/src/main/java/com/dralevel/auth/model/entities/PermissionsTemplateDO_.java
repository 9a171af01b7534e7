/*
 * Static JPA metamodel for PermissionsTemplateDO, exposing its Long id and its JsonNode-valued
 * permissionsTemplate to Criteria queries as typed attributes and name constants.
 */
package com.dralevel.auth.model.entities;

import com.fasterxml.jackson.databind.JsonNode;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PermissionsTemplateDO.class)
public abstract class PermissionsTemplateDO_ {

	public static volatile SingularAttribute<PermissionsTemplateDO, JsonNode> permissionsTemplate;
	public static volatile SingularAttribute<PermissionsTemplateDO, Long> id;

	public static final String PERMISSIONS_TEMPLATE = "permissionsTemplate";
	public static final String ID = "id";

}
