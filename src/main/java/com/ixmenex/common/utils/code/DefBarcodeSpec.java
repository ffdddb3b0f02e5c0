package com.ixmenex.common.utils.code;

/**
 * The barcode kinds the framework asks a project to tell apart
 * (OnScannerSettingListener.discernDefBarcodeSpec).
 */
public enum DefBarcodeSpec {
    PRODUCT
}
