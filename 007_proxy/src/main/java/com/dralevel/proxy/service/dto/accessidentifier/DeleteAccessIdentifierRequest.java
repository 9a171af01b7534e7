/*
 * Sealed set of deletion requests, one per identifier type. QR and mobile ID requests carry a
 * Wiegand format with the key bytes, while the PIN request carries bytes only.
 */
package com.dralevel.proxy.service.dto.accessidentifier;

import com.dralevel.common.enums.WiegandFormat;

public sealed interface DeleteAccessIdentifierRequest
        permits DeleteAccessIdentifierRequest.DeleteQrCodeRequest, DeleteAccessIdentifierRequest.DeletePinCodeRequest,
        DeleteAccessIdentifierRequest.DeleteMobileIdRequest {

    record DeletePinCodeRequest(byte[] bytes) implements DeleteAccessIdentifierRequest {}

    record DeleteQrCodeRequest(WiegandFormat format, byte[] bytes) implements DeleteAccessIdentifierRequest {}

    record DeleteMobileIdRequest(WiegandFormat format, byte[] bytes) implements DeleteAccessIdentifierRequest {}

}
