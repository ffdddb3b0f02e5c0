/*
 * Holds two lists of UID strings, target and inspected, both created at construction.
 */
package com.ixmenex.hanSung.webservice.models;

import com.ixmenex.common.domain.UsList;

public class TargetAndInspUids {

    public UsList<String> TARGET_UIDS = new UsList<>();
    public UsList<String> INSP_UIDS = new UsList<>();
}
