/*
 * Declares official vehicle operations in single and bulk forms: create, filtered listing, lookup
 * by id, update and delete. Both delete methods return OfficialVehicle values rather than void.
 * The create, update and delete paths declare ServiceException, listing declares
 * ValidationException, and lookup declares ObjectNotFoundException.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.OfficialVehicle;
import com.dralevel.proxy.service.dto.OfficialVehicleUpdate;
import com.dralevel.proxy.service.dto.filter.OfficialVehicleFilter;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OfficialVehicleService {
    OfficialVehicle create(@NotNull OfficialVehicle vehicle) throws ServiceException;

    List<OfficialVehicle> bulkCreate(@NotNull List<OfficialVehicle> vehicles) throws ServiceException;

    List<OfficialVehicle> getAll(OfficialVehicleFilter filter) throws ValidationException;

    OfficialVehicle getById(@NotNull Long id) throws ObjectNotFoundException;

    /**
     * Single update takes the id separately from the OfficialVehicleUpdate payload, whereas
     * bulkUpdate takes the payloads with no separate id argument.
     */
    OfficialVehicle update(@NotNull Long id, OfficialVehicleUpdate vehicle) throws ServiceException;

    List<OfficialVehicle> bulkUpdate(@NotNull List<OfficialVehicleUpdate> vehicles) throws ServiceException;

    OfficialVehicle delete(@NotNull Long id) throws ServiceException;

    List<OfficialVehicle> bulkDelete(@NotNull Collection<Long> vehicleIds) throws ServiceException;
}
