/*
 * Static helpers shared across the app, grouped by job: unpacking a zip stream into a directory,
 * formatting and parsing numbers and dates, describing the network, converting text to and from
 * hex, building or widening SQLite tables, checking scanned codes, switching activities,
 * downloading and installing an APK update, reporting reader failures and status to the server,
 * re-stamping stored rows with the current equipment number, and pinning list columns during
 * horizontal scroll. The date and number formatters are static fields shared by every caller.
 * Reader reports read counters from DefPref that are written elsewhere, and this class itself
 * bumps the end time and disconnect count before each send. The APK update ties an RxBus progress
 * subscription to a download chain and ends that subscription when the chain finishes.
 */
package com.ixmenex.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstApp;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.menu.MenuType;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.FactoryDao;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.dialog.rx.ProgressEvent;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.model.Info_Reader;
import com.ixmenex.common.model.PdaReaderStatusReport;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.utils.ex.RecordSet;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.common.utils.rx.RxBus;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.rx.RxDataManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okio.BufferedSink;
import okio.Okio;

import org.acra.ACRA;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Every member is static. The format fields are single instances that all callers share.
 */
public class DefCommon {

    /**
     * Log tag for the warnings and errors that unzip writes.
     */
    private static final String TAG = "DefCommon";
    /**
     * Groups thousands and drops any fraction using the default locale's symbols. Where the
     * grouping symbol is a comma, 1234567 prints as 1,234,567.
     */
    protected static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#,###");
    /**
     * Eight-digit year, month and day with no separators. It is the CODE form used by formatDate,
     * parseDate and getDate.
     */
    protected static final SimpleDateFormat DATE_FORMAT_CODE = new SimpleDateFormat("yyyyMMdd");
    protected static final SimpleDateFormat DATE_FORMAT_DISPLAY = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Date plus 24-hour time, used only by getDetailDisplayDate.
     */
    protected static final SimpleDateFormat DATE_FORMAT_DISPLAY_DETAIL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 8192 bytes. It sizes both the copy buffer in unzip and its buffered streams.
     */
    private static int BUFFER_SIZE = 8 * 1024;

