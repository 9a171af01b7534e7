/*
 * Read-only mapping of v_departments_hierarchy with a composite key of id and parentId, matched
 * field by field with DepartmentHierarchyId.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.Immutable;

/**
 * A department and one of its ancestors ({@code v_departments_hierarchy}).
 */
@Data
@Entity
@Immutable
@Table(name = "v_departments_hierarchy")
@IdClass(DepartmentHierarchyId.class)
public class DepartmentHierarchyDO {

    @Id
    @Column(name = "id")
    private Long id;

    /**
     * Part of the key, so one department appears once for each ancestor.
     */
    @Id
    @Column(name = "parent_id")
    private Long parentId;

}
