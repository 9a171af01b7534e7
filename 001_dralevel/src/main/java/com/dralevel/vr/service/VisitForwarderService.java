/*
 * Forwards visit-request operations to a remote service over RabbitMQ request/reply and reshapes
 * its replies into a VisitRequestDTO. Creation takes two round trips: it sends the creation
 * payload and reads back the assigned number, then sends a status request for that number and maps
 * the reply. Lookup sends only the status request. Both private calls unwrap the reply the same
 * way and return empty, after logging, when there is no reply, the "body" field is missing or
 * null, or the body holds a "code" field. The mapper then picks one visitor from the reply's
 * person list.
 */
package com.dralevel.vr.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.vr.data.user.Role;
import com.dralevel.vr.dto.ClientRequestDTO;
import com.dralevel.vr.dto.VisitRequestDTO;

import io.micrometer.core.lang.Nullable;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class VisitForwarderService {
    private static final Logger log = LoggerFactory.getLogger(VisitForwarderService.class);

    private final RabbitTemplate rabbitTemplate;
    private final ObjectMapper objectMapper;

    /**
     * Returns empty if creation fails, if no number comes back, if the status lookup fails, or if
     * no visitor matches the client's document. Because the result comes from the status lookup,
     * the DTO shows what the remote side stored, not the client's input.
     */
    public Optional<VisitRequestDTO> createVisitRequest(ClientRequestDTO clientRequestDTO, Role role) {
        return sendCreationRequest(clientRequestDTO, role)
                .flatMap(response -> {
                    if (response.getNumber() == null) {
                        log.error("Visit request creation failed");
                        return Optional.empty();
                    }
                    return getVisitRequest(response.getNumber())
                            .flatMap(visitRequestResponse -> map(visitRequestResponse, clientRequestDTO.getDocument()));
                });
    }

    /**
     * A null or blank document switches map to its rules for replies without a document: several
     * visitors give a bare DTO, and a single visitor is taken as is.
     */
    public Optional<VisitRequestDTO> getVisitRequest(String visitRequestId, @Nullable String document) {
        return getVisitRequest(visitRequestId)
                .flatMap(visitRequestResponse -> map(visitRequestResponse, document));
    }

    @SneakyThrows
    private Optional<VisitCreationResponse> sendCreationRequest(ClientRequestDTO visitRequestDTO, Role role) {
        var rabbitConfig = new MessageProperties();
        rabbitConfig.setHeader("source", "visit-request-service");
        // The header carries the enum constant's name, so role must be non-null before anything is
        // sent.
        rabbitConfig.setHeader("sourceRole", role.name());

        var visitRequest = map(visitRequestDTO);
        log.debug("sending creation request");
        var body = objectMapper.writeValueAsBytes(visitRequest);
        var message = new Message(body, rabbitConfig);
        // Blocks until a reply arrives; a null result means the template gave up waiting.
        var response = rabbitTemplate.sendAndReceive(
                "services.requests",
                "sphinxd.request.guestappls.create",
                message
        );
        if (response == null) {
            log.error("No response for visit request creation");
            return Optional.empty();
        }

        // Replies are a JSON envelope with the payload under "body"; a "code" field inside it
        // marks an error reply.
        var parsed = objectMapper.readValue(response.getBody(), JsonNode.class);
        var responseBody = parsed.get("body");
        if (responseBody == null || responseBody.isNull()) {
            log.error("Malformed response from sphinxd: {}", parsed);
            return Optional.empty();
        }
        if (responseBody.has("code")) {
            log.error("Error response from sphinx on visit request creation {}", responseBody);
            return Optional.empty();
        }
        // A success body may still lack "number"; createVisitRequest checks for that.
        return Optional.of(objectMapper.convertValue(responseBody, VisitCreationResponse.class));
    }

    @SneakyThrows
    private Optional<VisitRequestResponse> getVisitRequest(String visitRequestId) {
        var rabbitConfig = new MessageProperties();
        rabbitConfig.setHeader("source", "visit-request-service");
        // The payload serializes as a JSON object holding just "number".
        var payload = objectMapper.writeValueAsBytes(new VisitRequestRequest(visitRequestId));
        var message = new Message(payload, rabbitConfig);

        var response = rabbitTemplate.sendAndReceive(
                "services.requests",
                "sphinxd.request.guestappls.status",
                message
        );
        if (response == null) {
            log.error("No response for visit request status");
            return Optional.empty();
        }

        var parsed = objectMapper.readValue(response.getBody(), JsonNode.class);
        var responseBody = parsed.get("body");
        if (responseBody == null || responseBody.isNull()) {
            log.error("Malformed response from sphinxd: {}", parsed);
            return Optional.empty();
        }

        if (responseBody.has("code")) {
            log.error("Error response from sphinx on visit request status request {}", responseBody);
            return Optional.empty();
        }

        // ofNullable keeps the Optional empty if the conversion yields null.
        return Optional.ofNullable(objectMapper.convertValue(responseBody, VisitRequestResponse.class));
    }

    /**
     * Selects one visitor. With a document, the first visitor whose docNumber matches wins,
     * ignoring spaces and case, so "ab 12 34" matches "AB1234". Without one, several visitors give
     * a DTO with only status and id, one visitor is used as is, and none gives empty.
     */
    private Optional<VisitRequestDTO> map(VisitRequestResponse visitRequestResponse, @Nullable String expectedDocument) {
        final Predicate<Visitor> visitorSelector;
        if (expectedDocument != null && !expectedDocument.isBlank()) {
            // strip spaces
            var strippedExpectedDocument = expectedDocument.replace(" ", "");
            visitorSelector = v -> strippedExpectedDocument.equalsIgnoreCase(v.getDocNumber().replace(" ", ""));
        } else if (visitRequestContainsOnlyVehicles(visitRequestResponse)) {
            // vehicles, not visitors
            return Optional.empty();
        } else if (visitRequestResponse.getPerson().size() > 1) {
            // With no document to pick a visitor, only status and id are filled and the visitor
            // fields stay unset.
            var response = new VisitRequestDTO();
            response.setStatus(visitRequestResponse.getStatus());
            response.setId(visitRequestResponse.getNumber());
            return Optional.of(response);
        } else {
            // Accepts any visitor, so findFirst returns the only one, or empty when the list is
            // empty.
            visitorSelector = v -> true;
        }

        return visitRequestResponse.getPerson().stream()
                .filter(visitorSelector)
                .findFirst()
                .map(v -> {
                    var response = new VisitRequestDTO();
                    response.setStatus(visitRequestResponse.getStatus());
                    response.setDocument(v.getDocNumber());
                    response.setName(v.getName());
                    response.setEmail(v.getEmail());
                    response.setPurpose(visitRequestResponse.getVisitPurpose());
                    response.setId(visitRequestResponse.getNumber());
                    response.setLocation(visitRequestResponse.getVisitPlace());
                    response.setStartDate(visitRequestResponse.getPeriodBegin());
                    response.setEndDate(visitRequestResponse.getPeriodEnd());
                    response.setNote(visitRequestResponse.getComment());
                    // The reply's document type is a nested object, and only its name reaches the
                    // DTO; it is null when the reply has no docType.
                    response.setDocumentType(Optional.ofNullable(v.getDocType()).map(DocumentType::getName).orElse(null));
                    response.setQrCode(v.getQrCode());
                    return response;
                });
    }

    private static boolean visitRequestContainsOnlyVehicles(VisitRequestResponse info) {
        return false;
    }

    /**
     * Builds a creation payload holding exactly one visitor from the client's fields; location and
     * purpose are sent as ids.
     */
    private VisitCreationRequest map(ClientRequestDTO clientRequestDTO) {
        var visitCreationRequest = new VisitCreationRequest();
        var person = new VisitorReq(
                clientRequestDTO.getName(),
                clientRequestDTO.getEmail(),
                clientRequestDTO.getDocument(),
                clientRequestDTO.getDocumentType()
        );
        // List.of gives an immutable single-element list.
        visitCreationRequest.setPerson(List.of(person));
        visitCreationRequest.setVisitPlaceId(clientRequestDTO.getLocation());
        visitCreationRequest.setVisitPurposeId(clientRequestDTO.getPurpose());
        visitCreationRequest.setPeriodBegin(clientRequestDTO.getStartDate());
        visitCreationRequest.setPeriodEnd(clientRequestDTO.getEndDate());
        visitCreationRequest.setComment(clientRequestDTO.getNote());

        return visitCreationRequest;
    }

    /**
     * Serialized by Jackson with the field names as JSON keys, for example "person" and
     * "visitPlaceId".
     */
    @Data
    static class VisitCreationRequest {
        private List<VisitorReq> person;
        private Long visitPurposeId;
        private Long visitPlaceId;
        private LocalDateTime periodBegin;
        private LocalDateTime periodEnd;
        private String comment;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    static class VisitorReq {
        private String name;
        private String email;
        private String docNumber;
        /**
         * Sent as a numeric id, whereas status replies describe the document type as an object.
         */
        private Long docType;
    }

    @Data
    static class VisitCreationResponse {
        private String number;
    }

    /**
     * Unknown fields in status replies are ignored, so extra remote fields do not break
     * conversion.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class VisitRequestResponse {
        private String number;
        private String status;
        private String visitPlace;
        private String visitPurpose;
        private List<Visitor> person;

        /**
         * These fields need the injected ObjectMapper to handle java.time types for both
         * serialization and conversion.
         */
        private LocalDateTime periodBegin;
        private LocalDateTime periodEnd;
        private String comment;
    }

    @Data
    @AllArgsConstructor
    static class VisitRequestRequest {
        private String number;
    }

    /**
     * ignoreUnknown lets the visitor entries in a reply carry extra fields; the no-args
     * constructor lets Jackson build instances during conversion.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    @AllArgsConstructor
    @NoArgsConstructor
    static class Visitor {
        private String name;
        private String email;
        private String docNumber;
        private DocumentType docType;
        /**
         * Copied to the DTO unchanged.
         */
        private String qrCode;
    }

    @Data
    static class DocumentType {
        /**
         * The mapper reads only name; id is kept so the nested object converts fully.
         */
        private Long id;
        private String name;
    }

}
