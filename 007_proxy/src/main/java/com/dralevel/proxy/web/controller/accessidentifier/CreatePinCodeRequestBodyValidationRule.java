/*
 * Builds the validation for a PIN create body from two sub-rules. The start and expiration times
 * are always checked as an access period. The value fields are checked against the PIN rules only
 * when the code is not to be generated.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

import com.dralevel.proxy.validator.AlwaysSatisfiedValidationRule;
import com.dralevel.proxy.validator.ComplexValidationRule;
import com.dralevel.proxy.validator.ConditionalValidationRule;
import com.dralevel.proxy.validator.MappedValidationRule;
import com.dralevel.proxy.web.controller.accessidentifier.AccessPeriodValidationRule.AccessPeriod;
import com.dralevel.proxy.web.controller.accessidentifier.CreateAccessIdentifierRequestBody.CreatePinCodeRequestBody;
import com.dralevel.proxy.web.controller.accessidentifier.PinCodeValueValidationRule.PinCodeValue;

import java.util.List;

class CreatePinCodeRequestBodyValidationRule extends ComplexValidationRule<CreatePinCodeRequestBody> {
    CreatePinCodeRequestBodyValidationRule(boolean autogenerate, int numOfDigits, boolean skipNumOfDigitsValidation) {
        // When autogenerate is true, the value rule is swapped for one that always passes, so a
        // generated PIN may arrive with any value or none. The digit count and skip flag go
        // unchanged to the PIN value rule.
        super(List.of(
                new MappedValidationRule<>(
                        request -> new AccessPeriod(request.startTime(), request.expirationTime()),
                        new AccessPeriodValidationRule()
                ),
                new ConditionalValidationRule<>(
                        request -> autogenerate,
                        new AlwaysSatisfiedValidationRule<>(),
                        new MappedValidationRule<>(
                                request -> new PinCodeValue(request.value(), request.formattedValue()),
                                new PinCodeValueValidationRule(numOfDigits, skipNumOfDigitsValidation)
                        )
                )
        ));
    }
}
