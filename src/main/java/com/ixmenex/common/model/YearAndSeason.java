/*
 * Holds brand, year and season code-name lists, each starting empty.
 */
package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.domain.CDS;

/** 브랜드, 연도, 시즌 코드 목록. */
public class YearAndSeason {
    public UsList<CDS> brand = new UsList<>();
    public UsList<CDS> years = new UsList<>();
    public UsList<CDS> seasons = new UsList<>();
}
