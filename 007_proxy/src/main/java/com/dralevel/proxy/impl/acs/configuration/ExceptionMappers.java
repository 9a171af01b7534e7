/*
 * Turns exceptions raised while handling web requests into HTTP responses for every controller. A
 * parameter type mismatch becomes a plain-text 400. Deserialization and data-integrity failures
 * are logged first, then returned as a WebServiceExceptionDTO holding a status code, messages
 * translated for the request locale, and the matching message keys.
 */
package com.dralevel.proxy.impl.acs.configuration;

import com.dralevel.common.exception.runtime.DeserializationRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.web.handler.WebServiceExceptionDTO;
import com.dralevel.proxy.enums.ErrorMessage;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

@ControllerAdvice
public class ExceptionMappers {

  private static final Logger log = LoggerFactory.getLogger(ExceptionMappers.class);

  /**
   * The body names the parameter and the value it rejected, so a parameter "id" given "abc" yields
   * "id has invalid value abc " with its trailing space. Nothing is logged for this case.
   */
  @ExceptionHandler(MethodArgumentTypeMismatchException.class)
  public final ResponseEntity<Object> httpMessageNotReadable(MethodArgumentTypeMismatchException ex) {
    return new ResponseEntity<>(
        "%s has invalid value %s ".formatted(ex.getName(), ex.getValue()),
        HttpStatus.BAD_REQUEST
    );
  }

  @ExceptionHandler(DeserializationRuntimeException.class)
  public final ResponseEntity<WebServiceExceptionDTO> handle(DeserializationRuntimeException e, Locale locale) {
    log(e);
    // The exception's own status code sets both the DTO status and the HTTP status.
    // HttpStatus.valueOf throws IllegalArgumentException when the code is not a known HTTP status.
    int status = e.getStatusCode();
    List<String> messages = e.getLocalizedMessages(locale);
    // The keys are read from each LocalizationMessage the exception holds, so clients get an
    // identifier that does not depend on the locale next to the translated text.
    List<String> keys = e.getExceptionMessages()
        .stream()
        .map(LocalizationMessage::getKey)
        .collect(Collectors.toList());
    WebServiceExceptionDTO response = new WebServiceExceptionDTO(status, messages, keys);
    return new ResponseEntity<>(response, HttpStatus.valueOf(status));
  }

  @ExceptionHandler(DataIntegrityViolationException.class)
  public final ResponseEntity<WebServiceExceptionDTO> handle(DataIntegrityViolationException e, Locale locale) {
    log(e);
    // Every integrity violation maps to one fixed message and to 422, so the database's own error
    // detail reaches only the log and never the client.
    LocalizationMessage message = ErrorMessage.SQL_DATA_INTEGRITY_VIOLATION.apply();
    HttpStatus status = HttpStatus.UNPROCESSABLE_ENTITY;
    List<String> messages = List.of(message.getTranslatedMessage(locale));
    List<String> keys = List.of(message.getKey());
    WebServiceExceptionDTO response = new WebServiceExceptionDTO(status.value(), messages, keys);
    return new ResponseEntity<>(response, status);
  }

  private static void log(Exception e) {
    log.error("An error occurred during request handling", e);
  }

}
