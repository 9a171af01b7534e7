/*
 * Checks a sender configuration and throws ValidationException to reject it; supports tells which
 * configuration classes it handles.
 */
package com.dralevel.notification.service;

import com.dralevel.common.exception.ValidationException;
import com.dralevel.notification.service.dto.SenderConfiguration;

public interface ConfigurationValidator {

    void validate(SenderConfiguration senderConfiguration) throws ValidationException;

    boolean supports(Class<? extends SenderConfiguration> senderConfigurationClass);
}
