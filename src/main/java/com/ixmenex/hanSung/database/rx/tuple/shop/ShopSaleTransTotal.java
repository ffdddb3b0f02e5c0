package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * 판매현황 - Tuple
 */
public class ShopSaleTransTotal {
    /**
     * Two counts, unsent and sent, both defaulting to 0.
     */
    public int QT_TRANS_NO;     // 미전송건수
    public int QT_TRANS_YES;    // 전송건수
}
