/*
 * Checks the read-only access point, zone and event endpoints against a small fixture: folders
 * 1000 > 1001, four access points, two zones, one employee and two log rows in the separate log
 * database. The expected values follow from that fixture, and the comments below trace them. The
 * last test calls the AccessPointsData provider bean directly and collects the chunks it emits.
 */
package com.dralevel.proxy;

import com.dralevel.common.entities.DataChunk;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.proxy.impl.acs.dataextr.providers.AccessPointsData;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Access points, zones and events: the read-only endpoints, and a data provider's jOOQ query. */
class AccessPointsZonesEventsTest extends ProxyTestBase {

    /**
     * The log rows are written into the schema named by logDb. The event type 7 row, on door 1011,
     * is the one the events query should return.
     */
    @BeforeAll
    static void data() throws Exception {
        // folders 1000 > 1001, access points 1010 in 1000 and 1011..1013 in 1001
        update("INSERT INTO devices (ID, PARENT_ID, TYPE, NAME) VALUES (1000, 0, 'GROUP', 'Building'), "
                + "(1001, 1000, 'GROUP', 'Floor'), (1010, 1000, 'DEVICE', 'Gate'), (1011, 1001, 'DEVICE', 'Bravo door'), "
                + "(1012, 1001, 'DEVICE', 'Alpha door'), (1013, 1001, 'DEVICE', 'Charlie door')");
        // the gate leads from zone 0 (outside) into zone 100, door 1011 from zone 100 into zone 101
        update("UPDATE devices SET ZONEA = 0, ZONEB = 100 WHERE ID = 1010");
        update("UPDATE devices SET ZONEA = 100, ZONEB = 101 WHERE ID = 1011");
        // Zone 100 has EVACREP_EVAC = 1 and is read back as EVACUATION. Zone 101 has EVACREP_WRK =
        // 1 and is read back as WORK.
        update("INSERT INTO zones (ID, NAME, EVACREP_WRK, EVACREP_EVAC) VALUES (100, 'Lobby', 0, 1), (101, 'Office', 1, 0)");
        // Employee 1100 is the EMPHINT of both log rows.
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME) VALUES (1100, 0, 'EMP', 'EMP', 'Walker')");
        // log data: byte 2 is the event type, byte 5 the direction
        update("INSERT INTO " + logDb + ".logs (LOGTIME, LOGDATA, EMPHINT, DEVHINT) VALUES "
                + "('2026-03-01 08:00:00', UNHEX('0006000002'), 1100, 1010), ('2026-03-01 08:01:00', UNHEX('0007000001'), 1100, 1011)");
    }

    @Test
    void accessPointsAreFilteredSortedPagedAndCutToFields() throws Exception {
        // Folder 1001 holds Bravo, Alpha and Charlie. Sorted by name descending, they come out as
        // Charlie, Bravo, Alpha. Offset 1 with limit 2 then leaves Bravo and Alpha.
        JsonNode page = ok(get("/accesspoints?folderId=1001&sortBy=name&sortOrder=DESC&limit=2&offset=1&excludeFields=folderId"));
        assertEquals(List.of("Bravo door", "Alpha door"), names(page));
        assertFalse(page.get(0).has("folderId"));
        assertTrue(page.get(0).has("id"));

        // includeFields keeps only name. The exact string also fixes the order, Gate (1010) before
        // Alpha door (1012).
        JsonNode onlyNames = ok(get("/accesspoints?id=1010&id=1012&includeFields=name"));
        assertEquals("[{\"name\":\"Gate\"},{\"name\":\"Alpha door\"}]", onlyNames.toString());
    }

    @Test
    void accessPointIsReadByIdAndAnUnknownIdIsNotFound() throws Exception {
        JsonNode accessPoint = ok(get("/accesspoints/1011"));
        assertEquals("Bravo door", accessPoint.get("name").asText());
        assertEquals(1001, accessPoint.get("folderId").asInt());

        Response unknown = get("/accesspoints/99999");
        assertEquals(404, unknown.status());
        // Errors carry a "keys" array, and the first entry names the error.
        assertEquals("proxy.object_not_found", unknown.body().get("keys").get(0).asText());
        // Zones answer an unknown id with the same 404.
        assertEquals(404, get("/zones/99999").status());
    }

    @Test
    void accessPointsAreCountedByFolder() throws Exception {
        // Without recursion, each folder counts only its direct access points: 1000 has the gate,
        // and 1001 has three doors.
        JsonNode direct = ok(get("/accesspoints/count?folderId=1000&folderId=1001&groupBy=folderId"));
        assertEquals("[{\"groupByField\":1000,\"accessPointCount\":1},{\"groupByField\":1001,\"accessPointCount\":3}]",
                direct.toString());
        // Recursion folds the subfolder in: 1 + 3 = 4 under folder 1000.
        JsonNode recursive = ok(get("/accesspoints/count?folderId=1000&groupBy=folderId&isRecursive=true"));
        assertEquals("[{\"groupByField\":1000,\"accessPointCount\":4}]", recursive.toString());
    }

    @Test
    void folderHierarchyIsListed() throws Exception {
        // Only child folders are listed. The gate, a device directly under 1000, does not appear.
        JsonNode children = ok(get("/accesspoints/hierarchy?parentId=1000"));
        assertEquals("[{\"id\":1001,\"name\":\"Floor\",\"parentId\":1000}]", children.toString());
    }

    @Test
    void zonesAreListedWithTheirAccessPointsAndReadById() throws Exception {
        // Door 1011 borders zones 100 and 101, so both are returned.
        JsonNode zones = ok(get("/zones?accessPointId=1011"));
        assertEquals(List.of("Lobby", "Office"), names(zones));
        assertEquals("EVACUATION", zones.get(0).get("type").asText());
        // For zone 100, the gate has ZONEB 100 and so enters it (IN). Door 1011 has ZONEA 100 and
        // so leaves it (OUT). A set is compared, so their order does not matter.
        assertEquals(Set.of("{\"accessPointId\":1010,\"direction\":\"IN\"}", "{\"accessPointId\":1011,\"direction\":\"OUT\"}"),
                StreamSupport.stream(zones.get(0).get("accessPoints").spliterator(), false).map(JsonNode::toString)
                        .collect(Collectors.toSet()));

        JsonNode office = ok(get("/zones/101?excludeFields=accessPoints"));
        assertEquals("{\"id\":101,\"name\":\"Office\",\"type\":\"WORK\"}", office.toString());
    }

    @Test
    void eventsAndEventTypesComeFromTheLogDatabase() throws Exception {
        // Type 7 and employee 1100 match only the 08:01 row.
        JsonNode events = ok(get("/events?eventTypeId=7&accessObjectId=1100"));
        assertEquals(1, events.size());
        assertEquals(1011, events.get(0).get("accessPointId").asInt());
        // Only the first 19 characters are compared, so any fraction or zone suffix on the
        // timestamp is ignored.
        assertEquals("2026-03-01T08:01:00", events.get(0).get("timestamp").asText().substring(0, 19));

        // Event types can be looked up by name. passDeny2 carries id 7, the type of the 08:01 row.
        JsonNode types = ok(get("/events/types?name=passDeny2"));
        assertEquals(1, types.size());
        assertEquals(7, types.get(0).get("id").asInt());
    }

    @Test
    void dataProviderQueriesTheMigratedDatabase() {
        List<DataChunk> chunks = new ArrayList<>();
        // The provider pushes each chunk to the consumer, and chunks::add collects them in order.
        context.getBean(AccessPointsData.class).getData(DataRequestOptions.builder()
                .id(1).entityName("Access Points").requestedFields(List.of("id", "name", "zone_entrance_id")).build(), chunks::add);

        // The last chunk must be the end marker.
        assertTrue(chunks.get(chunks.size() - 1).isEnd());
        // a row holds the requested fields in their order
        List<String> rows = chunks.stream().filter(chunk -> chunk.getRows() != null).flatMap(chunk -> chunk.getRows().stream())
                .filter(row -> row.get(0).asInt() >= 1010 && row.get(0).asInt() <= 1013)
                .map(JsonNode::toString).toList();
        // A row is [id, name, zone_entrance_id]. Door 1011 enters zone 101 (its ZONEB), so its row
        // is [1011,"Bravo door",101].
        assertTrue(rows.contains("[1011,\"Bravo door\",101]"), rows.toString());
        // Only ids 1010..1013 are kept, so other devices in the table do not change the count,
        // which is one row per seeded access point.
        assertEquals(4, rows.size(), rows.toString());
    }

    /**
     * Keeps the array's order, so the list assertions check the order as well.
     */
    private static List<String> names(JsonNode list) {
        return StreamSupport.stream(list.spliterator(), false).map(node -> node.get("name").asText()).toList();
    }
}
