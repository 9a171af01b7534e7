/*
 * Checks how JsonHelper.MAPPER writes and reads back date-time fields and polymorphic notification
 * details. Each test converts a value to JSON or a tree and back with the same mapper, then
 * compares the fields.
 */
package com.dralevel.common.json.mapper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.junit.jupiter.api.Test;

class JsonHelperTest {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    static class Visit {
        private ZonedDateTime created;
        private LocalDate day;
        /**
         * Only this field uses the custom serializer. The others use whatever the mapper is
         * configured with for their types.
         */
        @JsonSerialize(using = LocalDateTimeISOSerializer.class)
        private LocalDateTime start;
    }

    @Test
    void datesRoundTripAsIsoText() throws Exception {
        Visit visit = new Visit(ZonedDateTime.of(2024, 1, 31, 10, 15, 30, 0, ZoneOffset.ofHours(3)),
                LocalDate.of(2024, 2, 1), LocalDateTime.of(2024, 2, 1, 8, 0, 5, 123_000_000));

        JsonNode json = JsonHelper.MAPPER.valueToTree(visit);
        // The zoned value keeps its own +03:00 offset in the text and is not shifted to UTC.
        assertEquals("2024-01-31T10:15:30+03:00", json.get("created").asText());
        assertEquals("2024-02-01", json.get("day").asText());
        // The 123_000_000 nanoseconds are written as .123 and the text ends in Z. Because the
        // nanoseconds are exactly 123 milliseconds, reading the text back can restore the same
        // LocalDateTime.
        assertEquals("2024-02-01T08:00:05.123Z", json.get("start").asText());

        Visit read = JsonHelper.MAPPER.readValue(JsonHelper.MAPPER.writeValueAsString(visit), Visit.class);
        // ZonedDateTime.equals also compares the zone, so this passes only if the +03:00 offset
        // survives reading.
        assertEquals(visit, read);
    }

    @Test
    void notificationDetailsAreReadAsTheClassOfTheType() throws Exception {
        Notification notification = new Notification(NotificationType.EMAIL,
                ZonedDateTime.of(2024, 3, 1, 9, 0, 0, 0, ZoneOffset.UTC),
                new EmailDetails("guest@example.com", "Pass", "Your pass",
                        List.of(new NotificationAttachment("qr-code.png", new byte[]{1, 2, 3}))));

        // The details are declared with a general type. The assertions below expect the EMAIL type
        // to make the reader build EmailDetails rather than some generic map.
        Notification read = JsonHelper.MAPPER.convertValue(JsonHelper.MAPPER.valueToTree(notification), Notification.class);

        assertInstanceOf(EmailDetails.class, read.getDetails());
        assertEquals(notification.getSendTime(), read.getSendTime());
        EmailDetails details = (EmailDetails) read.getDetails();
        assertEquals("guest@example.com", details.getTargetEmail());
        // The attachment bytes must come back unchanged through the tree conversion.
        assertArrayEquals(new byte[]{1, 2, 3}, details.getAttachments().get(0).getContent());
    }
}
