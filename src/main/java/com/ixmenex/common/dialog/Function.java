package com.ixmenex.common.dialog;

/**
 * Callbacks with a result, by number of arguments.
 */
public interface Function {
    interface P0<R> {
        R apply();
    }

    interface P1<A, R> {
        R apply(A a);
    }
}
