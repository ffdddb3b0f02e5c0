package com.ixmenex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.ixmenex.stub.server.Store.a;
import static com.ixmenex.stub.server.Store.i;
import static com.ixmenex.stub.server.Store.o;
import static com.ixmenex.stub.server.Store.obj;
import static com.ixmenex.stub.server.Store.s;
import static com.ixmenex.stub.server.Store.today;

/**
 * Stand-in for the app's back-end server: login, the common routes (notices, versions, downloads, work check,
 * kill-tag code, tag history), the label request and response routes and the DefRest services; plus the
 * reply shapes the other route groups share.
 */
final class CommonRoutes {
    private CommonRoutes() { }

    // ---------------------------------------------------------------- shared reply shapes

    static JsonObject infoApply(boolean ok, String msg) { return obj("YN_APPLY", ok, "DS_MSG", msg); }

    /** Info_TransProducts: the bill's result with the products that failed. */
    static JsonObject transProducts(boolean ok, String remark, JsonArray failed) {
        return obj("YN_APPLY", ok, "DS_REMARK", remark, "PRODUCTS", failed == null ? new JsonArray() : failed);
    }

    static JsonObject dsProduct(String product, String remark) {
        return obj("DS_PRODUCT", product, "INFO", obj("DS_REMARK", remark));
    }

    /** ApplyBill: the per-bill results, applied when every bill was. */
    static JsonObject applyBill(JsonArray bills) {
        int failed = 0;
        for (JsonElement b : bills) if (!o(b, "INFO").has("YN_APPLY") || !o(b, "INFO").get("YN_APPLY").getAsBoolean()) failed++;
        return obj("YN_APPLY", failed == 0, "DS_MSG", failed == 0 ? "전송되었습니다." : failed + "건이 전송되지 않았습니다.", "INFO", bills);
    }

    /** A copy of the given keys of a bill (missing keys stay out). */
    static JsonObject echo(JsonElement bill, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (bill.getAsJsonObject().has(k)) o.add(k, bill.getAsJsonObject().get(k));
        return o;
    }

    static String prod(String style, String color, String size) { return style + "-" + color + "-" + size; }

    /** The products (style/color/size) of a depart whose code starts with or equals the text. */
    static JsonArray products(Store st, String depart, String code) {
        return st.rows("SELECT * FROM PRODUCT WHERE CD_DEPART IS IFNULL(?,CD_DEPART) AND (CD_STYLE||CD_COLOR||CD_SIZE LIKE ?||'%'"
                + " OR CD_STYLE||'-'||CD_COLOR||'-'||CD_SIZE LIKE ?||'%' OR DS_BARCODE=? OR DS_STYLEBARCODE=?)"
                + " ORDER BY CD_STYLE, CD_COLOR, CD_SIZE", depart, code, code, code, code);
    }

    static JsonObject product(Store st, String style, String color, String size) {
        return st.row("SELECT * FROM PRODUCT WHERE CD_STYLE=? AND CD_COLOR=? AND CD_SIZE=?", style, color, size);
    }

    static String key(JsonElement e, String upper, String lower) {
        String v = s(e, upper);
        return v != null ? v : s(e, lower);
    }

    /**
     * The lines of one product of a sent bill going to a customer: one per tag code in it, or, with none,
     * one for the counted pieces (the sum of its INFO entries' INFO, or its qty key) coming from a customer.
     */
    static List<Store.Line> productLines(Store st, JsonElement product, String from, String to) {
        List<Store.Line> out = new ArrayList<>();
        for (String uid : Store.uids(product)) out.add(st.tagLine(uid, to));
        if (!out.isEmpty()) return out;
        int qty = 0;
        JsonElement info = product.getAsJsonObject().get("INFO");
        if (info != null && info.isJsonArray()) for (JsonElement u : info.getAsJsonArray()) qty += i(u, "INFO");
        else qty = i(product, "QTY") + i(product, "qty");
        String style = key(product, "CD_STYLE", "style");
        if (qty != 0 && style != null)
            out.add(Store.qtyLine(style, key(product, "CD_COLOR", "color"), key(product, "CD_SIZE", "size"), qty, from, to));
        return out;
    }

    /** The style/color/size a line list failed on: tags that are not known. */
    static JsonArray unknownTags(Store st, List<Store.Line> lines) {
        JsonArray failed = new JsonArray();
        for (Store.Line l : lines)
            if (l.uid != null && l.style == null) failed.add(dsProduct(l.uid, "등록되지 않은 태그입니다."));
        return failed;
    }

    // ---------------------------------------------------------------- the downloaded databases

