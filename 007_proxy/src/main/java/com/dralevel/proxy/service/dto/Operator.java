/*
 * Immutable operator account with profile and permissions. The password stays in memory but is
 * ignored by JSON in both directions, and the photo can be replaced through the generated
 * withPhoto copy.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.With;

/**
 * An operator: an employee allowed to log in to the system.
 */
@Data
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Operator {

    private final Long id;

    private final Long employeeId;

    private final String username;

    @JsonIgnore
    private final String password;

    private final String name;

    @With
    private final EmployeePhoto photo;

    private final String email;

    private final Boolean isExternal;

    private final OperatorPermissions permissions;

}
