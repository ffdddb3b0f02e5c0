/*
 * Gathers a device and reader status snapshot as one integer OS version and twelve strings, among
 * them operating hours, model, current context, connection and listener state, and the last
 * barcode.
 */
package com.ixmenex.common.model;

/** 단말기와 리더 상태 보고. */
public class PdaReaderStatusReport {
    public int os_version;
    public String pda_operate_hour;
    public String device_model;
    public String current_context;
    public String listener_dialogs;
    public String bluebird_reader_serial;
    public String connect_status;
    public String keyguard_restricted_mode;
    public String listener_status;
    public String start_variable_value;
    public String last_barcode_info;
    public String current_mode;
    public String reader_context;
}
