package com.dralevel.vr.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A type of identity document, as 007_proxy answers it on request.vr.documents (its DocumentVr):
 * {"id", "name", "isDefault"}
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Document {
    private Long id;
    private String name;
    /**
     * Pins the JSON name to "isDefault", whatever accessor names Lombok generates.
     */
    @JsonProperty("isDefault")
    private Boolean isDefault;
}
