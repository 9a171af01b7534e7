package com.dralevel.common.entities;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Node of a permission tree: the right to read and to write a part of the system and its sub-parts.
 * The path of names from the root gives the authority, e.g. "root.system.users:r".
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Permission {
    private String name;
    private boolean read;
    private boolean write;
    /**
     * Starts empty rather than null only through the no-args constructor; the all-args constructor
     * keeps whatever list it is given.
     */
    private List<Permission> children = new ArrayList<>();
}
