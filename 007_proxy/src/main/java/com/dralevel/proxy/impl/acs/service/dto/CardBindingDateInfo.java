package com.dralevel.proxy.impl.acs.service.dto;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * New validity period of a card bound to a holder.
 */
@Data
public class CardBindingDateInfo {

    private final Long holderId;

    private final Long cardId;

    private final LocalDateTime startDate;

    private final LocalDateTime expirationDate;

    private final String format;

}
