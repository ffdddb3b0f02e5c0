/*
 * Holds two public strings, DS_DEGREE and DS_TID, with no behavior.
 */
package com.ixmenex.hanSung.form.models;

public class DegreeTID {
    public String DS_DEGREE;
    public String DS_TID;
}
