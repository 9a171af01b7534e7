/*
 * Embeddable composite key of four columns (table_id, param_idx, obj_id, entity). Lombok @Data
 * derives equals and hashCode from all four fields, so two keys match only when every column
 * matches.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import com.dralevel.common.custom.fields.enums.CustomFieldEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;

@Data
@Embeddable
public class CustomFieldValueRId implements Serializable {
    /**
     * JPA requires composite key classes to be Serializable, hence the interface and this fixed
     * serial version.
     */
    private static final long serialVersionUID = 5416621866244717390L;
    @Column(name = "table_id")
    private Integer tableId;
    @Column(name = "param_idx")
    private Short paramIdx;
    @Column(name = "obj_id")
    private Long entityId;
    /**
     * Stored as the enum constant's name, so renaming a CustomFieldEntity constant leaves existing
     * rows unmatched.
     */
    @Column(name = "entity")
    @Enumerated(EnumType.STRING)
    private CustomFieldEntity entity;
}
