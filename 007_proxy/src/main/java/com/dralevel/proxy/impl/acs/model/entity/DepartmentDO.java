/*
 * Maps department rows of the shared "personal" table, keeping only rows whose type is DEP. The
 * optional departmentsAclFilter, once enabled on a session with a userId, further limits results
 * to ids linked to that user in reportuserdep. Read-only associations expose hierarchy rows and
 * the custom field values tagged DEPARTMENTS. Equality uses the id alone.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.enums.DepartmentType;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.Formula;
import org.hibernate.annotations.ParamDef;
import org.hibernate.annotations.Where;

@Entity
@Table(name = "personal")
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Where(clause = "type = 'DEP'")
@FilterDef(name = "departmentsAclFilter", parameters = {
    @ParamDef(name = "userId", type = "long")})
@Filter(name = "departmentsAclFilter", condition = "id in (select r.emp_id from reportuserdep r where r.user_id = :userId)")
public class DepartmentDO implements CustomFieldsOwner {

    private static final long serialVersionUID = -8169655140078450217L;

    // Identity generation means the id is null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    @Getter
    @Setter
    private Long id;

    // Defaults to "DEP" so a new department is inserted with the value the class-level @Where
    // requires; otherwise a saved row would vanish from every later query. It has no accessor, so
    // it cannot be changed.
    private String type = "DEP";

    @Getter
    @Setter
    @Column(name = "emp_type")
    @Enumerated(value = EnumType.STRING)
    private DepartmentType depType;

    @Getter
    @Setter
    @Column
    private String name;

    @Getter
    @Setter
    @Column(name = "parent_id")
    private Long parentId;

    @Getter
    @Setter
    @Column(name = "status")
    @Enumerated(value = EnumType.STRING)
    private EntityStatus status;

    @Getter
    @Setter
    @Column(name = "createdtime")
    private LocalDateTime createdTime;

    @Getter
    @Setter
    @Column(name = "firedtime")
    private LocalDateTime firedTime;

    // Computed by SQL on each load and never written back. It is true when any AVAILABLE
    // department row has parent_id equal to this id, so a child with another status does not
    // count.
    @Getter
    @Setter
    @Formula("exists (select 1 from personal dep where dep.parent_id = id and dep.type = 'DEP' and dep.status = 'AVAILABLE')")
    private Boolean hasChildren;

    @Getter
    @Setter
    @Column(name = "description")
    private String description;

    @Getter
    @Setter
    @Column(name = "tabid")
    private String tabId;

    // Kept out of toString so that printing an entity does not load this lazy collection. It has
    // no accessor and is not insertable or updatable.
    @ToString.Exclude
    @OneToMany
    @JoinColumn(name = "id", referencedColumnName = "id", insertable = false, updatable = false)
    private Set<DepartmentHierarchyDO> hierarchy;

    @Getter(onMethod_ = {@Override})
    @Setter
    @ToString.Exclude
    @OneToMany
    @JoinColumn(name = "obj_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Where(clause = "entity = 'DEPARTMENTS'")
    private List<CustomFieldValueRDO> customFields = new ArrayList<>();

    // Returns a constant rather than a column, because every row this class loads is a department.
    @Override
    public CustomFieldEntity getEntity() {
        return CustomFieldEntity.DEPARTMENTS;
    }

}
