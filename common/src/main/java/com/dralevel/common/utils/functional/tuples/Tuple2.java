/*
 * Pair with final fields and value equality: two pairs are equal only when they are of exactly the
 * same class and both components are equal by Objects.equals, with two nulls counting as equal.
 */
package com.dralevel.common.utils.functional.tuples;

import java.util.Objects;

/**
 * Pair of values, read through the fields {@code _1}, {@code _2} or the methods of the same names
 */
public class Tuple2<A, B> {
    public final A _1;
    public final B _2;

    public Tuple2(A a, B b) {
        this._1 = a;
        this._2 = b;
    }

    public A _1() {
        return _1;
    }

    public B _2() {
        return _2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is compared instead of using instanceof, so an instance of a subclass never
        // equals a plain Tuple2, even with the same components.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Tuple2<?, ?> tuple = (Tuple2<?, ?>) o;
        return Objects.equals(_1, tuple._1) && Objects.equals(_2, tuple._2);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_1, _2);
    }

    @Override
    public String toString() {
        // Null components print as text, e.g. a pair of 1 and null prints "(1, null)".
        return "(" + _1 + ", " + _2 + ")";
    }
}
