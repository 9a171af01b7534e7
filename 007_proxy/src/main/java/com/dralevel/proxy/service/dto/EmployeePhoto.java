/*
 * Holds an employee photo for JSON, with a timestamp, a preview and the full image; null fields
 * are left out when written.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@JsonInclude(JsonInclude.Include.NON_NULL)
@ToString
@EqualsAndHashCode
public class EmployeePhoto {
    @JsonProperty(required = true)
    @Getter
    private Long ts;

    /**
     * Jackson writes byte arrays as Base64 strings and reads them back from the same form.
     */
    @JsonProperty(required = true)
    @Getter
    private byte[] preview;

    @JsonProperty(required = true)
    @Getter
    private byte[] image;


    /**
     * The setters carry the annotation as well, so the required marking also applies to the write
     * side of each property.
     */
    @JsonProperty(required = true)
    public void setTs(Long ts) {
        this.ts = ts;
    }

    @JsonProperty(required = true)
    public void setPreview(byte[] preview) {
        this.preview = preview;
    }

    @JsonProperty(required = true)
    public void setImage(byte[] image) {
        this.image = image;
    }
}
