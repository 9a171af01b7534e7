/*
 * Covers the REST endpoints for cards, guest cards, official vehicles and custom fields. The tests
 * create items singly and in bulk, filter the listings, update singly and in bulk, delete by path
 * and by id list, and check the 4xx statuses for bad input. Card writes need the cardsWriter token
 * made in data(), while the other calls use the base class's default token or writer. Custom
 * fields are created through the CustomFieldService bean; their REST changes are checked against
 * the database and against the messages a second RabbitMQ connection receives on
 * entity.custom_field.
 */
package com.dralevel.proxy;

import com.dralevel.common.broker.client.core.codec.MessageCodec;
import com.dralevel.common.broker.client.core.exchanges.DefaultRequestExchange;
import com.dralevel.common.custom.fields.dto.CustomField;
import com.dralevel.common.custom.fields.enums.CustomFieldEntity;
import com.dralevel.common.custom.fields.enums.CustomFieldType;
import com.dralevel.proxy.service.CustomFieldService;
import com.fasterxml.jackson.databind.JsonNode;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Cards, guest cards, official vehicles and custom fields. */
class CardRestTest extends ProxyTestBase {

    /** A token with {@code root.vm.cards:w}, which card changes need. */
    private static String cardsWriter;

    @BeforeAll
    static void data() throws Exception {
        // Made before any test so every card request can use it; employee 18200 becomes the holder
        // of a card in the first test.
        cardsWriter = token("root.vm.cards:w");
        update("INSERT INTO personal (ID, PARENT_ID, TYPE, EMP_TYPE, NAME) VALUES (18200, 0, 'EMP', 'EMP', 'Card holder 18')");
    }

