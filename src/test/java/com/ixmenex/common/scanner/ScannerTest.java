/*
 * Drives the scanner layer against the virtual reader. connect() saves C72 as the last connected
 * scanner, connects, and drains the main looper. It then initializes ScannerHelper with the
 * recording Form, the product inspection option and the default filter, and turns on continuous
 * reading and only-new tags. Each test feeds reads, scans or tag commands to VirtualReader or
 * ScannerHelper. It runs idle() so the callbacks posted to the main looper arrive, then asserts
 * what Form or the tag recorded.
 */
package com.ixmenex.common.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.connection.VirtualReader;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.hanSung.scanner.FormScannerOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner layer against the simulated reader: tag reads through filter and only-new, a
 * barcode to a listening dialog before the form, and tag writes, lock and kill.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    /** A form's side: what reached it. */
    static class Form implements OnScannerListener {
        /**
         * Each list records one kind of callback as a string in arrival order: tag reads as
         * "epc:tid", barcodes as the data, and writes as "success:value".
         */
        final List<String> reads = new ArrayList<>(), barcodes = new ArrayList<>(), writes = new ArrayList<>();
        public void onInitialize() {}
        public void onScannerStart() {}
        public void onScannerStop() {}
        public void onScannerConnect(Context context, boolean is_success) {}
        public void onScannerLost() {}
        public void onScannerWrite(boolean isSuccess, String value) { writes.add(isSuccess + ":" + value); }
        public void onScannerBarcode(String data) { barcodes.add(data); }
        public void onScannerMode(MODE mode) {}
        public void onScannerClear() {}
        @Override
        public boolean onScannerRfidcode(String epc, String tid) {
            reads.add(epc + ":" + tid);
            return true;
        }
    }

    private final Form form = new Form();

    /**
     * Scanner callbacks are delivered on the main looper, so nothing reaches Form until the queued
     * tasks run here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void connect() {
        // The depart is set before Initialize takes the default filter. With "C", the test expects
        // the code starting with "43" to pass and the one starting with "44" to be dropped.
        DefSetting.CD_DEPART = "C";
        DefPref.LAST_CONNECTED_SCANNER.set(new CDS("C72", "C72"));
        ScannerHelper.requestConnectLastScanner();
        // Runs the connection's posted work before the listener and options are set.
        idle();
        ScannerHelper.Initialize(form, FormScannerOption.CMN_PRODUCT_INSP, ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
    }

    @Test
    public void tagReadPassesDepartFilterAndOnlyNew() {
        String ours = "43000000000000000000000000000001", other = "44000000000000000000000000000001";
        VirtualReader.read(ours + ":E2801100AA01", other + ":E2801100AA02");
        idle();
        // The same tag read again is dropped by the only-new setting, so Form still holds one
        // read.
        VirtualReader.read(ours + ":E2801100AA01");
        idle();
        assertEquals(Arrays.asList(ours + ":E2801100AA01"), form.reads);
    }

    @Test
    public void barcodeGoesToListeningDialogBeforeForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taken = new ArrayList<>();
        // The listening dialog's onScanBarcode returns true, which is what add returns, and that
        // keeps the first scan away from Form.
        AlertDialog dialog = UsDlgSimple.build(activity, new AbstListenDialog.OnListenDialogListener() {
            @Override
            public void onPositiveBtnClick() {}

            @Override
            public boolean onScanBarcode(String data) {
                return taken.add(data);
            }
        }).listenScanner().show();
        VirtualReader.scan("8801234567890");
        idle();
        // Once the dialog is dismissed, the next scan goes to Form instead.
        dialog.dismiss();
        VirtualReader.scan("123456789012345");
        idle();
        assertEquals(Arrays.asList("8801234567890"), taken);
        assertEquals(Arrays.asList("123456789012345"), form.barcodes);
    }

    @Test
    public void writeLockAndKillActOnTheTagInField() {
        // Creates a tag and places it in the reader's field, so the writes that follow act on it.
        VirtualReader.Tag tag = VirtualReader.tag("E20000000000000000000B01", "E2801100BB01");
        VirtualReader.putInField("E20000000000000000000B01");
        String uid = "43000000000000000000000000000B01", pw = "48534B52";
        // After the write, the tag's EPC must equal uid, without the leading "4000".
        ScannerHelper.WriteTag("00000000", "4000" + uid);
        ScannerHelper.writeAccessPassword("00000000", pw);
        ScannerHelper.writeKillPassword(pw, pw);
        ScannerHelper.tagLock("0030", "0020", pw);
        idle();
        assertEquals(uid, tag.epc);
        assertTrue(tag.locked);

        // After the lock, this write leaves the EPC unchanged.
        ScannerHelper.WriteTag("00000000", "4000" + "43000000000000000000000000000B02");
        // A kill with a password other than the stored one leaves the tag alive. The kill with pw
        // afterwards succeeds.
        ScannerHelper.killTag(pw, "00000001");
        idle();
        assertEquals(uid, tag.epc);
        assertFalse(tag.killed);

        ScannerHelper.killTag(pw, pw);
        idle();
        assertTrue(tag.killed);
        // The expected record holds four successes, each reporting the tag's TID, then one
        // ACCESS_DENIED failure.
        assertEquals(Arrays.asList("true:E2801100BB01", "true:E2801100BB01", "true:E2801100BB01", "true:E2801100BB01", "false:ACCESS_DENIED"), form.writes);
    }
}
