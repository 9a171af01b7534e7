/*
 * Runs employees through their endpoints and checks the answers, the personal table behind them
 * and the sync request that must follow each change. SyncQueue is a test-owned queue on the
 * broker; expect purges it, makes the change and waits briefly for a sync request. A Staff
 * department made once in setUp is shared by all tests, and the queue's connection is closed in
 * tearDown. Calls default to the writer token; the permission test passes the reader token
 * instead.
 */
package com.dralevel.proxy;

import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Employees through /api/v1/employees: the life of an employee, a bulk create with an invalid employee, a write
 * without the employees permission, a search with an unknown filter field. Each change is followed by the
 * {@code sphinxd.request.sync.db} request the services publish after commit.
 */
class EmployeeRestTest extends ProxyTestBase {

    /**
     * Opened in setUp and closed in tearDown, so it spans every test of the class.
     */
    static SyncQueue sync;
    private static long department;

    @BeforeAll
    static void setUp() throws Exception {
        sync = new SyncQueue();
        // Created without expect, since only the employee changes are checked for sync requests.
        department = ok(post("/departments", "{\"name\":\"Staff\"}")).get("id").asLong();
    }

    @AfterAll
    static void tearDown() throws Exception {
        sync.close();
    }

    @Test
    void employeeIsCreatedReadUpdatedListedBlockedDeletedAndUnfired() throws Exception {
        JsonNode created = sync.expect(() -> ok(post("/employees",
                "{\"name\":\"Ivan Petrov\",\"departmentId\":" + department + ",\"tabId\":\"T-17\"}")));
        long id = created.get("id").asLong();
        assertEquals("Ivan Petrov", ok(get("/employees/" + id)).get("name").asText());

        // The PUT carries only the name, yet tabId keeps its value, so fields left out of the
        // update are kept.
        JsonNode updated = sync.expect(() -> ok(call("PUT", "/employees/" + id, writer, "{\"name\":\"Ivan P. Petrov\"}")));
        assertEquals("T-17", updated.get("tabId").asText());
        assertEquals("Ivan P. Petrov", value("SELECT NAME FROM personal WHERE ID = ?", id));

        // %5B and %5D are encoded brackets, so the parameter reads tabId[STARTS_WITH]=T-1, which
        // matches T-17.
        assertEquals("[{\"id\":" + id + ",\"name\":\"Ivan P. Petrov\"}]", ok(get("/employees?departmentId=" + department
                + "&tabId%5BSTARTS_WITH%5D=T-1&includeFields=id,name")).toString());

        // with the blocking rule seeded by dbtool
        assertTrue(sync.expect(() -> ok(post("/employees/" + id + "/block", null))).get("actionOccurred").asBoolean());
        assertEquals(1, ok(get("/employees?isBlocked=true&departmentId=" + department)).size());
        assertTrue(sync.expect(() -> ok(post("/employees/" + id + "/unblock", null))).get("actionOccurred").asBoolean());
        assertEquals(0, ok(get("/employees?isBlocked=true&departmentId=" + department)).size());

        // Deletion only fires the employee: the row stays in personal with status FIRED, while the
        // endpoint answers 404.
        assertEquals(204, sync.expect(() -> post("/employees/" + id + "/delete", null)).status());
        assertEquals(404, get("/employees/" + id).status());
        assertEquals("FIRED", value("SELECT STATUS FROM personal WHERE ID = ?", id));

        // Unfiring sets the status back to AVAILABLE and makes the employee readable again.
        assertEquals("AVAILABLE", sync.expect(() -> ok(post("/employees/" + id + "/unfire", null))).get("status").asText());
        assertEquals(200, get("/employees/" + id).status());
    }

