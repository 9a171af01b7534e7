/*
 * Static JPA metamodel for AccessPointHierarchyDO, whose fields the provider fills in at startup.
 * Criteria queries use these handles, for example to match an access point against folder or
 * parent ids.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccessPointHierarchyDO.class)
public abstract class AccessPointHierarchyDO_ {

    public static volatile SingularAttribute<AccessPointHierarchyDO, Long> accessPointId;
    public static volatile SingularAttribute<AccessPointHierarchyDO, Long> folderParentId;
    public static volatile SingularAttribute<AccessPointHierarchyDO, Long> folderId;

    /**
     * Each constant must equal the entity field name it stands for.
     */
    public static final String ACCESS_POINT_ID = "accessPointId";
    public static final String FOLDER_PARENT_ID = "folderParentId";
    public static final String FOLDER_ID = "folderId";

}
