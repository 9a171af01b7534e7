/*
 * Part of the sphinxd STAND-IN: guest applications (visit requests) kept in memory while it runs. A created
 * application gets the next number and the status of the setting guestappls.status; its visitors get a QR code
 * when it is APPROVED. Place, purpose and document type ids are named from the tables visit_place, visit_purpose
 * and documents of the access-control database.
 */
package com.dralevel.stubs.sphinxd;

import static com.dralevel.stubs.sphinxd.SphinxdStandIn.MAPPER;
import static com.dralevel.stubs.sphinxd.SphinxdStandIn.orNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class GuestApplications {

    private static final String APPROVED = "APPROVED";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, ObjectNode> applications = new ConcurrentHashMap<>();
    private final AtomicLong numbers;
    private final String status;
    private final MainDatabase database;

    GuestApplications(Properties settings, MainDatabase database) {
        this.numbers = new AtomicLong(Long.parseLong(settings.getProperty("guestappls.first.number", "1")));
        this.status = settings.getProperty("guestappls.status", APPROVED);
        this.database = database;
    }

    /**
     * @param request {"person": [{name, email, docNumber, docType}], visitPlaceId, visitPurposeId, periodBegin,
     *                periodEnd, comment}
     * @return {"number": ...} or an error {"code", "message"}
     */
    JsonNode create(JsonNode request) {
        JsonNode persons = request.path("person");
        if (!persons.isArray() || persons.isEmpty()) {
            return error(1, "A guest application needs at least one visitor");
        }
        String number = String.valueOf(numbers.getAndIncrement());
        ObjectNode application = MAPPER.createObjectNode();
        application.put("number", number);
        application.put("status", status);
        application.put("visitPlace", name("visit_place", request.path("visitPlaceId")));
        application.put("visitPurpose", name("visit_purpose", request.path("visitPurposeId")));
        application.set("periodBegin", orNull(request.get("periodBegin")));
        application.set("periodEnd", orNull(request.get("periodEnd")));
        application.set("comment", orNull(request.get("comment")));
        ArrayNode visitors = application.putArray("person");
        for (JsonNode person : persons) {
            ObjectNode visitor = visitors.addObject();
            visitor.set("name", orNull(person.get("name")));
            visitor.set("email", orNull(person.get("email")));
            visitor.set("docNumber", orNull(person.get("docNumber")));
            if (person.path("docType").canConvertToLong()) {
                ObjectNode docType = visitor.putObject("docType");
                docType.put("id", person.get("docType").asLong());
                docType.put("name", name("documents", person.get("docType")));
            } else {
                visitor.putNull("docType");
            }
            if (APPROVED.equals(status)) {
                byte[] code = new byte[8];
                random.nextBytes(code);
                visitor.put("qrCode", HexFormat.of().withUpperCase().formatHex(code));
            } else {
                visitor.putNull("qrCode");
            }
        }
        applications.put(number, application);
        ObjectNode body = MAPPER.createObjectNode();
        body.put("number", number);
        return body;
    }

    /**
     * @param request {"number": ...}
     * @return the application, or an error {"code", "message"} when there is none with the number
     */
    JsonNode status(JsonNode request) {
        String number = request.path("number").asText();
        ObjectNode application = applications.get(number);
        return application != null ? application.deepCopy() : error(2, "Guest application " + number + " not found");
    }

    private String name(String table, JsonNode id) {
        return id.canConvertToLong() ? database.name(table, id.asLong()) : null;
    }

    private static JsonNode error(int code, String message) {
        ObjectNode error = MAPPER.createObjectNode();
        error.put("code", code);
        error.put("message", message);
        return error;
    }
}
