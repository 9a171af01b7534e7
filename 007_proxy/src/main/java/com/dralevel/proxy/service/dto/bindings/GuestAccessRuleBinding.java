package com.dralevel.proxy.service.dto.bindings;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Data class for binding guest to access rule
 * @param guestId Guest Id
 * @param accessRuleId AccessRule id
 */
public record GuestAccessRuleBinding(
        @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
        Long guestId,
        @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
        Long accessRuleId
) {
}