    /**
     * Extracts every entry of the zip stream under outputDirectory and returns the File of each
     * extracted entry, directories included, in archive order. Entries whose canonical path falls
     * outside that directory are skipped with a warning. Any exception is logged and rethrown. The
     * zip stream is closed in every case, and that also closes the caller's InputStream beneath
     * it.
     */
    public static UsList<File> unzip(InputStream is, String outputDirectory) throws IOException {
        UsList<File> fileLists = new UsList<>();
        ZipInputStream zis = null;
        // One buffer is reused for every entry.
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            //디렉토리 확인
            if (!outputDirectory.endsWith(File.separator)) {
                // Without the trailing separator, plain concatenation with an entry name would
                // merge into a sibling path: "out" + "a.txt" would give "outa.txt".
                outputDirectory = outputDirectory + File.separator;
            }
            File zipDir = new File(outputDirectory);
            if (!zipDir.isDirectory())
                zipDir.mkdirs();
            // The canonical path resolves ".." and links, so it can be compared with each entry's
            // resolved path.
            String zipDirPath = zipDir.getCanonicalPath();
            // The prefix ends with a separator so that a sibling such as "/data/out2/x" does not
            // pass a startsWith check against "/data/out".
            String zipDirPrefix = zipDirPath.endsWith(File.separator) ? zipDirPath : zipDirPath + File.separator;

            //zip 파일 읽기
            zis = new ZipInputStream(new BufferedInputStream(is, BUFFER_SIZE));

            //zip내부 파일 하나씩 가져오기
            ZipEntry entry = null;
            // getNextEntry moves the stream to the start of the next entry's data. The reads below
            // then return -1 at the end of that entry, not at the end of the archive.
            while ((entry = zis.getNextEntry()) != null) {

                String filename = entry.getName();
                // The entry name is taken from the archive as is and may contain "../" segments or
                // subfolders.
                File file = new File(outputDirectory + filename);
                String filePath = file.getCanonicalPath();
                // An entry that resolves to the target directory itself is allowed. For example,
                // with target "/data/out/", the entry "../x" resolves to "/data/x" and is skipped,
                // while "sub/x" resolves to "/data/out/sub/x" and is kept.
                if (!filePath.equals(zipDirPath) && !filePath.startsWith(zipDirPrefix)) {
                    //대상 디렉토리 밖을 가리키는 항목은 건너뜀
                    Log.w(TAG, "Skip zip entry outside of output directory: " + filename);
                    zis.closeEntry();
                    continue;
                }
                // The file is added before anything is written. If writing fails, the exception
                // propagates and the list is never returned.
                fileLists.add(file);
                if (entry.isDirectory()) {
                    //디렉토리인 경우
                    if (!file.isDirectory())
                        file.mkdirs();
                } else {
                    //파일인 경우
                    File parentFile = file.getParentFile();
                    // Archives can list a file without listing its folders first, so missing
                    // parent folders are created here.
                    if (parentFile != null && !parentFile.isDirectory()) {
                        parentFile.mkdirs();
                    }

                    // false means an existing file at this path is overwritten, not appended to.
                    FileOutputStream fos = new FileOutputStream(file, false);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, BUFFER_SIZE);
                    try {
                        int len;
                        while ((len = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                        zis.closeEntry();
                    } finally {
                        // The finally block flushes and closes the output file even when a read
                        // fails partway through an entry.
                        bos.flush();
                        bos.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Unzip exception", e);
            // Only IOException is checked in the try block, so Java's precise rethrow lets this
            // pass as the declared IOException. Unchecked exceptions propagate unchanged.
            throw e;
        } finally {
            // Errors from closing are logged and swallowed so they do not replace an exception
            // already being thrown.
            if (zis != null) {
                try {
                    zis.close();
                } catch (Exception e) {
                    Log.e(TAG, "Unzip exception", e);
                }
            }
        }

        return fileLists;
    }

    /**
     * 색상을 어둡게 처리함
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        // Converts to hue, saturation and value so brightness can be scaled without shifting the
        // hue.
        Color.colorToHSV(color, hsv);
        // Only the value channel changes. A fully bright 1.0 becomes 0.8, while hue and saturation
        // are kept.
        hsv[2] *= 0.8f;  // 20% 어둡게
        // The one-argument HSVToColor returns an opaque color, so any alpha in the input is
        // dropped.
        return Color.HSVToColor(hsv);
    }

    /**
     * int파싱 변환
     */
    public static int tryParseInt(String data) {
        try {
            // parseInt accepts a leading sign, so "-7" gives -7.
            return Integer.parseInt(data);
        } catch (Exception e) {
            // Null, empty, non-numeric and out-of-range text all give 0, so a result of 0 cannot
            // be told apart from an input of "0".
            return 0;
        }
    }

    /**
     * for yyyyMMdd,yyyy-MM-dd 날자 포멧
     */
    public static boolean tryDateFormatCheck(String date, String format) {
        //날자 형식 체크
        boolean result = false;
        // A malformed pattern makes this constructor throw IllegalArgumentException. That happens
        // outside the try block, so it reaches the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.KOREA);
        // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
        // into the next year.
        dateFormat.setLenient(false);
        try {
            // parse(String) does not need to consume the whole text. A valid date followed by
            // extra characters still gives true, while null or unparseable text gives false.
            dateFormat.parse(date);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Holder-class idiom: each format is built only when its getter is first called, because a
     * nested class is initialized on first use. Every later call returns that same shared
     * instance.
     */
    public static class DefaultFormat {
        private DefaultFormat() {
        } // 외부 생성 차단

        private static class DefaultDecimalFormatHolder {
            /**
             * "###,###" groups the same way as DECIMAL_FORMAT.
             */
            public static final DecimalFormat defDecimalFormat = new DecimalFormat("###,###");
        }

        private static class DefaultDateFormatHolder {
            public static final SimpleDateFormat defDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        // Getter
        public static SimpleDateFormat getDefDateFormatInstance() {
            return DefaultDateFormatHolder.defDateFormat;
        }

        public static DecimalFormat getDefDecimalFormatInstance() {
            return DefaultDecimalFormatHolder.defDecimalFormat;
        }
    }

    public static String formatDecimal(int data) {
        try {
            // If formatting throws, the number falls back to its plain digits with no grouping.
            return DECIMAL_FORMAT.format(data);
        } catch (Exception e) {
            return String.valueOf(data);
        }
    }

    public static String formatDecimal(String data) {
        // Commas are removed before parsing, so "1,234" and "1234" both give "1,234". Null,
        // non-numeric or out-of-range text throws from Integer.parseInt, because this overload
        // catches nothing.
        return formatDecimal(Integer.parseInt(data.replace(",", "")));
    }

    /**
     * Calendar형진달력 enum으로 받은 타입으로 변환한다.
     */
    public static String formatDate(CDS.Type type, Calendar calendar) {
        if (type == CDS.Type.CODE) {
            return DATE_FORMAT_CODE.format(calendar.getTime());
        } else if (type == CDS.Type.DISPLAY) {
            return DATE_FORMAT_DISPLAY.format(calendar.getTime());
        }

        // Any type other than CODE or DISPLAY, null included, returns this literal text instead of
        // a date.
        return "type is null";
    }

    /**
     * 날자 Type에 따른 Format으로 DateTime처리할 때.
     *
     * @param type          : Date type
     * @param expectedValue : Date Format에 맞춰 만든 String.
     * @return : DateFormat에 맞춰 파싱한 Result<br>return Null : 파라미터로 받은 type과,expectedValue에 따른 파싱에러가 난 경우
     */
    public static Date parseDate(CDS.Type type, String expectedValue) {
        // The shared formats are lenient, so an out-of-range month or day rolls over rather than
        // failing.
        try {
            //type이 코드면 yyyyMMdd로, display는 yyyy-MM-dd로 파싱 시도.
            if (type == CDS.Type.CODE) {
                return DATE_FORMAT_CODE.parse(expectedValue);
            } else if (type == CDS.Type.DISPLAY) {
                return DATE_FORMAT_DISPLAY.parse(expectedValue);
            }
        } catch (ParseException e) {
        }
        //만약 오류가 나면, null
        return null;
    }

    /**
     * 현재날자에서 gabDay만큼 차이가 나는 날자 yyyyMMdd형식으로 반환.
     */
    public static String getDate(Integer gabDay) {
        Calendar cal = Calendar.getInstance();
        // Null means today. A negative gap moves back, so -1 gives yesterday and 1 gives tomorrow.
        if (gabDay != null) {
            cal.add(Calendar.DATE, gabDay);
        }
        return DATE_FORMAT_CODE.format(cal.getTime());
    }

    /**
     * 현재날자에서 gabDay만큼 차이가 나는 날자 yyyy-MM-dd HH:mm:ss형식으로 반환.
     */
    public static String getDetailDisplayDate(Integer gabDay) {
        Calendar cal = Calendar.getInstance();
        if (gabDay != null) {
            cal.add(Calendar.DATE, gabDay);
        }
        // The current time of day is kept, and only the date is shifted.
        return DATE_FORMAT_DISPLAY_DETAIL.format(cal.getTime());
    }

    /**
     * 작업 날짜 비활성화 활성화 처리를 위한 메서드
     *
     * @param rg 작업날짜가 들어있는 RadioGroup
     * @param b  비활성화, 활성화 구분을 위한 값
     */
    @Deprecated
    public static void setEnableRadioGroup(RadioGroup rg, boolean b) {
        // When the group already has the requested state, the method returns at once and its
        // buttons are left untouched.
        if(rg.isEnabled() == b){return;}
        rg.setEnabled(b);
        for (int i = 0; i < rg.getChildCount(); i++) {
            View button = rg.getChildAt(i);
            // RFID 설정이 OFF일 경우 RadioButton을 비활성화합니다.
            if (!DefSetting.YN_RFID_BRAND && button.getId() == R.id.rb_work_rfid) {
                button.setEnabled(false);
            } else {
                button.setEnabled(b);
            }
        }
    }

    /**
     * 네트워크 상태가 정상인지 여부 체크
     */
    public static boolean isNetworkConnected(Context context) {
        // The application context is used to look up the service.
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which gives false.
        return network != null && network.isConnected();
    }

    public static String getNetworkStatusString(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connMgr.getActiveNetworkInfo();
        if (network != null) {
            // Non-Wi-Fi networks report only their type name.
            if (network.getType() != ConnectivityManager.TYPE_WIFI) {
                return "Network : " + network.getTypeName();
            } else {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int numberOfLevels = 101;
                // With 101 levels, the RSSI maps onto 0 to 100, which the text shows as a
                // percentage.
                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                return "Network : " + network.getTypeName() + ", Power : " + level + "%";
            }
        } else {
            return "Network isn't Activited.";
        }
    }

    /**
     * Char를 hex로 변환한다.
     */
    public static String stringToHex(String arg) {
        String result = "";
        String temp;
        for (int i = 0; i < arg.length(); i++) {
            // Each char becomes at least two uppercase hex digits: "A1" gives "4131". Chars above
            // 0xFF give more digits, so the output is not a fixed two digits per char.
            temp = String.format("%02X", Integer.valueOf(arg.charAt(i)));
            result += temp;
        }
        return result;
    }

    /**
     * Reads the whole text as one hex number, decodes its bytes as UTF-8 and returns that only
     * when every char is a letter or digit. Otherwise, including on parse failure, it returns the
     * input unchanged. For example, "4131" gives bytes 0x41 and 0x31, which decode to "A1".
     */
    public static String hexToString(String text) {
        byte[] rv;
        try {
            // toByteArray drops leading zero bytes and adds a 0x00 sign byte when the top bit is
            // set. "0041" decodes to "A", and "C0" gains a leading zero char that fails the check
            // below.
            rv = new BigInteger(text, 16).toByteArray();
            String encodedString = new String(rv, "utf-8");
            for (char c : encodedString.toCharArray()) {
                // The empty branch lets letters and digits through. Any other char, such as a
                // space or punctuation, makes the method return the original text.
                if (Character.isLetter(c) || Character.isDigit(c)) {
                } else {
                    return text;
                }
            }
            return encodedString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 변수가 null or "" 인경우 체크
     */
    public static boolean isNullOrBlank(String param) {
        // Whitespace-only text is not blank by this test.
        if (param == null || "".equals(param)) {
            return true;
        }
        return false;
    }

    public static String getTodayDate(String fmt) {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // A new formatter is built on each call so that any pattern can be passed. An invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(fmt);

        String dateString = dateFormat.format(date);
        return dateString;
    }

    /**
     * 현재 시간에서 gapDay이전 날짜를 반환
     *
     * @param fmt
     * @param gapDay (ex. 3을 입력할 경우 현재 시간 - 3일이 반환됩니다.)
     * @return fmt 형식으로 변환된 String
     */
    public static String getTodayMinusGapDate(String fmt, int gapDay) {
        // DateUtils.addDays returns a new Date. A negative gapDay therefore moves forward in time.
        return DateFormatUtils.format(DateUtils.addDays(new Date(), -1 * gapDay), fmt);
    }

    /**
     * Alter 테이블로 컬럼 추가한다.
     */
    @Deprecated
    public static void createOrAlterTable(String tableName) {
        // Finds the owning database and its column list through ProjectManager.dbHelper(), then
        // delegates.
        SQLiteDatabase usDb = ProjectManager.dbHelper().findDbByTableName(tableName).getWritableDatabase();
        createOrAlterTable(usDb, tableName, ProjectManager.dbHelper().getTableColumns(tableName));
    }

    /**
     * Alter 테이블로 컬럼 추가한다.
     */
    public static void createOrAlterTable(SQLiteDatabase usDb, String tableName, List<String> dbColumn) {
        // Looks the table up in sqlite_master. The name is formatted directly into the SQL text,
        // and the null Locale turns off locale-specific formatting.
        RecordSet srs = RecordSet.Import(usDb, String.format((Locale) null, " select  type, name " + " from    sqlite_master " + " where   type = 'table' " + " and     name = '%s' ", tableName));
        if (srs.next()) {
            for (String column : dbColumn) {
                // Tests whether the stored CREATE statement already contains "<column>
                // varchar(1)". %% becomes a literal %, so column QTY gives the pattern %QTY
                // varchar(1)%.
                srs = RecordSet.Import(usDb, String.format((Locale) null,
                        " select  type, name, sql " +
                                " from    sqlite_master " +
                                " where   type = 'table' " +
                                " and     name = '%s' " +
                                " and     sql like '%%%s%%' ", tableName, String.format((Locale) null, "%s varchar(1)", column)));
                if (!srs.next()) {
                    // A failed alter, for instance a column that exists under another type, is
                    // swallowed, and the loop goes on with the next column.
                    try {
                        usDb.execSQL(String.format((Locale) null, " alter table %s add column %s varchar(1) ", tableName, column));
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            String sql = String.format((Locale) null, " create table %s ( ", tableName);
            for (String column : dbColumn) {
                // Each column adds " name varchar(1), ". The trailing comma and space are cut off
                // below before " ) " is appended.
                sql += String.format((Locale) null, " %s varchar(1), ", column);
            }
            // dbColumn must be non-empty. With no columns, the trim removes "( " and execSQL
            // throws on the broken statement.
            usDb.execSQL(sql.substring(0, sql.length() - 2) + " ) ");
        }
        // The passed database is closed on the normal path, so the caller must not use usDb
        // afterwards.
        usDb.close();
    }

    /**
     * qr코드나 bar코드의 데이터가 정상적인 건지 확인한다.
     */
    public static boolean isValidateCode(String value) {
        // Codes longer than 32 chars lose their first 4 before the length check. A 36-char code
        // passes, a 33-char code becomes 29 and fails, and anything shorter than 32 fails.
        value = value.length() > 32 ? value.substring(4) : value;
        int valueCount = value.length();
        return valueCount == 32;
    }

    /**
     * 코드 정보를 32자리로 바꾸기위해 실행한다.
     */
    public static String transValidateCode(String value) {
        // Uses the same rule as isValidateCode but returns the 32-char code, or null when the
        // check fails.
        value = value.length() > 32 ? value.substring(4) : value;
        int valueCount = value.length();
        if (valueCount != 32) {
            return null;
        } else {
            return value;
        }
    }

    /**
     * 자신을 종료하고 다음 화면이동. finish가 가능한 activity일때만.
     */
    public static void finishAndNextActivity(Context context, Class<?> nextActivityClass) {
        // A null menu type makes the same-screen test below compare only the activity class.
        finishAndNextMainMenuActivity(context, nextActivityClass, null);
    }

    /**
     * 메인화면 -> 바로가기 -> MENU(destMenuType)메뉴 화면으로 바로가기.
     */
    public static void finishAndNextMainMenuActivity(Context context, MenuType destMenuType) {
        finishAndNextMainMenuActivity(context, MenuActivity.class, destMenuType);
    }

    /**
     * Starts nextActivityClass and finishes the caller, unless the caller already is that exact
     * class and either no menu type is given or MenuActivity's current menu already equals it. For
     * example, MenuActivity showing menu X does nothing when asked for X, but is restarted when
     * asked for Y.
     */
    private static void finishAndNextMainMenuActivity(Context context, Class<?> nextActivityClass, MenuType destMenuType) {
        Intent intent = new Intent(context, nextActivityClass);
        if (context != null && nextActivityClass != null && !(context.getClass().getName().equals(nextActivityClass.getName()) && (destMenuType == null || (destMenuType != null && MenuActivity.getCurrentMenuType().equals(destMenuType))))) {

            // SINGLE_TOP delivers the intent to onNewIntent of an instance already on top instead
            // of creating another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The extra is keyed by MenuType's class name. Its value is null when called through
            // finishAndNextActivity.
            intent.putExtra(MenuType.class.getName(), destMenuType);

            context.startActivity(intent);
            // Contexts that are not activities still start the next screen, but there is nothing
            // to finish.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * 기본 File save directory를 반환한다.
     */
    public static File getDefaultFilesDir(Context context) {
        // Uses app-specific external storage when it is mounted, and internal app storage
        // otherwise.
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        // ExternalStorage
        if (externalStorageAvailable) {
            return context.getExternalFilesDir(null);
        }
        // InternalStorage
        else {
            return context.getFilesDir();
        }
    }

    /**
     * Checks that installing from unknown sources is allowed, then shows a progress dialog,
     * streams the file from RxDataManager into update.apk and opens the system installer. RxBus
     * ProgressEvents move the dialog while the download runs. A failure offers a retry, which
     * restarts this whole method. A non-successful response only closes the dialog.
     */
    public static void updateAPK(final Activity activity, final String downloadURL) {
        if(!checkInstallNonMarketApps(activity)) {
            // The blocking dialog is posted to the main looper, so this branch can be entered from
            // any thread. It cannot be cancelled and is left only through the settings button.
            new Handler(Looper.getMainLooper()).post(() -> {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.msg_install_blocked)
                        .setMessage(Html.fromHtml(activity.getString(R.string.msg_install_non_market_apps)))
                        .setPositiveButton(R.string.common_setting, (dialog, which) -> {
                            activity.startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
                        })
                        .setCancelable(false)
                        .show();
            });
            // No download starts until the setting is enabled.
            return;
        }

        // The dialog keeps ProgressDialog's default maximum of 100. It cannot be cancelled and
        // closes only from the download observer below.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressDrawable(activity.getDrawable(R.drawable.view_progress_horizontal_states));
        progressDialog.setMessage(activity.getString(R.string.msg_downloading));
        progressDialog.show();

        // Forwards progress to the dialog and reports errors to ACRA when it is initialised. It is
        // called directly, never subscribed, so no request is made through the Subscription.
        Subscriber<ProgressEvent> progressObserver = new Subscriber<ProgressEvent>() {
            @Override
            public void onSubscribe(Subscription s) {

            }

            @Override
            public void onNext(ProgressEvent progressEvent) {
                progressDialog.setProgress(progressEvent.getProgress());
            }

            @Override
            public void onError(Throwable t) {
                if (ACRA.isInitialised()) {
                    ACRA.getErrorReporter().handleSilentException(t);
                }
            }

            @Override
            public void onComplete() {
            }
        };

        // A one-element array lets the doFinally lambda read the Disposable that onSubscribe
        // assigns later, because captured locals must be effectively final.
        final Disposable[] progressDisposable = new Disposable[1];
        // Any ProgressEvent posted on the bus while this subscription is alive moves this dialog.
        RxBus.getInstance().filteredObservable(ProgressEvent.class)
                .subscribe(new Observer<ProgressEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDisposable[0] = d;
                    }

                    @Override
                    public void onNext(ProgressEvent progressEvent) {
                        progressObserver.onNext(progressEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressObserver.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        progressObserver.onComplete();
                    }
                });

        RxDataManager.getInstance().apkDownload(downloadURL)
                .flatMap(response -> Observable.<File>create(emitter -> {
                    if (response.isSuccessful()) {
                        try {
                            BufferedSink bufferedSink;
                            File file = new File(getDefaultFilesDir(activity), "update.apk");
                            file.getParentFile().mkdirs();
                            // 잔존 APK 삭제
                            file.delete();
                            
                            File outputFile;
                            // Picks the target like getDefaultFilesDir, but uses the Downloads
                            // subfolder of external app storage when it is mounted.
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                outputFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
                                bufferedSink = Okio.buffer(Okio.sink(outputFile));
                            } else {
                                outputFile = new File(activity.getFilesDir(), "update.apk");
                                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                                bufferedSink = Okio.buffer(Okio.sink(fileOutputStream));
                            }
                            try {
                                // writeAll copies the whole response body. The finally block
                                // closes the sink even when the copy fails, and the IOException
                                // then goes to onError.
                                bufferedSink.writeAll(response.body().source());
                            } finally {
                                bufferedSink.close();
                            }
                            emitter.onNext(outputFile);
                            emitter.onComplete();
                        } catch (IOException ioe) {
                            emitter.onError(ioe);
                        }
                    } else {
                        // Codes other than 404 complete with no file and no message. Either way,
                        // onComplete below closes the dialog.
                        if (response.code() == 404) {
                            UsToast.show(activity, R.string.msg_latest_apk_not_exist);
                        }
                        emitter.onComplete();
                    }
                }).compose(RxUtil.applyScheduler()))
                .doFinally(() -> {
                    // doFinally runs after completion, after error and on disposal, and ends the
                    // RxBus subscription so later events no longer reach this dialog.
                    if (progressDisposable[0] != null) progressDisposable[0].dispose();
                })
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        Log.d("downloadZipFile", "File downloaded to " + file.getAbsolutePath());
                        progressDialog.dismiss();

                        Uri apkUri;
                        // From Android N, the file is shared as a content URI through the
                        // FileProvider registered under packageName + ".provider". getUriForFile
                        // throws IllegalArgumentException for a file outside that provider's
                        // configured paths.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        } else {
                            apkUri = Uri.fromFile(file);
                        }

                        Intent ins = new Intent(Intent.ACTION_VIEW);
                        ins.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setFlags replaces earlier flags, so NEW_TASK and CLEAR_TASK are in
                        // effect. addFlags then adds the read grant the installer needs to open a
                        // content URI.
                        ins.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ins.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ins.setDataAndType(apkUri, "application/vnd.android.package-archive");

                        activity.startActivity(ins);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();

                        UsDlgSimple.build(activity)
                                .setTitle(R.string.common_notify)
                                .setMsg(R.string.msg_occurred_downloading_apk_file)
                                .removeNegativeButton()
                                .setNeutralButtonListener(R.string.btn_retry, (dialog, which) -> {
                                    // Retrying restarts from the unknown-sources check and opens a
                                    // new progress dialog.
                                    updateAPK(activity, downloadURL);
                                })
                                .show();
                    }

                    @Override
                    public void onComplete() {
                        // 다운로드 실패 응답으로 끝난 경우에도 진행 다이얼로그를 닫는다.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 3rd party application 설치 허용이 되어있는지 확인합니다.
     */
    private static boolean checkInstallNonMarketApps(Activity activity) {
        // Below API 17 the setting is read from Secure, and from Global otherwise. A missing
        // setting defaults to 0 and counts as blocked.
        int state = Build.VERSION.SDK_INT < 17 ?
                android.provider.Settings.Secure.getInt(activity.getContentResolver(), android.provider.Settings.Secure.INSTALL_NON_MARKET_APPS, 0) : android.provider.Settings.Global.getInt(activity.getContentResolver(), android.provider.Settings.Global.INSTALL_NON_MARKET_APPS, 0);
        return state != 0;
    }

    /**
     * Maps a reader return code to a label, or to a Korean "unknown error (code)" text for codes
     * not listed, and sends it with the READER_FAIL tag.
     */
    public static void readerConnectionInfoSendToServer(Context context, int returnValue) {
        String msg;
        switch (returnValue) {
            case -36:
                msg = "(-36) NOT_SUPPORTED_API";
                break;
            case -32:
                msg = "Timeout Error(-32) ACCESS_TIMEOUT";
                break;
            case -14:
                msg = "(-14) CHARGING_STATE_ERROR";
                break;

            case -13:
                msg = "(-13) FILE_IS_NOT_EXIST";
                break;
            case -12:
                msg = "(-12) LOW_BATTERY";
                break;
            case -9:
                msg = "(-9) ALREADY_DISCONNECTED";
                break;
            case -8:
                msg = "SD Connect Error(-8)" + " DUP_CMD_ERROR";
                break;
            case -7:
                msg = "Condition Error(-7)" + " READER_OR_SERIAL_STATUS_ERROR";
                break;
            case -6:
                msg = "(-6) MODE_ERROR";
                break;
            case -5:
                msg = "(-5) SD_NOT_CONNECTED";
                break;
            case -4:
                msg = "Serial Error(-4)" + " OTHER_CMD_RUNNING_ERROR || " + "Command State Error(-4)" + " OTHER_CMD_RUNNING_ERROR";
                break;
            case -3:
                msg = "(-3) ARGUMENT_ERROR";
                break;
            case -1:
                msg = "(-1) OTHER_ERROR";
                break;
            default:
                msg = "알 수 없는 에러(" + returnValue + ")";
        }
        readerConnectionInfoSendToServer(context, msg);
    }

    public static void readerConnectionInfoSendToServer(Context context, String msg) {
        readerConnectionInfoSendToServer(context, msg, "READER_FAIL");
    }

    /**
     * Stamps the end time, increments DISCONNECT_TIMES, copies the stored connection counters, the
     * last screen, the uptime and the read total into an Info_Reader, and posts it in the
     * background when a network is up. Preferences are updated even when nothing is sent.
     */
    public static void readerConnectionInfoSendToServer(Context context, String msg, String tag) {
        final Info_Reader info = new Info_Reader();
        info.TAG = tag;
        // The end time is stored as a display string with Korean unit characters, not in any
        // format this class parses.
        String endTime = new SimpleDateFormat("yyyy년 MM월 dd일 HH시mm분ss초").format(new Date());
        DefPref.END_READER_CONNECTION_TIME.set(endTime);
        int disconnectTimes = DefPref.DISCONNECT_TIMES.get();
        // The count is written before being read back below, so the report includes this call: a
        // stored 4 becomes 5 and is sent as 5.
        DefPref.DISCONNECT_TIMES.set(++disconnectTimes);

        info.START_READER_CONNECTION_TIME = DefPref.START_READER_CONNECTION_TIME.get();
        info.END_READER_CONNECTION_TIME = DefPref.END_READER_CONNECTION_TIME.get();
        info.TRY_CONNECTION_TIMES = DefPref.TRY_CONNECTION_TIMES.get();
        info.FAIL_CONNECTION_TIMES = DefPref.FAIL_CONNECTION_TIMES.get();
        info.DISCONNECT_TIMES = DefPref.DISCONNECT_TIMES.get();

        Activity activity = null;
        // The last resumed activity is known only when the application is an AbstApp. Otherwise
        // the literal "null" is reported.
        if (context != null && context.getApplicationContext() instanceof AbstApp) {
            activity = ((AbstApp) context.getApplicationContext()).getLastResumeActivity();
        }
        info.LAST_ACTIVITY = activity == null ? "null" : activity.getClass().getSimpleName();

        String frgContext = "null";
        if (activity instanceof MenuActivity && ((MenuActivity) activity).getFragment() != null) {
            frgContext = ((MenuActivity) activity).getFragment().getClass().getSimpleName();
        }
        info.LAST_FRAGMENT = frgContext;

        // uptimeMillis does not count deep sleep and is truncated to whole hours, so 5,400,000 ms
        // gives 1.
        info.OPERATION_HOUR = (int) TimeUnit.MILLISECONDS.toHours(SystemClock.uptimeMillis());
        info.TOTAL_READ_TIMES = DefSetting.TOTAL_READ_TIMES;
        info.REMARK = msg;

        // The post is skipped for a null context or no active network. Failures go to onException,
        // which returns true and does nothing else.
        if (context != null && isNetworkConnected(context)) {
            UsAsync.execute(context, new UsAsync.OnExecuteCallback() {
                @Override
                public Object doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                    return DefRest.DEF_USUNG_COMMON.postReaderConnectionFailInfo(info).execute();
                }

                @Override
                public boolean onException(Context context, Exception e) {
                    return true;
                }
            });
        }
    }

    /**
     * Uses the scanner's status report, or an empty one when there is none, adds OS, uptime,
     * model, current screen and listening dialogs, and sends it as JSON in REMARK through
     * readerConnectionInfoSendToServer. Each call therefore also bumps DISCONNECT_TIMES. The
     * filled report is returned to the caller.
     */
    public static PdaReaderStatusReport sendReaderStatusReportToServer(Context context, String tag) {
        PdaReaderStatusReport readerStatus = ScannerHelper.getReaderStatus();
        if (readerStatus == null) {
            readerStatus = new PdaReaderStatusReport();
        }

        readerStatus.os_version = Build.VERSION.SDK_INT;
        readerStatus.pda_operate_hour = DefStaticDlg.viewOperationHour(context, false);
        readerStatus.device_model = Build.MODEL;
        readerStatus.current_context = getCurrentScreenContext(context);
        readerStatus.listener_dialogs = ScannerHelper.getListenDialogs();

        readerConnectionInfoSendToServer(context, new Gson().toJson(readerStatus), tag);

        return readerStatus;
    }

    /**
     * Prefers the last resumed activity from AbstApp and falls back to the given context when
     * there is none or the application is not an AbstApp.
     */
    public static String getCurrentScreenContext(Context context) {
        if (context == null) {
            return "null";
        }

        Context appContext = context.getApplicationContext();
        Activity currentActivity = null;
        if (appContext instanceof AbstApp) {
            currentActivity = ((AbstApp) appContext).getLastResumeActivity();
        }

        if (currentActivity == null) {
            return formatContextWithFragment(context);
        }

        return formatContextWithFragment(currentActivity);
    }

    /**
     * Gives "Class@hash", with " / Fragment@hash" appended when a MenuActivity has a current
     * fragment.
     */
    public static String formatContextWithFragment(Context context) {
        if (context == null) {
            return "null";
        }

        String contextStr = formatObjectIdentity(context);

        if (context instanceof MenuActivity) {
            MenuActivity menuActivity = (MenuActivity) context;
            if (menuActivity.getFragment() != null) {
                contextStr += " / " + formatObjectIdentity(menuActivity.getFragment());
            }
        }

        return contextStr;
    }

    public static String formatObjectIdentity(Object object) {
        if (object == null) {
            return "null";
        }
        // Builds the same shape as Object.toString's default, ignoring any override: the class
        // name plus the identity hash in hex.
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    public static String[] splitByNumber(String src, int number) {
        if (number < 1 || src == null) {
            return null;
        }
        // \G in the look-behind splits after every run of exactly number chars, so "ABCDEFG" with
        // 3 gives ABC, DEF and G, and only the last piece can be shorter.
        return src.split("(?<=\\G.{" + number + "})");
    }

    /**
     * Applies all fourteen DAO updates in one transaction and returns the total number of rows
     * they changed. If any update throws, setTransactionSuccessful is skipped, endTransaction
     * rolls every update back and the exception reaches the caller.
     */
    public static int updateDsMachineSync(WorkDatabase db) {
        int result = 0;

        ShopDao shopDao = db.shopDao();
        FactoryDao factoryDao = db.factoryDao();
        // Read once so that every table is stamped with the same equipment number.
        String equipNum = DefSetting.EQUIP_NUM;

        SupportSQLiteDatabase sdb = db.getOpenHelper().getWritableDatabase();
        sdb.execSQL("PRAGMA defer_foreign_keys = ON");
        sdb.beginTransaction();
        try {
            result += shopDao.updateInventoryMasterDsMachine(equipNum);
            result += shopDao.updateInventoryDetailDsMachine(equipNum);
            result += shopDao.updateSaleMasterDsMachine(equipNum);
            result += shopDao.updateSaleDetailDsMachine(equipNum);
            result += shopDao.updateEnterInspMasterDsMachine(equipNum);
            result += shopDao.updateEnterInspDetailDsMachine(equipNum);
            result += shopDao.updateEventRtMasterDsMachine(equipNum);
            result += shopDao.updateEventRtDetailDsMachine(equipNum);
            result += shopDao.updateReturnRegistMasterDsMachine(equipNum);
            result += shopDao.updateReturnRegistDetailDsMachine(equipNum);

            result += factoryDao.updateTakeoverDsMachine(equipNum);
            result += factoryDao.updatePackingMasterDsMachine(equipNum);
            result += factoryDao.updatePackingDetailDsMachine(equipNum);
            result += factoryDao.updatePackingTargetDsMachine(equipNum);

            sdb.setTransactionSuccessful();
        } finally {
            sdb.endTransaction();
        }

        return result;
    }

    /** 이전에 입력했던 정보가 있으면 장비번호 정보를 최신으로 update해줍니다.
     * @param db database
     */
    public static void updateDsMachine(Context context, LifecycleProvider<?> lifecycleProvider, WorkDatabase db, Action.P0 applyAfter) {
        // Runs the update off the caller's thread through applyScheduler and is disposed with the
        // lifecycle provider. The toast appears only when rows changed, but applyAfter runs after
        // every success, including zero rows.
        Observable.fromCallable(() -> {
            return updateDsMachineSync(db);
        })
                .compose(RxUtil.applyScheduler())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new LocalDbObserver<Integer>(context) {
                    @Override
                    protected void onHandleSuccess(Integer result) {
                        if (result > 0) {
                            UsToast.show(context, "이전에 저장된 데이터의 장비번호 정보를 최신화했습니다.");
                        }
                        if (applyAfter != null) {
                            applyAfter.apply();
                        }
                    }
                });
    }

    /**
     * Keeps the columns fromColumn..toColumn of the list in place while it scrolls sideways: on every
     * frame their header, row and footer cells are moved by the horizontal scroll and drawn over
     * the others, on the row's own background.
     */
    public static void setFreeze(UsListView listView, int fromColumn, int toColumn) {
        // Expects the list's first child to be a HorizontalScrollView whose first child holds the
        // header, list and footer parts. Any other layout fails with ClassCastException.
        HorizontalScrollView scroll = (HorizontalScrollView) listView.getChildAt(0);
        ViewGroup table = (ViewGroup) scroll.getChildAt(0);
        // Running before every draw makes rows recycled during vertical scroll pick up the current
        // offset too. Returning true lets the frame draw.
        listView.getViewTreeObserver().addOnPreDrawListener(() -> {
            for (int t = 0; t < table.getChildCount(); t++) {
                View part = table.getChildAt(t);
                if (part instanceof ListView) {
                    for (int r = 0; r < ((ListView) part).getChildCount(); r++) {
                        // Only rows currently attached to the ListView are adjusted. Detached rows
                        // are handled when they appear in a later frame.
                        freezeCells((ViewGroup) ((ListView) part).getChildAt(r), fromColumn, toColumn, scroll.getScrollX());
                    }
                } else {
                    // Parts other than the ListView are each treated as one row of cells.
                    freezeCells((ViewGroup) part, fromColumn, toColumn, scroll.getScrollX());
                }
            }
            return true;
        });
    }

    private static void freezeCells(ViewGroup line, int fromColumn, int toColumn, int scrollX) {
        Drawable background = line.getBackground();
        // toColumn is inclusive and is capped at the row's cell count. A fromColumn greater than
        // toColumn freezes nothing.
        for (int i = fromColumn; i <= toColumn && i < line.getChildCount(); i++) {
            View cell = line.getChildAt(i);
            // Shifting a cell by the scroll offset keeps it at the same screen position: after
            // scrolling 120 px, it is moved 120 px right.
            cell.setTranslationX(scrollX);
            // The raised Z makes the shifted cells draw above the cells they cover.
            cell.setTranslationZ(1);
            // Only a plain color background is copied onto the cells, so covered cells do not show
            // through. Other backgrounds leave the cells unchanged.
            if (background instanceof ColorDrawable) cell.setBackgroundColor(((ColorDrawable) background).getColor());
        }
    }
}
