/*
 * Turns exceptions thrown by Spring MVC controllers into JSON error responses of type
 * WebServiceExceptionDTO, each holding an HTTP status, translated messages and their localization
 * keys. Spring picks the handler whose exception type is the closest match, so
 * BadCredentialsException reaches its own handler and not the general AuthenticationException one.
 * Every handler first logs the exception at error level. Service exceptions supply their own
 * status and messages, and the licence and credential handlers use fixed error messages. The
 * access-denied and authentication handlers rethrow, so this class writes no body for them.
 */
package com.dralevel.vr.web.controller;

import com.dralevel.common.exception.ServiceException;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.web.handler.WebServiceExceptionDTO;
import com.dralevel.vr.enums.ErrorMessage;
import com.dralevel.vr.exception.LicenceRestrictionsException;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class ExceptionMapping {

    private static final Logger log = LoggerFactory.getLogger(ExceptionMapping.class);


    /**
     * Takes only the status code from the exception and always reports the single LICENCE_VIOLATED
     * message and key, whatever the exception itself holds. The locale comes from the thread-bound
     * LocaleContextHolder, not from a handler parameter.
     */
    @ExceptionHandler(LicenceRestrictionsException.class)
    public ResponseEntity<WebServiceExceptionDTO> loginExceptionHandling(LicenceRestrictionsException e) {
        log.error("An error occurred during checking licence restrictions", e);

        Locale locale = LocaleContextHolder.getLocale();
        WebServiceExceptionDTO exception = new WebServiceExceptionDTO(
                e.getStatusCode(),
                List.of(ErrorMessage.LICENCE_VIOLATED.apply().getTranslatedMessage(locale)),
                List.of(ErrorMessage.LICENCE_VIOLATED.apply().getKey()));
        return ResponseEntity.status(e.getStatusCode()).body(exception);
    }

    /**
     * Spring resolves the Locale parameter from the current request. Messages and keys are both
     * drawn from the same exception. HttpStatus.valueOf throws if the exception's status code is
     * not a known HTTP status.
     */
    @ExceptionHandler(ServiceException.class)
    private ResponseEntity<WebServiceExceptionDTO> handle(ServiceException e, Locale locale) {
        log.error("An error occurred during request handling", e);

        int status = e.getStatusCode();
        List<String> messages = e.getLocalizedMessages(locale);
        List<String> keys = e.getExceptionMessages()
                .stream()
                .map(LocalizationMessage::getKey)
                .collect(Collectors.toList());
        WebServiceExceptionDTO response = new WebServiceExceptionDTO(status, messages, keys);

        return new ResponseEntity(response, HttpStatus.valueOf(status));
    }

    /**
     * Mirrors the ServiceException handler step for step for ServiceRuntimeException, so both
     * produce the same response shape.
     */
    @ExceptionHandler(ServiceRuntimeException.class)
    private ResponseEntity<WebServiceExceptionDTO> handle(ServiceRuntimeException e, Locale locale) {
        log.error("An error occurred during request handling", e);

        int status = e.getStatusCode();
        List<String> messages = e.getLocalizedMessages(locale);
        List<String> keys = e.getExceptionMessages()
                .stream()
                .map(LocalizationMessage::getKey)
                .collect(Collectors.toList());
        WebServiceExceptionDTO response = new WebServiceExceptionDTO(status, messages, keys);

        return new ResponseEntity(response, HttpStatus.valueOf(status));
    }

    /**
     * Logs the access denied exception and rethrows it for further handling.
     *
     * @param e - AccessDeniedException
     */
    @ExceptionHandler(AccessDeniedException.class)
    private void handle(AccessDeniedException e) {
        log.error("An error occurred during request handling", e);
        throw e;
    }

    /**
     * Rethrows like the AccessDeniedException handler, so authentication failures other than
     * BadCredentialsException leave this class without writing a response body.
     */
    @ExceptionHandler(AuthenticationException.class)
    private void handle(AuthenticationException e) {
        log.error("An error occurred during request handling", e);
        throw e;
    }

    /**
     * Credential failures always answer 401 with the INVALID_CREDENTIALS message and key, whatever
     * the exception's own text. Because this exception type is more specific than
     * AuthenticationException, this handler wins over the rethrowing one.
     */
    @ExceptionHandler(BadCredentialsException.class)
    public ResponseEntity<WebServiceExceptionDTO> loginExceptionHandling(BadCredentialsException e) {
        log.error("An error occurred during request handling", e);

        Locale locale = LocaleContextHolder.getLocale();
        WebServiceExceptionDTO exception = new WebServiceExceptionDTO(
                401,
                List.of(ErrorMessage.INVALID_CREDENTIALS.apply().getTranslatedMessage(locale)),
                List.of(ErrorMessage.INVALID_CREDENTIALS.apply().getKey()));
        return ResponseEntity.status(401).body(exception);
    }

}
