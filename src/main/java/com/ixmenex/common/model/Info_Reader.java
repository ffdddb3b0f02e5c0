/*
 * Records one reader's connection history as plain fields: tag, start and end times as strings,
 * counters for tries, failures, disconnects and reads, and the last screens.
 */
package com.ixmenex.common.model;

/** 리더 연결 기록. */
public class Info_Reader {
    public String TAG;
    public String START_READER_CONNECTION_TIME;
    public String END_READER_CONNECTION_TIME;
    public int TRY_CONNECTION_TIMES;
    public int FAIL_CONNECTION_TIMES;
    public int DISCONNECT_TIMES;
    public String LAST_ACTIVITY;
    public String LAST_FRAGMENT;
    public int OPERATION_HOUR;
    public int TOTAL_READ_TIMES;
    public String REMARK;
}