    @Test
    void cardsAreCreatedInEachFormatBoundCountedAndDeleted() throws Exception {
        String w26 = "{\"name\":\"Card 18\",\"value\":\"18a1b2\",\"format\":\"W26\"}";
        // The default token used by post is refused with 403 here, while the same body sent with
        // cardsWriter succeeds.
        assertEquals(403, post("/cards", w26).status());
        JsonNode card = ok(call("POST", "/cards", cardsWriter, w26));
        long id = card.get("id").asLong();
        assertEquals("18A1B2", card.get("value").asText());
        // W26 is shown as the first byte and then the last two bytes, each in decimal: 0x18 gives
        // 024 and 0xA1B2 gives 41394.
        assertEquals("024,41394", card.get("formattedValue").asText());

        // Bulk items come back in request order with their formats in upper case, so the lowercase
        // w34 is returned as W34.
        JsonNode others = ok(call("POST", "/cards/bulk", cardsWriter, "[{\"value\":\"18A1B2C3\",\"format\":\"w34\"},"
                + "{\"value\":\"18A1B2C3D\",\"format\":\"W36\"},{\"value\":\"18A1B2C3E\",\"format\":\"W37\"},"
                + "{\"value\":\"18A1B2C3D4\",\"format\":\"W42\"},{\"value\":\"18A1B2C3D4E5F6\",\"format\":\"W58\"},"
                + "{\"value\":\"00000000000012\",\"format\":\"W58DEC\"},{\"value\":\"18DEADBEEF\",\"format\":\"MEMORY\"},"
                + "{\"value\":\"18CAFE\",\"format\":\"UID\",\"mfUid\":\"04A1B2C3\"}]"));
        List<String> formats = new ArrayList<>();
        others.forEach(other -> formats.add(other.get("format").asText()));
        assertEquals(List.of("W34", "W36", "W37", "W42", "W58", "W58DEC", "MEMORY", "UID"), formats);
        // W58DEC shows the hex value in decimal: 00000000000012 is 0x12, shown as 18.
        assertEquals("18", others.get(5).get("formattedValue").asText());

        // Characters outside hex give proxy.card_value_not_hex, and an unknown format gives
        // proxy.card_format_missing; both are 422.
        Response notHex = call("POST", "/cards", cardsWriter, "{\"value\":\"18XYZ1\",\"format\":\"W26\"}");
        assertEquals(422, notHex.status());
        assertEquals("proxy.card_value_not_hex", notHex.body().get("keys").get(0).asText());
        Response badFormat = call("POST", "/cards", cardsWriter, "{\"value\":\"18A1B3\",\"format\":\"W99\"}");
        assertEquals(422, badFormat.status());
        assertEquals("proxy.card_format_missing", badFormat.body().get("keys").get(0).asText());

        ok(post("/bindings/employees-cards", "[{\"employeeId\":18200,\"cardId\":" + id + ",\"format\":\"W26\"}]"));
        // The count endpoint answers with a bare number; the same card counted under the
        // AUTO_OFFICIAL holder type gives 0 because an employee holds it.
        assertEquals("1", ok(get("/bindings/cards/count?holderType=EMP&holderId=18200")).toString());
        assertEquals("0", ok(get("/bindings/cards/count?holderType=AUTO_OFFICIAL&cardId=" + id)).toString());
        // The lowercase search still finds 18A1B2, and issued=true lists bound cards together with
        // their holder.
        assertEquals(18200, ok(get("/cards?issued=true&search=18a1b2")).get(0).get("holder").get("id").asLong());

        // A bound card cannot be deleted.
        Response bound = call("POST", "/cards/" + id + "/delete", cardsWriter, null);
        assertEquals(422, bound.status());
        assertEquals("proxy.card_failed_delete_assigned", bound.body().get("keys").get(0).asText());

        assertEquals("Main card 18", ok(call("PUT", "/cards/" + id, cardsWriter, "{\"name\":\"Main card 18\"}")).get("name").asText());
        long w34 = others.get(0).get("id").asLong();
        long w36 = others.get(1).get("id").asLong();
        // The bulk PUT takes each id with the fields to change, giving both cards the same name.
        ok(call("PUT", "/cards", cardsWriter, "[{\"id\":" + w34 + ",\"name\":\"Spare 18\"},{\"id\":" + w36 + ",\"name\":\"Spare 18\"}]"));
        // spare 18 finds the two cards named Spare 18, so the name filter ignores case; both cards
        // are unbound.
        assertEquals(2, ok(get("/cards?name=spare%2018&issued=false")).size());

        // Delete by path and delete by id array both answer 204; afterwards GET gives 404 and the
        // row is gone.
        assertEquals(204, call("POST", "/cards/" + w34 + "/delete", cardsWriter, null).status());
        assertEquals(204, call("POST", "/cards/delete", cardsWriter, "[" + w36 + "]").status());
        assertEquals(404, get("/cards/" + w34).status());
        assertNull(value("SELECT id FROM cards WHERE id = ?", w36));
    }

    @Test
    void guestCardsAreCreatedListedUpdatedAndDeleted() throws Exception {
        // Guest card times use a space between date and time, not the T form.
        JsonNode card = ok(post("/guestcards", "{\"name\":\"Visitor card 18\",\"value\":\"18B0C0\","
                + "\"startTime\":\"2026-03-01 09:00:00\",\"expirationTime\":\"2026-03-31 18:00:00\"}"));
        long id = card.get("id").asLong();
        // the format comes from the length of the value
        assertEquals("W26", card.get("format").asText());
        JsonNode bulk = ok(post("/guestcards/bulk", "[{\"name\":\"Visitor card 18b\",\"value\":\"18B0C0D0\",\"format\":\"W34\"}]"));
        long second = bulk.get(0).get("id").asLong();
        // A value with an odd number of hex digits, such as 18B, is refused with 400 on this
        // endpoint.
        assertEquals(400, post("/guestcards", "{\"name\":\"Odd 18\",\"value\":\"18B\"}").status());

        // The brackets in startTime[GTE] are URL-encoded; only the first card comes back, because
        // the bulk card has no startTime to meet the bound.
        JsonNode listed = ok(get("/guestcards?name=visitor%20card%2018&startTime%5BGTE%5D=2026-03-01%2000:00:00"));
        assertEquals(1, listed.size());
        assertEquals(id, listed.get(0).get("id").asLong());

        JsonNode updated = ok(call("PUT", "/guestcards/" + id, writer, "{\"name\":\"Lobby card 18\",\"description\":\"lobby\"}"));
        assertEquals("Lobby card 18", updated.get("name").asText());
        // The bulk PUT changes only the description of the second card.
        ok(call("PUT", "/guestcards", writer, "[{\"id\":" + second + ",\"description\":\"spare\"}]"));
        assertEquals("spare", ok(get("/guestcards/" + second)).get("description").asText());

        assertEquals(204, post("/guestcards/" + id + "/delete", null).status());
        assertEquals(204, post("/guestcards/delete", "[" + second + "]").status());
        assertEquals(404, get("/guestcards/" + id).status());
        assertEquals(0, ok(get("/guestcards?name=lobby%20card%2018")).size());
    }

