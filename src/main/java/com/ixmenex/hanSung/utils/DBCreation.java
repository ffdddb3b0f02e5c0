/*
 * Holds SQLite statements that create the label takeover tables and indexes. Each statement uses
 * IF NOT EXISTS, so running it again leaves an existing table or index untouched and does not
 * fail. The table names match the ones in Const.Table.
 */
package com.ixmenex.hanSung.utils;

public class DBCreation {

    /**
     * The primary key is company, department, delivery date and RFID uid. Inserting the same four
     * values twice is rejected, and YN_CONFIRM becomes 'Y' when it is left out.
     */
    public static final String LABEL_TAKEOVER_REGIST =
    "CREATE TABLE IF NOT EXISTS " +
    "LABEL_TAKEOVER_REGIST_MST(" + "CD_COMPANY       TEXT NOT NULL, CD_DEPART        TEXT NOT NULL, DT_DELIVERY      TEXT NOT NULL, CD_RFIDUID       TEXT NOT NULL, " +
                                "DS_RFIDTID       TEXT, DT_ORDER         TEXT, ORDER_SEQ        NUMBER, CD_STYLE         TEXT, DS_DEGREE        TEXT, " +
                                "CD_COLOR         TEXT, CD_SIZE          TEXT, YN_CONFIRM       TEXT NOT NULL DEFAULT 'Y', " +
                                "DT_CONFIRM       TEXT NOT NULL, CD_REGISTER      TEXT, DM_REGISTER      TEXT NOT NULL, " +
                                "CD_CHANGE        TEXT, DM_CHANGE        TEXT, " +
                                " CONSTRAINT LABEL_TAKEOVER_REGIST_MST PRIMARY KEY (CD_COMPANY, CD_DEPART, DT_DELIVERY, CD_RFIDUID))";

    /**
     * Covers the same four columns, in the same order, as the primary key of the MST table.
     */
    public static final String LABEL_TAKEOVER_REGIST_IDX =
    " CREATE INDEX IF NOT EXISTS IDX_LABEL_TAKEOVER_REGIST_MST_01" +
    " ON LABEL_TAKEOVER_REGIST_MST ( CD_COMPANY , CD_DEPART , DT_DELIVERY, CD_RFIDUID) ";

    /**
     * Has no primary key, so identical rows can be stored more than once. ORDER_SEQ-style values
     * such as CD_ORDERSEQ and NO_SEQ are kept as TEXT, so they sort as strings.
     */
    public static final String LABEL_TAKEOVER_REGIST_TARGET =
    "CREATE TABLE IF NOT EXISTS " +
    "LABEL_TAKEOVER_REGIST_TARGET(" + "CD_COMPANY       TEXT   NOT NULL," + "CD_DEPART        TEXT   NOT NULL," +
                                "CD_STYLE         TEXT   NOT NULL," + "CD_COLOR         TEXT   NOT NULL," +
                                "CD_SIZE          TEXT   NOT NULL," + "DS_DEGREE        TEXT   NOT NULL," +
                                "CD_ORDERSEQ      TEXT   NOT NULL," + "NO_SEQ           TEXT   NOT NULL," +
                                "CD_RFIDUID       TEXT   NOT NULL," + "DS_STYLEBARCODE  TEXT," +
                                "DS_RFIDBARCODE   TEXT," + "CD_LABELSHOP     TEXT," +
                                "DT_ORDER         TEXT)";
    /**
     * The column order matters: lookups that filter on the leading columns, starting with
     * CD_COMPANY and CD_DEPART, can use this index.
     */
    public static final String LABEL_TAKEOVER_REGIST_TARGET_IDX =
    "CREATE INDEX IF NOT EXISTS IDX_LABEL_TAKEOVER_REGIST_TARGET_01 " +
    "ON LABEL_TAKEOVER_REGIST_TARGET (CD_COMPANY, CD_DEPART, CD_STYLE, CD_COLOR, CD_SIZE, DS_DEGREE, CD_ORDERSEQ, NO_SEQ, CD_RFIDUID)";

    public static final String LABEL_TAKEOVER_CONFIRM_TARGET =
    "CREATE TABLE IF NOT EXISTS " +
    "LABEL_TAKEOVER_CONFIRM_TARGET(" + "CD_COMPANY       TEXT NOT NULL, CD_COMPANY       TEXT NOT NULL, CD_COMPANY       TEXT NOT NULL, CD_COMPANY       TEXT NOT NULL, " +
                                "CD_COMPANY       TEXT NOT NULL, CD_COMPANY       TEXT NOT NULL, CD_COMPANY       TEXT NOT NULL, CD_COMPANY       TEXT NOT NULL )";
    public static final String LABEL_TAKEOVER_CONFIRM_TARGET_IDX = "";
}
