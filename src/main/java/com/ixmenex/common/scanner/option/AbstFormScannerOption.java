package com.ixmenex.common.scanner.option;

/**
 * A form's scanner option: the key under which its reader power is kept. Implemented by an enum
 * of the project.
 */
public interface AbstFormScannerOption {
    int titleRes();
}
