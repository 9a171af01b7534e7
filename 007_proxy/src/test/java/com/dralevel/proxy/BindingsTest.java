/*
 * Drives the binding endpoints over HTTP against rows seeded once for the class, then checks both
 * the JSON they list and the database columns they write. Each test follows one binding kind
 * through assign, list, change and unassign. post and get use the base class's default token, and
 * call takes an explicit method and token such as writer. A refused request comes back as a
 * Response with status 422, whose body holds parallel keys and messages arrays.
 */
package com.dralevel.proxy;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** The six binding controllers. */
class BindingsTest extends ProxyTestBase {

    /**
     * Runs once before all tests, so every test sees the same rows, and a binding one test leaves
     * behind stays for the tests after it.
     */
    @BeforeAll
    static void data() throws Exception {
        // Holders live in personal: 4000 and 4001 are plain employees, while 4010, with EMP_TYPE
        // AUTO_OFFICIAL, is what the vehicle endpoints accept as an official vehicle.
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME) VALUES (4000, 0, 'EMP', 'EMP', 'Orlov'), "
                + "(4001, 0, 'EMP', 'EMP', 'Sokolov'), (4010, 0, 'EMP', 'AUTO_OFFICIAL', 'A123BC')");
        // Guest cards are personal rows of EMP_TYPE GUEST carrying their own CODEKEY and format,
        // so the guest card bindings name them by personal ID (4020–4022), not by a cards ID.
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME, CODEKEY, CODEKEY_DISP_FORMAT) "
                + "VALUES (4020, 0, 'EMP', 'GUEST', 'Guest card', UNHEX('18ABCD0100000000'), 'W26'), "
                + "(4021, 0, 'EMP', 'GUEST', 'Guest card 2', UNHEX('18ABCD0200000000'), 'W26'), "
                + "(4022, 0, 'EMP', 'GUEST', 'Guest card 3', UNHEX('18ABCD0300000000'), 'W26')");
        update("INSERT INTO cards (id, name, value, format) VALUES (40, 'c40', 'A1B2C3', 'W26'), "
                + "(41, 'c41', '0011223344', 'W42'), (42, 'c42', 'C0FFEE', 'W26')");
        update("INSERT INTO accessrules (ID, NAME, RULETYPE, POWERIDX, STATUS) VALUES (400, 'Office hours', 'NORMAL', 14, 'AVAILABLE')");
        update("INSERT INTO devices (ID, PARENT_ID, TYPE, NAME) VALUES (4100, 0, 'DEVICE', 'Door A'), (4101, 0, 'DEVICE', 'Door B')");
    }

    /**
     * One POST carries two bindings for employee 4000, and their order decides which one becomes
     * the main key in personal and which goes to personal_keys.
     */
    @Test
    void employeeCardsAreAssignedListedChangedAndUnassigned() throws Exception {
        ok(post("/bindings/employees-cards", "[{\"employeeId\":4000,\"cardId\":40,\"format\":\"W26\","
                + "\"startDate\":\"2026-03-01T00:00:00\",\"expirationDate\":\"2027-03-01T00:00:00\"},"
                + "{\"employeeId\":4000,\"cardId\":41,\"format\":\"W42\"}]"));
        // the first card becomes the main key, the second a further key
        assertEquals("18A1B2C300000000", value("SELECT HEX(CODEKEY) FROM personal WHERE ID = 4000"));
        // CODEKEY is eight bytes: a leading byte equal to the value's bit length, then the value,
        // then zero padding. A1B2C3 gives 0x18 (24 bits) and four zero bytes; 0011223344 gives
        // 0x28 (40 bits) and two zero bytes.
        assertEquals("2800112233440000", value("SELECT HEX(CODEKEY) FROM personal_keys WHERE EMP_ID = 4000"));

        // limit=1&offset=1 skips the main key and returns the further one; card 41 was posted
        // without dates, so the listing leaves those fields out instead of writing nulls.
        JsonNode second = ok(get("/bindings/employees-cards?employeeId=4000&limit=1&offset=1"));
        assertEquals("[{\"employeeId\":4000,\"cardId\":41,\"format\":\"W42\"}]", second.toString());

        ok(call("PUT", "/bindings/employees-cards", writer,
                "[{\"employeeId\":4000,\"cardId\":41,\"format\":\"W42\",\"expirationDate\":\"2028-01-01T00:00:00\"}]"));
        assertEquals(LocalDateTime.parse("2028-01-01T00:00:00"), value("SELECT EXPTIME FROM personal_keys WHERE EMP_ID = 4000"));
        // PATCH on the main key writes its dates to the personal row itself.
        ok(call("PATCH", "/bindings/employees-cards", writer, "[{\"employeeId\":4000,\"cardId\":40,\"format\":\"W26\","
                + "\"startDate\":\"2026-04-01T00:00:00\",\"expirationDate\":\"2027-04-01T00:00:00\"}]"));
        assertEquals(LocalDateTime.parse("2026-04-01T00:00:00"), value("SELECT START_TIME FROM personal WHERE ID = 4000"));

        ok(post("/bindings/employees-cards/delete", "[{\"employeeId\":4000,\"cardId\":40,\"format\":\"W26\"}]"));
        // the further key takes the place of the main key
        assertEquals("2800112233440000", value("SELECT HEX(CODEKEY) FROM personal WHERE ID = 4000"));
        assertNull(value("SELECT ID FROM personal_keys WHERE EMP_ID = 4000"));
        // The expiration set by PUT moved with card 41 to the main key, and times come back with
        // milliseconds and a Z suffix although they were sent without a zone.
        assertEquals("[{\"employeeId\":4000,\"cardId\":41,\"expirationDate\":\"2028-01-01T00:00:00.000Z\",\"format\":\"W42\"}]",
                ok(get("/bindings/employees-cards?employeeId=4000")).toString());
    }

    @Test
    void vehicleCardIsAssignedListedAndUnassigned() throws Exception {
        ok(post("/bindings/vehicles-cards", "[{\"vehicleId\":4010,\"cardId\":42,\"format\":\"W26\"}]"));
        assertEquals("[{\"vehicleId\":4010,\"cardId\":42,\"format\":\"W26\"}]",
                ok(get("/bindings/vehicles-cards?vehicleId=4010")).toString());
        assertEquals("18C0FFEE00000000", value("SELECT HEX(CODEKEY) FROM personal WHERE ID = 4010"));

        // Card 42 now belongs to vehicle 4010, so binding it to employee 4001 is refused.
        Response taken = post("/bindings/employees-cards", "[{\"employeeId\":4001,\"cardId\":42,\"format\":\"W26\"}]");
        assertEquals(422, taken.status());
        assertEquals("proxy.card_assigned_to_another_holder", taken.body().get("keys").get(0).asText());

        ok(post("/bindings/vehicles-cards/delete", "[{\"vehicleId\":4010,\"cardId\":42,\"format\":\"W26\"}]"));
        // Unassigning sets the vehicle's CODEKEY to NULL, not to zero bytes.
        assertNull(value("SELECT CODEKEY FROM personal WHERE ID = 4010"));
        assertEquals(0, ok(get("/bindings/vehicles-cards?vehicleId=4010")).size());
    }

    @Test
    void bindingToAMissingCardOrHolderIsAValidationError() throws Exception {
        // Neither employee 4999 nor card 49 exists; both failures are reported together, holder
        // first, and each key is matched by a message naming the ids.
        Response missing = post("/bindings/employees-cards", "[{\"employeeId\":4999,\"cardId\":49,\"format\":\"W26\"}]");
        assertEquals(422, missing.status());
        assertEquals("[\"proxy.employee_ids_not_found\",\"proxy.card_unknown_ids\"]", missing.body().get("keys").toString());
        assertEquals("[\"Employees not found: [4999]\",\"Unknown cards: [49]\"]", missing.body().get("messages").toString());

        // 4000 exists but is an EMP row, not AUTO_OFFICIAL, so it fails the vehicle lookup; card
        // 40 exists, so only one key comes back.
        Response vehicle = post("/bindings/vehicles-cards", "[{\"vehicleId\":4000,\"cardId\":40,\"format\":\"W26\"}]");
        assertEquals(422, vehicle.status());
        assertEquals("[\"proxy.official_vehicle_ids_not_found\"]", vehicle.body().get("keys").toString());
    }

    @Test
    void employeeAccessRuleIsAssignedListedAndUnassigned() throws Exception {
        // This endpoint spells the rule field accessruleId, while accessrules-accesspoints uses
        // accessRuleId; the JSON must match each endpoint as written.
        ok(post("/bindings/employees-accessrules", "[{\"employeeId\":4001,\"accessruleId\":400}]"));
        assertEquals("[{\"employeeId\":4001,\"accessruleId\":400}]",
                ok(get("/bindings/employees-accessrules?employeeId=4001")).toString());
        ok(post("/bindings/employees-accessrules/delete", "[{\"employeeId\":4001,\"accessruleId\":400}]"));
        assertEquals(0, ok(get("/bindings/employees-accessrules?employeeId=4001")).size());
    }

    @Test
    void employeeAccessPointsAreAssignedListedAndUnassigned() throws Exception {
        // Both fields take arrays and every employee–point pair is bound, so this one item creates
        // two bindings; filtering on both query parameters narrows the list to one.
        ok(post("/bindings/employees-accesspoints", "[{\"employeeIds\":[4001],\"accessPointIds\":[4100,4101]}]"));
        assertEquals("[{\"employeeId\":4001,\"accessPointId\":4101}]",
                ok(get("/bindings/employees-accesspoints?employeeId=4001&accessPointId=4101")).toString());
        // Deleting with [4100] removes only that pair and leaves 4101.
        ok(post("/bindings/employees-accesspoints/delete", "[{\"employeeIds\":[4001],\"accessPointIds\":[4100]}]"));
        assertEquals("[{\"employeeId\":4001,\"accessPointId\":4101}]",
                ok(get("/bindings/employees-accesspoints?employeeId=4001")).toString());
    }

    @Test
    void accessRuleAccessPointIsAssignedListedAndUnassigned() throws Exception {
        ok(post("/bindings/accessrules-accesspoints", "[{\"accessRuleId\":400,\"accessPointId\":4100}]"));
        assertEquals("[{\"accessRuleId\":400,\"accessPointId\":4100}]",
                ok(get("/bindings/accessrules-accesspoints?accessRuleId=400")).toString());
        ok(post("/bindings/accessrules-accesspoints/delete", "[{\"accessRuleId\":400,\"accessPointId\":4100}]"));
        assertEquals(0, ok(get("/bindings/accessrules-accesspoints?accessRuleId=400")).size());
    }

    @Test
    void guestCardIsAssignedToAnEmployeeListedUpdatedAndUnassigned() throws Exception {
        ok(post("/bindings/employees-guestcards", "[{\"employeeId\":4001,\"guestCardId\":4020,"
                + "\"startTime\":\"2026-03-01T09:00:00\",\"expirationTime\":\"2026-03-02T09:00:00\",\"description\":\"keys\"}]"));
        // The /update route takes only the fields to change; here expirationTime alone moves one
        // day later.
        ok(post("/bindings/employees-guestcards/update", "[{\"employeeId\":4001,\"guestCardId\":4020,"
                + "\"expirationTime\":\"2026-03-03T09:00:00\"}]"));
        // excludeFields drops startTime and description from the listing, so what remains shows
        // the updated expiration.
        assertEquals("[{\"employeeId\":4001,\"guestCardId\":4020,\"expirationTime\":\"2026-03-03T09:00:00.000Z\"}]",
                ok(get("/bindings/employees-guestcards?employeeId=4001&excludeFields=startTime,description")).toString());
        ok(post("/bindings/employees-guestcards/delete", "[{\"employeeId\":4001,\"guestCardId\":4020}]"));
        assertEquals(0, ok(get("/bindings/employees-guestcards?employeeId=4001")).size());
    }

    @Test
    void twoGuestCardsWithTheSameStartTimeAreBothAssigned() throws Exception {
        // Both bindings share employee 4000 and the same startTime, and the listing still shows
        // both. includeFields keeps just the two id fields.
        ok(post("/bindings/employees-guestcards", "[{\"employeeId\":4000,\"guestCardId\":4021,\"startTime\":\"2026-03-01T09:00:00\"},"
                + "{\"employeeId\":4000,\"guestCardId\":4022,\"startTime\":\"2026-03-01T09:00:00\"}]"));
        assertEquals("[{\"employeeId\":4000,\"guestCardId\":4021},{\"employeeId\":4000,\"guestCardId\":4022}]",
                ok(get("/bindings/employees-guestcards?employeeId=4000&includeFields=employeeId,guestCardId")).toString());
    }
}
