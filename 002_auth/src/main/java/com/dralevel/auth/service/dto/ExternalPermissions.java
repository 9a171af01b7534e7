/*
 * Immutable value with one flag, restApi, filled by Jackson through the annotated constructor;
 * Lombok adds the getter, equality on that flag and toString.
 */
package com.dralevel.auth.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ExternalPermissions {
    private final boolean restApi;

    @JsonCreator
    public ExternalPermissions(
            @JsonProperty("restApi") boolean restApi) {
        this.restApi = restApi;
    }
}
