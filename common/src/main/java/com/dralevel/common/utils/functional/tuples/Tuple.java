/*
 * Static factories that build a Tuple2 or Tuple3; the number of arguments picks which one.
 */
package com.dralevel.common.utils.functional.tuples;

/**
 * Factory of tuples
 */
public final class Tuple {

    private Tuple() {
    }

    public static <A, B> Tuple2<A, B> of(A a, B b) {
        return new Tuple2<>(a, b);
    }

    public static <A, B, C> Tuple3<A, B, C> of(A a, B b, C c) {
        return new Tuple3<>(a, b, c);
    }
}
