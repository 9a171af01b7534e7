/*
 * Maps a position row to an entity that also owns custom field values through CustomFieldsOwner,
 * naming POSITIONS as its entity kind.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.Where;

/**
 * A position ({@code positions_list}); employees refer to it by its name.
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "positions_list")
public class PositionDO implements Serializable, CustomFieldsOwner {

    @Serial
    private static final long serialVersionUID = 6063462447370954013L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "position")
    private String name;

    @OneToMany
    @JoinColumn(name = "obj_id", referencedColumnName = "id", insertable = false, updatable = false)
    @Where(clause = "entity = 'POSITIONS'")
    @ToString.Exclude
    private List<CustomFieldValueRDO> customFields = new ArrayList<>();

    @Override
    public CustomFieldEntity getEntity() {
        return CustomFieldEntity.POSITIONS;
    }

}
