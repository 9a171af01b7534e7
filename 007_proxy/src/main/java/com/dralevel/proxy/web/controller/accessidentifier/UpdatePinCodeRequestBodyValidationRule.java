/*
 * Validates a PIN update body. The value and formatted value go to the PIN value rule, and the
 * start and expiration times go to the access-period rule when both are given. There is no format
 * to check.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import static com.dralevel.common.json.deserializers.LocalDateTimeDeserializer.deserialize;

import com.dralevel.proxy.validator.AlwaysSatisfiedValidationRule;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ConditionalValidationRule;
import com.dralevel.proxy.validator.MappedValidationRule;
import com.dralevel.proxy.web.controller.accessidentifier.AccessPeriodValidationRule.AccessPeriod;
import com.dralevel.proxy.web.controller.accessidentifier.PinCodeValueValidationRule.PinCodeValue;
import com.dralevel.proxy.web.controller.accessidentifier.UpdateAccessIdentifierRequestBody.UpdatePinCodeRequestBody;

import java.util.List;

class UpdatePinCodeRequestBodyValidationRule extends ComplexValidationRule<UpdatePinCodeRequestBody> {

    UpdatePinCodeRequestBodyValidationRule() {
        // Because the condition needs both times, a lone or blank time skips the period rule, and
        // the deserializer only ever sees non-blank strings.
        super(List.of(
                new MappedValidationRule<>(
                        body -> new PinCodeValue(body.value(), body.formattedValue()),
                        new PinCodeValueValidationRule(Integer.MAX_VALUE, true)),
                new ConditionalValidationRule<>(
                        body -> body.startTime() != null && !body.startTime().isBlank() &&
                                body.expirationTime() != null && !body.expirationTime().isBlank(),
                        new MappedValidationRule<UpdatePinCodeRequestBody, AccessPeriod>(
                                body -> new AccessPeriod(deserialize(body.startTime()), deserialize(body.expirationTime())),
                                new AccessPeriodValidationRule()),
                        new AlwaysSatisfiedValidationRule<>())
        ));
    }
}
