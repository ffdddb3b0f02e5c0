package com.ixmenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.common.scanner.connection.VirtualReader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The device's part around the app under Robolectric, for the start command and the tests: touch screen (tap,
 * long tap, typing), keys, the reader's trigger and barcode engine (the reader stand-in), and the display (the
 * visible views of every window, dialogs and popups included, and the last toast). It follows the activities
 * the app starts and finishes, as the system would.
 */
public class Driver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Every activity's window, so that windows of activities no longer shown are left out. */
    private final List<View> activityWindows = new ArrayList<>();

    /** Starts the app from its launcher activity. */
    public Driver start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.ixmenex");
        String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        return start(Class.forName(name).asSubclass(Activity.class), null);
    }

    /** Starts the app on this activity. */
    public Driver start(Class<? extends Activity> cls, Intent intent) throws Exception {
        push(Robolectric.buildActivity(cls, intent).setup());
        settle();
        follow();
        return this;
    }

    /** The app is closed (its activities destroyed) and started again from its launcher. */
    public Driver relaunch() throws Exception {
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        return start();
    }

    /** From the intro: waits for the login screen, logs in and closes the notices the menu pops up. */
    public Driver login(String id, String password) throws Exception {
        for (int i = 0; i < 50 && !isShowing("LoginActivity"); i++) waitFor(100);
        type("et_login_id", id);
        type("et_login_password", password);
        tap("btn_login");
        // the next screen opens once the server answered (and the first master.db download ended)
        for (int i = 0; i < 100 && isShowing("LoginActivity") && find("button2") == null; i++) waitFor(100);
        waitFor(300);
        for (int i = 0; i < 20 && find("공지사항") != null; i++) tap(find("닫기") != null ? "닫기" : "다음");
        return this;
    }

    public boolean isShowing(String activitySimpleName) {
        return current() != null && current().getClass().getSimpleName().equals(activitySimpleName);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    // ---- touch screen ----

    /** Taps the shown view with this id name or text (the top window first). */
    public boolean tap(String key) throws Exception {
        View v = find(key);
        if (v == null) throw new IllegalArgumentException("no view: " + key);
        View target = clickable(v);
        boolean done = itemClick(v) || target.performClick() || target instanceof CompoundButton; // a box ticks without a listener
        settle();
        follow();
        return done;
    }

    public boolean longTap(String key) throws Exception {
        View v = find(key);
        if (v == null) throw new IllegalArgumentException("no view: " + key);
        boolean done = itemLongClick(v) || clickable(v).performLongClick();
        settle();
        follow();
        return done;
    }

    /** Types into the edit text with this id (or the one inside a field with this id or title). */
    public void type(String key, String text) throws Exception {
        View v = find(key);
        EditText e = v == null ? null : firstEdit(v);
        if (e == null && v != null && v.getParent() instanceof View) e = firstEdit((View) v.getParent()); // a field's title
        if (e == null) throw new IllegalArgumentException("no edit text: " + key);
        e.requestFocus();
        e.setText(text);
        e.setSelection(e.length());
        settle();
    }

    // ---- keys, trigger, barcode, tags ----

    /** A key by name: enter, back, trigger, or any KeyEvent name (f1, dpad_down, 0…9). */
    public void key(String name) throws Exception {
        if (name.equalsIgnoreCase("trigger")) {
            VirtualReader.pullTrigger();
            settle();
            VirtualReader.releaseTrigger();
        } else {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
            if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("no key: " + name);
            // the window passes the key to its focused view, or to its activity or dialog
            View root = topWindow();
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        settle();
        follow();
    }

    public void back() throws Exception {
        key("back");
    }

    /** The barcode engine reads this barcode. */
    public void scan(String barcode) throws Exception {
        VirtualReader.scan(barcode);
        settle();
        follow();
    }

    /** The trigger held with these tags ("epc[:tid]") in the field. */
    public void read(String... tags) throws Exception {
        VirtualReader.read(tags);
        settle();
        follow();
    }

    // ---- display ----

    /** Every shown window, bottom to top: its views with ids and texts, list rows; then the last toast. */
    public List<String> screen() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            out.add("[" + windowName(root) + "]");
            collect(root, out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) out.add("toast: " + toast);
        return out;
    }

    /** Whether some shown view shows exactly this text (any window). */
    public boolean shows(String text) {
        for (String line : screen()) if (line.endsWith(": " + text) || line.contains(" " + text + " |") || line.endsWith(" " + text)) return true;
        return false;
    }

    public File shot(File file) throws Exception {
        View root = topWindow();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public void waitFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            settle();
        } while (System.currentTimeMillis() < end);
        follow();
    }

    /** Lets posted work, background results (server calls) and the next frames run. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Launches the activities the app started and drops finished ones; until nothing changes. */
    public void follow() throws Exception {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) System.out.println("started outside the app: " + next + ", " + next.getData());
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if (!stack.isEmpty() && !current().isFinishing()) stack.peek().pause().stop();
                push(Robolectric.buildActivity(cls, next).setup());
                settle();
                changed = true;
            }
            boolean topGone = false;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (!c.get().isFinishing()) continue;
                topGone |= c == stack.peek();
                stack.remove(c);
                c.pause().stop().destroy();
                changed = true;
            }
            if (topGone && !stack.isEmpty()) {
                stack.peek().restart().start().resume();
                settle();
            }
        }
    }

    private void push(ActivityController<? extends Activity> controller) {
        stack.push(controller);
        activityWindows.add(controller.get().getWindow().getDecorView());
    }

    public boolean closed() {
        return stack.isEmpty();
    }

    // ---- finding views ----

    public View find(String key) {
        if (key.matches(".+#\\d+")) return nth(key.substring(0, key.lastIndexOf('#')), Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)));
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int id = root.getResources().getIdentifier(key, "id", "com.ixmenex");
            if (id == 0) id = root.getResources().getIdentifier(key, "id", "android");
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null && v.isShown()) return v;
            v = byText(root, key, false);
            if (v == null) v = byText(root, key, true);
            if (v != null) return v;
        }
        return null;
    }

    /** The shown windows (the current activity, dialogs, popups), bottom to top. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        View currentWindow = current() == null ? null : current().getWindow().getDecorView();
        try {
            Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
            f.setAccessible(true);
            for (View v : (List<View>) f.get(WindowManagerGlobal.getInstance())) {
                // the activity's own window lies under its dialogs and popups
                if (v.isShown() && v == currentWindow) out.add(0, v);
                else if (v.isShown() && !activityWindows.contains(v)) out.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private View topWindow() {
        List<View> w = windows();
        return w.isEmpty() ? current().getWindow().getDecorView() : w.get(w.size() - 1);
    }

    private String windowName(View root) {
        if (current() != null && root == current().getWindow().getDecorView()) {
            return "activity " + current().getClass().getSimpleName();
        }
        return root.getClass().getSimpleName().contains("Popup") ? "popup" : "dialog";
    }

    private static View byText(View v, String text, boolean ignoreCase) {
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (ignoreCase ? t.equalsIgnoreCase(text) : t.equals(text) || t.startsWith(text + "\n")) return v; // or its first line
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = byText(g.getChildAt(i), text, ignoreCase);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        if (target.isClickable()) return target;
        // nothing clickable above: its clickable child (or, for a field's title, the field's)
        View child = firstClickable(v);
        if (child == null && v.getParent() instanceof View) child = firstClickable((View) v.getParent());
        return child == null ? target : child;
    }

    private static View firstClickable(View v) {
        if (v.isShown() && v.isClickable()) return v;
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = firstClickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    /** A tap on a row of a list (AdapterView) goes to the list's item click. */
    private static boolean itemClick(View v) {
        View child = v;
        while (child.getParent() instanceof View) {
            View parent = (View) child.getParent();
            if (parent instanceof AdapterView && !(parent instanceof Spinner)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(child);
                if (pos == AdapterView.INVALID_POSITION || child.isClickable() && child != v) return false;
                return list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
            }
            if (child.isClickable()) return false;
            child = parent;
        }
        return false;
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof Spinner) {
            Object item = ((Spinner) v).getSelectedItem();
            out.add("spinner " + idName(v) + ": " + (item == null ? "" : texts(((Spinner) v).getSelectedView())));
            return;
        }
        if (v instanceof AdapterView || v instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) v;
            out.add("list " + idName(v) + ": " + list.getChildCount() + " rows shown");
            for (int i = 0; i < list.getChildCount(); i++) out.add("  row " + i + ": " + texts(list.getChildAt(i)));
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            String kind = v instanceof EditText ? "edit" : v instanceof CompoundButton
                    ? (((CompoundButton) v).isChecked() ? "[x]" : "[ ]") : v.isClickable() ? "button" : "text";
            if (!text.isEmpty() || v instanceof EditText || v instanceof CompoundButton) {
                out.add(kind + " " + idName(v) + ": " + text + (v.isEnabled() ? "" : " (disabled)"));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static String texts(View v) {
        List<String> parts = new ArrayList<>();
        gather(v, parts);
        return String.join(" | ", parts);
    }

    private static void gather(View v, List<String> parts) {
        if (v == null || !v.isShown()) return;
        if (v instanceof CompoundButton) parts.add(((CompoundButton) v).isChecked() ? "[x]" : "[ ]");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) parts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) gather(g.getChildAt(i), parts);
        }
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID) return "-";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(v.getId());
        }
    }

    /** "text#n": the n-th shown view (from 1) with this text in the top window that has one, e.g. the second "선택" button
     *  or "[ ]#2" the second unchecked box. */
    private View nth(String text, int n) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            withText(roots.get(i), text, found);
            if (!found.isEmpty()) return n <= found.size() ? found.get(n - 1) : null;
        }
        return null;
    }

    private static void withText(View v, String text, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof CompoundButton ? text.equals(((CompoundButton) v).isChecked() ? "[x]" : "[ ]")
                : v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withText(((ViewGroup) v).getChildAt(i), text, out);
    }

    /** A long tap on a row of a list (AdapterView) goes to the list's item long click. */
    private static boolean itemLongClick(View v) {
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            if (parent instanceof AdapterView && !(parent instanceof Spinner)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(child);
                return pos != AdapterView.INVALID_POSITION && list.getOnItemLongClickListener() != null
                        && list.getOnItemLongClickListener().onItemLongClick(list, child, pos, list.getItemIdAtPosition(pos));
            }
        }
        return false;
    }

    /** Ticks (or unticks) the check box of the shown list row that holds this text (the top window first). */
    public void check(String rowText) throws Exception {
        View v = find(rowText);
        while (v != null && !(v.getParent() instanceof AdapterView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        CompoundButton box = v == null ? null : firstCheck(v);
        if (box == null) throw new IllegalArgumentException("no row with a check box: " + rowText);
        box.performClick();
        settle();
    }

    private static CompoundButton firstCheck(View v) {
        if (v instanceof CompoundButton) return (CompoundButton) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CompoundButton b = firstCheck(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    /** Taps the row of a shown list (the top window first) that shows this text in one of its cells. */
    public void tapRow(String text) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View cell = rowCell(roots.get(i), text);
            if (cell != null) {
                itemClick(cell);
                settle();
                follow();
                return;
            }
        }
        throw new IllegalArgumentException("no row: " + text);
    }

    private static View rowCell(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent())
                if (p.getParent() instanceof AdapterView) return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = rowCell(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
