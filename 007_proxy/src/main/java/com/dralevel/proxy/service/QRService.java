/*
 * Creates QR guests in batches, fetches a QR by id and updates one. Both create and update take a
 * sendEmail flag.
 */
package com.dralevel.proxy.service;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ServiceException;
import com.dralevel.proxy.service.dto.QR;
import com.dralevel.proxy.service.dto.guest.NewQRGuest;
import com.dralevel.proxy.service.dto.guest.QRGuest;
import com.dralevel.proxy.service.dto.guest.UpdateQR;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface QRService {
    List<QRGuest> create(@NotNull List<NewQRGuest> guests, boolean sendEmail) throws ServiceException;

    /**
     * A missing QR is reported through ObjectNotFoundException rather than an Optional.
     */
    QR getById(Long qrId) throws ObjectNotFoundException;

    QR update(UpdateQR update, boolean sendEmail) throws ServiceException;
}
