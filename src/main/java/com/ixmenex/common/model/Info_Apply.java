/*
 * Carries whether a request was applied, together with its message.
 */
package com.ixmenex.common.model;

public class Info_Apply {
    public boolean YN_APPLY;
    public String DS_MSG;
}
