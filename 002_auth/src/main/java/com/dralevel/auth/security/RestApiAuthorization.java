/*
 * Grants access only when the user's external permissions are present and flag REST API use; users
 * without external permissions are refused.
 */
package com.dralevel.auth.security;

import com.dralevel.auth.service.dto.ExternalPermissions;
import com.dralevel.auth.service.dto.User;
import com.dralevel.auth.util.AdditionalInfoUtils;
import com.dralevel.common.security.rbac.Authorization;

public class RestApiAuthorization implements Authorization {

    private final User user;

    @Override
    public boolean attempt() {
        return AdditionalInfoUtils.getExternalPermissions(user)
                .map(ExternalPermissions::isRestApi)
                .orElse(false);
    }

    public RestApiAuthorization(User user) {
        this.user = user;
    }
}
