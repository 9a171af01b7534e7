/*
 * Unchecked twin of ServiceException with the same message handling. Constructors funnel into the
 * two list constructors, which reuse ServiceException.describe for the plain text and keep an
 * unmodifiable copy of the messages. Subclasses override only getStatusCode, which defaults to
 * 500, so code that cannot declare checked exceptions can still report localized errors.
 */
package com.dralevel.common.exception;

import com.dralevel.common.localization.FixedMessage;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Unchecked error of a service with localized messages; REST handlers answer it with {@link #getStatusCode()}
 */
public class ServiceRuntimeException extends RuntimeException {

    private static final int STATUS_CODE = 500;

    /**
     * Transient, so Java serialization leaves the messages out.
     */
    private final transient List<LocalizationMessage> exceptionMessages;

    public ServiceRuntimeException(LocalizationMessage message) {
        this(List.of(message));
    }

    public ServiceRuntimeException(LocalizationMessage message, Throwable cause) {
        this(List.of(message), cause);
    }

    public ServiceRuntimeException(List<? extends LocalizationMessage> messages) {
        // Reuses the checked class's formatting, so both families produce identical text for the
        // same messages.
        super(ServiceException.describe(messages));
        // Snapshot of the caller's list; a null list or element has already failed in describe.
        this.exceptionMessages = List.copyOf(messages);
    }

    public ServiceRuntimeException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(ServiceException.describe(messages), cause);
        this.exceptionMessages = List.copyOf(messages);
    }

    public ServiceRuntimeException(String message) {
        this(new FixedMessage(message));
    }

    public ServiceRuntimeException(String message, Throwable cause) {
        this(new FixedMessage(message), cause);
    }

    /**
     * @return HTTP status the error is answered with
     */
    public int getStatusCode() {
        return STATUS_CODE;
    }

    public List<LocalizationMessage> getExceptionMessages() {
        return exceptionMessages;
    }

    /**
     * @param locale - language of the answer
     * @return the messages translated into the language
     */
    public List<String> getLocalizedMessages(Locale locale) {
        // Each call translates afresh into the given locale, keeping the list order.
        return exceptionMessages.stream()
                .map(message -> message.getTranslatedMessage(locale))
                .collect(Collectors.toList());
    }
}
