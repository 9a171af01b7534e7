/*
 * Base checked service error that carries one or more localized messages. Every constructor ends
 * in one of the two list constructors; the String constructors first wrap the text in a
 * FixedMessage. Those list constructors build the plain exception text from each message's key and
 * default text through describe, then keep an unmodifiable copy of the list. getLocalizedMessages
 * translates the kept messages only when asked, and subclasses change only getStatusCode.
 */
package com.dralevel.common.exception;

import com.dralevel.common.localization.FixedMessage;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Checked error of a service with localized messages; REST handlers answer it with {@link #getStatusCode()}
 */
public class ServiceException extends Exception {

    private static final int STATUS_CODE = 500;

    /**
     * Marked transient, so Java serialization of the exception skips the message list.
     */
    private final transient List<LocalizationMessage> exceptionMessages;

    public ServiceException(LocalizationMessage message) {
        this(List.of(message));
    }

    public ServiceException(LocalizationMessage message, Throwable cause) {
        this(List.of(message), cause);
    }

    public ServiceException(List<? extends LocalizationMessage> messages) {
        super(describe(messages));
        // List.copyOf takes an unmodifiable snapshot, so later changes to the caller's list do not
        // show. A null list or null element has already failed in describe with
        // NullPointerException.
        this.exceptionMessages = List.copyOf(messages);
    }

    public ServiceException(List<? extends LocalizationMessage> messages, Throwable cause) {
        super(describe(messages), cause);
        this.exceptionMessages = List.copyOf(messages);
    }

    public ServiceException(String message) {
        this(new FixedMessage(message));
    }

    public ServiceException(String message, Throwable cause) {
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
        return exceptionMessages.stream()
                .map(message -> message.getTranslatedMessage(locale))
                .collect(Collectors.toList());
    }

    /**
     * Package-private so ServiceRuntimeException builds the same text. Each message becomes key, a
     * colon and the default text, joined by "; ". For example, FixedMessages "Disk full" and
     * "Timeout" give "Disk full: Disk full; Timeout: Timeout". An empty list gives an empty
     * string.
     */
    static String describe(List<? extends LocalizationMessage> messages) {
        return messages.stream()
                .map(message -> message.getKey() + ": " + message.getDefaultMessage())
                .collect(Collectors.joining("; "));
    }
}
