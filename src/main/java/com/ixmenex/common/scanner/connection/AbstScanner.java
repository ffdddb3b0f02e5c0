package com.ixmenex.common.scanner.connection;

import com.ixmenex.common.scanner.EQUIPMENT;
import com.ixmenex.common.scanner.option.ScannerCustomPref;

/**
 * The reader as the scanner layer drives it. One subclass per kind of device talks to its
 * hardware; everything it reports goes to the Callback on the main thread.
 */
public abstract class AbstScanner {
    /**
     * Decides whether a read RFID code is taken; a null filter takes every code.
     */
    public interface Filter {
        boolean accept(String code);
    }

    /**
     * Tag memory operations whose results come back through onAccessResult.
     */
    public enum Access {WRITE, ACCESS_PW, KILL_PW, LOCK, KILL}

    public interface Callback {
        /** result is 0 on success, a negative reader error code otherwise */
        void onConnected(boolean isSuccess, int result);
        void onDisconnected();
        void onTrigger(boolean isPressed);
        void onBarcode(String barcode);
        /** tid is null when the tag gave none; rssi in dBm */
        void onTag(String epc, String tid, double rssi);
        /** data is the tag's TID on success, the reason otherwise */
        void onAccessResult(Access access, boolean isSuccess, String data);
    }

    protected final EQUIPMENT equipment;
    protected Callback callback;

    protected AbstScanner(EQUIPMENT equipment) {
        this.equipment = equipment;
    }

    public EQUIPMENT getEquipment() {
        return equipment;
    }

    public void connect(Callback callback) {
        this.callback = callback;
        onConnect();
    }

    protected abstract void onConnect();
    public abstract void disconnect();
    public abstract boolean isConnected();
    public abstract void startInventory();
    public abstract void stopInventory();
    public abstract void setPower(int dbm);
    /** pushes a stored custom setting to the device */
    public abstract void applyCustomSetting(ScannerCustomPref<?, ?> pref);
    public abstract void writeTag(String accessPw, String pcEpcHex);
    public abstract void writeAccessPassword(String curAccessPw, String newAccessPw);
    public abstract void writeKillPassword(String accessPw, String newKillPw);
    public abstract void lock(String maskHex, String actionHex, String accessPw);
    public abstract void kill(String accessPw, String killPw);
    public abstract String getSerial();
    public abstract int getBatteryLevel();
}
