package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.proxy.impl.acs.model.converter.CustomFieldTypeConverter;

import java.io.Serial;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.Immutable;

/**
 * A value of a custom field with the name and the type of the field, read from {@code v_custom_fields_values}.
 * Values are written through {@link CustomFieldValueWDO}.
 */
@Data
@Entity
@Immutable
@Table(name = "v_custom_fields_values")
public class CustomFieldValueRDO implements Serializable {

    @Serial
    private static final long serialVersionUID = -6260468702353917361L;

    @EmbeddedId
    private CustomFieldValueRId id;

    /**
     * The entity is immutable, so changes made here are never written; write through
     * CustomFieldValueWDO.
     */
    @Column(name = "value")
    private String value;

    @Column(name = "custom_field_name")
    private String customFieldName;

    @Column(name = "custom_field_type")
    @Convert(converter = CustomFieldTypeConverter.class)
    private CustomFieldType customFieldType;

}
