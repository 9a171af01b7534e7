/*
 * Sealed set of requests for a new access identifier. The Generate variants carry no key bytes,
 * only a digit count (PIN) or a Wiegand format (QR), while the Create variants carry the bytes
 * themselves. Every variant carries a LocalDateTime validity window, and none is permitted for a
 * mobile ID.
 */
package com.dralevel.proxy.service.dto.accessidentifier;

import com.dralevel.common.enums.WiegandFormat;

import java.time.LocalDateTime;

public sealed interface CreateAccessIdentifierRequest
        permits CreateAccessIdentifierRequest.GeneratePinCodeRequest, CreateAccessIdentifierRequest.GenerateQrCodeRequest,
        CreateAccessIdentifierRequest.CreatePinCodeRequest, CreateAccessIdentifierRequest.CreateQrCodeRequest {

    record GeneratePinCodeRequest(int numOfDigits, LocalDateTime startTime,
                                  LocalDateTime expirationTime) implements CreateAccessIdentifierRequest {}

    record CreatePinCodeRequest(byte[] bytes, LocalDateTime startTime,
                                LocalDateTime expirationTime) implements CreateAccessIdentifierRequest {}

    record GenerateQrCodeRequest(WiegandFormat format, LocalDateTime startTime,
                                 LocalDateTime expirationTime) implements CreateAccessIdentifierRequest {}

    record CreateQrCodeRequest(byte[] bytes, WiegandFormat format, LocalDateTime startTime,
                               LocalDateTime expirationTime) implements CreateAccessIdentifierRequest {}

}
