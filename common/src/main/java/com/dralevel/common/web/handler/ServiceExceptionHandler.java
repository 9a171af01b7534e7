/*
 * Each handler logs the exception at error level, then builds the same DTO. The two service
 * exception handlers share answer, which pairs the texts localized for the request's locale with
 * the keys of the exception's localization messages. The constraint handler derives both texts and
 * keys from the violations itself.
 */
package com.dralevel.common.web.handler;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Answers the errors of the services' REST controllers (servlet and reactive) with their HTTP status and a
 * {@link WebServiceExceptionDTO}: {@link ServiceException} and {@link ServiceRuntimeException} with their own
 * status, violated parameter constraints (e.g. {@code @ValidLimit}) with 400.
 */
@RestControllerAdvice
public class ServiceExceptionHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceExceptionHandler.class);

    @ExceptionHandler(ServiceException.class)
    public ResponseEntity<WebServiceExceptionDTO> handle(ServiceException e, Locale locale) {
        LOGGER.error("An error occurred during request handling", e);
        return answer(e.getStatusCode(), e.getLocalizedMessages(locale), e.getExceptionMessages());
    }

    @ExceptionHandler(ServiceRuntimeException.class)
    public ResponseEntity<WebServiceExceptionDTO> handle(ServiceRuntimeException e, Locale locale) {
        LOGGER.error("An error occurred during request handling", e);
        return answer(e.getStatusCode(), e.getLocalizedMessages(locale), e.getExceptionMessages());
    }

    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<WebServiceExceptionDTO> handle(ConstraintViolationException e) {
        LOGGER.error("An error occurred during request handling", e);
        // Each text is prefixed with the parameter name, e.g. path "list.limit" with message "must
        // be greater than or equal to 1" gives "limit: must be greater than or equal to 1".
        List<String> messages = e.getConstraintViolations().stream()
                .map(violation -> parameterName(violation) + ": " + violation.getMessage())
                .collect(Collectors.toList());
        // Keys are the message templates, gathered in a second pass over the same violation set.
        // Index i of keys matches index i of messages only while the set iterates in the same
        // order both times.
        List<String> keys = e.getConstraintViolations().stream()
                .map(ConstraintViolation::getMessageTemplate)
                .collect(Collectors.toList());
        HttpStatus status = HttpStatus.BAD_REQUEST;
        return ResponseEntity.status(status).body(new WebServiceExceptionDTO(status.value(), messages, keys));
    }

    private static ResponseEntity<WebServiceExceptionDTO> answer(int status, List<String> messages,
                                                                 List<LocalizationMessage> exceptionMessages) {
        // Only the keys are read from the localization messages, because the texts arrive already
        // localized.
        List<String> keys = exceptionMessages.stream()
                .map(LocalizationMessage::getKey)
                .collect(Collectors.toList());
        return ResponseEntity.status(status).body(new WebServiceExceptionDTO(status, messages, keys));
    }

    private static String parameterName(ConstraintViolation<?> violation) {
        // String.valueOf turns a null path into "null". A path without '.' makes lastIndexOf
        // return -1, so the whole path is kept, e.g. "limit" stays "limit".
        String path = String.valueOf(violation.getPropertyPath());
        return path.substring(path.lastIndexOf('.') + 1);
    }
}
