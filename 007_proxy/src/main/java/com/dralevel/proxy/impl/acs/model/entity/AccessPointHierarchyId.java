/*
 * Composite key for AccessPointHierarchyDO. Lombok @Data supplies equals and hashCode over all
 * three ids, which JPA relies on for identity.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

@Data
public class AccessPointHierarchyId implements Serializable {

    @Serial
    private static final long serialVersionUID = -545547298571131089L;

    private Long accessPointId;

    private Long folderId;

    private Long folderParentId;

}
