/*
 * Builds the validation for a QR create body. The access period is always checked. When
 * generating, only an optional format is checked against the allowed set. When a value is
 * supplied, the format, value and formatted value go to the QR and mobile-id value rule with the
 * same set.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.proxy.enums.ErrorMessage;
import com.dralevel.proxy.validator.AlwaysSatisfiedValidationRule;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ConditionalValidationRule;
import com.dralevel.proxy.validator.MappedValidationRule;
import com.dralevel.proxy.web.controller.accessidentifier.AccessPeriodValidationRule.AccessPeriod;
import com.dralevel.proxy.web.controller.accessidentifier.CreateAccessIdentifierRequestBody.CreateQrCodeRequestBody;
import com.dralevel.proxy.web.controller.accessidentifier.QrCodeMobileIdValueValidationRule.QrCodeMobileIdValue;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

class CreateQrCodeRequestBodyValidationRule extends ComplexValidationRule<CreateQrCodeRequestBody> {
    /**
     * Formats accepted for QR codes. The generate-time format check and the supplied-value rule
     * share this set, so both accept the same four formats.
     */
    private static final Set<WiegandFormat> ALLOWED_FORMATS =
            EnumSet.of(
                    WiegandFormat.W26,
                    WiegandFormat.W34,
                    WiegandFormat.W42,
                    WiegandFormat.W58
            );

    public CreateQrCodeRequestBodyValidationRule(boolean autogenerate) {
        super(List.of(
                new MappedValidationRule<>(
                        request -> new AccessPeriod(request.startTime(), request.expirationTime()),
                        new AccessPeriodValidationRule()
                ),
                new ConditionalValidationRule<>(
                        request -> autogenerate,
                        new ConditionalValidationRule<>(
                                request -> request.format() != null,
                                new MappedValidationRule<>(
                                        CreateQrCodeRequestBody::format,
                                        format -> {
                                            // Example: W34 yields an empty list. Any format
                                            // outside the four yields one unsupported-format error
                                            // that names it and the allowed set.
                                            if (!ALLOWED_FORMATS.contains(format)) {
                                                return List.of(
                                                        ErrorMessage.ACCESS_IDENTIFIER_UNSUPPORTED_FORMAT.apply(format, ALLOWED_FORMATS)
                                                );
                                            } else {
                                                return List.of();
                                            }
                                        }
                                ),
                                new AlwaysSatisfiedValidationRule<>()
                        ),
                        new MappedValidationRule<>(
                                request -> new QrCodeMobileIdValue(request.format(), request.value(), request.formattedValue()),
                                new QrCodeMobileIdValueValidationRule(ALLOWED_FORMATS)
                        )
                )
        ));
    }
}
