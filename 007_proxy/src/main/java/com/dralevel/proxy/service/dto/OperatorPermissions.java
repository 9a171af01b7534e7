/*
 * Immutable operator permission flag with only a getter, so Jackson builds it through the
 * annotated constructor.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OperatorPermissions {

    private final boolean restApi;

    @JsonCreator
    public OperatorPermissions(@JsonProperty("restApi") final boolean restApi) {
        this.restApi = restApi;
    }

}
