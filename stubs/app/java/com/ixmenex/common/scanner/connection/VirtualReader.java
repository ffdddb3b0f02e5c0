package com.ixmenex.common.scanner.connection;

import android.os.Handler;
import android.os.Looper;

import com.ixmenex.common.scanner.EQUIPMENT;
import com.ixmenex.common.scanner.option.ScannerCustomPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the handheld reader (sled) behind EQUIPMENT.BLUEBIRD and EQUIPMENT.C72: no vendor
 * SDK is available, so this plain simulated device plays both. It holds virtual UHF tags and a
 * barcode engine, and reports to the scanner layer on the main thread, as a device callback would.
 *
 * The device's side, for the start driver and tests (all static, call on the main thread):
 * <ul>
 * <li>{@link #tag(String, String)}: the virtual tag with that EPC (created with TID, access and
 *     kill password "00000000" when new); its fields show what writes, locks and kills did.</li>
 * <li>{@link #putInField(String...)}: the tags "epc[:tid]" now in the antenna field (replaces the
 *     last set).</li>
 * <li>{@link #pullTrigger()} / {@link #releaseTrigger()}: the trigger; while the app reads, each
 *     live tag in the field is reported once per start.</li>
 * <li>{@link #read(String...)}: the tags in the field and a trigger pull held until they are read
 *     (the driver's {@code read <epc>[:<tid>] ...}).</li>
 * <li>{@link #scan(String)}: the barcode engine reads this barcode (the driver's {@code scan}).</li>
 * <li>{@link #battery}, {@link #SERIAL}, {@link #power} and {@link #options} (what the app set).</li>
 * </ul>
 * Writes, password writes, locks and kills act on the first live tag in the field. Memory writes
 * need the tag's access password when the EPC bank is locked, password writes and locks always;
 * a kill needs the tag's kill password, which must not be zero.
 */
public class VirtualReader extends AbstScanner {
    public static final String SERIAL = "VR-000001";
    private static final String ZERO_PW = "00000000";

    public static final class Tag {
        public String epc, tid, accessPw = ZERO_PW, killPw = ZERO_PW;
        public boolean locked, killed;
        public double rssi = -50;
    }

    private static final List<Tag> sTags = new ArrayList<>();
    private static final List<Tag> sField = new ArrayList<>();
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static VirtualReader sConnected;
    public static int battery = 90;
    public static int power;
    public static final Map<ScannerCustomPref<?, ?>, Object> options = new HashMap<>();

    private boolean mInventory;

    public VirtualReader(EQUIPMENT equipment) {
        super(equipment);
    }

    public static Tag tag(String epc, String tid) {
        for (Tag t : sTags) {
            if (t.epc.equalsIgnoreCase(epc)) return t;
        }
        Tag t = new Tag();
        t.epc = epc;
        t.tid = tid;
        sTags.add(t);
        return t;
    }

    public static void putInField(String... specs) {
        sField.clear();
        for (String spec : specs) {
            String[] parts = spec.split(":", 2);
            sField.add(tag(parts[0], parts.length > 1 ? parts[1] : null));
        }
    }

    public static void pullTrigger() {
        post(c -> c.onTrigger(true));
    }

    public static void releaseTrigger() {
        post(c -> c.onTrigger(false));
    }

    /**
     * The release is queued one step later so that it lands after the read round that the pull
     * starts.
     */
    public static void read(String... specs) {
        putInField(specs);
        pullTrigger();
        sMain.post(VirtualReader::releaseTrigger);
    }

    public static void scan(String barcode) {
        post(c -> c.onBarcode(barcode));
    }

    private interface Event {
        void send(Callback callback);
    }

    private static void post(Event event) {
        sMain.post(() -> {
            if (sConnected != null) event.send(sConnected.callback);
        });
    }

    private static Tag tagInField() {
        for (Tag t : sField) {
            if (!t.killed) return t;
        }
        return null;
    }

    private void answer(Access access, Tag tag, boolean allowed, Runnable change) {
        if (tag != null && allowed) change.run();
        boolean ok = tag != null && allowed;
        post(c -> c.onAccessResult(access, ok, ok ? tag.tid : tag == null ? "NO_TAG" : "ACCESS_DENIED"));
    }

    @Override
    protected void onConnect() {
        sMain.post(() -> {
            sConnected = this;
            callback.onConnected(true, 0);
        });
    }

    @Override
    public void disconnect() {
        if (sConnected == this) sConnected = null;
        mInventory = false;
    }

    @Override
    public boolean isConnected() {
        return sConnected == this;
    }

    @Override
    public void startInventory() {
        mInventory = true;
        List<Tag> field = new ArrayList<>(sField);
        sMain.post(() -> {
            for (Tag t : field) {
                if (!mInventory || sConnected != this) return;
                if (!t.killed) callback.onTag(t.epc, t.tid, t.rssi);
            }
        });
    }

    @Override
    public void stopInventory() {
        mInventory = false;
    }

    @Override
    public void setPower(int dbm) {
        power = dbm;
    }

    @Override
    public void applyCustomSetting(ScannerCustomPref<?, ?> pref) {
        options.put(pref, pref.get());
    }

    @Override
    public void writeTag(String accessPw, String pcEpcHex) {
        Tag t = tagInField();
        answer(Access.WRITE, t, t != null && (!t.locked || t.accessPw.equalsIgnoreCase(accessPw)), () -> t.epc = pcEpcHex.substring(4));
    }

    @Override
    public void writeAccessPassword(String curAccessPw, String newAccessPw) {
        Tag t = tagInField();
        answer(Access.ACCESS_PW, t, t != null && t.accessPw.equalsIgnoreCase(curAccessPw), () -> t.accessPw = newAccessPw);
    }

    @Override
    public void writeKillPassword(String accessPw, String newKillPw) {
        Tag t = tagInField();
        answer(Access.KILL_PW, t, t != null && t.accessPw.equalsIgnoreCase(accessPw), () -> t.killPw = newKillPw);
    }

    /**
     * Mask and action are the lock's bit pairs per memory area; the EPC bank's pair is bits 5-4,
     * whose upper bit locks the bank against writes without the access password.
     */
    @Override
    public void lock(String maskHex, String actionHex, String accessPw) {
        Tag t = tagInField();
        int mask = Integer.parseInt(maskHex, 16), action = Integer.parseInt(actionHex, 16);
        answer(Access.LOCK, t, t != null && t.accessPw.equalsIgnoreCase(accessPw), () -> {
            if ((mask & 0x20) != 0) t.locked = (action & 0x20) != 0;
        });
    }

    @Override
    public void kill(String accessPw, String killPw) {
        Tag t = tagInField();
        answer(Access.KILL, t, t != null && !ZERO_PW.equals(t.killPw) && t.killPw.equalsIgnoreCase(killPw), () -> t.killed = true);
    }

    @Override
    public String getSerial() {
        return SERIAL;
    }

    @Override
    public int getBatteryLevel() {
        return battery;
    }
}
