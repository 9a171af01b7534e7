/*
 * Reads the optional externalPermissions entry from a user's additionalInfo JSON and binds it to
 * ExternalPermissions, for either a persisted UserDO or a User DTO.
 */
package com.dralevel.auth.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.auth.model.entities.UserDO;
import com.dralevel.auth.service.dto.ExternalPermissions;
import com.dralevel.auth.service.dto.User;
import com.dralevel.common.json.mapper.JsonHelper;

import java.util.Optional;
import java.util.function.Predicate;

public class AdditionalInfoUtils {

    private AdditionalInfoUtils() {
    }

    public static Optional<ExternalPermissions> getExternalPermissions(UserDO userDO) {
        return getExternalPermissions(userDO.getAdditionalInfo());
    }

    public static Optional<ExternalPermissions> getExternalPermissions(User user) {
        return getExternalPermissions(user.getAdditionalInfo());
    }

    private static Optional<ExternalPermissions> getExternalPermissions(JsonNode additionalInfo) {
        // The result is empty when additionalInfo is null, when the field is absent (get returns
        // null) or when it holds JSON null. Otherwise Jackson's convertValue binds the field and
        // throws IllegalArgumentException if its shape does not fit.
        return Optional.ofNullable(additionalInfo)
                .map(ai -> ai.get("externalPermissions"))
                .filter(Predicate.not(JsonNode::isNull))
                .map(externalPermissions -> JsonHelper.MAPPER.convertValue(externalPermissions, ExternalPermissions.class));
    }
}
