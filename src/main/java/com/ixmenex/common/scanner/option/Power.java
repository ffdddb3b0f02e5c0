/*
 * Six fixed power steps from 5 to 30 dBm. toString gives the option dialog's label, for example
 * VALUE_15 shows as "15 dBm".
 */
package com.ixmenex.common.scanner.option;

/**
 * Reader output power in dBm.
 */
public enum Power {
    VALUE_05(5),
    VALUE_10(10),
    VALUE_15(15),
    VALUE_20(20),
    VALUE_25(25),
    VALUE_30(30);

    public final int dbm;

    Power(int dbm) {
        this.dbm = dbm;
    }

    @Override
    public String toString() {
        return dbm + " dBm";
    }
}
