/*
 * Triple with final fields and value equality: two triples are equal only when they are of exactly
 * the same class and all three components are equal by Objects.equals, with nulls allowed.
 */
package com.dralevel.common.utils.functional.tuples;

import java.util.Objects;

/**
 * Triple of values, read through the fields {@code _1}, {@code _2}, {@code _3} or the methods of the same names
 */
public class Tuple3<A, B, C> {
    public final A _1;
    public final B _2;
    public final C _3;

    public Tuple3(A a, B b, C c) {
        this._1 = a;
        this._2 = b;
        this._3 = c;
    }

    public A _1() {
        return _1;
    }

    public B _2() {
        return _2;
    }

    public C _3() {
        return _3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class is compared, so a subclass instance never equals a plain Tuple3 with the
        // same components.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Tuple3<?, ?, ?> tuple = (Tuple3<?, ?, ?>) o;
        return Objects.equals(_1, tuple._1) && Objects.equals(_2, tuple._2) && Objects.equals(_3, tuple._3);
    }

    @Override
    public int hashCode() {
        // The hash uses the same three components in the same order as equals, so equal triples
        // always hash alike.
        return Objects.hash(_1, _2, _3);
    }

    @Override
    public String toString() {
        return "(" + _1 + ", " + _2 + ", " + _3 + ")";
    }
}
