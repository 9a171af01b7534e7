/*
 * Spring Data repository for CaptchaDO keyed by Long id, plus the native deleteOld from the mixin.
 */
package com.dralevel.vr.data.captcha;

import com.dralevel.vr.data.captcha.mixin.CaptchaRepositoryMixin;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CaptchaRepository extends JpaRepository<CaptchaDO, Long>, CaptchaRepositoryMixin {
}
