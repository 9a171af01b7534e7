package com.dralevel.vr.web.validator;

import com.dralevel.common.exception.UnprocessableEntityException;
import com.dralevel.vr.data.user.Role;
import com.dralevel.vr.data.user.UserDO;
import com.dralevel.vr.enums.ErrorMessage;
import com.dralevel.vr.web.dto.RequestAndDocs;

/**
 * Checks a look-up of a visit request: its number always; a guest must also give the document of one of its
 * visitors (a terminal may look a request up by its number alone).
 */
public final class VisitRequestRequestValidator {

    private VisitRequestRequestValidator() {
    }

    /**
     * This stops at the first problem, unlike ClientRequestValidator. The id is checked for every
     * role and the document only for GUEST. The user must not be null once the id passes.
     */
    public static void validateBody(RequestAndDocs requestAndDocs, UserDO user) throws UnprocessableEntityException {
        if (requestAndDocs.getId() == null || requestAndDocs.getId().isBlank()) {
            throw new UnprocessableEntityException(ErrorMessage.REQUEST_ID_REQUIRED.apply());
        }
        if (user.getRole() == Role.GUEST
                && (requestAndDocs.getDocument() == null || requestAndDocs.getDocument().isBlank())) {
            throw new UnprocessableEntityException(ErrorMessage.DOCUMENT_REQUIRED.apply());
        }
    }
}
