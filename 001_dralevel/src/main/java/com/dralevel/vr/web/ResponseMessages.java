/*
 * Chooses the localized message returned to a client after creating a visit request or querying
 * its status. The choice depends on the request's approval status, whether a QR code was issued,
 * whether the email is ready, and, for status queries, the caller's role taken from the current
 * security context. Cases with no matching message yield an empty fixed message.
 */
package com.dralevel.vr.web;

import com.dralevel.common.localization.FixedMessage;
import com.dralevel.common.localization.LocalizationMessage;
import com.dralevel.common.security.context.CurrentUserContext;
import com.dralevel.common.security.rbac.Subject;
import com.dralevel.vr.data.user.Role;
import com.dralevel.vr.dto.VisitRequestDTO;
import com.dralevel.vr.enums.ResponseMessage;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

public class ResponseMessages {

    // Util class
    private ResponseMessages() {
    }

    /**
     * Uses only the first authority of the first permission of the first role of the current
     * subject. Returns null when there is no subject or no authority, or when that authority maps
     * to no known role.
     */
    private static Role resolveRole() {
        return CurrentUserContext.get()
                .stream()
                .map(Subject::roles)
                .flatMap(Collection::stream)
                .map(com.dralevel.common.security.rbac.Role::permissions)
                .flatMap(Collection::stream)
                .map(GrantedAuthority::getAuthority)
                .findFirst()
                .flatMap(Role::fromAuthority)
                .orElse(null);
    }

    public static LocalizationMessage forCreateAction(VisitRequestDTO visitRequest) {
        // Approval status is checked first, so a request still under approval gets the approval
        // message even if it already has a QR code.
        if (visitRequest.getStatus().equals("UNDER_APPROVAL")) {
            return ResponseMessage.CREATE_ON_APPROVAL.apply(visitRequest.getId());
        } else if (visitRequest.getQrCode() == null || visitRequest.getQrCode().isBlank()) {
            return ResponseMessage.CREATE_APPROVED_NO_QR.apply(visitRequest.getId());
        } else {
            return ResponseMessage.CREATE_APPROVED_QR.apply(visitRequest.getId());
        }
    }

    public static LocalizationMessage forGetStatusAction(VisitRequestDTO visitRequest) {
        // A request without a name yields an empty message before its status is read.
        if (visitRequest.getName() == null) {
            return new FixedMessage("");
        } else {
            String status = visitRequest.getStatus();

            if (status.equals("UNDER_APPROVAL")) {
                return ResponseMessage.STATUS_ON_APPROVAL.apply(visitRequest.getId());
            } else if (status.equals("DECLINED")) {
                return ResponseMessage.STATUS_REJECTED.apply(visitRequest.getId());
            } else {
                String qrCode = visitRequest.getQrCode();

                if (qrCode == null || qrCode.isBlank()) {
                    return ResponseMessage.STATUS_APPROVED_NO_QR.apply(visitRequest.getId());
                } else {
                    Role role = resolveRole();

                    if (role == Role.TERMINAL) {
                        // A null emailReady counts as false and gives the no-email variant.
                        return (visitRequest.getEmailReady() != null && visitRequest.getEmailReady()) ? ResponseMessage.STATUS_APPROVED_QR_EMAIL_TERMINAL.apply(visitRequest.getId()) :
                                ResponseMessage.STATUS_APPROVED_QR_NO_EMAIL_TERMINAL.apply(visitRequest.getId());
                    } else if (role == Role.GUEST) {
                        return (visitRequest.getEmailReady() != null && visitRequest.getEmailReady()) ? ResponseMessage.STATUS_APPROVED_QR_EMAIL_GUEST.apply(visitRequest.getId()) :
                                ResponseMessage.STATUS_APPROVED_QR_NO_EMAIL_GUEST.apply(visitRequest.getId());
                    } else {
                        // Roles other than terminal or guest, including a null role from
                        // resolveRole, get an empty message.
                        return new FixedMessage("");
                    }
                }
            }
        }
    }
}