    @Test
    void bulkCreateWithAnInvalidEmployeeCreatesNone() throws Exception {
        // The second employee has no name, so the whole batch is refused.
        Response refused = post("/employees/bulk",
                "[{\"name\":\"Anna\",\"departmentId\":" + department + "},{\"departmentId\":" + department + "}]");
        assertEquals(422, refused.status());
        assertEquals("[\"proxy.employee_field_mandatory\"]", refused.body().get("keys").toString());
        // No Anna row means the valid first entry was not written either.
        assertEquals(0L, value("SELECT COUNT(*) FROM personal WHERE NAME = 'Anna'"));

        // The same Anna, this time with a valid Boris, is accepted, and both come back.
        JsonNode created = sync.expect(() -> ok(post("/employees/bulk",
                "[{\"name\":\"Anna\",\"departmentId\":" + department + "},{\"name\":\"Boris\",\"departmentId\":0}]")));
        assertEquals(2, created.size());
        // departmentId is stored as PARENT_ID, here 0.
        assertEquals(1L, value("SELECT COUNT(*) FROM personal WHERE NAME = 'Boris' AND PARENT_ID = 0"));
    }

    @Test
    void writeWithoutTheEmployeesPermissionIsForbidden() throws Exception {
        // The reader token carries no permissions, so writing an employee or a department is
        // refused.
        assertEquals(403, call("POST", "/employees", reader, "{\"name\":\"Nobody\",\"departmentId\":0}").status());
        assertEquals(403, call("POST", "/departments", reader, "{\"name\":\"Nowhere\"}").status());
        // One count over personal covers both names, so neither refused write left a row.
        assertEquals(0L, value("SELECT COUNT(*) FROM personal WHERE NAME IN ('Nobody', 'Nowhere')"));
        // Reading the list needs no write permission.
        assertEquals(200, call("GET", "/employees", reader, null).status());
    }

    @Test
    void searchWithAnUnknownFilterFieldIsRefused() throws Exception {
        // salary is not a known filter field of employees, so the search is refused before it
        // runs.
        Response refused = post("/employees/search",
                "{\"type\":\"expression\",\"name\":\"salary\",\"operation\":\"EQ\",\"value\":{\"constant\":1}}");
        assertEquals(422, refused.status());
        assertEquals("[\"proxy.unknown_filter_fields\"]", refused.body().get("keys").toString());
    }

    /** A queue of the test bound to {@code sphinxd.request.sync.db} on services.requests. */
    static final class SyncQueue implements AutoCloseable {

        /**
         * One connection and channel per SyncQueue, both used by expect and released by close.
         */
        private final Connection connection;
        private final Channel channel;
        private final String queue;

        SyncQueue() throws Exception {
            // RabbitMQ on localhost with the broker's default guest credentials.
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost("localhost");
            factory.setUsername("guest");
            factory.setPassword("guest");
            connection = factory.newConnection("proxy-employees-test");
            channel = connection.createChannel();
            // The exchange is declared first because binding to an exchange that does not exist
            // fails.
            new DefaultRequestExchange().declare(channel);
            // Server-named, exclusive and auto-deleted, so no other client reads it and it
            // disappears with the connection.
            queue = channel.queueDeclare().getQueue();
            channel.queueBind(queue, DefaultRequestExchange.NAME, "sphinxd.request.sync.db");
        }

        /**
         * Makes the change and fails unless a sync request comes with it: the service sends it after commit and
         * before answering (with the broker's confirm), so it is looked for right after the answer only, which
         * keeps out most of the sync requests other services on the same broker may send.
         */
        <T> T expect(Callable<T> change) throws Exception {
            channel.queuePurge(queue);
            T result = change.call();
            // A one-second window polled every 20 ms, about 50 tries.
            long end = System.currentTimeMillis() + 1_000;
            while (System.currentTimeMillis() < end) {
                // basicGet with auto-ack returns null while the queue is empty, and removes a
                // message when there is one.
                GetResponse message = channel.basicGet(queue, true);
                if (message != null) {
                    // The first message decides: it must name sphinxd.response.sync.db as the
                    // topic for its answer.
                    assertEquals("sphinxd.response.sync.db",
                            MessageCodec.read(message.getBody()).path("responseTopic").asText());
                    return result;
                }
                Thread.sleep(20);
            }
            // fail always throws, and returning its result only satisfies the generic return type.
            return fail("No sphinxd.request.sync.db request after the change");
        }

        @Override
        public void close() throws Exception {
            // Closing the connection closes the channel too, and with it the exclusive queue is
            // deleted.
            connection.close();
        }
    }
}
