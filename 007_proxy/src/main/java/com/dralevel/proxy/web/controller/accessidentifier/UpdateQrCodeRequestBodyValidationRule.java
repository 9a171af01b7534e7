/*
 * Validates a QR code update body the same way as the mobile-ID body. The shared value rule checks
 * the value, formatted value and format, and the access-period rule runs when both times are set.
 * Only the set of allowed formats differs.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import static com.dralevel.common.enums.WiegandFormat.W26;
import static com.dralevel.common.enums.WiegandFormat.W34;
import static com.dralevel.common.enums.WiegandFormat.W42;
import static com.dralevel.common.enums.WiegandFormat.W58;
import static com.dralevel.common.json.deserializers.LocalDateTimeDeserializer.deserialize;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.proxy.validator.AlwaysSatisfiedValidationRule;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ConditionalValidationRule;
import com.dralevel.proxy.validator.MappedValidationRule;
import com.dralevel.proxy.web.controller.accessidentifier.AccessPeriodValidationRule.AccessPeriod;
import com.dralevel.proxy.web.controller.accessidentifier.QrCodeMobileIdValueValidationRule.QrCodeMobileIdValue;
import com.dralevel.proxy.web.controller.accessidentifier.UpdateAccessIdentifierRequestBody.UpdateQrCodeRequestBody;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

class UpdateQrCodeRequestBodyValidationRule extends ComplexValidationRule<UpdateQrCodeRequestBody> {

    /**
     * QR codes accept W42 in addition to the W26, W34 and W58 formats that mobile IDs allow.
     */
    private static final Set<WiegandFormat> ALLOWED_FORMATS = EnumSet.of(W26, W34, W42, W58);

    UpdateQrCodeRequestBodyValidationRule() {
        // The value rule gets the body's format unchanged, so a null format is derived there from
        // the string length. It is derived again, from the hex length, during conversion.
        super(List.of(
                new MappedValidationRule<>(
                        body -> new QrCodeMobileIdValue(body.format(), body.value(), body.formattedValue()),
                        new QrCodeMobileIdValueValidationRule(ALLOWED_FORMATS)),
                new ConditionalValidationRule<>(
                        body -> body.startTime() != null && !body.startTime().isBlank() &&
                                body.expirationTime() != null && !body.expirationTime().isBlank(),
                        new MappedValidationRule<UpdateQrCodeRequestBody, AccessPeriod>(
                                body -> new AccessPeriod(deserialize(body.startTime()), deserialize(body.expirationTime())),
                                new AccessPeriodValidationRule()),
                        new AlwaysSatisfiedValidationRule<>())
        ));
    }
}
