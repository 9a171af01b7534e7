package com.dralevel.sberdoma.data.sideparam.type;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/** An additional field of the objects of a table ({@code table_id} 0: personal), a row of {@code sideparamtypes}. */
@Entity
@Table(name = "sideparamtypes")
@Data
public class SideParamTypeDO {

    /**
     * The id is not generated, so it must be set before saving.
     */
    @Id
    @Column(name = "id")
    private Long id;

    @Column(name = "table_id")
    private Long tableId;

    /**
     * Numbers the fields within one table_id. Values in sideparamvalues refer to a field by
     * table_id plus this index.
     */
    @Column(name = "param_idx")
    private Long paramIdx;

    @Column(name = "name")
    private String name;

}
