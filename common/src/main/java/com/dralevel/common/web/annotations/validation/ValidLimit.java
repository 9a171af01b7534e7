/*
 * Composed Bean Validation constraint with no validator of its own. It applies @Min(1), and
 * ReportAsSingleViolation reports any failure as one violation carrying this annotation's message
 * rather than Min's.
 */
package com.dralevel.common.web.annotations.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;
import javax.validation.ReportAsSingleViolation;
import javax.validation.constraints.Min;

/**
 * "limit" parameter of a list request: how many objects to answer with, at least 1
 */
@Documented
@Min(1)
@ReportAsSingleViolation
@Constraint(validatedBy = {})
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidLimit {

    // This is the text for any violation, e.g. limit=0. It restates the @Min(1) bound, so change
    // both together.
    String message() default "must be greater than or equal to 1";

    // Bean Validation requires every constraint annotation to declare groups and payload.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
