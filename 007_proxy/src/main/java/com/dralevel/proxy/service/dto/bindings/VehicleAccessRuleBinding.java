/*
 * Mutable vehicle-id and access-rule-id pair, filled by Jackson through the no-args constructor
 * and setters.
 */
package com.dralevel.proxy.service.dto.bindings;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class VehicleAccessRuleBinding {
    @JsonProperty(required = true)
    private Long vehicleId;

    /**
     * The JSON key is accessruleId, the same spelling EmployeeAccessRuleBinding uses.
     */
    @JsonProperty(required = true)
    private Long accessruleId;
}
