package com.ixmenex.common.scanner;

/**
 * What the reader is set to read: barcodes or RFID tags.
 */
public enum MODE {
    BARCODE,
    RFID
}
