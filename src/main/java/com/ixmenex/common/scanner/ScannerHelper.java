/*
 * Keeps a single reader connection in static fields and routes everything it reports. connect
 * creates the chosen EQUIPMENT's scanner and gives it CALLBACK. When the connection succeeds,
 * CALLBACK loads the stored powers, applies the power and custom settings, and broadcasts the
 * connection. A screen calls Initialize with its listener, option and filter, then sets the
 * continuous, only-new and encode flags. Start and Stop, or the trigger, decide when tag reads are
 * taken. Each barcode or tag goes first to the newest live registered dialog, and reaches the
 * screen's listener only when no dialog takes it.
 */
package com.ixmenex.common.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstApp;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.menu.AbstMain;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.model.PdaReaderStatusReport;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.project.listener.OnScannerSettingListener;
import com.ixmenex.common.scanner.connection.AbstScanner;
import com.ixmenex.common.scanner.option.AbstFormScannerOption;
import com.ixmenex.common.scanner.option.Power;
import com.ixmenex.common.scanner.option.ScannerCustomPref;
import com.ixmenex.common.scanner.option.ScannerSetting;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.common.views.UsSpinner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * The app's one door to the reader: connection, per-screen reading state, and dispatch of what
 * the reader reports to the screen's listener and to listening dialogs. Everything runs on the
 * main thread.
 */
public final class ScannerHelper {
    /**
     * Null until connect, and again after a failed connect, a disconnect or Release(true).
     * IsConnected checks it before anything else does.
     */
    private static AbstScanner sScanner;
    /**
     * Replaced on each successful connection. It stays null until the first success.
     */
    private static ScannerSetting sSetting;
    /**
     * Only Initialize replaces it, so a later Initialize with the same listener keeps the codes
     * read so far.
     */
    private static OnScannerListener sListener;
    /**
     * The key applyPower uses to look up power. When it is null, ScannerSetting.getPower gives
     * full power.
     */
    private static AbstFormScannerOption sOption;
    /**
     * sFilter drops codes before they are counted or dispatched. When sSearch is set, tag dispatch
     * goes to onScannerFind instead of onScannerRfidcode.
     */
    private static AbstScanner.Filter sFilter, sSearch;
    /**
     * sReading is true between Start and Stop, and onTag ignores reads while it is false. In this
     * class sTagEncode is only stored and shown in getReaderStatus.
     */
    private static boolean sContinuous, sOnlyNew, sTagEncode, sReading;
    private static MODE sMode = MODE.BARCODE;
    /**
     * Kept only for the status report.
     */
    private static String sLastBarcode;
    /**
     * Codes already taken while only-new reading is on. Clear empties it, and so does an
     * Initialize with a different listener.
     */
    private static final Set<String> sReadCodes = new HashSet<>();
    /**
     * Kept in registration order, and the last live entry receives reads.
     */
    private static final List<AbstListenDialog> sDialogs = new ArrayList<>();
    private static final SoundHelper sSound = new SoundHelper();

    private ScannerHelper() {
    }

    /**
     * The application, as the project registered it with its databases.
     */
    private static Context appContext() {
        return ProjectManager.dbHelper().getContext();
    }

    /**
     * The resumed activity when there is one, for dialogs and toasts.
     */
    private static Context uiContext() {
        Context app = appContext();
        // Falls back to the application context when no activity is resumed or the app is not an
        // AbstApp.
        Activity activity = app instanceof AbstApp ? ((AbstApp) app).getLastResumeActivity() : null;
        return activity != null ? activity : app;
    }

