package com.dralevel.common.web.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds the query parameters {@code <name>[<operation>]=<value>} (e.g. {@code startTime[GTE]=2024-01-01 00:00:00})
 * to a controller parameter of type {@code List<com.dralevel.common.web.QueryParamWithOperation<type>>};
 * a parameter without operation ({@code <name>=<value>}) means EQ.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryParamWithOperation {

    /**
     * @return name of the query parameter
     */
    String name();

    /**
     * @return type of the values
     */
    Class<?> type() default String.class;
}
