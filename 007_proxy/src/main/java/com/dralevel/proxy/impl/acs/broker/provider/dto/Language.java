package com.dralevel.proxy.impl.acs.broker.provider.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * A language of sphinxd's user interface (its default or backup language) as sphinxd sends it.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Language {

    private final String code;

    private final String name;

    /**
     * Needed because the fields are final; a missing code or name arrives as null, and other
     * properties are ignored.
     */
    @JsonCreator
    public Language(@JsonProperty("code") final String code, @JsonProperty("name") final String name) {
        this.code = code;
        this.name = name;
    }

}
