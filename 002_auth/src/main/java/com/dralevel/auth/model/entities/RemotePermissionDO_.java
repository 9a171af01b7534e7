/*
 * Static metamodel for RemotePermissionDO. The key is a single embedded attribute, so Criteria
 * paths reach deploymentId or userId through it using RemotePermissionId_.
 */
package com.dralevel.auth.model.entities;

import com.fasterxml.jackson.databind.JsonNode;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RemotePermissionDO.class)
public abstract class RemotePermissionDO_ {

	public static volatile SingularAttribute<RemotePermissionDO, RemotePermissionId> remotePermissionId;
	public static volatile SingularAttribute<RemotePermissionDO, JsonNode> permissions;

	public static final String REMOTE_PERMISSION_ID = "remotePermissionId";
	public static final String PERMISSIONS = "permissions";

}
