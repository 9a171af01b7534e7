/*
 * Static JPA metamodel for AccessPointDO, giving typed attribute handles for criteria queries plus
 * string constants with the same names. The volatile attribute fields start out null and are
 * filled in by the JPA provider when the persistence unit starts, so they cannot be used before
 * then.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccessPointDO.class)
public abstract class AccessPointDO_ {

    /**
     * The hierarchy attribute is set-valued, so criteria code has to join it to filter by folder
     * rather than compare it directly.
     */
    public static volatile SetAttribute<AccessPointDO, AccessPointHierarchyDO> hierarchy;
    public static volatile SingularAttribute<AccessPointDO, String> name;
    public static volatile SingularAttribute<AccessPointDO, Boolean> revokePassOnExit;
    public static volatile SingularAttribute<AccessPointDO, Long> id;
    public static volatile SingularAttribute<AccessPointDO, Long> folderId;

    /**
     * These constants must match the entity's field names exactly, because string-based paths
     * resolve by name.
     */
    public static final String HIERARCHY = "hierarchy";
    public static final String NAME = "name";
    public static final String REVOKE_PASS_ON_EXIT = "revokePassOnExit";
    public static final String ID = "id";
    public static final String FOLDER_ID = "folderId";

}
