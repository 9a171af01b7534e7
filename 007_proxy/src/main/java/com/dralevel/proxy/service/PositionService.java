/*
 * Declares position operations in single and bulk forms: create, filtered listing, lookup by id,
 * update and delete. Creation reports bad input as ValidationException, while update and delete
 * declare ServiceException. Both delete methods return Position values rather than void.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.Position;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface PositionService {
    Position create(@NotNull Position position) throws ValidationException;

    List<Position> bulkCreate(@NotNull List<Position> positions) throws ValidationException;

    /**
     * The listing takes several criteria at once: an id set, a group name, offset and limit
     * paging, a sort field with its order, and a FilterExpression. Invalid criteria surface as
     * ValidationException.
     */
    List<Position> getAll(Set<Long> ids,
                          String groupName,
                          Integer offset,
                          Integer limit,
                          String sortBy,
                          String order,
                          FilterExpression filter) throws ValidationException;

    Position getById(Long extractId) throws ObjectNotFoundException;

    /**
     * Both the id and the position are annotated NotNull. The id is passed separately from the
     * Position payload, unlike bulkUpdate, which takes payloads alone.
     */
    Position update(@NotNull Long id, @NotNull Position position) throws ServiceException;

    List<Position> bulkUpdate(@NotNull List<Position> positions) throws ServiceException;

    Position delete(@NotNull Long id) throws ServiceException;

    List<Position> bulkDelete(@NotNull Collection<Long> ids) throws ServiceException;
}
