package com.dralevel.licence;

import com.dralevel.licensing.conf.provider.LicenceRestrictionsProvider;

import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The licence's restrictions as the service reads them: "1"/"0" flags for the guest and terminal roles and the
 * number of terminal sessions; any other flag value is no answer.
 */
class LicenceRestrictionsTest {

    @Test
    void restrictionsAreMappedFromTheLicence() {
        // Values arrive as an untyped map: flags as the strings "1" and "0", the session count as
        // an Integer. An unknown key such as "other" is ignored.
        final LicenceRestrictions restrictions = new LicenceRestrictionsProvider(
                Map.of("guestEnabled", "1", "terminalEnabled", "0", "maxTerminals", 3, "other", "x"))
                .getRestrictions(LicenceRestrictions.class)
                .orElseThrow();

        assertEquals(Optional.of(true), restrictions.getGuestEnabled());
        assertEquals(Optional.of(false), restrictions.getTerminalEnabled());
        assertEquals(Optional.of(3), restrictions.getMaxTerminals());

        // A flag value other than "1" or "0" reads as empty, not false. A key absent from the map
        // also reads as empty.
        final LicenceRestrictions unknown = new LicenceRestrictionsProvider(Map.of("guestEnabled", "yes"))
                .getRestrictions(LicenceRestrictions.class)
                .orElseThrow();
        assertEquals(Optional.empty(), unknown.getGuestEnabled());
        assertEquals(Optional.empty(), unknown.getMaxTerminals());
    }
}
