package com.ixmenex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's back-end server: its store. One SQLite file holds the seeded world (users, departs,
 * customers, products, tags, stock, the open work of every kind as TARGET rows) and what the app sends
 * (TRANS rows, with the stock and tag moves each line made, so that a delete undoes them). It also builds the
 * downloaded SQLite files from the schema the app ships (src/main/assets/schema) and the update APK.
 */
final class Store {
    static final String COMPANY = "HS";
    /** A customer code for goods on their way between two customers. */
    static final String TRANSIT = "TRANSIT";

    /** The caller, from the request headers the app's DefRest sets. */
    static final class Session {
        String company = COMPANY, depart, customer, tpCustomer, user, machine, version;
    }

    /** One line of a sent bill: a product (or one tag) moving qty from one customer to another (null = none). */
    static final class Line {
        String style, degree, color, size, uid, from, to, temp;
        int qty = 1;
    }

    private final Connection db;
    final File folder;

    Store(File folder) throws Exception {
        this.folder = folder != null ? folder : Files.createTempDirectory("stub-server").toFile();
        this.folder.mkdirs();
        File file = new File(this.folder, "server.db");
        boolean fresh = !file.exists();
        Class.forName("org.sqlite.JDBC"); // registers the driver for this class loader (each Robolectric sandbox has its own)
        db = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
        if (fresh)
            tx(() -> {
                try (Statement st = db.createStatement()) {
                    for (String sql : SCHEMA.split(";")) if (!sql.isBlank()) st.execute(sql);
                }
                Seed.fill(this);
                return null;
            });
    }

    /** Runs the work in one transaction: all of its changes, or none when it throws. */
    synchronized <T> T tx(java.util.concurrent.Callable<T> work) throws Exception {
        db.setAutoCommit(false);
        try {
            T result = work.call();
            db.commit();
            return result;
        } catch (Exception e) {
            db.rollback();
            throw e;
        } finally {
            db.setAutoCommit(true);
        }
    }

    void close() {
        try { db.close(); } catch (SQLException ignored) { }
    }

