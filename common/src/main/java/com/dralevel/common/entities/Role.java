package com.dralevel.common.entities;

import com.dralevel.common.entities.localization.LocalizationMap;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A role of users with its permissions
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Role {
    private Long id;
    private String name;
    private String description;
    private Integer priority;
    /**
     * Root of the role's permission tree; the names along a path from it make the authorities.
     */
    private Permission permissions;
    private LocalizationMap localization;
    /**
     * whether users are assigned the role
     */
    private Boolean usersAssigned;
}
