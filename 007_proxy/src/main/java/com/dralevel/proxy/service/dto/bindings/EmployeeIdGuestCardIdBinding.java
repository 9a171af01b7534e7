/*
 * Employee id and guest card id pair, whose null ids are dropped from JSON output.
 */
package com.dralevel.proxy.service.dto.bindings;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public record EmployeeIdGuestCardIdBinding(Long employeeId, Long guestCardId) { }
