/*
 * Tests employee access identifiers through the HTTP helpers, then checks the stored CODEKEY and
 * KEY_TYPE columns with direct SQL. Three employees are seeded once for the class, and each test
 * uses its own employee, so one test's keys never show up in another regardless of run order. The
 * first identifier of an employee lands in personal, and the next one lands in personal_keys.
 * Deleting the main key moves the remaining key back into personal.
 */
package com.dralevel.proxy;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** An employee's PIN and QR code: created with and without autogenerate, their period changed, deleted. */
class AccessIdentifiersTest extends ProxyTestBase {

    /**
     * A JSON fragment without braces, spliced into request bodies to give each identifier a
     * one-year validity window.
     */
    private static final String PERIOD = "\"startTime\":\"2026-03-01T00:00:00\",\"expirationTime\":\"2027-03-01T00:00:00\"";

    /**
     * Must be static for JUnit's default per-method lifecycle. Employees 3000, 3001 and 3002 each
     * belong to one test.
     */
    @BeforeAll
    static void data() throws Exception {
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME) VALUES (3000, 0, 'EMP', 'EMP', 'Sidorov'), "
                + "(3001, 0, 'EMP', 'EMP', 'Kozlov'), (3002, 0, 'EMP', 'EMP', 'Volkov')");
    }

    @Test
    void pinAndQrAreCreatedTheirPeriodChangedAndDeleted() throws Exception {
        // With autogenerate=true and no formattedValue, the server picks the PIN itself.
        JsonNode pin = ok(post("/employees/3000/identifiers?autogenerate=true", "{\"type\":\"PIN\"," + PERIOD + "}"));
        String digits = pin.get("formattedValue").asText();
        assertTrue(digits.matches("\\d{4}"), digits);
        assertEquals("PIN", value("SELECT KEY_TYPE FROM personal WHERE ID = 3000"));
        // The main key is "38" followed by the PIN's decimal value as 14 hex digits. For example,
        // PIN 4321 is 0x10E1, which gives "38000000000010E1", the same value checked for employee
        // 3001 below.
        assertEquals(String.format("38%014X", Long.parseLong(digits)),
                value("SELECT HEX(CODEKEY) FROM personal WHERE ID = 3000"));

        // The PIN already holds the main key, so this explicit W26 QR code goes to personal_keys.
        JsonNode qr = ok(post("/employees/3000/identifiers", "{\"type\":\"QR\",\"format\":\"W26\",\"value\":\"ABC123\"," + PERIOD + "}"));
        assertEquals("ABC123", qr.get("value").asText());
        assertTrue(qr.get("image").asText().length() > 100);
        // A W26 key is "18", then the value, then zero padding up to 16 hex digits: "18" +
        // "ABC123" + "00000000".
        assertEquals("18ABC12300000000", value("SELECT HEX(CODEKEY) FROM personal_keys WHERE EMP_ID = 3000 AND KEY_TYPE = 'QR'"));

        // PATCH takes a list, and the PIN is found by its formattedValue. Only the writer
        // credential may change it.
        assertEquals(204, call("PATCH", "/employees/3000/identifiers", writer, "[{\"type\":\"PIN\",\"formattedValue\":\""
                + digits + "\",\"startTime\":\"2026-04-01T00:00:00\",\"expirationTime\":\"2027-04-01T00:00:00\"}]").status());
        assertEquals(LocalDateTime.parse("2027-04-01T00:00:00"), value("SELECT EXPTIME FROM personal WHERE ID = 3000"));

        assertEquals(204, post("/employees/3000/identifiers/delete", "{\"type\":\"PIN\",\"formattedValue\":\"" + digits + "\"}").status());
        // the QR code takes the place of the deleted main key
        assertEquals("QR", value("SELECT KEY_TYPE FROM personal WHERE ID = 3000"));
        // No row is left in personal_keys, so the QR key was moved into personal, not copied.
        assertNull(value("SELECT ID FROM personal_keys WHERE EMP_ID = 3000"));
    }

    @Test
    void pinIsCreatedWithTheGivenValueAndQrGenerated() throws Exception {
        // The given "4321" is kept. The response value is its hex form padded to six digits: 4321
        // = 0x10E1, which gives "0010E1".
        JsonNode pin = ok(post("/employees/3001/identifiers", "{\"type\":\"PIN\",\"formattedValue\":\"4321\"," + PERIOD + "}"));
        assertEquals("0010E1", pin.get("value").asText());
        assertEquals("38000000000010E1", value("SELECT HEX(CODEKEY) FROM personal WHERE ID = 3001"));

        JsonNode qr = ok(post("/employees/3001/identifiers?autogenerate=true", "{\"type\":\"QR\",\"format\":\"W34\"," + PERIOD + "}"));
        String generated = qr.get("value").asText();
        assertTrue(generated.matches("[0-9A-F]{8}"), generated);
        // A W34 key is "20", then the eight generated hex digits, then "000000", for 16 hex digits
        // in total.
        assertEquals("20" + generated + "000000", value("SELECT HEX(CODEKEY) FROM personal_keys WHERE EMP_ID = 3001"));
    }

    @Test
    void writeWithoutEmployeesWritePermissionIsForbidden() throws Exception {
        // The reader credential lacks write permission, so even an autogenerate request is
        // refused.
        Response forbidden = call("POST", "/employees/3002/identifiers?autogenerate=true", reader, "{\"type\":\"QR\",\"format\":\"W26\"}");
        assertEquals(403, forbidden.status());
        // The refusal writes nothing, and the employee still has no key.
        assertNull(value("SELECT CODEKEY FROM personal WHERE ID = 3002"));
        // Even an empty list is refused with 403.
        assertEquals(403, call("POST", "/bindings/employees-cards", reader, "[]").status());
    }
}