    private static final AbstScanner.Callback CALLBACK = new AbstScanner.Callback() {
        @Override
        public void onConnected(boolean isSuccess, int result) {
            if (isSuccess) {
                // The equipment name is stored as both the code and the name, so
                // requestConnectLastScanner can turn the code back into a constant with valueOf.
                EQUIPMENT equipment = sScanner.getEquipment();
                DefPref.LAST_CONNECTED_SCANNER.set(new CDS(equipment.name(), equipment.name()));
                sSetting = new ScannerSetting(appContext(), equipment.name());
                // When nothing has been stored yet for this equipment, the project fills in
                // default powers.
                if (sSetting.isEmpty()) {
                    ProjectManager.onScannerSettingListener().onDefaultSetting(sScanner, sSetting);
                }
                // Initialize skips power while no reader is connected, so the current screen's
                // power is applied here once the connection is up.
                applyPower();
                applyCustomSettings();
                appContext().sendBroadcast(new Intent(DefConst.Action.ON_SCANNER_CONNECTED));
            } else {
                // A failed connect forgets the scanner, so IsConnected turns false and the next
                // connect builds a new one. The error result is reported to the server.
                sScanner = null;
                DefCommon.readerConnectionInfoSendToServer(appContext(), result);
            }
            // The result goes to the form now on screen rather than to sListener, so a screen
            // closed since Initialize is not told.
            OnScannerListener listener = screenListener();
            if (listener != null) listener.onScannerConnect(uiContext(), isSuccess);
        }

        @Override
        public void onDisconnected() {
            // Reading is cleared without calling stopInventory, since the reader is already gone.
            // Only sListener hears of the loss.
            sScanner = null;
            sReading = false;
            appContext().sendBroadcast(new Intent(DefConst.Action.ON_SCANNER_DISCONNECTED));
            if (sListener != null) sListener.onScannerLost();
        }

        @Override
        public void onTrigger(boolean isPressed) {
            // The hardware trigger goes through the same guards as a call from a screen, so
            // holding it while not connected does nothing.
            if (isPressed) Start();
            else Stop();
        }

        @Override
        public void onBarcode(String barcode) {
            sLastBarcode = barcode;
            AbstListenDialog dialog = listeningDialog();
            // A dialog that returns true keeps the barcode from the screen.
            if (dialog != null && dialog.onScanBarcode(barcode)) return;
            if (sListener != null) sListener.onScannerBarcode(barcode);
        }

        @Override
        public void onTag(String epc, String tid, double rssi) {
            // Reads that arrive after Stop are dropped.
            if (!sReading) return;
            // A 36-character EPC loses its first four characters and leaves 32, while a
            // 24-character EPC is kept whole. Uppercasing means the filter, the only-new set and
            // the listeners all see one case.
            String code = (epc.length() > 32 ? epc.substring(4) : epc).toUpperCase();
            if (sFilter != null && !sFilter.accept(code)) return;
            // Set.add returns false for a code already taken, so a repeat is dropped before it is
            // counted.
            if (sOnlyNew && !sReadCodes.add(code)) return;
            DefSetting.TOTAL_READ_TIMES = DefSetting.TOTAL_READ_TIMES == null ? 1 : DefSetting.TOTAL_READ_TIMES + 1;
            boolean accepted;
            AbstListenDialog dialog = listeningDialog();
            // The dialog's TID callback is asked first. onScanRfid is tried only when that returns
            // false.
            if (dialog != null && (dialog.onScanRfidTid(code, tid) || dialog.onScanRfid(code))) {
                accepted = true;
            } else if (sListener == null) {
                accepted = false;
            } else if (sSearch == null) {
                // When a TID is present the two-argument callback is used. Its default falls back
                // to the EPC-only one.
                accepted = tid != null ? sListener.onScannerRfidcode(code, tid) : sListener.onScannerRfidcode(code);
            } else if (sSearch.accept(code)) {
                // rssi from about -90 dBm (far) to -30 dBm (near) as 0 to 100
                if (sListener.onScannerUseRssiOrLoc()) sListener.onRssiOrLocCalculate(Math.max(0, Math.min(100, (rssi + 90) * 100 / 60)));
                // For the strength mapping above, an rssi of -60 gives (-60+90)*100/60 = 50, an
                // rssi of -95 is clamped to 0, and -20 is clamped to 100. A hit counts as taken
                // only when locating inventory is on and onScannerFind returns true.
                accepted = sListener.onScannerUseLocatingInventory() && sListener.onScannerFind(code);
            } else {
                // A search is set but the code does not match, so the listener is not told.
                accepted = false;
            }
            // The beep plays only for a code that a dialog or the listener took.
            if (accepted) playSound(SoundHelper.Type.BEEP_RFID);
            // In single-shot mode the first read that passes the filter and the only-new check
            // stops reading, whether or not anyone took it.
            if (!sContinuous) Stop();
        }

        @Override
        public void onAccessResult(AbstScanner.Access access, boolean isSuccess, String data) {
            // Kill results skip dialogs and the listener and show only a sound and a toast.
            if (access == AbstScanner.Access.KILL) {
                playSound(isSuccess ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
                UsToast.show(uiContext(), isSuccess ? "킬태그 성공" : "킬태그 실패 (" + data + ")");
                return;
            }
            AbstListenDialog dialog = listeningDialog();
            boolean consumed = false;
            if (dialog != null) {
                // Every access other than WRITE, ACCESS_PW and KILL_PW lands in default. Since
                // KILL returned above, that leaves LOCK.
                switch (access) {
                    case WRITE:
                        consumed = dialog.onTagWrite(isSuccess, data);
                        break;
                    case ACCESS_PW:
                        consumed = dialog.onTagWriteAccessPw(isSuccess, data);
                        break;
                    case KILL_PW:
                        consumed = dialog.onTagWriteKillPw(isSuccess, data);
                        break;
                    default:
                        consumed = dialog.onTagLock(isSuccess, data);
                }
            }
            // The screen hears a write result only when no live dialog consumed it.
            if (!consumed && sListener != null) sListener.onScannerWrite(isSuccess, data);
        }
    };

    /**
     * The form on screen when the menu shows one (a form closed since, e.g. before a logout, is
     * left out), else the screen's listener.
     */
    private static OnScannerListener screenListener() {
        // If a MenuActivity is showing a fragment that is not an OnScannerListener, this returns
        // null and nobody is told, even when sListener is set.
        Context ui = uiContext();
        if (!(ui instanceof MenuActivity)) return sListener;
        Fragment form = ((MenuActivity) ui).getFragment();
        return form instanceof OnScannerListener ? (OnScannerListener) form : null;
    }

    /**
     * The last registered dialog that is showing.
     */
    private static AbstListenDialog listeningDialog() {
        // Searches from the newest entry. Closed dialogs stay in the list until they are
        // unregistered or Release runs, and they are skipped here.
        for (int i = sDialogs.size() - 1; i >= 0; i--) {
            if (sDialogs.get(i).isScannerListenAlive()) return sDialogs.get(i);
        }
        return null;
    }

    /**
     * A screen takes the reader: its option's power and its filter. Reading state starts off
     * (callers set it right after); a search stays only for the same listener when it asks so.
     */
    public static void Initialize(OnScannerListener listener, AbstFormScannerOption option, AbstScanner.Filter filter) {
        // A new screen stops the previous screen's reading, forgets its read codes and drops any
        // search.
        if (listener != sListener) {
            Stop();
            sReadCodes.clear();
            sSearch = null;
        } else if (listener.useRemoveSearch()) {
            sSearch = null;
        }
        sListener = listener;
        sOption = option;
        sFilter = filter;
        // These flags are reset on every Initialize, so callers must set them again afterwards.
        sContinuous = false;
        sOnlyNew = false;
        sTagEncode = false;
        // Does nothing while not connected. onConnected applies the power later.
        applyPower();
    }

    private static void applyPower() {
        if (IsConnected()) sScanner.setPower(sSetting.getPower(sOption).dbm);
    }

    public static void SetContinousReading(boolean isContinuous) {
        sContinuous = isContinuous;
    }

    public static void SetOnlyNewTag(boolean isOnlyNew) {
        sOnlyNew = isOnlyNew;
    }

    public static void SetTagEncode(boolean isTagEncode) {
        sTagEncode = isTagEncode;
    }

    public static void SetFilter(AbstScanner.Filter filter) {
        sFilter = filter;
    }

    public static void SetMode(MODE mode) {
        // The mode is only stored and announced, and tag dispatch here does not check it.
        sMode = mode;
        if (sListener != null) sListener.onScannerMode(mode);
    }

    public static MODE getMode() {
        return sMode;
    }

    public static void Start() {
        // A second Start while reading neither restarts the inventory nor repeats onScannerStart.
        if (!IsConnected() || sReading) return;
        sReading = true;
        sScanner.startInventory();
        if (sListener != null) sListener.onScannerStart();
    }

    /**
     * Reads the reader has already sent are dropped after this.
     */
    public static void Stop() {
        // Only a running read is stopped, so repeated calls tell the listener only once.
        if (!sReading) return;
        sReading = false;
        if (sScanner != null) sScanner.stopInventory();
        if (sListener != null) sListener.onScannerStop();
    }

    /**
     * Forgets the codes read so far, so only-new reading takes them again.
     */
    public static void Clear() {
        // Reading continues. Only the memory of codes already taken is emptied.
        sReadCodes.clear();
        if (sListener != null) sListener.onScannerClear();
    }

    public static boolean IsConnected() {
        return sScanner != null && sScanner.isConnected();
    }

    /**
     * Connects the project's only reader, or lets the user pick one.
     */
    public static void SelectEquipMent() {
        EQUIPMENT[] equipments = ProjectManager.onScannerSettingListener().useScanner();
        // A project with a single equipment connects without asking the user.
        if (equipments.length == 1) {
            connect(equipments[0]);
            return;
        }
        String[] names = new String[equipments.length];
        for (int i = 0; i < equipments.length; i++) names[i] = equipments[i].name();
        new AlertDialog.Builder(uiContext()).setItems(names, (dialog, which) -> connect(equipments[which])).show();
    }

    public static void requestConnectLastScanner() {
        // valueOf needs the stored code to be a constant name, which is what onConnected stores.
        connect(EQUIPMENT.valueOf(DefPref.LAST_CONNECTED_SCANNER.get().getCode()));
    }

    private static void connect(EQUIPMENT equipment) {
        // Any current read and reader are stopped first and the attempt is counted. The new
        // scanner then gets CALLBACK, and the outcome arrives in onConnected.
        Stop();
        if (sScanner != null) sScanner.disconnect();
        DefPref.TRY_CONNECTION_TIMES.set(DefPref.TRY_CONNECTION_TIMES.get() + 1);
        sScanner = equipment.create();
        sScanner.connect(CALLBACK);
    }

    /**
     * Stops reading and drops the dialogs and search; with disconnect also lets the reader go.
     */
    public static void Release(boolean disconnect) {
        Stop();
        // Dialogs and the search are dropped even when the reader is kept. sSetting and the
        // listener stay.
        sDialogs.clear();
        sSearch = null;
        if (disconnect && sScanner != null) {
            sScanner.disconnect();
            sScanner = null;
        }
    }

    /**
     * Pushes the connected equipment's stored custom settings that apply to the device.
     */
    public static void applyCustomSettings() {
        if (!IsConnected()) return;
        for (ScannerCustomPref<?, ?> pref : sScanner.getEquipment().customPrefs) {
            // Only prefs that report useCustomSetting as true are pushed to the device.
            if (pref.useCustomSetting()) sScanner.applyCustomSetting(pref);
        }
    }

    /**
     * One power row per form option of the project, then the connected equipment's custom
     * settings and the swing menu switch. Saving stores them and applies them at once.
     */
    public static void ShowScannerOption(AbstMain menu, View clickedBtn) {
        // The dialog needs both a live reader and its loaded setting, otherwise the tap does
        // nothing.
        if (!IsConnected() || sSetting == null) return;
        Context context = clickedBtn.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        OnScannerSettingListener settingListener = ProjectManager.onScannerSettingListener();
        Map<AbstFormScannerOption, UsSpinner> powers = new LinkedHashMap<>();
        // One row is built for each constant of the project's option enum, in declaration order.
        // LinkedHashMap keeps that order for saving.
        for (AbstFormScannerOption option : settingListener.getAbstFormScannerOptionImpl().getEnumConstants()) {
            View row = optionRow(inflater, rows, R.layout.dlg_scanner_custom_option_item_spinner, option.titleRes(), R.drawable.swing_menu);
            UsSpinner spinner = row.findViewById(R.id.option_value);
            for (Power power : Power.values()) spinner.add(new CDS(power.name(), power.toString()));
            // Preselects the stored power, or VALUE_30 when none is stored.
            spinner.setByCode(sSetting.getPower(option).name());
            powers.put(option, spinner);
        }
        List<ScannerCustomPref<?, ?>> prefs = new ArrayList<>();
        // The menu switch row always comes first, followed by the equipment's own prefs.
        prefs.add(ScannerCustomPref.MENU_ENABLE);
        for (ScannerCustomPref<?, ?> pref : sScanner.getEquipment().customPrefs) prefs.add(pref);
        Map<ScannerCustomPref<?, ?>, View> values = new LinkedHashMap<>();
        // The raw type lets onOptionViewCreated take the plain View.
        for (ScannerCustomPref pref : prefs) {
            View value = optionRow(inflater, rows, pref.getLayoutId(), pref.getNameRes(), pref.getIconRes()).findViewById(R.id.option_value);
            pref.onOptionViewCreated(value);
            values.put(pref, value);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rows);
        // When the user confirms, powers are saved first, then each pref. A BoolValue reads its
        // CheckBox, and any other pref is treated as an IntValue whose spinner code is an integer.
        UsDlgSimple.build(context, () -> {
            for (Map.Entry<AbstFormScannerOption, UsSpinner> e : powers.entrySet()) {
                sSetting.setPower(e.getKey(), Power.valueOf(e.getValue().getSelectedCDS().getCode()));
            }
            for (Map.Entry<ScannerCustomPref<?, ?>, View> e : values.entrySet()) {
                if (e.getKey() instanceof ScannerCustomPref.BoolValue) {
                    ((ScannerCustomPref.BoolValue) e.getKey()).set(((CheckBox) e.getValue()).isChecked());
                } else {
                    ((ScannerCustomPref.IntValue) e.getKey()).set(Integer.valueOf(((UsSpinner) e.getValue()).getSelectedCDS().getCode()));
                }
            }
            // Applying at once changes the current screen's power without another Initialize.
            applyPower();
            applyCustomSettings();
        }).setTitle(R.string.submenu_title_shp_scanner_option).setView(scrollView).setNegativeButton().setUnRegistAutoCloseDialog(true).show();
    }

    private static View optionRow(LayoutInflater inflater, LinearLayout rows, int layoutId, int nameRes, int iconRes) {
        // Inflating with rows as parent gives the row its layout params. Passing false leaves
        // attaching to addView.
        View row = inflater.inflate(layoutId, rows, false);
        ((TextView) row.findViewById(R.id.option_name)).setText(nameRes);
        ((ImageView) row.findViewById(R.id.option_icon)).setImageResource(iconRes);
        rows.addView(row);
        return row;
    }

    public static void playSound(SoundHelper.Type type) {
        sSound.play(type);
    }

    public static void registDlgScannerListener(AbstListenDialog dialog) {
        // Removing first moves a dialog that registers again to the end, so it becomes the newest
        // and appears only once.
        sDialogs.remove(dialog);
        sDialogs.add(dialog);
    }

    public static void unRegistDlgScannerListener(AbstListenDialog dialog) {
        sDialogs.remove(dialog);
    }

    public static String getListenDialogs() {
        List<String> names = new ArrayList<>();
        for (AbstListenDialog dialog : sDialogs) {
            // Dialogs no longer listening are marked as closed rather than left out.
            names.add(DefCommon.formatObjectIdentity(dialog) + (dialog.isScannerListenAlive() ? "" : " (closed)"));
        }
        return names.toString();
    }

    /**
     * Null when no reader was ever connected.
     */
    public static PdaReaderStatusReport getReaderStatus() {
        if (sScanner == null) return null;
        PdaReaderStatusReport report = new PdaReaderStatusReport();
        report.bluebird_reader_serial = sScanner.getSerial();
        // Reads like "CONNECTED BLUEBIRD battery 80%".
        report.connect_status = (sScanner.isConnected() ? "CONNECTED" : "DISCONNECTED") + " " + sScanner.getEquipment().name() + " battery " + sScanner.getBatteryLevel() + "%";
        // Reports whether the keyguard is locked, as the text "true" or "false".
        report.keyguard_restricted_mode = String.valueOf(((KeyguardManager) appContext().getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
        report.listener_status = DefCommon.formatObjectIdentity(sListener);
        report.start_variable_value = "reading=" + sReading + ", continuous=" + sContinuous + ", onlyNew=" + sOnlyNew
                + ", tagEncode=" + sTagEncode + ", filter=" + (sFilter != null) + ", search=" + (sSearch != null)
                + ", power=" + (sSetting == null ? null : sSetting.getPower(sOption));
        report.last_barcode_info = sLastBarcode;
        report.current_mode = sMode.name();
        // For a fragment listener the host activity is described, otherwise the listener itself.
        report.reader_context = sListener instanceof Fragment ? DefCommon.formatContextWithFragment(((Fragment) sListener).getActivity()) : DefCommon.formatObjectIdentity(sListener);
        return report;
    }

    public static void killTag(String accessPw, String killPw) {
        // Tag operations are dropped while not connected. Results come back through
        // onAccessResult.
        if (IsConnected()) sScanner.kill(accessPw, killPw);
    }

    public static void WriteTag(String accessPw, String pcEpcHex) {
        if (IsConnected()) sScanner.writeTag(accessPw, pcEpcHex);
    }

    public static void writeAccessPassword(String curAccessPw, String newAccessPw) {
        if (IsConnected()) sScanner.writeAccessPassword(curAccessPw, newAccessPw);
    }

    public static void writeKillPassword(String accessPw, String newKillPw) {
        if (IsConnected()) sScanner.writeKillPassword(accessPw, newKillPw);
    }

    public static void tagLock(String mask, String action, String accessPw) {
        if (IsConnected()) sScanner.lock(mask, action, accessPw);
    }

    /**
     * Reads whose first 12 characters are tagPrefix12 go to onScannerFind.
     */
    public static boolean setSearch(String tagPrefix12) {
        // Codes are uppercased before this test. The search is set whether or not a reader is
        // connected, and the result only says whether one is.
        sSearch = code -> code.startsWith(tagPrefix12);
        return IsConnected();
    }

    /**
     * Reads of the product (color and size may be null for any) go to onScannerFind.
     */
    public static boolean setSearch(String style, String color, String size) throws DefConst.MappingListNotFoundException {
        // Parsing product fields needs the code mapping tables loaded.
        if (!RfidCodeUtils.isInitialize()) throw new DefConst.MappingListNotFoundException();
        // StringUtils.equals makes a null style match only codes whose style parses to null.
        sSearch = code -> StringUtils.equals(style, RfidCodeUtils.parse(Product.Field.STYLE, code))
                && (color == null || color.equals(RfidCodeUtils.parse(Product.Field.COLOR, code)))
                && (size == null || size.equals(RfidCodeUtils.parse(Product.Field.SIZE, code)));
        return IsConnected();
    }

    public static void removeSearch() {
        sSearch = null;
    }
}
