/*
 * Servlet filter that turns service errors from later filters and handlers into the same JSON
 * error response the controllers give. It wraps the rest of the chain in a try block. On failure
 * it walks the cause chain for a ServiceRuntimeException. If one is found and nothing has been
 * sent yet, it replaces the response with that exception's status and a WebServiceExceptionDTO.
 * Any other failure is rethrown unchanged.
 */
package com.dralevel.vr.security.filter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.common.exception.ServiceRuntimeException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.web.handler.WebServiceExceptionDTO;

import java.io.IOException;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * First filter of the security chain: an error of a later filter (e.g. a wrong captcha) that the controllers'
 * exception mapping never sees is answered as they answer it, with its status and a {@link WebServiceExceptionDTO}
 * in the language of the request.
 */
@Component
public class ExceptionHandlingFilter extends OncePerRequestFilter {

    private static final Logger log = LoggerFactory.getLogger(ExceptionHandlingFilter.class);

    private final ObjectMapper objectMapper;

    public ExceptionHandlingFilter(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        try {
            filterChain.doFilter(request, response);
        } catch (ServletException | RuntimeException e) {
            Optional<ServiceRuntimeException> serviceException = findServiceException(e);
            // A committed response has already sent its status and headers, which can no longer be
            // replaced, so the error is rethrown instead.
            if (serviceException.isEmpty() || response.isCommitted()) {
                throw e;
            }
            log.error("An error occurred during request handling", e);
            write(request, response, serviceException.get());
        }
    }

    private void write(HttpServletRequest request, HttpServletResponse response, ServiceRuntimeException e)
            throws IOException {
        // The body carries the status, the messages localized to the request's locale and their
        // keys; e.g. a captcha failure carries the key "vr.error.captcha_invalid".
        WebServiceExceptionDTO body = new WebServiceExceptionDTO(
                e.getStatusCode(),
                e.getLocalizedMessages(request.getLocale()),
                e.getExceptionMessages().stream().map(LocalizationMessage::getKey).collect(Collectors.toList()));
        // Discards any body already buffered but not yet sent, so the JSON is not appended to
        // partial output.
        response.resetBuffer();
        response.setStatus(e.getStatusCode());
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("UTF-8");
        objectMapper.writeValue(response.getOutputStream(), body);
    }

    private static Optional<ServiceRuntimeException> findServiceException(Throwable e) {
        // Walks from the caught exception down its causes, stopping at null or at a cause that is
        // the exception itself. A ServletException whose cause is a ServiceRuntimeException is
        // answered with that cause's status.
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof ServiceRuntimeException) {
                return Optional.of((ServiceRuntimeException) t);
            }
        }
        return Optional.empty();
    }
}