    /** Each table the app's master.db schema may hold, and the SELECT on the store that fills it. */
    static final Map<String, String> MASTER = new HashMap<>();
    static final Map<String, String> INFO = new HashMap<>();
    static final Map<String, String> STYLIES = new HashMap<>();

    static {
        String company = "'" + Store.COMPANY + "' CD_COMPANY, ";
        String barcode = "SELECT " + company + "CD_DEPART, DS_BARCODE, CD_STYLE, DS_DEGREE, CD_COLOR, CD_SIZE FROM PRODUCT"
                + " UNION ALL SELECT " + company + "CD_DEPART, DS_STYLEBARCODE, CD_STYLE, DS_DEGREE, CD_COLOR, CD_SIZE FROM PRODUCT";
        MASTER.put("BARCODE", barcode);
        MASTER.put("STYLE", "SELECT " + company + "* FROM PRODUCT");
        MASTER.put("CODE_MST", "SELECT " + company + "* FROM CODE_MST");
        MASTER.put("WORK_TYPE", "SELECT " + company + "* FROM WORK_TYPE");
        // the tag code layout of Seed.epc: hex positions of each part; style, color and size are ASCII hex mapped back
        MASTER.put("RFIDCODE", "SELECT " + company + "d.CD_DEPART, o.* FROM DEPART d, (SELECT 'CD_SERIAL' NM_OPTION, 4 NO_START,"
                + " 8 NO_LENGTH UNION ALL SELECT 'CD_STYLE', 12, 12 UNION ALL SELECT 'CD_YEAR', 12, 12 UNION ALL SELECT 'CD_ST_SEASON', 12, 12"
                + " UNION ALL SELECT 'CD_COLOR', 24, 4 UNION ALL SELECT 'CD_SIZE', 28, 4) o");
        String map = "SELECT DISTINCT " + company + "CD_DEPART, '%s' NM_OPTION, hex(%s) CD_CODE, %s DS_VALUE FROM PRODUCT WHERE YN_RFID='Y'";
        MASTER.put("RFIDCODE_MAP", String.format(map, "CD_STYLE", "CD_STYLE", "CD_STYLE") + " UNION ALL "
                + String.format(map, "CD_YEAR", "CD_STYLE", "CD_YEAR") + " UNION ALL " + String.format(map, "CD_ST_SEASON", "CD_STYLE", "CD_SEASON")
                + " UNION ALL " + String.format(map, "CD_COLOR", "CD_COLOR", "CD_COLOR") + " UNION ALL " + String.format(map, "CD_SIZE", "CD_SIZE", "CD_SIZE"));

        // info.db: the open work coming to the caller's customer (every depart), dated from :FROM on
        String open = " FROM TARGET t JOIN TARGET_LINE l USING(KIND, DT, CD) JOIN PRODUCT p USING(CD_STYLE, CD_COLOR, CD_SIZE)"
                + " WHERE t.KIND='%s' AND t.YN_DONE='N' AND IFNULL(t.CD_CUSTOMER, :CUSTOMER)=:CUSTOMER AND t.DT>=:FROM";
        String head = "SELECT DISTINCT " + company + "t.CD_DEPART, :CUSTOMER CD_CUSTOMER, ";
        String line = "SELECT " + company + "t.CD_DEPART, :CUSTOMER CD_CUSTOMER, l.NO_LINE, l.CD_STYLE, l.DS_DEGREE, l.CD_COLOR, l.CD_SIZE,"
                + " l.CD_UID, p.YN_RFID, l.QTY QT_TARGET, l.QTY QT_PCS, ";
        INFO.put("SHOP_ENTER_TARGET_MST", head + "t.DT DT_BILL, t.CD CD_BILL" + String.format(open, "SHOP_DELIVERY"));
        INFO.put("SHOP_ENTER_TARGET_DET", line + "t.CD CD_BILL" + String.format(open, "SHOP_DELIVERY"));
        INFO.put("SHOP_EVENTRT_ORDER_MST", head + "t.DT DT_ORDER, t.CD CD_ORDER, t.CD_TCUSTOMER CD_TSHOP, json_extract(t.HEAD,'$.DT_START')"
                + " DT_START, json_extract(t.HEAD,'$.DT_END') DT_END, json_extract(t.HEAD,'$.CD_PROD') CD_PROD, json_extract(t.HEAD,"
                + "'$.CD_REQUEST') CD_REQUEST, json_extract(t.HEAD,'$.DT_REQUEST') DT_REQUEST, json_extract(t.HEAD,'$.TP_REQUEST') TP_REQUEST,"
                + " (SELECT SUM(QTY) FROM TARGET_LINE x WHERE x.KIND=t.KIND AND x.DT=t.DT AND x.CD=t.CD) QT_TARGET" + String.format(open, "EVENT_RT"));
        INFO.put("SHOP_EVENTRT_ORDER_DET", line + "t.DT DT_ORDER, t.CD CD_ORDER" + String.format(open, "EVENT_RT"));
        INFO.put("SHOP_RETRUN_TARGET_MST", head + "t.DT DT_TARGET, t.CD CD_TARGET, t.TP TP_TARGET, json_extract(t.HEAD,'$.DS_TARGET') DS_TARGET,"
                + " json_extract(t.HEAD,'$.DS_RETURN') DS_RETURN, json_extract(t.HEAD,'$.DS_PRODUCT') DS_PRODUCT, json_extract(t.HEAD,"
                + "'$.DT_START') DT_START, json_extract(t.HEAD,'$.DT_END') DT_END, json_extract(t.HEAD,'$.YN_RFID') YN_RFID"
                + String.format(open, "RETURN_TARGET"));
        INFO.put("SHOP_RETRUN_TARGET_DET", line + "t.DT DT_TARGET, t.CD CD_TARGET, t.TP TP_TARGET" + String.format(open, "RETURN_TARGET"));
        INFO.put("FACT_BOX_TARGET", line + "t.CD BOX_ID, t.DT DT_ENTER, json_extract(t.HEAD,'$.NO_ORDER') NO_ORDER, json_extract(t.HEAD,"
                + "'$.NO_ORDER_SEQ') NO_ORDER_SEQ, json_extract(t.HEAD,'$.CD_ASSORT') CD_ASSORT, json_extract(t.HEAD,'$.TP_ASSORT') TP_ASSORT,"
                + " json_extract(t.HEAD,'$.TP_BOX') TP_BOX, 'N' YN_ERROR" + String.format(open, "PACKING"));
        INFO.put("ASSORT", "SELECT " + company + "p.CD_DEPART, a.*, a.QT_ASSORT QT_PACK FROM ASSORT a JOIN PRODUCT p USING(CD_STYLE, CD_COLOR, CD_SIZE)");

        STYLIES.put("BARCODE", "SELECT * FROM (" + barcode + ") WHERE CD_STYLE IN (SELECT value FROM json_each(:STYLES))");
        // NO_SEQ: the order's line of that color and size (its labels share it)
        STYLIES.put("LABEL_TAKEOVER_REGIST_TARGET", "SELECT " + company + "t.CD_DEPART, t.DT DT_ORDER, t.CD CD_ORDERSEQ, l.CD_STYLE,"
                + " l.DS_DEGREE, l.CD_COLOR, l.CD_SIZE, MIN(l.NO_LINE) OVER (PARTITION BY t.DT, t.CD, l.CD_COLOR, l.CD_SIZE) NO_SEQ,"
                + " l.CD_UID CD_RFIDUID FROM TARGET t JOIN TARGET_LINE l USING(KIND, DT, CD)"
                + " WHERE t.KIND='TAKEOVER' AND l.CD_STYLE IN (SELECT value FROM json_each(:STYLES))");
    }

