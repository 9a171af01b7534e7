/*
 * Reads operators. The listing is paged by offset and limit, sorted by field and order, and
 * filtered by name, surname and deletion flag. Lookups by username or id return an Optional.
 */
package com.dralevel.proxy.service;

import com.dralevel.proxy.service.dto.Operator;

import java.util.List;
import java.util.Optional;

public interface OperatorService {
    List<Operator> getAll(String name, String surname, Boolean isDeleted, Integer offset, Integer limit, String sortBy, String order);

    Optional<Operator> findByUsername(String username);

    Optional<Operator> findById(Long operatorId);
}
