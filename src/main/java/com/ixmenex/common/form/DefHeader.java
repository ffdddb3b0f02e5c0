/*
 * Each constant is one list column. Its name is the JSON key returned by getKey, and its
 * Properties carry the title string resource, the width and the header type used by the list
 * header. Quantity columns get Type.SUM; the TEMP columns and Check set only a width and no title.
 * The constructor fills in Type.NONE when a Properties has no header type, so getType gives NONE
 * rather than null for plain columns.
 */
package com.ixmenex.common.form;

import com.ixmenex.R;
import com.ixmenex.common.views.listview.AbstHeader;
import com.ixmenex.common.views.listview.Properties;

/**
 * The common list columns with their default title, width and type. The name is the JSON key of
 * the column's value. Index shows the row number, Check a check box.
 */
public enum DefHeader implements AbstHeader {
    /**
     * The two-argument build leaves the header type unset, so the constructor turns it into
     * Type.NONE.
     */
    CD_PROD(Properties.build(R.string.col_cd_prod, 120)),
    CD_BILL(Properties.build(R.string.col_cd_bill, 110)),
    DT_BILL(Properties.build(R.string.col_dt_bill, 85)),
    DS_REMARK(Properties.build(R.string.col_ds_remark, 550)),
    Index(Properties.build(R.string.col_index, 35)),
    /**
     * The third argument sets the header type directly, so the constructor keeps SUM instead of
     * replacing it with NONE.
     */
    QTY(Properties.build(R.string.col_qty, 40, Type.SUM)),
    QT_TARGET(Properties.build(R.string.col_qt_target, 40, Type.SUM)),
    DS_TRANS(Properties.build(R.string.col_ds_trans, 200)),
    /**
     * No title resource is given, only a width through setWidth; all five TEMP columns use the
     * same width of 80.
     */
    TEMP0(Properties.build().setWidth(80)),
    TEMP1(Properties.build().setWidth(80)),
    TEMP2(Properties.build().setWidth(80)),
    TEMP3(Properties.build().setWidth(80)),
    TEMP9(Properties.build().setWidth(80)),
    /**
     * Check is a narrow column like Index; both use width 35.
     */
    Check(Properties.build().setWidth(35)),
    QT_INSP(Properties.build(R.string.col_qt_insp, 40, Type.SUM)),
    QT(Properties.build(R.string.col_qt, 40, Type.SUM)),
    DS_PROD_INFO(Properties.build(R.string.col_ds_prod_info, 200)),
    YN_TRANS(Properties.build(R.string.col_yn_trans, 40)),
    DT_WORK(Properties.build(R.string.col_dt_work, 85)),
    QT_STOCK(Properties.build(R.string.col_qt_stock, 40, Type.SUM)),
    TP_PRODUCT(Properties.build(R.string.col_tp_product, 60)),
    CD_ORDER(Properties.build(R.string.col_cd_order, 110)),
    TP_WORK(Properties.build(R.string.col_tp_work, 70)),
    DS_CUSTOMER(Properties.build(R.string.col_ds_customer, 120)),
    DT_TARGET(Properties.build(R.string.col_dt_target, 85)),
    CD_TARGET(Properties.build(R.string.col_cd_target, 110)),
    DS_TARGET(Properties.build(R.string.col_ds_target, 120)),
    CD_STYLE(Properties.build(R.string.col_cd_style, 85)),
    CD_COLOR(Properties.build(R.string.col_cd_color, 40)),
    CD_SIZE(Properties.build(R.string.col_cd_size, 40)),
    DT_ORDER(Properties.build(R.string.col_dt_order, 85)),
    DT_TRANS(Properties.build(R.string.col_dt_trans, 120)),
    TP_REQUEST(Properties.build(R.string.col_tp_request, 70)),
    CD_RFIDUID(Properties.build(R.string.col_cd_rfiduid, 190)),
    SEASON(Properties.build(R.string.col_season, 50)),
    CD_CUSTOMER(Properties.build(R.string.col_cd_customer, 80)),
    DS_BILL(Properties.build(R.string.col_ds_bill, 120)),
    CD_TSHOP(Properties.build(R.string.col_cd_tshop, 80)),
    DT_REQUEST(Properties.build(R.string.col_dt_request, 85)),
    DS_BOXNUM(Properties.build(R.string.col_ds_boxnum, 120)),
    CD_SHOP(Properties.build(R.string.col_cd_shop, 60)),
    DS_WORK(Properties.build(R.string.col_ds_work, 120)),
    TP(Properties.build(R.string.col_tp, 60)),
    DT_START(Properties.build(R.string.col_dt_start, 85)),
    DT_END(Properties.build(R.string.col_dt_end, 85)),
    CD_REQUEST(Properties.build(R.string.col_cd_request, 110)),
    DS_SHOP(Properties.build(R.string.col_ds_shop, 120)),
    NO_SEQ(Properties.build(R.string.col_no_seq, 40)),
    TP_ASSORT(Properties.build(R.string.col_tp_assort, 60)),
    DS_STYLE(Properties.build(R.string.col_ds_style, 150)),
    DS_BARCODE(Properties.build(R.string.col_ds_barcode, 150)),
    TP_INVENTORY(Properties.build(R.string.col_tp_inventory, 70)),
    DS_ERROR(Properties.build(R.string.col_ds_error, 200)),
    TP_STATUS(Properties.build(R.string.col_tp_status, 60)),
    CD_FSHOP(Properties.build(R.string.col_cd_fshop, 80)),
    CD_REQUESTNUM(Properties.build(R.string.col_cd_requestnum, 110)),
    DS_SUPPLIER(Properties.build(R.string.col_ds_supplier, 120)),
    DS_WAREHOUSE(Properties.build(R.string.col_ds_warehouse, 120)),
    CD_ORDERBILL(Properties.build(R.string.col_cd_orderbill, 110)),
    TP_RT_ORDER(Properties.build(R.string.col_tp_rt_order, 60)),
    DS_DEPART(Properties.build(R.string.col_ds_depart, 120)),
    CODE(Properties.build(R.string.col_code, 100)),
    DISPLAY(Properties.build(R.string.col_display, 150)),
    QT_DELI(Properties.build(R.string.col_qt_deli, 40, Type.SUM)),
    QT_REQUEST(Properties.build(R.string.col_qt_request, 40, Type.SUM)),
    QT_PREENT(Properties.build(R.string.col_qt_preent, 40, Type.SUM)),
    QT_CFG(Properties.build(R.string.col_qt_cfg, 40, Type.SUM)),
    /**
     * The semicolon ends the constants, so a new column goes before it. Its name must equal the
     * JSON key, because getKey returns name().
     */
    QT_DIFF(Properties.build(R.string.col_qt_diff, 40, Type.SUM));

    private final Properties mProperties;

    /**
     * Defaults a missing header type to NONE before storing the properties, so plain columns
     * report NONE through getType.
     */
    DefHeader(Properties properties) {
        if (properties.getHeaderType() == null) {
            properties.setHeaderType(Type.NONE);
        }
        mProperties = properties;
    }

    /**
     * The key is the constant's name, so renaming a constant changes which JSON field the column
     * reads.
     */
    public String getKey() {
        return name();
    }

    @Override
    public Type getType() {
        return mProperties.getHeaderType();
    }

    @Override
    public int getTitleRes() {
        // Title and width are read from the stored Properties on each call, so a later change to
        // that object shows up in these getters.
        return mProperties.getTitleRes();
    }

    @Override
    public int getWidth() {
        return mProperties.getWidth();
    }
}
