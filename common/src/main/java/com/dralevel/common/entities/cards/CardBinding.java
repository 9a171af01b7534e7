package com.dralevel.common.entities.cards;

import com.dralevel.common.enums.CardHolderType;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A card assigned to its holder (employee, official vehicle...) for a period
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CardBinding {
    private Long holderId;
    private Long cardId;
    private LocalDateTime startDate;
    private LocalDateTime expirationDate;
    /**
     * name of the card format
     */
    private String format;
    /**
     * Tells what holderId refers to: an employee, a guest or an official vehicle.
     */
    private CardHolderType holderType;
}
