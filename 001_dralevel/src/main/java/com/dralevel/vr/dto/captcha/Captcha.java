package com.dralevel.vr.dto.captcha;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An issued captcha: its id, the picture (PNG, Base64) and the answer, which is never handed out (null)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Captcha {
    private Long id;
    private String image;
    /**
     * NON_NULL leaves a null answer out of the JSON completely instead of writing "answer": null.
     */
    private String answer;
}
