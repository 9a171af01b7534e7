/*
 * Lists the zones that match a ZoneFilter and fetches one zone by id, declaring
 * ObjectNotFoundException for that lookup.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.proxy.service.dto.Zone;
import com.dralevel.proxy.service.dto.filter.ZoneFilter;

import java.util.List;

public interface ZoneService {
    List<Zone> getAll(ZoneFilter filter);

    Zone getById(Long zoneId) throws ObjectNotFoundException;
}