    @Test
    void officialVehicleIsCreatedListedUpdatedGivenACardAndDeleted() throws Exception {
        // No departmentId is sent, and the new vehicle reports 0.
        JsonNode vehicle = ok(post("/vehicles/official", "{\"lpNumber\":\"A018AA18\",\"verificationPin\":\"1818\"}"));
        long id = vehicle.get("id").asLong();
        assertEquals(0, vehicle.get("departmentId").asLong());
        long other = ok(post("/vehicles/official/bulk", "[{\"lpNumber\":\"B018BB18\",\"accessStartTime\":\"2026-01-01 00:00:00\","
                + "\"accessEndTime\":\"2026-12-31 00:00:00\"}]")).get(0).get("id").asLong();
        // Without lpNumber the create is refused with 422.
        assertEquals(422, post("/vehicles/official", "{\"verificationPin\":\"1818\"}").status());

        // lpNumber=b018 matches B018BB18 despite the case, its accessEndTime of 2026-12-31 falls
        // within the LTE bound, and includeFields keeps only id and lpNumber.
        assertEquals("[{\"id\":" + other + ",\"lpNumber\":\"B018BB18\"}]",
                ok(get("/vehicles/official?lpNumber=b018&accessEndTime%5BLTE%5D=2027-01-01%2000:00:00&includeFields=id,lpNumber")).toString());
        assertEquals("A018AA19", ok(call("PUT", "/vehicles/official/" + id, writer, "{\"lpNumber\":\"A018AA19\"}")).get("lpNumber").asText());
        ok(call("PUT", "/vehicles/official", writer, "[{\"id\":" + other + ",\"verificationPin\":\"8181\"}]"));
        assertEquals("8181", ok(get("/vehicles/official/" + other)).get("verificationPin").asText());

        long card = ok(call("POST", "/cards", cardsWriter, "{\"value\":\"18C0C0\",\"format\":\"W26\"}")).get("id").asLong();
        ok(post("/bindings/vehicles-cards", "[{\"vehicleId\":" + id + ",\"cardId\":" + card + ",\"format\":\"W26\"}]"));
        assertEquals("[{\"vehicleId\":" + id + ",\"cardId\":" + card + ",\"format\":\"W26\"}]",
                ok(get("/bindings/vehicles-cards?vehicleId=" + id)).toString());
        assertEquals("1", ok(get("/bindings/cards/count?holderType=AUTO_OFFICIAL&holderId=" + id)).toString());

        // The vehicle is deleted with 204 even though it holds a card; deleting an id that is
        // already gone gives 404.
        assertEquals(204, post("/vehicles/official/" + id + "/delete", null).status());
        assertEquals(204, post("/vehicles/official/delete", "[" + other + "]").status());
        assertEquals(404, post("/vehicles/official/delete", "[" + other + "]").status());
        // The renamed A018AA19 still contains a018, so the empty list shows the vehicle is gone.
        assertEquals(0, ok(get("/vehicles/official?lpNumber=a018")).size());
    }

