/*
 * Static JPA metamodel for AccessRuleDO, which the provider fills in at startup. Criteria queries
 * and ACL-filtered lookups use these typed handles to build predicates on rule fields, to join the
 * access points, folder and folder hierarchy associations, and to sort safely by name.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.proxy.impl.acs.enums.AccessRuleStatus;
import com.dralevel.proxy.impl.acs.enums.AccessRuleType;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccessRuleDO.class)
public abstract class AccessRuleDO_ {

    /**
     * Singular attributes cover both plain columns and the to-one folder association. Criteria
     * code joins folder rather than comparing it by value.
     */
    public static volatile SingularAttribute<AccessRuleDO, LocalDate> endDate;
    public static volatile SingularAttribute<AccessRuleDO, Integer> level;
    public static volatile SingularAttribute<AccessRuleDO, String> description;
    public static volatile SingularAttribute<AccessRuleDO, String> externalId;
    public static volatile SingularAttribute<AccessRuleDO, Boolean> accessibleForGuests;
    /**
     * The accessPoints handle follows the devrulebindings many-to-many, so joining it can return
     * one result row per bound access point. Queries that want each rule once need distinct.
     */
    public static volatile SetAttribute<AccessRuleDO, AccessPointDO> accessPoints;
    public static volatile SingularAttribute<AccessRuleDO, AccessRuleType> type;
    public static volatile SingularAttribute<AccessRuleDO, AccessRuleFolderDO> folder;
    public static volatile SingularAttribute<AccessRuleDO, String> name;
    public static volatile SingularAttribute<AccessRuleDO, LocalDateTime> createdTime;
    /**
     * The folderIds handle is the only way to reach the hierarchy rows, because the entity has no
     * getter for them. Joining it and matching folderParentId finds rules anywhere under a given
     * folder.
     */
    public static volatile SetAttribute<AccessRuleDO, AccessRuleHierarchyDO> folderIds;
    public static volatile SingularAttribute<AccessRuleDO, Integer> externalSourceId;
    public static volatile SingularAttribute<AccessRuleDO, Long> id;
    public static volatile SingularAttribute<AccessRuleDO, LocalDateTime> deletedTime;
    public static volatile SingularAttribute<AccessRuleDO, LocalDate> startDate;
    public static volatile SingularAttribute<AccessRuleDO, AccessRuleStatus> status;

    /**
     * Each constant must equal the matching field name in AccessRuleDO, because string-based paths
     * resolve by that name.
     */
    public static final String END_DATE = "endDate";
    public static final String LEVEL = "level";
    public static final String DESCRIPTION = "description";
    public static final String EXTERNAL_ID = "externalId";
    public static final String ACCESSIBLE_FOR_GUESTS = "accessibleForGuests";
    public static final String ACCESS_POINTS = "accessPoints";
    public static final String TYPE = "type";
    public static final String FOLDER = "folder";
    public static final String NAME = "name";
    public static final String CREATED_TIME = "createdTime";
    public static final String FOLDER_IDS = "folderIds";
    public static final String EXTERNAL_SOURCE_ID = "externalSourceId";
    public static final String ID = "id";
    public static final String DELETED_TIME = "deletedTime";
    public static final String START_DATE = "startDate";
    public static final String STATUS = "status";

}
