/*
 * Custom captcha cleanup contract, implemented by CaptchaRepositoryMixinImpl.
 */
package com.dralevel.vr.data.captcha.mixin;

public interface CaptchaRepositoryMixin {
	int deleteOld(long threshold);
}
