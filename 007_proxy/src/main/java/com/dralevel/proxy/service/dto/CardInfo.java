package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

/**
 * A card presented at an access point: its code key (hex) and, when read, its MIFARE UID.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CardInfo {

    /**
     * Null fields, such as an unread UID, are left out of the JSON.
     */
    private final String codekey;
    private final String mfUid;

}
