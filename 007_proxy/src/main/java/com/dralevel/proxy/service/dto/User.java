package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An operator account of an employee: login, password and the departments it is restricted to.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {

    private Long employeeId;

    private String username;

    /**
     * WRITE_ONLY: read from requests but never written in responses.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String password;

    private Boolean depRestriction;

    /**
     * Null fields, including an absent list, are left out of the JSON.
     */
    private List<Long> depAccessList;

}
