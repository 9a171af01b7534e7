/*
 * Immutable account type with its unit, step and credit amounts and a default flag; Lombok
 * supplies the constructor and getters.
 */
package com.dralevel.proxy.service.dto;

import lombok.Data;

/**
 * A type of payment account.
 */
@Data
public class PaymentAccountType {

    private final Long id;

    private final String name;

    private final String unit;

    private final Double step;

    private final Double credit;

    private final Boolean isDefault;

}
