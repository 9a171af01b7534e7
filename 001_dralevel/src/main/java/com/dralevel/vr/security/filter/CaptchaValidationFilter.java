/*
 * Servlet filter that requires a captcha answer on a guest's visit request calls. shouldNotFilter
 * narrows the filter to guest POSTs on two exact paths. For those, doFilterInternal reads the two
 * headers into an AnsweredCaptcha and hands it to CaptchaValidator. It throws when the answer is
 * missing, malformed or rejected, and otherwise passes the request on. The guest check reads the
 * security context, so the filter must run after authentication has filled it.
 */
package com.dralevel.vr.security.filter;

import com.dralevel.common.exception.runtime.ValidationRuntimeException;
import com.dralevel.vr.data.user.Role;
import com.dralevel.vr.dto.captcha.AnsweredCaptcha;
import com.dralevel.vr.enums.ErrorMessage;
import com.dralevel.vr.service.captcha.CaptchaValidator;

import java.io.IOException;
import java.util.Optional;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.util.UrlPathHelper;

/**
 * A guest's request that creates or reads a visit request must carry a captcha answered right: its id and the
 * answer in the headers {@value #CAPTCHA_ID_HEADER} and {@value #CAPTCHA_ANSWER_HEADER} (a captcha is issued by
 * GET /api/vr/captcha and answers one request). Otherwise the request ends with 422.
 */
@Component
public class CaptchaValidationFilter extends OncePerRequestFilter {

    public static final String CAPTCHA_ID_HEADER = "X-Captcha-Id";
    public static final String CAPTCHA_ANSWER_HEADER = "X-Captcha-Answer";

    /**
     * Compared by exact string match with the path inside the application, with the context path
     * removed; "/api/vr/visit/" with a trailing slash would not match.
     */
    private static final Set<String> PATHS = Set.of("/api/vr/visit", "/api/vr/visit/get");
    private static final UrlPathHelper PATH_HELPER = new UrlPathHelper();

    private final CaptchaValidator captchaValidator;

    public CaptchaValidationFilter(CaptchaValidator captchaValidator) {
        this.captchaValidator = captchaValidator;
    }

    @Override
    protected boolean shouldNotFilter(HttpServletRequest request) {
        // The check applies only when all three hold: method POST, a listed path and a guest
        // caller. A terminal's request, or one with no authentication at all, skips the captcha.
        return !"POST".equals(request.getMethod())
                || !PATHS.contains(PATH_HELPER.getPathWithinApplication(request))
                || !isGuest();
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        // A missing header, a non-numeric id or a false answer from the validator all count as
        // invalid. The exception stops the chain, so the request never reaches the controller.
        boolean valid = answeredCaptcha(request).map(captchaValidator::validate).orElse(false);
        if (!valid) {
            throw new ValidationRuntimeException(ErrorMessage.CAPTCHA_INVALID.apply());
        }
        filterChain.doFilter(request, response);
    }

    private static Optional<AnsweredCaptcha> answeredCaptcha(HttpServletRequest request) {
        String id = request.getHeader(CAPTCHA_ID_HEADER);
        String answer = request.getHeader(CAPTCHA_ANSWER_HEADER);
        // Both headers are required; a request with only one is treated like one with none.
        if (id == null || answer == null) {
            return Optional.empty();
        }
        try {
            // Both values are trimmed first, so an id header of " 42 " parses as 42. A value such
            // as "abc" makes parseLong throw and yields empty.
            return Optional.of(new AnsweredCaptcha(Long.parseLong(id.trim()), answer.trim()));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    private static boolean isGuest() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // True when any authority maps to GUEST; e.g. "ROLE_GUEST" gives Optional.of(GUEST), while
        // unknown authorities give empty and do not match.
        return authentication != null && authentication.getAuthorities().stream()
                .map(GrantedAuthority::getAuthority)
                .map(Role::fromAuthority)
                .anyMatch(role -> role.filter(Role.GUEST::equals).isPresent());
    }
}
