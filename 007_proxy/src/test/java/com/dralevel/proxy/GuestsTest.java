/*
 * Writes a default document, a host employee and a guest card straight into the main database once
 * for the class. It then takes one guest through the /guests endpoints: assign, list, update and
 * delete. After each step the guestbindings row and the card's personal row are read back. Assign,
 * update and delete take JSON arrays, and assign and update answer with arrays, so one element is
 * used throughout.
 */
package com.dralevel.proxy;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/** Guests: a guest card is assigned to a guest, who is listed, updated and deleted. */
class GuestsTest extends ProxyTestBase {

    @BeforeAll
    static void data() throws Exception {
        // docType Passport in the assign request refers to this document by name.
        update("INSERT INTO documents (NAME, IS_DEFAULT) VALUES ('Passport', 1)");
        // Employee 2000 is the host named by hostEmployeeId.
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME) VALUES (2000, 0, 'EMP', 'EMP', 'Host')");
        // EMP_TYPE GUEST marks row 2001 as a guest card, the guestCardId that is assigned.
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME, CODEKEY, CODEKEY_DISP_FORMAT) "
                + "VALUES (2001, 0, 'EMP', 'GUEST', 'Guest card', UNHEX('18ABCDEF00000000'), 'W26')");
    }

    @Test
    void guestCardIsAssignedAndTheGuestListedUpdatedAndDeleted() throws Exception {
        JsonNode created = ok(post("/guests/guestcards/assign", "[{\"guestCardId\":2001,\"guestInfo\":{\"name\":\"Petrov\","
                + "\"docType\":\"Passport\",\"docNumber\":\"123456\",\"hostEmployeeId\":2000},"
                + "\"startTime\":\"2026-03-01T09:00:00\",\"expirationTime\":\"2026-03-01T18:00:00\"}]"));
        // The binding's id comes from the first element of the answered array.
        long id = created.get(0).get("id").asLong();
        // Assigning copies the expiration time onto the card's EXPTIME, which the driver returns
        // as a LocalDateTime.
        assertEquals(LocalDateTime.parse("2026-03-01T18:00:00"), value("SELECT EXPTIME FROM personal WHERE ID = 2001"));

        // The card filter finds the one binding, and includeFields limits it to id and guestInfo.
        JsonNode listed = ok(get("/guests?guestCardId=2001&includeFields=id,guestInfo"));
        assertEquals("[{\"id\":" + id + ",\"guestInfo\":{\"name\":\"Petrov\",\"docType\":\"Passport\",\"docNumber\":\"123456\","
                + "\"hostEmployeeId\":2000}}]", listed.toString());

        // The update sends only the new name and a later expiration time.
        JsonNode updated = ok(post("/guests/update", "[{\"id\":" + id + ",\"guestInfo\":{\"name\":\"Petrov P.\"},"
                + "\"expirationTime\":\"2026-03-01T20:00:00\"}]"));
        assertEquals("Petrov P.", updated.get(0).get("guestInfo").get("name").asText());
        // The guest name is stored in guestbindings, and the new expiration reaches the card
        // again.
        assertEquals("Petrov P.", value("SELECT NAME FROM guestbindings WHERE ID = ?", id));
        assertEquals(LocalDateTime.parse("2026-03-01T20:00:00"), value("SELECT EXPTIME FROM personal WHERE ID = 2001"));

        assertEquals(204, post("/guests/delete", "[" + id + "]").status());
        // The deleted binding is no longer listed for the card.
        assertEquals(0, ok(get("/guests?guestCardId=2001")).size());
        // The binding row is kept with its DATEFIN set, so deletion closes it rather than removing
        // it.
        assertNotNull(value("SELECT DATEFIN FROM guestbindings WHERE ID = ?", id));
    }
}
