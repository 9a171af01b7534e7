/*
 * Maps vehicle records onto the shared personnel table as a JPA entity, so every query and
 * association on this type sees only rows whose type is EMP and emp_type is AUTO_PERSONAL. The two
 * tag fields start with exactly those values and have no accessors, so every vehicle inserted
 * through this class matches the filter it is later read through. Custom field values are joined
 * by the row id and narrowed by the VEHICLES tag that getEntity returns, and access rules come
 * through the rulebindings link table.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.enums.EntityStatus;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.annotations.Where;

// Vehicles are rows of the personnel table; the plate number is kept in its name column
@Entity
@Table(name = "personal")
@Where(clause = "type = 'EMP' and emp_type = 'AUTO_PERSONAL'")
@Getter
@Setter
@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class EmployeeVehicleDO implements Serializable, CustomFieldsOwner {

    private static final long serialVersionUID = -6826612916452208506L;

    /**
     * Equality and hash code use only this id, so an instance's hash changes when the database
     * assigns the id on insert; add it to hash-based sets only after saving.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String type = "EMP";

    @Column(name = "emp_type")
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String autoType = "AUTO_PERSONAL";

    @Column(name = "name")
    private String lpNumber;

    /**
     * If parent_id refers to a missing department row, department is left null instead of the load
     * failing.
     */
    @ManyToOne
    @JoinColumn(name = "parent_id")
    @NotFound(action = NotFoundAction.IGNORE)
    @ToString.Exclude
    private DepartmentDO department;

    /**
     * Stored as the constant name, so renaming an EntityStatus constant makes existing rows fail
     * to map on load.
     */
    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private EntityStatus status;

    @Column(name = "createdtime")
    private LocalDateTime createdTime;

    @Column(name = "firedtime")
    private LocalDateTime firedTime;

    @OneToMany
    @JoinTable(
            name = "rulebindings",
            joinColumns = @JoinColumn(name = "personal_id", referencedColumnName = "id"),
            inverseJoinColumns = @JoinColumn(name = "rule_id", referencedColumnName = "id"))
    @ToString.Exclude
    private Set<AccessRuleDO> accessRules = new HashSet<>();

    @OneToMany
    @JoinColumn(name = "obj_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Where(clause = "entity = 'VEHICLES'")
    @ToString.Exclude
    private List<CustomFieldValueRDO> customFields = new ArrayList<>();

    @Column(name = "pin_code")
    private String pinCode;

    @Override
    public CustomFieldEntity getEntity() {
        return CustomFieldEntity.VEHICLES;
    }
}
