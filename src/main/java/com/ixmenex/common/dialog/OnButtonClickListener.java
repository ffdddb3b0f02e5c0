/*
 * Single-method callback that receives a value of type T on a click.
 */
package com.ixmenex.common.dialog;

public interface OnButtonClickListener<T> {
    void onClick(T value);
}
