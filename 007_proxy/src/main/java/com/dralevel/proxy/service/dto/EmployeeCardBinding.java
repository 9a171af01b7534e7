/*
 * Mutable JSON view of one employee's card binding; validity times are written through an ISO
 * serializer and null fields are omitted.
 */
package com.dralevel.proxy.service.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.cards.CardBinding;
import com.dralevel.common.json.serializers.LocalDateTimeISOSerializer;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A card of an employee with the period it is valid in and its format.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeeCardBinding {

    private Long employeeId;

    private Long cardId;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private LocalDateTime startDate;

    @JsonSerialize(using = LocalDateTimeISOSerializer.class)
    private LocalDateTime expirationDate;

    private String format;

    /**
     * Maps a shared CardBinding onto this view, with the holder id becoming employeeId. Arguments
     * go in the all-args constructor's field order: employeeId, cardId, startDate, expirationDate,
     * format. Swapping the two Long fields would still compile and silently mix ids. A null
     * argument throws NullPointerException.
     */
    public static EmployeeCardBinding from(CardBinding cardBinding) {
        return new EmployeeCardBinding(
                cardBinding.getHolderId(),
                cardBinding.getCardId(),
                cardBinding.getStartDate(),
                cardBinding.getExpirationDate(),
                cardBinding.getFormat()
        );
    }

}
