/*
 * Immutable pair of flags for employee creation, set through the Lombok builder; @NonFinal keeps
 * the class open to subclassing.
 */
package com.dralevel.proxy.service.dto.options;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
@Builder
public class EmployeeCreationOptions {
    /**
     * Turns both flags on. A builder that skips a flag leaves it false, so callers building their
     * own options must set each wanted step.
     */
    public static final EmployeeCreationOptions DEFAULT = EmployeeCreationOptions.builder()
                                                                                 .assignDefaultRule(true)
                                                                                 .assignCustomFields(true)
                                                                                 .build();
    boolean assignDefaultRule;
    boolean assignCustomFields;
}
