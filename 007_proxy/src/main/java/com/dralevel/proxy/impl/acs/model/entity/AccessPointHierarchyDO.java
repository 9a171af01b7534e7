/*
 * Entity mapped to the v_access_points_hierarchy view, with one row per access point, folder and
 * folder parent. All three columns together form the key through AccessPointHierarchyId.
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
@Table(name = "v_access_points_hierarchy")
@IdClass(AccessPointHierarchyId.class)
public class AccessPointHierarchyDO {

    @Id
    @Column(name = "access_point_id")
    private Long accessPointId;

    @Id
    @Column(name = "folder_id")
    private Long folderId;

    @Id
    @Column(name = "folder_parent_id")
    private Long folderParentId;

}
