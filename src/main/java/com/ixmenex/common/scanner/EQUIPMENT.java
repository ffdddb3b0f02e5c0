package com.ixmenex.common.scanner;

import com.ixmenex.common.scanner.connection.AbstScanner;
import com.ixmenex.common.scanner.connection.VirtualReader;
import com.ixmenex.common.scanner.option.ScannerCustomPref;

/**
 * The reader families the app can connect, each with the custom settings it takes.
 */
public enum EQUIPMENT {
    BLUEBIRD(ScannerCustomPref.BLUEBIRD_REGION, ScannerCustomPref.BLUEBIRD_RFMODE, ScannerCustomPref.BLUEBIRD_RFTOGGLE,
            ScannerCustomPref.BLUEBIRD_RFINVSESSIONTARGET, ScannerCustomPref.BLUEBIRD_RFSESSION),
    C72(ScannerCustomPref.C27_REGION, ScannerCustomPref.C27_SESSION);

    final ScannerCustomPref<?, ?>[] customPrefs;

    EQUIPMENT(ScannerCustomPref<?, ?>... customPrefs) {
        this.customPrefs = customPrefs;
    }

    /**
     * No vendor SDK is built in: the simulated reader (stubs/) stands in for both families.
     */
    AbstScanner create() {
        return new VirtualReader(this);
    }
}