    @Test
    void customFieldIsUpdatedAndDeletedAndEachChangePublished() throws Exception {
        // The field is made through the service, not REST, so only the update and delete below go
        // through the endpoints.
        CustomField field = context.getBean(CustomFieldService.class).create(new CustomField(null, "shade18", "Shade",
                CustomFieldType.LIST, CustomFieldEntity.CARDS, List.of("light", "dark"), false));
        // A connection of its own, closed at the end of the block together with the channel and
        // queue that listen opens on it.
        try (Connection connection = rabbit()) {
            // Bound before the PUT, so the UPDATE message is not published to no queue.
            BlockingQueue<JsonNode> published = listen(connection, "entity.custom_field");

            JsonNode updated = ok(call("PUT", "/custom/fields/" + field.getId(), writer,
                    "{\"description\":\"Card shade\",\"values\":[\"light\",\"dark\",\"grey\"]}"));
            // values replaces the whole list, so the new list holds all three entries.
            assertEquals("[\"light\",\"dark\",\"grey\"]", updated.get("values").toString());
            JsonNode update = next(published, "shade18");
            assertEquals("UPDATE", update.get("actionType").asText());
            assertEquals("Card shade", update.at("/entity/description").asText());

            assertEquals(204, post("/custom/fields/" + field.getId() + "/delete", null).status());
            // After the DELETE message the row is gone, and a second delete gives 404.
            assertEquals("DELETE", next(published, "shade18").get("actionType").asText());
            assertNull(value("SELECT id FROM custom_fields WHERE name = 'shade18'"));
            assertEquals(404, post("/custom/fields/" + field.getId() + "/delete", null).status());
        }
    }

    @Test
    void rejectedCustomFieldUpdateLeavesTheFieldAsItWas() throws Exception {
        CustomField field = context.getBean(CustomFieldService.class).create(new CustomField(null, "tone18", "Tone",
                CustomFieldType.LIST, CustomFieldEntity.CARDS, List.of("warm", "cold"), false));
        // Reads PARAMS from the side parameter type behind the field, joined through
        // sideparamtype_id, so the raw column can be compared before and after.
        String params = "SELECT s.PARAMS FROM sideparamtypes s JOIN custom_fields c ON c.sideparamtype_id = s.ID WHERE c.id = ?";
        Object before = value(params, field.getId());

        // The name has a space and a !, and the values repeat; the 422 must leave both the type's
        // PARAMS and the field's name as they were, so nothing is written in part.
        Response rejected = call("PUT", "/custom/fields/" + field.getId(), writer, "{\"name\":\"bad name!\",\"values\":[\"a\",\"a\"]}");

        assertEquals(422, rejected.status());
        assertEquals(before, value(params, field.getId()));
        assertEquals("tone18", value("SELECT name FROM custom_fields WHERE id = ?", field.getId()));
    }

    private static Connection rabbit() throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("localhost");
        factory.setUsername("guest");
        factory.setPassword("guest");
        return factory.newConnection("proxy-test.cards");
    }

    private static BlockingQueue<JsonNode> listen(Connection connection, String routingKey) throws Exception {
        BlockingQueue<JsonNode> messages = new LinkedBlockingQueue<>();
        // Each call opens a new channel, which is closed along with the connection.
        Channel channel = connection.createChannel();
        String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, DefaultRequestExchange.NAME, routingKey);
        channel.basicConsume(queue, true, (tag, delivery) -> messages.add(MessageCodec.read(delivery.getBody())), tag -> {
        });
        return messages;
    }

    /** The next message about the custom field of this name (others may be on the broker too). */
    private static JsonNode next(BlockingQueue<JsonNode> messages, String name) throws InterruptedException {
        // Each poll waits up to 20 seconds, so the limit starts over after every unrelated
        // message; a poll that times out fails the assert, and skipped messages are dropped.
        while (true) {
            JsonNode message = messages.poll(20, TimeUnit.SECONDS);
            assertNotNull(message, "No message came");
            if (name.equals(message.at("/entity/name").asText())) {
                return message;
            }
        }
    }
}
