/*
 * Declares the guest operations: a filtered listing that returns guests with preview photos, batch
 * creation, batch removal by id and batch update. Each method works on whole lists rather than on
 * single guests.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.proxy.service.dto.filter.GuestBindingFilter;
import com.dralevel.proxy.service.dto.guest.Guest;
import com.dralevel.proxy.service.dto.guest.GuestWithPreviewPhoto;
import com.dralevel.proxy.service.dto.guest.NewGuest;
import com.dralevel.proxy.service.dto.guest.UpdateGuest;

import java.util.List;

public interface GuestBindingService {
    List<GuestWithPreviewPhoto> getAll(GuestBindingFilter filter) throws ValidationException;

    List<Guest> create(List<NewGuest> newGuests, boolean isOverwriteToken) throws ValidationException;

    void remove(List<Long> guestIds) throws ValidationException;

    /**
     * Unlike the other three methods, update declares ServiceException rather than
     * ValidationException.
     */
    List<Guest> update(List<UpdateGuest> updateGuests) throws ServiceException;
}
