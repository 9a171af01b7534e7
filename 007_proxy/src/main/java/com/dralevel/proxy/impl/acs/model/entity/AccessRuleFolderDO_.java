/*
 * Static JPA metamodel of AccessRuleFolderDO, giving criteria queries typed handles for its four
 * attributes.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccessRuleFolderDO.class)
public abstract class AccessRuleFolderDO_ {

    public static volatile SingularAttribute<AccessRuleFolderDO, Long> id;
    public static volatile SingularAttribute<AccessRuleFolderDO, String> name;
    public static volatile SingularAttribute<AccessRuleFolderDO, Long> parentId;
    /**
     * Criteria on level compare the converted value 16 - poweridx, as the entity's column
     * transformer reads it; level 3 is stored as 13.
     */
    public static volatile SingularAttribute<AccessRuleFolderDO, Integer> level;

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String PARENT_ID = "parentId";
    public static final String LEVEL = "level";

}
