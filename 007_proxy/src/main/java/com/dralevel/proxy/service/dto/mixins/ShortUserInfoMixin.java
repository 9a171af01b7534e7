/*
 * Jackson mixin that gives its target class a property-based creator. The id, username, locale and
 * ip JSON properties map onto the target's four-argument constructor in that order.
 */
package com.dralevel.proxy.service.dto.mixins;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

public class ShortUserInfoMixin {
    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public ShortUserInfoMixin(
            @JsonProperty("id") Long id,
            @JsonProperty("username") String username,
            @JsonProperty("locale") Locale locale,
            @JsonProperty("ip") String ip
    ) {}
}
