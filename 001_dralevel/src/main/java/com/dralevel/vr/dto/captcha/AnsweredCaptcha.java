package com.dralevel.vr.dto.captcha;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A captcha's id with the answer a user gave (headers X-Captcha-Id and X-Captcha-Answer of a request that
 * needs one, see CaptchaValidationFilter)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AnsweredCaptcha {
    /**
     * The filter trims both values before building this object.
     */
    private Long id;
    private String answer;
}
