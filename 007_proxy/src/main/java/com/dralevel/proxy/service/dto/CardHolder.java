package com.dralevel.proxy.service.dto;

import com.dralevel.common.enums.CardHolderType;

import lombok.Data;

/**
 * Who a card is assigned to: an employee, an official vehicle or a guest.
 */
@Data
public class CardHolder {

    private final Long id;
    private final CardHolderType type;

}
