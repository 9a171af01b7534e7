/*
 * Checks a user's answer against the stored captcha and deletes the stored record when it is
 * found, so each captcha id can be checked only once.
 */
package com.dralevel.vr.service.captcha;

import com.dralevel.vr.data.captcha.CaptchaDO;
import com.dralevel.vr.data.captcha.CaptchaRepository;
import com.dralevel.vr.dto.captcha.AnsweredCaptcha;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@RequiredArgsConstructor
public class CaptchaValidator {

    private final CaptchaRepository captchaRepository;

    @Transactional
    public boolean validate(AnsweredCaptcha captcha) {
        // The delete happens before the comparison, so a wrong answer also uses up the captcha. An
        // unknown or already used id logs an error and gives false. The comparison uses equals, so
        // it is exact and case-sensitive.
        return captchaRepository.findById(captcha.getId())
                .map(captchaDO -> {
                    captchaRepository.delete(captchaDO);
                    return captchaDO.getAnswer();
                })
                .map(answer -> answer.equals(captcha.getAnswer()))
                .orElseGet(() -> {
                    log.error("Captcha with id {} not found. Validation failed", captcha.getId());
                    return false;
                });
    }
}
