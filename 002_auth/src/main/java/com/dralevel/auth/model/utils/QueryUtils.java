/*
 * Folds string expressions into one space-joined criteria expression. Null parts become empty but
 * keep their space, e.g. John, null, Doe gives "John  Doe", and no expressions throws.
 */
package com.dralevel.auth.model.utils;

import java.util.stream.Stream;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;

public class QueryUtils {

    @SafeVarargs
    public static Expression<String> concatenation(CriteriaBuilder cb, final Expression<String>... expressions) {
        return Stream.of(expressions)
                .reduce((a, b) -> cb.concat(cb.concat(cb.coalesce(a, ""), " "),
                        cb.coalesce(b, "")))
                .orElseThrow(RuntimeException::new);
    }
}
