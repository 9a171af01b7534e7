/*
 * Request-parameter errors, each of which turns its arguments into a localization message with the
 * default localization, its key and a fallback text.
 */
package com.dralevel.common.web;

import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.function.Function;

/**
 * Errors of reading request parameters
 */
public enum ErrorMessage implements Function<Object[], LocalizationMessage> {
    UNKNOWN_QUERY_PARAM_OPERATION("web.error.unknown.query.param.operation",
            "Unknown operation \"{1}\" of parameter {0}"),
    WRONG_QUERY_PARAM_VALUE("web.error.wrong.query.param.value",
            "Wrong value \"{1}\" of parameter {0}");

    private final String key;
    private final String defaultMessage;

    ErrorMessage(String key, String defaultMessage) {
        this.key = key;
        this.defaultMessage = defaultMessage;
    }

    /**
     * Arguments fill the placeholders in order. The resolver passes the parameter name first and
     * the operation or value second, so apply("startTime", "XX") fills {0} with startTime and {1}
     * with XX.
     */
    @Override
    public LocalizationMessage apply(Object... args) {
        return new FixedLocalizationMessage(StandardLocalization.DEFAULT, key, defaultMessage, args);
    }
}
