/*
 * Holds licence restriction values read from JSON, where the two flags arrive as strings and are
 * turned into booleans when the object is constructed. Unknown JSON fields are ignored. Each
 * getter wraps its field in an Optional, so a missing or unrecognised value comes back as empty
 * rather than null.
 */
package com.dralevel.licence;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class LicenceRestrictions {

    private final Boolean guestEnabled;
    private final Boolean terminalEnabled;
    private final Integer maxTerminals;

    @JsonCreator
    public LicenceRestrictions(@JsonProperty("guestEnabled") String guestEnabled,
                               @JsonProperty("terminalEnabled") String terminalEnabled,
                               @JsonProperty("maxTerminals") Integer maxTerminals) {
        this.guestEnabled = strToBool(guestEnabled);
        this.terminalEnabled = strToBool(terminalEnabled);
        this.maxTerminals = maxTerminals;
    }

    public Optional<Boolean> getGuestEnabled() {
        return Optional.ofNullable(guestEnabled);
    }

    public Optional<Boolean> getTerminalEnabled() {
        return Optional.ofNullable(terminalEnabled);
    }

    public Optional<Integer> getMaxTerminals() {
        return Optional.ofNullable(maxTerminals);
    }

    /**
     * Maps "1" to true and "0" to false. Null and any other text, such as "true" or "yes", become
     * null, which the getters then expose as an empty Optional.
     */
    private static Boolean strToBool(String str) {
        return Optional.ofNullable(str).map(s -> {
            if (s.equals("1")) {
                return true;
            } else if (s.equals("0")) {
                return false;
            } else {
                return null;
            }
        }).orElse(null);
    }
}
