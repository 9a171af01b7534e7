/*
 * Validates a mobile-ID update body with two rules. The value pair is checked by the shared QR and
 * mobile value rule, limited to W26, W34 and W58. The access period is checked only when both
 * times are present.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import static com.dralevel.common.json.deserializers.LocalDateTimeDeserializer.deserialize;

import com.dralevel.common.enums.WiegandFormat;
import com.dralevel.proxy.validator.AlwaysSatisfiedValidationRule;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ConditionalValidationRule;
import com.dralevel.proxy.validator.MappedValidationRule;
import com.dralevel.proxy.web.controller.accessidentifier.AccessPeriodValidationRule.AccessPeriod;
import com.dralevel.proxy.web.controller.accessidentifier.QrCodeMobileIdValueValidationRule.QrCodeMobileIdValue;
import com.dralevel.proxy.web.controller.accessidentifier.UpdateAccessIdentifierRequestBody.UpdateMobileIdRequestBody;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

class UpdateMobileIdRequestBodyValidationRule extends ComplexValidationRule<UpdateAccessIdentifierRequestBody.UpdateMobileIdRequestBody> {

    /**
     * Unlike the QR set, this leaves out W42, so a W42 mobile ID is reported as unsupported.
     */
    private static final Set<WiegandFormat> ALLOWED_FORMATS = EnumSet.of(WiegandFormat.W26, WiegandFormat.W34, WiegandFormat.W58);

    UpdateMobileIdRequestBodyValidationRule() {
        // The period rule runs only when both times are non-blank. With one time or none, the
        // always-satisfied rule takes its place, so a lone start time goes unchecked. The times
        // are parsed only inside that branch.
        super(List.of(
                new MappedValidationRule<>(
                        body -> new QrCodeMobileIdValue(body.format(), body.value(), body.formattedValue()),
                        new QrCodeMobileIdValueValidationRule(ALLOWED_FORMATS)),
                new ConditionalValidationRule<>(
                        body -> body.startTime() != null && !body.startTime().isBlank() &&
                                body.expirationTime() != null && !body.expirationTime().isBlank(),
                        new MappedValidationRule<UpdateMobileIdRequestBody, AccessPeriod>(
                                body -> new AccessPeriod(deserialize(body.startTime()), deserialize(body.expirationTime())),
                                new AccessPeriodValidationRule()),
                        new AlwaysSatisfiedValidationRule<>())
        ));
    }
}
