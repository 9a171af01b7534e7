/*
 * Pairs an access rule id with an access point id, and JSON input builds it only through the
 * annotated constructor. Lombok @Data adds getters, equals, hashCode and toString, and no setters
 * because both fields are final.
 */
package com.dralevel.proxy.service.dto.bindings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class AccessRuleAccessPointBinding {
    private final Long accessRuleId;
    private final Long accessPointId;

    /**
     * Both ids are creator properties marked required, so Jackson rejects input that lacks either
     * key instead of leaving it null.
     */
    @JsonCreator
    public AccessRuleAccessPointBinding(
            @JsonProperty(value = "accessRuleId", required = true) Long accessRuleId,
            @JsonProperty(value = "accessPointId", required = true) Long accessPointId
    ) {
        this.accessRuleId = accessRuleId;
        this.accessPointId = accessPointId;
    }
}