    static StubServer.Raw db(Store st, String schema, Map<String, String> sources, Store.Session s, int gap, List<String> styles)
            throws Exception {
        Map<String, Object> p = new HashMap<>();
        p.put("DEPART", s.depart);
        p.put("CUSTOMER", s.customer);
        p.put("FROM", gap > 0 ? Seed.day(-gap) : "00000000");
        p.put("STYLES", StubServer.GSON.toJson(styles == null ? List.of() : styles));
        return new StubServer.Raw(st.buildDb(schema, sources, p), "application/octet-stream");
    }

    // ---------------------------------------------------------------- routes

    static void register(StubServer srv) {
        Store st = srv.store;

        srv.post("auth/login", r -> {
            JsonObject u = st.row("SELECT * FROM USERS WHERE CD_USER=?", s(r.body, "CD_USER"));
            if (u == null || !s(u, "DS_PASSWORD").equals(s(r.body, "DS_PASSWORD")))
                throw new StubServer.Fail("아이디 또는 비밀번호가 올바르지 않습니다.");
            JsonArray departs = st.rows("SELECT u.CD_CUSTOMER, c.DS_CUSTOMER, u.CD_DEPART, d.DS_DEPART FROM USER_DEPART u"
                    + " JOIN CUSTOMER c USING(CD_CUSTOMER) JOIN DEPART d USING(CD_DEPART) WHERE u.CD_USER=? ORDER BY u.rowid", s(u, "CD_USER"));
            return obj("YN_MASTER", "Y".equals(s(u, "YN_MASTER")), "TP_CUSTOMER", s(u, "TP_CUSTOMER"), "CD_COMPANY", Store.COMPANY,
                    "DS_USER", s(u, "DS_USER"), "DS_MACHINE", s(u, "DS_MACHINE"), "DM_SERVERTIME", today(),
                    "ASSIGNED_CUSTOMER_DEPARTS", departs, "INFO", new JsonObject());
        });
        srv.get("common/masterDb", r -> db(st, "master.sql", MASTER, r.s, 0, null));
        srv.get("common/infoDb", r -> db(st, "info.sql", INFO, r.s, 0, null));
        srv.get("common/infoDb/{gap}", r -> db(st, "info.sql", INFO, r.s, Integer.parseInt(r.p("gap")), null));
        srv.post("fact/download/uidDbByStyles", r -> {
            List<String> styles = new ArrayList<>();
            for (JsonElement e : r.list()) styles.add(e.getAsString());
            return db(st, "stylies.sql", STYLIES, r.s, 0, styles);
        });
        srv.get("common/version", r -> new StubServer.Bare(st.version(r.base)));
        srv.get("common/apk/latest", r -> new StubServer.Raw(st.apk(), "application/vnd.android.package-archive"));
        srv.get("common/notice", r -> {
            return st.rows("SELECT * FROM NOTICE ORDER BY ID_NOTICE");
        });
        srv.get("common/getRfidCode", r -> {
            JsonArray out = new JsonArray();
            // the tags of the work coming to the caller first, then the tags it holds
            for (JsonElement e : st.rows("SELECT l.CD_UID FROM TARGET t JOIN TARGET_LINE l USING(KIND, DT, CD)"
                    + " WHERE t.CD_CUSTOMER=? AND t.CD_DEPART IS ? AND t.YN_DONE='N' AND l.CD_UID IS NOT NULL"
                    + " UNION ALL SELECT CD_UID FROM RFIDTAG WHERE CD_LOCATION=? AND CD_DEPART IS ? LIMIT 50",
                    r.s.customer, r.s.depart, r.s.customer, r.s.depart))
                if (!out.contains(e.getAsJsonObject().get("CD_UID"))) out.add(e.getAsJsonObject().get("CD_UID"));
            return out;
        });
        srv.get("common/getMenusAccessible", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : st.rows("SELECT * FROM APP_MENU WHERE TP_CUSTOMER=?", r.s.tpCustomer))
                out.add(obj("CD_MENU", s(m, "CD_MENU"), "DS_MENU", s(m, "DS_MENU"), "YN_USE", "Y".equals(s(m, "YN_USE"))));
            return out;
        });
        srv.post("common/checkOnlineWorks/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement work : r.list()) {
                String business = s(work, "DS_BUSINESS");
                JsonArray bills = new JsonArray();
                for (JsonElement bill : a(work, "LOCAL_BILLS")) {
                    JsonObject b = bill.getAsJsonObject().deepCopy();
                    JsonObject t = "FACT_LABEL_TAKEOVER".equals(business)
                            ? st.row("SELECT t.* FROM TRANS t JOIN TRANS_LINE l USING(CD_SERVERBILL) WHERE t.BUSINESS=? AND l.CD_UID=?",
                            business, s(b, "TEMP4"))
                            : st.trans(r.s, business, s(b, "DT_BILL"), s(b, "CD_BILL"));
                    if ("SHOP_RETURN_REGIST".equals(business) || "SHOP_EVENT_RT".equals(business))
                        b.addProperty("TEMP3", t != null ? "Y" : "N");
                    else
                        b.addProperty("YN_RFID", t != null);
                    if (t != null) {
                        b.addProperty("DT_TRANS", s(t, "DT_TRANS"));
                        b.addProperty("CD_TARGET", s(t, "CD_SERVERBILL"));
                    }
                    bills.add(b);
                }
                out.add(obj("DS_BUSINESS", business, "LOCAL_BILLS", bills));
            }
            return out;
        });
        srv.get("common/GetAssortInfo/{assortCode}", r -> {
            JsonObject map = new JsonObject();
            for (JsonElement e : st.rows("SELECT * FROM ASSORT WHERE CD_ASSORT=?", r.p("assortCode")))
                map.add(s(e, "CD_STYLE") + s(e, "CD_COLOR") + s(e, "CD_SIZE"), obj("QT_ASSORT", i(e, "QT_ASSORT")));
            return obj("CD_ASSORT", map.size() == 0 ? "" : r.p("assortCode"), "assortDetailInfoMap", map);
        });
        srv.get("cert/killTagNumber", r -> {
            String code = st.val("SELECT CD_NUMBER FROM KILL_CERT WHERE CD_USER IS ? AND DT=?", r.s.user, today());
            if (code == null) {
                code = String.format("%06d", new Random().nextInt(1_000_000));
                st.exec("INSERT INTO KILL_CERT VALUES(?,?,?)", r.s.user, today(), code);
                System.out.println("server stand-in: kill tag certification number " + code);
            }
            return obj("YN_APPLY", true, "DS_MSG", "", "INFO", code);
        });
        srv.get("rfiduid/History/{CD_RFIDUID}", r -> {
            String uid = r.p("CD_RFIDUID").toUpperCase();
            JsonObject t = st.tag(uid);
            if (t == null) throw new StubServer.Fail("등록되지 않은 태그입니다: " + uid);
            String remark = prod(s(t, "CD_STYLE"), s(t, "CD_COLOR"), s(t, "CD_SIZE")) + "(" + s(t, "DS_DEGREE") + ") 시리얼 "
                    + s(t, "DS_SERIAL") + " / 현재위치: " + st.dsCustomer(s(t, "CD_LOCATION"));
            return obj("CD_UID", uid, "INFO", obj("DS_REMARK", remark, "INFO",
                    st.rows("SELECT DS_HISTORY, DT_BILL, CD_BILL, DS_CUSTOMER, DM_REGISTER FROM RFID_HISTORY WHERE CD_UID=?"
                            + " ORDER BY rowid", uid)));
        });
        srv.get("rfiduid/{DS_BARCODE}/{DS_SERIAL}", r -> {
            JsonObject t = tagOf(st, r);
            return obj("CD_STYLE", s(t, "CD_STYLE"), "DS_DEGREE", s(t, "DS_DEGREE"), "CD_COLOR", s(t, "CD_COLOR"),
                    "CD_SIZE", s(t, "CD_SIZE"), "INFO", obj("CD_UID", s(t, "CD_UID"), "INFO", s(t, "CD_UID")));
        });
        registerLabel(srv, st);
        registerDefRest(srv, st);
    }

    /** The tag of a product barcode and a 3-digit serial: the known one, or the code such a tag gets. */
    private static JsonObject tagOf(Store st, StubServer.Req r) {
        JsonArray ps = products(st, null, r.p("DS_BARCODE"));
        if (ps.size() == 0 || !r.p("DS_SERIAL").matches("\\d{1,8}"))
            throw new StubServer.Fail("상품 바코드 또는 시리얼을 찾을 수 없습니다.");
        JsonObject p = ps.get(0).getAsJsonObject();
        String uid = Seed.epc(s(p, "CD_DEPART"), Integer.parseInt(r.p("DS_SERIAL")), s(p, "CD_STYLE"), s(p, "CD_COLOR"), s(p, "CD_SIZE"));
        JsonObject t = st.tag(uid);
        return t != null ? t : obj("CD_UID", uid, "CD_STYLE", s(p, "CD_STYLE"), "DS_DEGREE", s(p, "DS_DEGREE"), "CD_COLOR", s(p, "CD_COLOR"),
                "CD_SIZE", s(p, "CD_SIZE"));
    }

    private static void registerLabel(StubServer srv, Store st) {
        srv.get("product/{prodCode}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : products(st, r.s.depart, r.p("prodCode")))
                out.add(obj("CD_STYLE", s(p, "CD_STYLE"), "DS_DEGREE", s(p, "DS_DEGREE"), "CD_COLOR", s(p, "CD_COLOR"),
                        "CD_SIZE", s(p, "CD_SIZE"), "INFO", labelTypes(st, s(p, "DS_DEGREE"))));
            return out;
        });
        srv.get("product/{DT_FROM}/{DT_TO}", r -> st.rows("SELECT t.DT AS DT_REQUEST, t.CD AS CD_REQUESTBILL,"
                + " CASE t.TP WHEN 'A' THEN '분실' ELSE '불량' END AS TP_REQUEST, SUM(l.QTY) AS QTY,"
                + " MIN(y.DS_LABELTYPE) AS DS_LABELTYPE, MIN(l.CD_STYLE||'-'||l.CD_COLOR||'-'||l.CD_SIZE) AS DS_PRODUCT"
                + " FROM TARGET t JOIN TARGET_LINE l USING(KIND, DT, CD) LEFT JOIN LABELTYPE y ON y.CD_LABELTYPE=l.TEMP"
                + " WHERE t.KIND='LABEL_REQ' AND t.CD_CUSTOMER IS ? AND t.CD_DEPART IS ? AND t.DT BETWEEN ? AND ?"
                + " GROUP BY t.DT, t.CD ORDER BY t.DT, t.CD", r.s.customer, r.s.depart, r.d("DT_FROM"), r.d("DT_TO")));
        srv.get("product/detail/{DT_REQUEST}/{CD_REQUESTBILL}", r -> st.rows("SELECT l.CD_STYLE, l.DS_DEGREE, l.CD_COLOR,"
                + " l.CD_SIZE, l.TEMP AS CD_LABELTYPE, y.DS_LABELTYPE, l.QTY AS QT_REQUEST, IFNULL(l.CD_UID,'') AS CD_RFIDUID,"
                + " IFNULL(g.DS_TID,'') AS DS_RFIDTID FROM TARGET_LINE l LEFT JOIN LABELTYPE y ON y.CD_LABELTYPE=l.TEMP"
                + " LEFT JOIN RFIDTAG g ON g.CD_UID=l.CD_UID WHERE l.KIND='LABEL_REQ' AND l.DT=? AND l.CD=? ORDER BY l.NO_LINE",
                r.d("DT_REQUEST"), r.p("CD_REQUESTBILL")));
        srv.get("product/responseLabel/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : st.rows("SELECT * FROM TARGET WHERE KIND='LABEL_REQ' AND YN_DONE='N' AND CD_DEPART IS ?"
                    + " AND DT BETWEEN ? AND ? ORDER BY DT, CD", r.s.depart, r.d("DT_FROM"), r.d("DT_TO"))) {
                JsonArray lines = new JsonArray();
                for (JsonElement l : st.rows("SELECT l.CD_STYLE, l.CD_COLOR, l.CD_SIZE, l.DS_DEGREE, y.DS_LABELTYPE AS TEMP0,"
                        + " SUM(l.QTY) AS QTY, json_group_array(l.CD_UID) FILTER (WHERE l.CD_UID IS NOT NULL) AS UIDS"
                        + " FROM TARGET_LINE l LEFT JOIN LABELTYPE y ON y.CD_LABELTYPE=l.TEMP WHERE l.KIND='LABEL_REQ' AND l.DT=?"
                        + " AND l.CD=? AND l.CD_STYLE=IFNULL(?,l.CD_STYLE) GROUP BY 1,2,3,4,5",
                        s(t, "DT"), s(t, "CD"), r.q("CD_STYLE"))) {
                    JsonObject o = l.getAsJsonObject();
                    JsonElement uids = o.remove("UIDS");
                    o.add("INFO", obj("TARGET_UIDS", uids == null || uids.isJsonNull() ? new JsonArray()
                            : JsonParser.parseString(uids.getAsString()), "INSP_UIDS", new JsonArray()));
                    lines.add(o);
                }
                if (lines.size() > 0)
                    out.add(obj("CD_REQUESTBILL", s(t, "CD"), "DT_REQUEST", s(t, "DT"), "TP_REQUEST", s(t, "TP"), "INFO", lines));
            }
            return out;
        });
        srv.post("product/PostTrans", r -> {
            JsonObject bill = r.obj();
            String dt = s(bill, "DT_BILL") == null ? today() : s(bill, "DT_BILL");
            JsonArray rejected = new JsonArray();
            for (String uid : Store.uids(bill)) {
                String why = st.tag(uid) == null ? "등록되지 않은 태그입니다."
                        : st.val("SELECT 1 FROM TARGET t JOIN TARGET_LINE l USING(KIND, DT, CD) WHERE t.KIND='LABEL_REQ'"
                        + " AND t.YN_DONE='N' AND l.CD_UID=?", uid) != null ? "이미 요청된 태그입니다." : null;
                if (why != null) rejected.add(obj("CD_UID", uid, "INFO", why));
            }
            JsonObject reply = obj("DT_BILL", dt, "CD_BILL", null, "INFO", rejected);
            if (rejected.size() > 0) return reply;
            String cd = String.format("LR%04d", st.num("SELECT COALESCE(MAX(CAST(SUBSTR(CD, 3) AS INTEGER)), 0) FROM TARGET WHERE KIND='LABEL_REQ'") + 1);
            st.target("LABEL_REQ", dt, cd, s(bill, "TP_BILL"), r.s.depart, r.s.customer, "L0001", new JsonObject());
            for (JsonElement sdcs : a(bill, "INFO")) {
                JsonObject types = o(sdcs, "INFO");
                JsonArray codes = a(o(types, "INFO"), "CODES");
                List<String> uids = Store.uids(codes);
                for (String uid : uids)
                    st.targetLine("LABEL_REQ", dt, cd, s(sdcs, "CD_STYLE"), s(sdcs, "DS_DEGREE"), s(sdcs, "CD_COLOR"), s(sdcs, "CD_SIZE"), uid, 1);
                int rest = i(o(types, "INFO"), "QTY") - uids.size();
                if (rest > 0 || uids.isEmpty())
                    st.targetLine("LABEL_REQ", dt, cd, s(sdcs, "CD_STYLE"), s(sdcs, "DS_DEGREE"), s(sdcs, "CD_COLOR"), s(sdcs, "CD_SIZE"),
                            null, Math.max(rest, 1));
                st.exec("UPDATE TARGET_LINE SET TEMP=? WHERE KIND='LABEL_REQ' AND DT=? AND CD=? AND TEMP IS NULL",
                        s(types, "CD_LABELTYPE"), dt, cd);
            }
            reply.addProperty("CD_BILL", cd);
            return reply;
        });
        srv.delete("product/requestCancel", r -> {
            String dt = s(r.body, "DT_BILL"), cd = s(r.body, "CD_BILL");
            JsonObject t = st.row("SELECT * FROM TARGET WHERE KIND='LABEL_REQ' AND DT=? AND CD=?", dt, cd);
            if (t == null) throw new StubServer.Fail("요청 내역이 없습니다.");
            if (!"N".equals(s(t, "YN_DONE")) || st.val("SELECT 1 FROM TRANS WHERE BUSINESS='LABEL_RESPONSE' AND DT_BILL=? AND CD_BILL=?",
                    dt, cd) != null)
                throw new StubServer.Fail("이미 발행된 요청은 취소할 수 없습니다.");
            st.exec("DELETE FROM TARGET_LINE WHERE KIND='LABEL_REQ' AND DT=? AND CD=?", dt, cd);
            st.exec("DELETE FROM TARGET WHERE KIND='LABEL_REQ' AND DT=? AND CD=?", dt, cd);
            return r.body;
        });
        srv.get("product/getRfidCodeInfo/{DS_BARCODE}/{DS_SERIAL}", r -> {
            JsonObject t = tagOf(st, r);
            JsonArray uids = new JsonArray();
            for (JsonElement type : labelTypes(st, s(t, "DS_DEGREE"))) uids.add(obj("CD_UID", s(t, "CD_UID"), "INFO", type));
            return obj("CD_STYLE", s(t, "CD_STYLE"), "DS_DEGREE", s(t, "DS_DEGREE"), "CD_COLOR", s(t, "CD_COLOR"),
                    "CD_SIZE", s(t, "CD_SIZE"), "INFO", uids);
        });
        srv.post("product/PostLabelRespTrans", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement req : r.list()) {
                String dt = s(req, "DT_REQUEST"), cd = s(req, "CD_REQUESTBILL");
                JsonObject t = st.row("SELECT * FROM TARGET WHERE KIND='LABEL_REQ' AND DT=? AND CD=?", dt, cd);
                JsonObject reply = obj("DT_BILL", dt, "CD_BILL", cd, "DT_TRANS", today());
                if (t == null) {
                    reply.add("INFO", transProducts(false, "요청 내역이 없습니다.", null));
                } else {
                    List<Store.Line> lines = new ArrayList<>();
                    for (JsonElement line : a(req, "INFO"))
                        for (String uid : Store.uids(a(o(line, "INFO"), "INSP_UIDS"))) {
                            Store.Line l = st.tagLine(uid, s(t, "CD_CUSTOMER"));
                            if (l.style == null) {
                                l.style = s(line, "CD_STYLE"); l.color = s(line, "CD_COLOR"); l.size = s(line, "CD_SIZE");
                                l.degree = s(line, "DS_DEGREE");
                            }
                            lines.add(l);
                        }
                    st.saveTrans(r.s, "LABEL_RESPONSE", "라벨 발행", dt, cd, s(t, "TP"), new JsonObject(), lines);
                    int done = st.num("SELECT SUM(QTY) FROM TRANS_LINE JOIN TRANS USING(CD_SERVERBILL) WHERE BUSINESS='LABEL_RESPONSE'"
                            + " AND DT_BILL=? AND CD_BILL=?", dt, cd);
                    if (done >= st.num("SELECT SUM(QTY) FROM TARGET_LINE WHERE KIND='LABEL_REQ' AND DT=? AND CD=?", dt, cd))
                        st.exec("UPDATE TARGET SET YN_DONE='Y' WHERE KIND='LABEL_REQ' AND DT=? AND CD=?", dt, cd);
                    reply.add("INFO", transProducts(true, lines.size() + "건 발행", null));
                }
                out.add(reply);
            }
            return out;
        });
    }

    /** The label types a product can be issued with, as Info_LabelType (TEMP0 = the degree). */
    private static JsonArray labelTypes(Store st, String degree) {
        return st.rows("SELECT CD_LABELTYPE, DS_LABELTYPE, ? AS TEMP0 FROM LABELTYPE ORDER BY CD_LABELTYPE", degree);
    }

    /** The stock of the caller's customer for each Scs asked (a null color or size = all of them). */
    private static JsonArray stockQty(Store st, StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement scs : r.list())
            for (JsonElement p : st.rows("SELECT p.CD_STYLE, p.CD_COLOR, p.CD_SIZE, IFNULL(s.QT_STOCK,0) AS QT FROM PRODUCT p"
                    + " LEFT JOIN STOCK s ON s.CD_CUSTOMER IS ? AND s.CD_STYLE=p.CD_STYLE AND s.CD_COLOR=p.CD_COLOR AND s.CD_SIZE=p.CD_SIZE"
                    + " WHERE p.CD_STYLE=? AND p.CD_COLOR=IFNULL(?,p.CD_COLOR) AND p.CD_SIZE=IFNULL(?,p.CD_SIZE)",
                    r.s.customer, s(scs, "CD_STYLE"), s(scs, "CD_COLOR"), s(scs, "CD_SIZE")))
                out.add(obj("CD_STYLE", s(p, "CD_STYLE"), "CD_COLOR", s(p, "CD_COLOR"), "CD_SIZE", s(p, "CD_SIZE"), "INFO", i(p, "QT")));
        return out;
    }

    private static void registerDefRest(StubServer srv, Store st) {
        srv.get("common/customers/{TP_CUSTOMER}", r -> {
            String tp = Map.of("LABEL", "4", "FACT", "3", "WMS", "2", "SHOP", "5", "CS", "8").getOrDefault(r.p("TP_CUSTOMER"), r.p("TP_CUSTOMER"));
            return new StubServer.Bare(st.rows("SELECT CD_CUSTOMER, DS_CUSTOMER FROM CUSTOMER WHERE TP_CUSTOMER=? OR ?='ALL'"
                    + " OR (?='3' AND TP_CUSTOMER='9') ORDER BY CD_CUSTOMER", tp, tp, tp));
        });
        srv.get("common/rfidcode/{DS_BARCODE}", r -> {
            JsonArray ps = products(st, null, r.p("DS_BARCODE"));
            if (ps.size() == 0) return new StubServer.Raw(null, null);
            JsonObject p = ps.get(0).getAsJsonObject();
            String uid = st.val("SELECT CD_UID FROM RFIDTAG WHERE CD_STYLE=? AND CD_COLOR=? AND CD_SIZE=? ORDER BY CD_LOCATION IS ? DESC,"
                    + " CD_UID", s(p, "CD_STYLE"), s(p, "CD_COLOR"), s(p, "CD_SIZE"), r.s.customer);
            return new StubServer.Raw((uid == null ? "" : uid).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        });
        srv.post("common/stockQty", r -> new StubServer.Bare(stockQty(st, r)));
        srv.post("common/stockQtyBySearch", r -> new StubServer.Bare(stockQty(st, r)));
        srv.get("common/transedCount/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            String names = r.q("BUSINESSES");
            for (JsonElement b : names == null ? new JsonArray() : JsonParser.parseString(names).getAsJsonArray())
                out.add(obj("CD_BUSINESS", b.getAsString(), "INFO", obj("QTY", st.num("SELECT COUNT(*) FROM TRANS WHERE BUSINESS=?"
                        + " AND CD_CUSTOMER IS ? AND CD_DEPART IS ? AND DT_BILL BETWEEN ? AND ?", b.getAsString(), r.s.customer,
                        r.s.depart, r.d("DT_FROM"), r.d("DT_TO")))));
            return new StubServer.Bare(out);
        });
        srv.post("common/readerLog", r -> {
            st.exec("INSERT INTO READER_LOG VALUES(?,?,?)", Store.now(), r.s.user, r.body.toString());
            return new StubServer.Bare(new JsonObject());
        });
        srv.post("common/uploadDb", r -> {
            File dir = new File(st.folder, "uploads");
            dir.mkdirs();
            File f = new File(dir, (r.s.user == null ? "unknown" : r.s.user) + "_" + Store.now() + ".zip");
            Files.write(f.toPath(), multipartFile(r.raw));
            st.exec("INSERT INTO UPLOAD VALUES(?,?,?,?)", Store.now(), r.s.user, f.getName(), f.length());
            return new StubServer.Raw(("업로드 완료: " + f.getName()).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        });
    }

    /** The content of the first part of a multipart body. */
    private static byte[] multipartFile(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.lastIndexOf("\r\n--");
        if (start < 0 || end <= start) return body;
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