    private static final String SCHEMA = ""
            + "CREATE TABLE USERS(CD_USER PRIMARY KEY, DS_PASSWORD, DS_USER, YN_MASTER, TP_CUSTOMER, DS_MACHINE);"
            + "CREATE TABLE USER_DEPART(CD_USER, CD_CUSTOMER, CD_DEPART);"
            + "CREATE TABLE DEPART(CD_DEPART PRIMARY KEY, DS_DEPART);"
            + "CREATE TABLE CUSTOMER(CD_CUSTOMER PRIMARY KEY, DS_CUSTOMER, TP_CUSTOMER, DS_TELL);"
            + "CREATE TABLE PRODUCT(CD_DEPART, CD_STYLE, DS_DEGREE, CD_COLOR, CD_SIZE, DS_STYLE, DS_BARCODE, DS_STYLEBARCODE,"
            + " CD_YEAR, CD_SEASON, CD_ITEM, UN_PRICE INTEGER, UN_TAG INTEGER, YN_RFID);"
            + "CREATE TABLE LABELTYPE(CD_LABELTYPE, DS_LABELTYPE);"
            + "CREATE TABLE CODE_MST(CD_DEPART, CD_CODETYPE, CD_CODE, DS_CODE);"
            + "CREATE TABLE RFIDTAG(CD_UID PRIMARY KEY, CD_DEPART, CD_STYLE, DS_DEGREE, CD_COLOR, CD_SIZE, DS_SERIAL, DS_TID,"
            + " CD_LOCATION, TP_STATUS);"
            + "CREATE TABLE RFID_HISTORY(CD_UID, DM_REGISTER, DS_HISTORY, DT_BILL, CD_BILL, DS_CUSTOMER);"
            + "CREATE TABLE STOCK(CD_CUSTOMER, CD_STYLE, CD_COLOR, CD_SIZE, QT_STOCK INTEGER,"
            + " PRIMARY KEY(CD_CUSTOMER, CD_STYLE, CD_COLOR, CD_SIZE));"
            + "CREATE TABLE MEMBER(CD_CUSTOMER, DS_CUSTOMER, DS_PHONE);"
            + "CREATE TABLE ASSORT(CD_ASSORT, CD_STYLE, CD_COLOR, CD_SIZE, QT_ASSORT INTEGER);"
            + "CREATE TABLE NOTICE(ID_NOTICE INTEGER, DT_NOTICE, DS_TITLE, DS_CONTENT);"
            + "CREATE TABLE APP_MENU(TP_CUSTOMER, CD_MENU, DS_MENU, YN_USE);"
            + "CREATE TABLE APP_VERSION(CD_VERSION INTEGER, DS_VERSION);"
            + "CREATE TABLE WORK_TYPE(CD_DEPART, DS_BUSINESS, CD_WORKTYPE, DS_WORKTYPE, TP_WORK);"
            // open work: KIND names the kind; DT/CD its key; CD_CUSTOMER where it is, CD_TCUSTOMER where it goes
            + "CREATE TABLE TARGET(KIND, DT, CD, TP, CD_DEPART, CD_CUSTOMER, CD_TCUSTOMER, YN_DONE DEFAULT 'N', HEAD DEFAULT '{}',"
            + " PRIMARY KEY(KIND, DT, CD));"
            + "CREATE TABLE TARGET_LINE(KIND, DT, CD, NO_LINE INTEGER, CD_STYLE, DS_DEGREE, CD_COLOR, CD_SIZE, CD_UID,"
            + " QTY INTEGER, TEMP);"
            // sent work: one row per bill the app sent, its lines with the moves they made
            + "CREATE TABLE TRANS(CD_SERVERBILL PRIMARY KEY, BUSINESS, CD_COMPANY, CD_DEPART, CD_CUSTOMER, CD_USER, DS_MACHINE,"
            + " DT_BILL, CD_BILL, TP_BILL, DT_TRANS, DM_TRANS, YN_CONFIRM DEFAULT 'N', HEAD DEFAULT '{}');"
            + "CREATE TABLE TRANS_LINE(CD_SERVERBILL, NO_LINE INTEGER, CD_STYLE, DS_DEGREE, CD_COLOR, CD_SIZE, CD_UID,"
            + " QTY INTEGER, CD_FROM, CD_TO, TEMP);"
            + "CREATE TABLE KILL_CERT(CD_USER, DT, CD_NUMBER);"
            + "CREATE TABLE READER_LOG(DM_REGISTER, CD_USER, DS_JSON);"
            + "CREATE TABLE UPLOAD(DM_REGISTER, CD_USER, DS_FILE, QT_BYTES INTEGER)";

