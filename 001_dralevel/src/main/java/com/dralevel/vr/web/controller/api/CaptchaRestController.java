/*
 * REST endpoint that hands out a new captcha on GET /api/vr/captcha. Its only method delegates to
 * CaptchaGenerator and returns the Captcha as JSON. The client then sends the captcha's id and its
 * answer in the headers that CaptchaValidationFilter checks.
 */
package com.dralevel.vr.web.controller.api;

import com.dralevel.vr.dto.captcha.Captcha;
import com.dralevel.vr.service.captcha.CaptchaGenerator;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Issues a captcha; its id and answer go with a guest's next visit request (see CaptchaValidationFilter)
 */
@RestController
@RequestMapping("/api/vr/captcha")
public class CaptchaRestController {

    private final CaptchaGenerator captchaGenerator;

    public CaptchaRestController(CaptchaGenerator captchaGenerator) {
        this.captchaGenerator = captchaGenerator;
    }

    /**
     * The security entry only marks the operation in the API docs as needing a bearer token;
     * access itself is enforced elsewhere.
     */
    @Operation(
            summary = "Get a captcha",
            operationId = "getCaptcha",
            tags = {"Captcha"},
            responses = @ApiResponse(responseCode = "200", description = "OK",
                    content = @Content(schema = @Schema(implementation = Captcha.class))),
            security = @SecurityRequirement(name = "bearerAuth")
    )
    @GetMapping(produces = MediaType.APPLICATION_JSON_VALUE)
    public Captcha getCaptcha() {
        // The Captcha class omits null fields from JSON, so a captcha whose answer is null is sent
        // without an answer field.
        return captchaGenerator.generate();
    }
}
