/*
 * Composite key of a side-parameter value: table, field index and owning object. Lombok generates
 * the equals and hashCode that JPA needs to compare ids.
 */
package com.dralevel.sberdoma.data.sideparam.value;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SideParamValueId implements Serializable {

    private static final long serialVersionUID = -2579051160357625458L;

    private Long tableId;
    private Long paramIdx;
    private Long objectId;

}
