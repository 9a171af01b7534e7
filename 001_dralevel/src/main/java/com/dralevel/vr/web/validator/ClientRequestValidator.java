package com.dralevel.vr.web.validator;

import com.dralevel.common.exception.UnprocessableEntityException;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.vr.dto.ClientRequestDTO;
import com.dralevel.vr.enums.ErrorMessage;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks a visit request before it goes to sphinxd: the visitor's name and document, a period that ends after it
 * starts and not in the past, and the e-mail's form when there is one. All failures are answered at once (422).
 */
public final class ClientRequestValidator {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private ClientRequestValidator() {
    }

    /**
     * Every failure is collected before throwing, so one 422 carries all keys in this order: name,
     * document, period, e-mail.
     */
    public static void validate(ClientRequestDTO request) throws UnprocessableEntityException {
        List<LocalizationMessage> errors = new ArrayList<>();
        if (isBlank(request.getName())) {
            errors.add(ErrorMessage.NAME_REQUIRED.apply());
        }
        if (isBlank(request.getDocument())) {
            errors.add(ErrorMessage.DOCUMENT_REQUIRED.apply());
        }
        // The period checks exclude each other, so at most one period key is reported. An end
        // equal to the start fails the order check.
        if (request.getStartDate() == null || request.getEndDate() == null) {
            errors.add(ErrorMessage.PERIOD_REQUIRED.apply());
        } else if (!request.getEndDate().isAfter(request.getStartDate())) {
            errors.add(ErrorMessage.PERIOD_INVALID.apply());
        } else if (request.getEndDate().isBefore(LocalDateTime.now())) {
            errors.add(ErrorMessage.PERIOD_PASSED.apply());
        }
        // The e-mail is trimmed before matching, so surrounding spaces do not fail. An absent or
        // blank e-mail is allowed.
        if (!isBlank(request.getEmail()) && !EMAIL.matcher(request.getEmail().trim()).matches()) {
            errors.add(ErrorMessage.EMAIL_INVALID.apply());
        }
        if (!errors.isEmpty()) {
            throw new UnprocessableEntityException(errors);
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
