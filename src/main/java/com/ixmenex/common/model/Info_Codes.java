/*
 * Wraps a list of code strings that starts empty rather than null.
 */
package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;

public class Info_Codes {
    public UsList<String> CODES = new UsList<>();
}
