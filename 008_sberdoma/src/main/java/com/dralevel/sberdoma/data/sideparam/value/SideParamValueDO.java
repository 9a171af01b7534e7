package com.dralevel.sberdoma.data.sideparam.value;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.Data;

/** The value of an additional field for one object, a row of {@code sideparamvalues}. */
@Entity
@Table(name = "sideparamvalues")
@IdClass(SideParamValueId.class)
@Data
public class SideParamValueDO {

    /**
     * Table, field index and object together form the key, so an object holds at most one value
     * per field. SideParamValueId must have these three properties with the same names and types.
     */
    @Id
    @Column(name = "table_id")
    private Long tableId;

    @Id
    @Column(name = "param_idx")
    private Long paramIdx;

    @Id
    @Column(name = "obj_id")
    private Long objectId;

    @Column(name = "value")
    private String value;

}
