/*
 * Static JPA metamodel of AccessPointFolderDO, giving criteria queries typed attributes and their
 * names.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccessPointFolderDO.class)
public abstract class AccessPointFolderDO_ {

    /**
     * Null until the JPA provider fills them in.
     */
    public static volatile SingularAttribute<AccessPointFolderDO, Long> id;
    public static volatile SingularAttribute<AccessPointFolderDO, String> name;
    public static volatile SingularAttribute<AccessPointFolderDO, Long> parentId;

    /**
     * Attribute names as strings; PARENT_ID names the Java field, not the parent_id column.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String PARENT_ID = "parentId";

}