    // ---------------------------------------------------------------- SQL helpers

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement ps = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        return ps;
    }

    int exec(String sql, Object... args) {
        try (PreparedStatement ps = prepare(sql, args)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(sql, e);
        }
    }

    /** The rows as JSON objects keyed by the column labels. */
    JsonArray rows(String sql, Object... args) {
        try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
            return toJson(rs);
        } catch (SQLException e) {
            throw new IllegalStateException(sql, e);
        }
    }

    static JsonArray toJson(ResultSet rs) throws SQLException {
        JsonArray out = new JsonArray();
        ResultSetMetaData md = rs.getMetaData();
        while (rs.next()) {
            JsonObject o = new JsonObject();
            for (int c = 1; c <= md.getColumnCount(); c++) {
                Object v = rs.getObject(c);
                o.add(md.getColumnLabel(c), v == null ? JsonNull.INSTANCE
                        : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
            }
            out.add(o);
        }
        return out;
    }

    JsonObject row(String sql, Object... args) {
        JsonArray a = rows(sql, args);
        return a.size() == 0 ? null : a.get(0).getAsJsonObject();
    }

    String val(String sql, Object... args) {
        try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            throw new IllegalStateException(sql, e);
        }
    }

    int num(String sql, Object... args) {
        String v = val(sql, args);
        return v == null ? 0 : (int) Double.parseDouble(v);
    }

    static String today() { return new SimpleDateFormat("yyyyMMdd").format(new Date()); }

    static String now() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); }

    // ---------------------------------------------------------------- JSON helpers

    static String s(JsonElement o, String key) {
        if (o == null || !o.isJsonObject()) return null;
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int i(JsonElement o, String key) {
        String v = s(o, key);
        try { return v == null ? 0 : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    static JsonArray a(JsonElement o, String key) {
        JsonElement v = o != null && o.isJsonObject() ? o.getAsJsonObject().get(key) : null;
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    static JsonObject o(JsonElement o, String key) {
        JsonElement v = o != null && o.isJsonObject() ? o.getAsJsonObject().get(key) : null;
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** Every tag code (32 hex digits) anywhere in the JSON, in order, once each. */
    static List<String> uids(JsonElement e) {
        List<String> out = new ArrayList<>();
        collect(e, out);
        return out;
    }

    private static void collect(JsonElement e, List<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) collect(c, out);
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) collect(c.getValue(), out);
        else {
            String v = e.getAsString();
            if (v.matches("[0-9A-Fa-f]{32}") && !out.contains(v.toUpperCase())) out.add(v.toUpperCase());
        }
    }

    // ---------------------------------------------------------------- session, update

    Session session(Headers h) {
        Session s = new Session();
        if (h.getFirst("CD_COMPANY") != null && !h.getFirst("CD_COMPANY").isEmpty()) s.company = h.getFirst("CD_COMPANY");
        s.depart = blankToNull(h.getFirst("CD_DEPART"));
        s.customer = blankToNull(h.getFirst("CD_CUSTOMER"));
        s.tpCustomer = blankToNull(h.getFirst("TP_CUSTOMER"));
        s.user = blankToNull(h.getFirst("CD_USER"));
        s.machine = blankToNull(h.getFirst("EQUIP_NUM"));
        s.version = blankToNull(h.getFirst("CD_VERSION"));
        if (s.user != null) {
            JsonObject d = row("SELECT CD_CUSTOMER, CD_DEPART FROM USER_DEPART WHERE CD_USER=? ORDER BY rowid", s.user);
            if (d != null && s.customer == null) s.customer = s(d, "CD_CUSTOMER");
            if (d != null && s.depart == null) s.depart = s(d, "CD_DEPART");
            if (s.tpCustomer == null) s.tpCustomer = val("SELECT TP_CUSTOMER FROM USERS WHERE CD_USER=?", s.user);
        }
        return s;
    }

    private static String blankToNull(String v) { return v == null || v.isBlank() ? null : v; }

    /** The latest version row with its download URL. */
    JsonObject version(String base) {
        JsonObject v = row("SELECT CD_VERSION, DS_VERSION FROM APP_VERSION");
        v.addProperty("DS_URL", base + "/common/apk/latest");
        return v;
    }

    /** The version row when the caller's CD_VERSION is older than the latest (the version and APK routes excepted). */
    JsonObject needUpdate(Session s, String path, String base) {
        if (s.version == null || !s.version.matches("\\d+") || path.contains("common/version") || path.contains("common/apk")) return null;
        JsonObject v = version(base);
        return Integer.parseInt(s.version) < v.get("CD_VERSION").getAsInt() ? v : null;
    }

    /** An APK-like file for the latest version: a zip holding a manifest that names the version. */
    byte[] apk() throws IOException {
        JsonObject v = row("SELECT CD_VERSION, DS_VERSION FROM APP_VERSION");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.ixmenex\" versionCode=\"" + s(v, "CD_VERSION") + "\" versionName=\""
                    + s(v, "DS_VERSION") + "\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- products, tags, stock

    String dsCustomer(String cd) {
        String ds = val("SELECT DS_CUSTOMER FROM CUSTOMER WHERE CD_CUSTOMER=?", cd);
        return ds == null ? (cd == null ? "" : cd) : ds;
    }

    /** The tag's row, or a product read from the code itself for a tag the store does not know. */
    JsonObject tag(String uid) {
        JsonObject t = row("SELECT * FROM RFIDTAG WHERE CD_UID=?", uid);
        if (t != null) return t;
        String text = Seed.productText(uid);
        JsonObject p = text == null ? null : row("SELECT * FROM PRODUCT WHERE CD_STYLE||CD_COLOR||CD_SIZE=?", text);
        return p == null ? null : obj("CD_UID", uid, "CD_DEPART", s(p, "CD_DEPART"), "CD_STYLE", s(p, "CD_STYLE"),
                "DS_DEGREE", s(p, "DS_DEGREE"), "CD_COLOR", s(p, "CD_COLOR"), "CD_SIZE", s(p, "CD_SIZE"),
                "DS_SERIAL", uid.substring(9, 12), "DS_TID", "", "CD_LOCATION", null, "TP_STATUS", null);
    }

    /** A line for one tag going to a customer (from where the tag is now). */
    Line tagLine(String uid, String to) {
        JsonObject t = tag(uid);
        Line l = new Line();
        l.uid = uid;
        l.to = to;
        if (t != null) {
            l.style = s(t, "CD_STYLE"); l.degree = s(t, "DS_DEGREE"); l.color = s(t, "CD_COLOR"); l.size = s(t, "CD_SIZE");
            l.from = s(t, "CD_LOCATION");
        }
        return l;
    }

    /** A line for qty pieces of a product. */
    static Line qtyLine(String style, String color, String size, int qty, String from, String to) {
        Line l = new Line();
        l.style = style; l.color = color; l.size = size; l.qty = qty; l.from = from; l.to = to;
        return l;
    }

    void stock(String customer, String style, String color, String size, int delta) {
        if (customer == null || TRANSIT.equals(customer) || delta == 0) return;
        exec("INSERT OR IGNORE INTO STOCK VALUES(?,?,?,?,0)", customer, style, color, size);
        exec("UPDATE STOCK SET QT_STOCK=QT_STOCK+? WHERE CD_CUSTOMER=? AND CD_STYLE=? AND CD_COLOR=? AND CD_SIZE=?",
                delta, customer, style, color, size);
    }

    private void move(Line l, String status, String dtBill, String cdBill, String history, boolean undo) {
        String from = undo ? l.to : l.from, to = undo ? l.from : l.to;
        stock(from, l.style, l.color, l.size, -l.qty);
        stock(to, l.style, l.color, l.size, l.qty);
        if (l.uid == null) return;
        // a line that stays where it is (stock-taking) only counts the tag
        if (!java.util.Objects.equals(from, to) && exec("UPDATE RFIDTAG SET CD_LOCATION=?, TP_STATUS=? WHERE CD_UID=?", to, status, l.uid) == 0 && !undo)
            exec("INSERT INTO RFIDTAG VALUES(?,?,?,?,?,?,?,?,?,?)", l.uid, "" + (char) Integer.parseInt(l.uid.substring(0, 2), 16),
                    l.style, l.degree, l.color, l.size, l.uid.substring(9, 12), l.temp, to, status);
        exec("INSERT INTO RFID_HISTORY VALUES(?,?,?,?,?,?)", l.uid, now(), (undo ? "취소: " : "") + history, dtBill, cdBill,
                dsCustomer(to));
    }

    // ---------------------------------------------------------------- sent work (TRANS)

    /** The stored bill of this business and local key for the caller's customer and depart, or null. */
    JsonObject trans(Session s, String business, String dtBill, String cdBill) {
        return row("SELECT * FROM TRANS WHERE BUSINESS=? AND CD_CUSTOMER IS ? AND CD_DEPART IS ? AND DT_BILL=? AND CD_BILL=?",
                business, s.customer, s.depart, dtBill, cdBill);
    }

    /**
     * Stores a sent bill and makes its lines' moves (an earlier send of the same local key is undone first).
     * Returns the server's bill number.
     */
    String saveTrans(Session s, String business, String history, String dtBill, String cdBill, String tpBill,
                     JsonObject head, List<Line> lines) {
        dropTrans(s, business, dtBill, cdBill, history);
        int seq = num("SELECT COUNT(*) FROM TRANS WHERE DT_TRANS=?", today()) + 1;
        String serverBill;
        do serverBill = today() + String.format("%05d", seq++);
        while (val("SELECT 1 FROM TRANS WHERE CD_SERVERBILL=?", serverBill) != null);
        exec("INSERT INTO TRANS VALUES(?,?,?,?,?,?,?,?,?,?,?,?,'N',?)", serverBill, business, s.company, s.depart, s.customer,
                s.user, s.machine, dtBill, cdBill, tpBill, today(), now(), head == null ? "{}" : head.toString());
        int no = 0;
        for (Line l : lines) {
            exec("INSERT INTO TRANS_LINE VALUES(?,?,?,?,?,?,?,?,?,?,?)", serverBill, ++no, l.style, l.degree, l.color, l.size,
                    l.uid, l.qty, l.from, l.to, l.temp);
            move(l, business, dtBill, cdBill, history, false);
        }
        return serverBill;
    }

    /** Deletes a stored bill and undoes its moves; false when there was none. */
    boolean dropTrans(Session s, String business, String dtBill, String cdBill, String history) {
        JsonObject t = trans(s, business, dtBill, cdBill);
        if (t == null) return false;
        dropTrans(s(t, "CD_SERVERBILL"), history);
        return true;
    }

    void dropTrans(String serverBill, String history) {
        JsonObject t = row("SELECT * FROM TRANS WHERE CD_SERVERBILL=?", serverBill);
        for (JsonElement e : rows("SELECT * FROM TRANS_LINE WHERE CD_SERVERBILL=? ORDER BY NO_LINE DESC", serverBill)) {
            Line l = new Line();
            l.style = s(e, "CD_STYLE"); l.degree = s(e, "DS_DEGREE"); l.color = s(e, "CD_COLOR"); l.size = s(e, "CD_SIZE");
            l.uid = s(e, "CD_UID"); l.qty = i(e, "QTY"); l.from = s(e, "CD_FROM"); l.to = s(e, "CD_TO");
            move(l, "CANCEL", s(t, "DT_BILL"), s(t, "CD_BILL"), history, true);
        }
        exec("DELETE FROM TRANS_LINE WHERE CD_SERVERBILL=?", serverBill);
        exec("DELETE FROM TRANS WHERE CD_SERVERBILL=?", serverBill);
    }

    /** The caller's stored bills of a business between two dates, each with HEAD merged in and QTY summed. */
    JsonArray transList(Session s, String business, String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows("SELECT t.*, (SELECT IFNULL(SUM(QTY),0) FROM TRANS_LINE l WHERE l.CD_SERVERBILL=t.CD_SERVERBILL) QTY,"
                        + " (SELECT COUNT(DISTINCT CD_STYLE) FROM TRANS_LINE l WHERE l.CD_SERVERBILL=t.CD_SERVERBILL) QT_STYLE,"
                        + " (SELECT MIN(CD_STYLE) FROM TRANS_LINE l WHERE l.CD_SERVERBILL=t.CD_SERVERBILL) CD_STYLE"
                        + " FROM TRANS t WHERE BUSINESS=? AND CD_CUSTOMER IS ? AND CD_DEPART IS ? AND DT_BILL BETWEEN ? AND ?"
                        + " ORDER BY DT_BILL, CD_BILL", business, s.customer, s.depart, from, to)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject head = JsonParser.parseString(s(o, "HEAD")).getAsJsonObject();
            o.remove("HEAD");
            for (Map.Entry<String, JsonElement> h : head.entrySet()) if (!o.has(h.getKey())) o.add(h.getKey(), h.getValue());
            o.addProperty("YN_TRANS", "Y");
            o.addProperty("DS_TRANS", "전송완료");
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- open work (TARGET)

    JsonObject head(JsonObject target) {
        JsonObject o = target.deepCopy();
        JsonObject head = JsonParser.parseString(s(o, "HEAD")).getAsJsonObject();
        o.remove("HEAD");
        for (Map.Entry<String, JsonElement> h : head.entrySet()) o.add(h.getKey(), h.getValue());
        return o;
    }

    void target(String kind, String dt, String cd, String tp, String depart, String customer, String tcustomer, JsonObject head) {
        exec("INSERT OR REPLACE INTO TARGET VALUES(?,?,?,?,?,?,?,'N',?)", kind, dt, cd, tp, depart, customer, tcustomer,
                head == null ? "{}" : head.toString());
    }

    void targetLine(String kind, String dt, String cd, String style, String degree, String color, String size, String uid, int qty) {
        int no = num("SELECT COUNT(*) FROM TARGET_LINE WHERE KIND=? AND DT=? AND CD=?", kind, dt, cd) + 1;
        exec("INSERT INTO TARGET_LINE VALUES(?,?,?,?,?,?,?,?,?,?,NULL)", kind, dt, cd, no, style, degree, color, size, uid, qty);
    }

    // ---------------------------------------------------------------- downloaded databases

    /** The app's schema file (src/main/assets/schema/<name>), found from the working folder upwards. */
    static String schema(String name) throws IOException {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "src/main/assets/schema/" + name);
            if (f.exists()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        throw new IOException("schema not found: " + name);
    }

    /**
     * A new SQLite file made from the schema file, each table filled from the store by the SELECT the sources
     * give for it (its columns matched by name; a column no source gives stays NULL; :NAME takes params' NAME).
     * Returns the file's bytes.
     */
    byte[] buildDb(String schemaFile, Map<String, String> sources, Map<String, Object> params) throws Exception {
        File f = File.createTempFile("download", ".db", folder);
        try {
            try (Connection out = DriverManager.getConnection("jdbc:sqlite:" + f.getAbsolutePath());
                 Statement st = out.createStatement()) {
                for (String sql : schema(schemaFile).replaceAll("(?m)--.*$", "").split(";"))
                    if (!sql.isBlank()) st.execute(sql);
                out.setAutoCommit(false);
                for (Map.Entry<String, String> src : sources.entrySet()) {
                    List<String> cols = new ArrayList<>();
                    try (ResultSet rs = st.executeQuery("PRAGMA table_info(" + src.getKey() + ")")) {
                        while (rs.next()) cols.add(rs.getString("name"));
                    }
                    if (cols.isEmpty()) continue;
                    List<Object> bind = new ArrayList<>();
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile(":([A-Z_]+)").matcher(src.getValue());
                    StringBuilder sql = new StringBuilder();
                    while (m.find()) {
                        bind.add(params.get(m.group(1)));
                        m.appendReplacement(sql, "?");
                    }
                    m.appendTail(sql);
                    for (JsonElement e : rows(sql.toString(), bind.toArray())) {
                        Map<String, Object> values = new LinkedHashMap<>();
                        for (String c : cols) {
                            JsonElement v = e.getAsJsonObject().get(c);
                            if (v != null && !v.isJsonNull()) values.put(c, v.getAsJsonPrimitive().isNumber() ? v.getAsNumber() : v.getAsString());
                        }
                        if (values.isEmpty()) continue;
                        try (PreparedStatement ps = out.prepareStatement("INSERT INTO " + src.getKey() + "(" + String.join(",", values.keySet())
                                + ") VALUES(" + "?,".repeat(values.size() - 1) + "?)")) {
                            int k = 0;
                            for (Object v : values.values()) ps.setObject(++k, v);
                            ps.executeUpdate();
                        }
                    }
                }
                out.commit();
            }
            return Files.readAllBytes(f.toPath());
        } finally {
            f.delete();
        }
    }
}
