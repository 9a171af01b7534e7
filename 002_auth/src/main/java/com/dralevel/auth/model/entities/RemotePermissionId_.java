/*
 * Static metamodel for the embeddable RemotePermissionId, exposing the two parts of the composite
 * key: a String deploymentId and a Long userId.
 */
package com.dralevel.auth.model.entities;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RemotePermissionId.class)
public abstract class RemotePermissionId_ {

	public static volatile SingularAttribute<RemotePermissionId, String> deploymentId;
	public static volatile SingularAttribute<RemotePermissionId, Long> userId;

	public static final String DEPLOYMENT_ID = "deploymentId";
	public static final String USER_ID = "userId";

}
