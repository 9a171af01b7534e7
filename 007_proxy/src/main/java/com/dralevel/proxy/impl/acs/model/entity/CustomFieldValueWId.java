/*
 * Embeddable composite key over table_id, param_idx and obj_id. Unlike CustomFieldValueRId it has
 * no entity column, and @Data derives equality from these three fields only.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Data;

@Data
@Embeddable
public class CustomFieldValueWId implements Serializable {
    private static final long serialVersionUID = 8842883991037219844L;
    @Column(name = "table_id")
    private Integer tableId;
    @Column(name = "param_idx")
    private Short paramIdx;
    @Column(name = "obj_id")
    private Long entityId;

}
