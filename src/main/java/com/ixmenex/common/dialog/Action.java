package com.ixmenex.common.dialog;

/**
 * Callbacks without a result, by number of arguments.
 */
public interface Action {
    interface P0 {
        void apply();
    }

    interface P1<A> {
        void apply(A a);
    }

    interface P2<A, B> {
        void apply(A a, B b);
    }

    interface P3<A, B, C> {
        void onAction(A a, B b, C c);
    }
}
