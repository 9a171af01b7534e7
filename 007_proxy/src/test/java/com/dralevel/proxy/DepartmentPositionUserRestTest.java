/*
 * Drives the department, position and user endpoints through the base class's HTTP helpers, with
 * the writer token unless another is passed, and reads the main database through value for side
 * effects. A SyncQueue from EmployeeRestTest is opened before the tests and closed after them.
 * Changes wrapped in expect must be followed by a sync request on the broker; the others are
 * checked only through their answers.
 */
package com.dralevel.proxy;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Departments, positions and users through /api/v1/departments, /api/v1/positions and /api/v1/users; the changes
 * that publish a {@code sphinxd.request.sync.db} request after commit are checked for it.
 */
class DepartmentPositionUserRestTest extends ProxyTestBase {

    /**
     * Static because it is set in the static BeforeAll method and closed in the static AfterAll
     * method.
     */
    private static EmployeeRestTest.SyncQueue sync;

    @BeforeAll
    static void setUp() throws Exception {
        sync = new EmployeeRestTest.SyncQueue();
    }

    @AfterAll
    static void tearDown() throws Exception {
        sync.close();
    }

    @Test
    void departmentIsCreatedListedUpdatedAndDeletedOnceEmpty() throws Exception {
        // The id from the answer body becomes the workshop's parentId, building a two-level tree.
        long plant = sync.expect(() -> ok(post("/departments", "{\"name\":\"Plant\"}"))).get("id").asLong();
        long workshop = sync.expect(() -> ok(post("/departments", "{\"name\":\"Workshop\",\"parentId\":" + plant + "}")))
                .get("id").asLong();
        // An exact string match, so includeFields must give just id and name in that order, and
        // plant must have no other children.
        assertEquals("[{\"id\":" + workshop + ",\"name\":\"Workshop\"}]",
                ok(get("/departments?parentId=" + plant + "&includeFields=id,name")).toString());

        // The userlog count before the rename: if it is 7, a single update entry makes it 8, and a
        // move entry as well would make it 9.
        long logged = (Long) value("SELECT COUNT(*) FROM userlog");
        JsonNode updated = sync.expect(() -> ok(call("PUT", "/departments/" + workshop, writer, "{\"name\":\"Workshop 2\"}")));
        assertEquals("Workshop 2", updated.get("name").asText());
        assertEquals(plant, updated.get("parentId").asLong());
        // a rename is logged as an update only, not as a move
        assertEquals(logged + 1, value("SELECT COUNT(*) FROM userlog"));

        // An employee placed in the workshop makes the department non-empty for the delete below.
        long worker = ok(post("/employees", "{\"name\":\"Worker\",\"departmentId\":" + workshop + "}")).get("id").asLong();
        Response refused = post("/departments/" + workshop + "/delete", null);
        // The delete is refused with 422, and the key names the reason.
        assertEquals(422, refused.status());
        assertEquals("[\"proxy.department_entities_present\"]", refused.body().get("keys").toString());

        ok(post("/employees/" + worker + "/delete", null));
        // Once the employee is deleted, the same request succeeds with 204 and is followed by a
        // sync request.
        assertEquals(204, sync.expect(() -> post("/departments/" + workshop + "/delete", null)).status());
        assertEquals(404, get("/departments/" + workshop).status());
        assertEquals(0, ok(get("/departments?parentId=" + plant)).size());
    }

    @Test
    void positionIsCreatedListedUpdatedAndDeleted() throws Exception {
        long id = ok(post("/positions", "{\"name\":\"Welder\"}")).get("id").asLong();
        // The name filter Weld matches Welder, so it does not need the whole name.
        assertEquals("[{\"id\":" + id + ",\"name\":\"Welder\"}]", ok(get("/positions?name=Weld")).toString());

        sync.expect(() -> ok(call("PUT", "/positions/" + id, writer, "{\"name\":\"Senior welder\"}")));
        assertEquals("Senior welder", ok(get("/positions/" + id)).get("name").asText());

        assertEquals(204, post("/positions/" + id + "/delete", null).status());
        assertEquals(404, get("/positions/" + id).status());
    }

    @Test
    void usersAreListedAndGotById() throws Exception {
        // The user needs an employee; department 0 avoids creating one.
        long employee = ok(post("/employees", "{\"name\":\"Pavel\",\"departmentId\":0}")).get("id").asLong();
        ok(post("/users", "{\"employeeId\":" + employee + ",\"username\":\"pavel\",\"password\":\"Pa55word!\"}"));

        assertEquals("[{\"employeeId\":" + employee + ",\"username\":\"pavel\"}]",
                ok(get("/users?username=pav&includeFields=employeeId,username")).toString());
        // Users are addressed by their employee id.
        JsonNode user = ok(get("/users/" + employee));
        assertEquals("pavel", user.get("username").asText());
        // The password given at creation is never echoed back in the user's body.
        assertNull(user.get("password"));
        // An id 1000 above the new employee's is taken to be unused, so the lookup gives 404.
        assertEquals(404, get("/users/" + (employee + 1000)).status());
    }
}
