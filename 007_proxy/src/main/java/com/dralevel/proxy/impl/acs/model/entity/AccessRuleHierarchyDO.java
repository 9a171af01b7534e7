/*
 * Entity over the v_access_rules_hierarchy view, with one row per rule, folder and parent folder.
 * All three ids together form the key through AccessRuleHierarchyId.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "v_access_rules_hierarchy")
@IdClass(AccessRuleHierarchyId.class)
public class AccessRuleHierarchyDO {

    @Id
    @Column(name = "rule_id")
    private Long ruleId;

    @Id
    @Column(name = "folder_id")
    private Long folderId;

    @Id
    @Column(name = "folder_parent_id")
    private Long folderParentId;

}
