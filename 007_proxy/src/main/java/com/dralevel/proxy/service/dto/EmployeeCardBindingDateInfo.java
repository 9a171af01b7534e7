package com.dralevel.proxy.service.dto;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * New validity period of a card of an employee.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class EmployeeCardBindingDateInfo {

    /**
     * The same data as CardBindingDateInfo, but mutable with a no-argument constructor, and with
     * employeeId in place of holderId.
     */
    private Long employeeId;

    private Long cardId;

    private LocalDateTime startDate;

    private LocalDateTime expirationDate;

    private String format;

}
