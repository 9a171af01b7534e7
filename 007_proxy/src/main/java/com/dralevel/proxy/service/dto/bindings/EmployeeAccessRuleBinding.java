/*
 * Mutable employee-id and access-rule-id pair that Jackson fills through the no-args constructor
 * and Lombok setters.
 */
package com.dralevel.proxy.service.dto.bindings;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EmployeeAccessRuleBinding {
    @JsonProperty(required = true)
    private Long employeeId;

    /**
     * The JSON key is accessruleId with a lowercase r, so input keyed accessRuleId does not fill
     * this field.
     */
    @JsonProperty(value = "accessruleId", required = true)
    private Long accessRuleId;

}
