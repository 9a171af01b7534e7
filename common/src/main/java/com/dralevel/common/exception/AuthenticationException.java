package com.dralevel.common.exception;

import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;

/**
 * The user is not who he claims to be or his credentials are invalid (HTTP 401)
 */
public class AuthenticationException extends ServiceException {

    public AuthenticationException(LocalizationMessage message) {
        super(message);
    }

    public AuthenticationException(LocalizationMessage message, Throwable cause) {
        super(message, cause);
    }

    public AuthenticationException(List<? extends LocalizationMessage> messages) {
        super(messages);
    }

    public AuthenticationException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(messages, cause);
    }

    @Override
    public int getStatusCode() {
        // 401 means the credentials are missing or wrong. A known user who is not allowed gets
        // AccessDeniedException (403) instead.
        return 401;
    }
}
