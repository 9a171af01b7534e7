/*
 * Deletes stored captchas once a day, passing a one-day time-to-live in seconds to the repository
 * and logging the count it returns.
 */
package com.dralevel.vr.service.captcha;

import com.dralevel.vr.data.captcha.CaptchaRepository;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@RequiredArgsConstructor
public class CaptchaRemovalJob {

    // captcha's time-to-live in seconds
    private static final long CAPTCHA_TTL_SEC = 24 * 60 * 60;

    private final CaptchaRepository captchaRepository;

    @Transactional
    @Scheduled(cron = "0 0 0 * * *")
    public void remove() {
        log.debug("Removing old captcha");
        int count = captchaRepository.deleteOld(CAPTCHA_TTL_SEC);
        log.debug("Removed {} captcha", count);
    }
}
