package com.dralevel.notification.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * An object of the system (e.g. an employee) by its type and id, whom a Telegram chat is linked to
 */
@Data
public class EntityInfo {
    private final String type;
    private final Long id;

    /**
     * Jackson builds this class, whose fields are final, through this constructor from the "type"
     * and "id" properties.
     */
    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public EntityInfo(@JsonProperty("type") String type, @JsonProperty("id") Long id) {
        this.type = type;
        this.id = id;
    }
}
