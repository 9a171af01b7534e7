/*
 * Part of the STAND-IN for the maker's licensing library: the bean is made only when the licence's REST API
 * is disabled.
 */
package com.dralevel.licensing.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Conditional(OnRestApiStatusCondition.Disabled.class)
public @interface ConditionalOnRestApiDisabled {
}
