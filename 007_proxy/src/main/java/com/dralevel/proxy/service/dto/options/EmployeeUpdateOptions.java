/*
 * Immutable flag for employee updates, set through the Lombok builder.
 */
package com.dralevel.proxy.service.dto.options;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@Builder
public class EmployeeUpdateOptions {
    /**
     * Turns custom-field updates on; a builder that omits the flag yields false.
     */
    public static final EmployeeUpdateOptions DEFAULT = EmployeeUpdateOptions.builder()
                                                                             .updateCustomFields(true)
                                                                             .build();
    boolean updateCustomFields;
}
