package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.proxy.service.dto.AccessControlActionBulkResult;
import com.dralevel.proxy.service.dto.AccessControlActionSingleResult;

import java.util.Collection;

/**
 * Blocks and unblocks access points. A single-ID call fails when that point is missing. A bulk
 * call fails only when none of the given IDs exist, so partial results come back in the bulk
 * result.
 */
public interface AccessControlService {
    /**
     * Заблокировать точку доступа
     *
     * @param id ID точки доступа
     * @throws ObjectNotFoundException Точка доступа не существует
     */
    AccessControlActionSingleResult block(Long id) throws ObjectNotFoundException;

    /**
     * Заблокировать список точек доступа
     *
     * @param ids ID точек доступа
     * @throws ObjectNotFoundException Не существует ни одной точки доступа
     */
    AccessControlActionBulkResult block(Collection<Long> ids) throws ObjectNotFoundException;

    /**
     * Разблокировать точку доступа
     *
     * @param id ID точки доступа
     * @throws ObjectNotFoundException Точка доступа не существует
     */
    AccessControlActionSingleResult unblock(Long id) throws ObjectNotFoundException;

    /**
     * Разблокировать список точек доступа
     *
     * @param ids ID точек доступа
     * @throws ObjectNotFoundException Не существует ни одной точки доступа
     */
    AccessControlActionBulkResult unblock(Collection<Long> ids) throws ObjectNotFoundException;
}
