/*
 * Serves as the @IdClass for CardBindingDO, so holderId and codekey must match that entity's @Id
 * fields in name and type.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CardBindingId implements Serializable {

    private static final long serialVersionUID = 5733435500381757837L;

    private Long holderId;
    private byte[] codekey;

}
