package com.ixmenex.common.domain;

/** CDS 목록. */
public class CDSList extends UsList<CDS> {
}
