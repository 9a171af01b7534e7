/*
 * Maps rows of custom_fields to a JPA entity that records which entity a field belongs to and
 * where its values live. tableId and paramIdx locate the side parameter, and sideParamType is
 * loaded lazily on first access. Equality uses the id only.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.proxy.impl.acs.model.converter.ByteToBooleanConverter;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A custom field of an entity ({@code custom_fields}): its name and the side parameter that keeps its values
 * (table id and parameter index).
 */
@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@Entity
@Table(name = "custom_fields")
public class CustomFieldDO implements Serializable {

    @Serial
    private static final long serialVersionUID = 1893375962201346557L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @EqualsAndHashCode.Include
    private Long id;

    @Column(name = "name")
    private String name;

    /**
     * Stored by constant name, so renaming a CustomFieldEntity constant breaks the rows already
     * saved.
     */
    @Column(name = "entity")
    @Enumerated(EnumType.STRING)
    private CustomFieldEntity entity;

    @Column(name = "table_id")
    private Integer tableId;

    @Column(name = "param_idx")
    private Short paramIdx;

    /**
     * Excluded from toString, so printing the field does not reach into the lazy relation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "sideparamtype_id", referencedColumnName = "id")
    @ToString.Exclude
    private SideParamTypeDO sideParamType;

    /**
     * Byte column read as a Boolean through ByteToBooleanConverter.
     */
    @Column(name = "required")
    @Convert(converter = ByteToBooleanConverter.class)
    private Boolean required;

}
