/*
 * Holds a list of contact details and an entity record for a Telegram link. Jackson builds it
 * through the annotated constructor.
 */
package com.dralevel.notification.service.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.common.entities.notification.ContactDetails;
import lombok.Data;

import java.util.List;

@Data
public class TelegramLinkOptions {
    private final List<ContactDetails> contactDetails;
    private final EntityInfo entity;

    /**
     * Jackson fails to read JSON that lacks "entity". A missing "contactDetails" just leaves that
     * list null.
     */
    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public TelegramLinkOptions(
        @JsonProperty("contactDetails") List<ContactDetails> contactDetails,
        @JsonProperty(value = "entity", required = true) EntityInfo entity
    ) {
        this.contactDetails = contactDetails;
        this.entity = entity;
    }
}
