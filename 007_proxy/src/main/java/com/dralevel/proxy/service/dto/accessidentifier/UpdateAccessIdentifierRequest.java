/*
 * Sealed set of update requests, one per identifier type, whose start and expiration times arrive
 * as strings and are sorted into cases by the default methods.
 */
package com.dralevel.proxy.service.dto.accessidentifier;

import com.dralevel.common.enums.WiegandFormat;

public sealed interface UpdateAccessIdentifierRequest
        permits UpdateAccessIdentifierRequest.UpdateQrCodeRequest, UpdateAccessIdentifierRequest.UpdatePinCodeRequest,
        UpdateAccessIdentifierRequest.UpdateMobileIdRequest {

    byte[] bytes();

    String startTime();

    String expirationTime();

    /**
     * Each time string falls into one case: null gives neither update nor reset; blank ("" or "
     * ", since isBlank ignores whitespace) gives reset; anything else gives update. The two flags
     * for a field are never both true.
     */
    default boolean isUpdateStartTime() {
        return startTime() != null && !startTime().isBlank();
    }

    default boolean isResetStartTime() {
        return startTime() != null && startTime().isBlank();
    }

    default boolean isUpdateExpirationTime() {
        return expirationTime() != null && !expirationTime().isBlank();
    }

    default boolean isResetExpirationTime() {
        return expirationTime() != null && expirationTime().isBlank();
    }

    record UpdatePinCodeRequest(byte[] bytes, String startTime, String expirationTime) implements UpdateAccessIdentifierRequest {}

    record UpdateQrCodeRequest(byte[] bytes, WiegandFormat format, String startTime,
                               String expirationTime) implements UpdateAccessIdentifierRequest {}

    record UpdateMobileIdRequest(byte[] bytes, WiegandFormat format, String startTime,
                                 String expirationTime) implements UpdateAccessIdentifierRequest {}

}
