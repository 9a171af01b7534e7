/*
 * Immutable flag for employee removal, set through the Lombok builder.
 */
package com.dralevel.proxy.service.dto.options;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@Builder
public class EmployeeRemovalOptions {
    /**
     * Only DEFAULT turns the flag on; a bare builder().build() leaves it false.
     */
    public static final EmployeeRemovalOptions DEFAULT = EmployeeRemovalOptions.builder()
                                                                               .unassignQuarantineAccessRules(true)
                                                                               .build();
    boolean unassignQuarantineAccessRules;
}
