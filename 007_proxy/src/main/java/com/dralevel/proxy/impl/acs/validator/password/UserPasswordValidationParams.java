package com.dralevel.proxy.impl.acs.validator.password;

import com.dralevel.proxy.validator.AlwaysSatisfiedValidationRule;
import com.dralevel.proxy.validator.ValidationRule;

import java.util.function.Function;

/**
 * Параметры, которые определяют правила валидации пароля
 */
public enum UserPasswordValidationParams {
    /**
     * Целочисленный параметр. Определяет минимальную длину пароля.
     * Значению 0 соответствует пустой пароль.
     */
    PASSPOLICY_MINLENGTH(LongEnough::new),
    /**
     * Булевый параметр. Определяет будет ли требоваться комбинация строчных и прописных букв в пароле.
     */
    PASSPOLICY_REQDIFFCASES(validationNeeded -> validationNeeded == 1 ? new ContainsDifferentCaseLetters() : new AlwaysSatisfiedValidationRule<>()),
    /**
     * Булевый параметр. Определяет будет ли требоваться наличие числовых символов в пароле.
     */
    PASSPOLICY_REQDIGIT(validationNeeded -> validationNeeded == 1 ? new ContainsDigit() : new AlwaysSatisfiedValidationRule<>()),
    /**
     * Булевый параметр. Определяет будет ли требоваться наличие буквенных символов в пароле.
     */
    PASSPOLICY_REQLETTER(validationNeeded -> validationNeeded == 1 ? new ContainsLetter() : new AlwaysSatisfiedValidationRule<>()),
    /**
     * Булевый параметр. Определяет будет ли требоваться наличие специальных символов в пароле.
     */
    PASSPOLICY_REQSPECCHARS(validationNeeded -> validationNeeded == 1 ? new ContainsSpecialChar() : new AlwaysSatisfiedValidationRule<>())
    ;

    /**
     * Maps the integer policy value to a rule. For the boolean parameters only 1 enables the
     * check. Any other value, including 0 or 2, gives a rule that always passes.
     */
    private final Function<Integer, ValidationRule<String>> ruleFunc;

    /**
     * For PASSPOLICY_MINLENGTH the value itself becomes the minimum length. For example, 8 rejects
     * "abc1234".
     */
    public ValidationRule<String> createRule(int paramValue) {
        return ruleFunc.apply(paramValue);
    }

    UserPasswordValidationParams(Function<Integer, ValidationRule<String>> ruleFunc) {
        this.ruleFunc = ruleFunc;
    }
}
