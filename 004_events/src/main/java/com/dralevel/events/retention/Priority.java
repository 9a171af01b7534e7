/*
 * Holds one retention priority: a numeric level and how many days events of that level are kept;
 * Jackson builds it from the level and storeTime JSON fields.
 */
package com.dralevel.events.retention;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

@Data
public class Priority {
    @Schema(description = "Priority level")
    private final long level;

    /**
     * Boxed so it can be null, and RetentionService skips levels with a null store time.
     */
    @Schema(description = "Time to store events of this priority in days")
    private final Integer storeTime;

    @JsonCreator
    public Priority(@JsonProperty("level") long level,
                    @JsonProperty("storeTime") Integer storeTime) {
        this.level = level;
        this.storeTime = storeTime;
    }
}
