/*
 * Holds three Long values as a serializable value object; Lombok generates getters, setters,
 * equals and hashCode over all three fields, plus no-arg and all-args constructors.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccessRuleHierarchyId implements Serializable {

    private static final long serialVersionUID = -1732363051374590310L;

    private Long ruleId;
    private Long folderId;
    private Long folderParentId;

}
