/*
 * Immutable holder for one raw event record that Jackson builds through annotated constructors,
 * ignoring unknown JSON properties. The nested ApData carries access-point details and picks a
 * zone id from a direction string. Lombok @Data supplies getters, equals, hashCode and toString,
 * and because every field is final, no setters are generated.
 */
package com.dralevel.events.entity;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class RawEvent {
    private final Long logId;
    private final Integer objIdHint;
    private final String time;
    private final String sphinxdTzName;
    /**
     * The constructor takes both offsets as primitive int, so after construction these Integer
     * fields are never null even though their type would allow it.
     */
    private final Integer sphinxdTzOffset;
    private final Integer utcTzOffset;
    /**
     * Filled from the all-lowercase JSON key "logdata", not "logData".
     */
    private final String logData;
    private final ApData apData;

    @JsonCreator
    public RawEvent(
            @JsonProperty("logId") Long logId,
            @JsonProperty("objIdHint") Integer objIdHint,
            @JsonProperty("time") String time,
            @JsonProperty("sphinxdTzName") String sphinxdTzName,
            @JsonProperty("sphinxdTzOffset") int sphinxdTzOffset,
            @JsonProperty("utcTzOffset") int utcTzOffset,
            @JsonProperty("logdata") String logData,
            @JsonProperty("apData") ApData apData) {
        this.logId = logId;
        this.objIdHint = objIdHint;
        this.time = time;
        this.sphinxdTzName = sphinxdTzName;
        this.sphinxdTzOffset = sphinxdTzOffset;
        this.utcTzOffset = utcTzOffset;
        this.logData = logData;
        this.apData = apData;
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ApData {
        private final Long apIdHint;
        private final Integer tzOffset;
        /**
         * Bound from the JSON keys "zoneEntry" and "zoneExit", which lack the Id suffix.
         */
        private final Integer zoneEntryId;
        private final Integer zoneExitId;
        private final Boolean isFirst;
        private final List<Integer> followers;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public ApData(
                @JsonProperty("apIdHint") Long apIdHint,
                @JsonProperty("tzOffset") Integer tzOffset,
                @JsonProperty("zoneEntry")Integer zoneEntryId,
                @JsonProperty("zoneExit") Integer zoneExitId,
                @JsonProperty("isFirst") Boolean isFirst,
                @JsonProperty("followers") List<Integer> followers) {
            this.apIdHint = apIdHint;
            this.tzOffset = tzOffset;
            this.zoneEntryId = zoneEntryId;
            this.zoneExitId = zoneExitId;
            this.isFirst = isFirst;
            this.followers = followers;
        }

        /**
         * Matching is case-sensitive. "OUT" returns zoneEntryId and "IN" returns zoneExitId. Any
         * other string, such as "out", returns null, and a null direction makes the switch throw
         * NullPointerException.
         */
        public Integer getZoneId(String direction) {
            switch (direction) {
                case "OUT":
                    return zoneEntryId;
                case "IN":
                    return zoneExitId;
                default:
                    return null;
            }
        }
    }
}
