/*
 * Static JPA metamodel for AccessRuleHierarchyDO, filled in by the provider at startup. Queries
 * use it to test a rule's folder or folder parent when walking the hierarchy.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccessRuleHierarchyDO.class)
public abstract class AccessRuleHierarchyDO_ {

    public static volatile SingularAttribute<AccessRuleHierarchyDO, Long> ruleId;
    public static volatile SingularAttribute<AccessRuleHierarchyDO, Long> folderParentId;
    public static volatile SingularAttribute<AccessRuleHierarchyDO, Long> folderId;

    /**
     * These constants must match the entity's field names.
     */
    public static final String RULE_ID = "ruleId";
    public static final String FOLDER_PARENT_ID = "folderParentId";
    public static final String FOLDER_ID = "folderId";

}
