/*
 * Registers the warehouse and factory routes on the StubServer passed to register, which chains
 * the return, other in/out, inventory and factory groups, all sharing that server's Store. Each
 * handler looks up the expected work in TARGET and TARGET_LINE, turns the sent uids into
 * Store.Line objects, and on success saves them through saveTrans as a TRANS bill, then marks the
 * target's YN_DONE. Routes hand work on by writing targets for one another: factory packing
 * creates the WMS_ENTER box that wms/enter then inspects, and warehouse delivery creates the
 * SHOP_DELIVERY waybill that a shop receives. The matching delete routes drop the bill, remove the
 * target they created and reset YN_DONE to 'N'. A delivery delete is refused once the shop has
 * taken in that waybill, and a packing delete is refused once the warehouse has taken in that box.
 */
package com.ixmenex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.ixmenex.stub.server.CommonRoutes.applyBill;
import static com.ixmenex.stub.server.CommonRoutes.dsProduct;
import static com.ixmenex.stub.server.CommonRoutes.echo;
import static com.ixmenex.stub.server.CommonRoutes.infoApply;
import static com.ixmenex.stub.server.CommonRoutes.transProducts;
import static com.ixmenex.stub.server.CommonRoutes.unknownTags;
import static com.ixmenex.stub.server.ShopRoutes.deleteEach;
import static com.ixmenex.stub.server.Store.a;
import static com.ixmenex.stub.server.Store.i;
import static com.ixmenex.stub.server.Store.o;
import static com.ixmenex.stub.server.Store.obj;
import static com.ixmenex.stub.server.Store.s;
import static com.ixmenex.stub.server.Store.today;

/**
 * Stand-in for the app's back-end server: the warehouse (wms/...) and factory (fact/...) routes. Open work
 * (boxes, waybills, in/out orders, takeover orders) is read from TARGET rows; what is inspected is stored as
 * TRANS rows whose lines move the tags and stock.
 */
final class WmsFactRoutes {
    private WmsFactRoutes() { }

    /** The open work of a kind with that code, at or for the caller's customer (any date). */
    private static JsonObject target(Store st, String kind, String cd) {
        JsonObject t = st.row("SELECT * FROM TARGET WHERE KIND=? AND CD=? ORDER BY DT DESC", kind, cd);
        return t == null ? null : st.head(t);
    }

    /** The stored bill of a business with that code for the caller, any date. */
    private static JsonObject sentBill(Store st, Store.Session s, String business, String cd) {
        return st.row("SELECT * FROM TRANS WHERE BUSINESS=? AND CD_CUSTOMER IS ? AND CD_BILL=?", business, s.customer, cd);
    }

    /** The target's lines grouped by product: Scs{style, color, size, INFO{QT_TARGET, QTY, LIST, TARGET_UIDS, INSP_UIDS…}}. */
    private static JsonArray scsLines(Store st, JsonObject t, JsonObject sent) {
        JsonArray out = new JsonArray();
        for (JsonElement l : st.rows("SELECT CD_STYLE, CD_COLOR, CD_SIZE, SUM(QTY) QT_TARGET, json_group_array(CD_UID) FILTER"
                + " (WHERE CD_UID IS NOT NULL) UIDS FROM TARGET_LINE WHERE KIND=? AND DT=? AND CD=? GROUP BY 1,2,3 ORDER BY MIN(NO_LINE)",
                s(t, "KIND"), s(t, "DT"), s(t, "CD"))) {
            JsonArray targets = s(l, "UIDS") == null ? new JsonArray() : JsonParser.parseString(s(l, "UIDS")).getAsJsonArray();
            JsonArray insp = sent == null ? new JsonArray() : st.rows("SELECT CD_UID FROM TRANS_LINE WHERE CD_SERVERBILL=? AND CD_STYLE=?"
                    + " AND CD_COLOR=? AND CD_SIZE=? AND CD_UID IS NOT NULL", s(sent, "CD_SERVERBILL"), s(l, "CD_STYLE"), s(l, "CD_COLOR"), s(l, "CD_SIZE"));
            JsonArray inspUids = new JsonArray();
            for (JsonElement u : insp) inspUids.add(s(u, "CD_UID"));
            out.add(obj("CD_STYLE", s(l, "CD_STYLE"), "CD_COLOR", s(l, "CD_COLOR"), "CD_SIZE", s(l, "CD_SIZE"), "INFO",
                    obj("QT_TARGET", i(l, "QT_TARGET"), "QTY", inspUids.size(), "LIST", "WMS_RETURN".equals(s(t, "KIND")) ? targets : inspUids,
                            "INSP_LIST", inspUids, "TARGET_UIDS", targets, "INSP_UIDS", inspUids, "CODES", targets)));
        }
        return out;
    }

    /** Info_DsStyleQty of a target and what was inspected against it. */
    private static JsonObject styleQty(Store st, JsonObject t, JsonObject sent) {
        return obj("DS_STYLE", st.val("SELECT MIN(CD_STYLE) FROM TARGET_LINE WHERE KIND=? AND DT=? AND CD=?", s(t, "KIND"), s(t, "DT"), s(t, "CD")),
                "QT_TARGET", st.num("SELECT SUM(QTY) FROM TARGET_LINE WHERE KIND=? AND DT=? AND CD=?", s(t, "KIND"), s(t, "DT"), s(t, "CD")),
                "QTY", sent == null ? 0 : st.num("SELECT SUM(QTY) FROM TRANS_LINE WHERE CD_SERVERBILL=?", s(sent, "CD_SERVERBILL")));
    }

    /**
     * The caller's inspected boxes or waybills (a code filter, or null): their stored keys, the code under codeKey, the
     * date under dateKey, and Info_DsStyleQty against the target.
     */
    private static JsonArray inspected(Store st, StubServer.Req r, String kind, String from, String to, String code, String codeKey,
                                       String dateKey, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.transList(r.s, kind, from, to)) {
            if (code != null && !s(e, "CD_BILL").contains(code)) continue;
            JsonObject t = target(st, kind, s(e, "CD_BILL"));
            JsonObject o = echo(e, keys);
            o.addProperty(codeKey, s(e, "CD_BILL"));
            o.addProperty(dateKey, s(e, "DT_BILL"));
            o.addProperty("YN_EXIST", true);
            o.add("INFO", t == null ? obj("QTY", i(e, "QTY")) : styleQty(st, t, e.getAsJsonObject()));
            out.add(o);
        }
        return out;
    }

    /** Tag lines for the uids sent, going to a customer. */
    private static List<Store.Line> tagLines(Store st, JsonElement uids, String to) {
        List<Store.Line> lines = new ArrayList<>();
        for (String uid : Store.uids(uids)) lines.add(st.tagLine(uid, to));
        return lines;
    }

    /** The message when the uids sent differ from the target's, or null when they match. */
    private static String mismatch(Store st, JsonObject t, List<Store.Line> lines) {
        int target = st.num("SELECT SUM(QTY) FROM TARGET_LINE WHERE KIND=? AND DT=? AND CD=?", s(t, "KIND"), s(t, "DT"), s(t, "CD"));
        return target == lines.size() ? null : "예정수량(" + target + ")과 검수수량(" + lines.size() + ")이 다릅니다.";
    }

    private static void done(Store st, JsonObject t, String yn) {
        st.exec("UPDATE TARGET SET YN_DONE=? WHERE KIND=? AND DT=? AND CD=?", yn, s(t, "KIND"), s(t, "DT"), s(t, "CD"));
    }

    static void register(StubServer srv) {
        Store st = srv.store;

        // ---- enter: boxes from the factory (seeded, or packed by fact/packing)
        srv.get("wms/enter", r -> {
            JsonObject t = r.q("boxID") == null ? null : target(st, "WMS_ENTER", r.q("boxID"));
            if (t == null) throw new StubServer.Fail("박스 정보가 없습니다: " + r.q("boxID"));
            JsonObject sent = sentBill(st, r.s, "WMS_ENTER", s(t, "CD"));
            return obj("YN_EXIST", sent != null, "DT_PREENT", s(t, "DT"), "DT_RFIDENT", sent == null ? "" : s(sent, "DT_BILL"),
                    "BOX_ID", s(t, "CD"), "NO_ORDER", s(t, "NO_ORDER"), "NO_ORDER_SEQ", s(t, "NO_ORDER_SEQ"), "CD_SUPPLIER", s(t, "CD_SUPPLIER"),
                    "DS_SUPPLIER", s(t, "DS_SUPPLIER"), "CD_ASSORT", s(t, "CD_ASSORT") == null ? "" : s(t, "CD_ASSORT"),
                    "YN_ASSORT_BOX", t.has("YN_ASSORT_BOX") && t.get("YN_ASSORT_BOX").getAsBoolean(), "YN_CONFIRM", "N",
                    "INFO", scsLines(st, t, sent));
        });
        srv.get("wms/enter/list/{DT_FROM}/{DT_TO}", r -> inspected(st, r, "WMS_ENTER", r.d("DT_FROM"), r.d("DT_TO"), r.q("boxID"),
                "BOX_ID", "DT_RFIDENT", "NO_ORDER", "NO_ORDER_SEQ", "CD_SUPPLIER", "DS_SUPPLIER", "CD_ASSORT", "DT_PREENT"));
        srv.post("wms/enter/trans", r -> {
            JsonObject box = r.obj();
            JsonObject t = target(st, "WMS_ENTER", s(box, "BOX_ID"));
            if (t == null) throw new StubServer.Fail("박스 정보가 없습니다: " + s(box, "BOX_ID"));
            List<Store.Line> lines = tagLines(st, a(box, "INFO"), r.s.customer);
            String diff = mismatch(st, t, lines);
            if (diff != null && !"Y".equals(s(box, "YN_CONFIRM")))
                return obj("YN_APPLY", false, "DS_MSG", diff + " 강제 입고하시겠습니까?", "INFO", obj("YN_CONFIRM", "Y"));
            st.saveTrans(r.s, "WMS_ENTER", "물류입고", today(), s(t, "CD"), null, echo(box, "NO_ORDER", "NO_ORDER_SEQ", "CD_SUPPLIER",
                    "DS_SUPPLIER", "CD_ASSORT", "DT_PREENT"), lines);
            done(st, t, "Y");
            return obj("YN_APPLY", true, "DS_MSG", "입고되었습니다.", "INFO", obj("YN_CONFIRM", "N"));
        });
        srv.delete("wms/enter/delete", r -> {
            JsonObject sent = sentBill(st, r.s, "WMS_ENTER", s(r.body, "BOX_ID"));
            if (sent == null) throw new StubServer.Fail("입고된 박스가 아닙니다.");
            st.dropTrans(s(sent, "CD_SERVERBILL"), "물류입고");
            st.exec("UPDATE TARGET SET YN_DONE='N' WHERE KIND='WMS_ENTER' AND CD=?", s(r.body, "BOX_ID"));
            return infoApply(true, "삭제되었습니다.");
        });

        // ---- delivery: waybills from the warehouse to a shop
        srv.get("wms/delivery", r -> {
            JsonObject t = r.q("waybill") == null ? null : target(st, "WMS_DELIVERY", r.q("waybill"));
            if (t == null) return obj("YN_EXIST", false, "NO_WAYBILL", "", "INFO", new JsonArray());
            JsonObject sent = sentBill(st, r.s, "WMS_DELIVERY", s(t, "CD"));
            return obj("YN_EXIST", sent != null, "CD_SHOP", s(t, "CD_TCUSTOMER"), "DS_SHOP", st.dsCustomer(s(t, "CD_TCUSTOMER")),
                    "DT_PAS", s(t, "DT_PAS"), "DT_RFID", sent == null ? "" : s(sent, "DT_BILL"), "NO_WAYBILL", s(t, "CD"),
                    "CD_DELIVERYBILL", s(t, "CD_DELIVERYBILL"), "NO_POUCHES", sent == null ? "" : s(st.head(sent), "NO_POUCHES"),
                    "TP_MACHINE", "PDA", "ERRMSG", "", "YN_CONFIRM", "N", "INFO", scsLines(st, t, sent));
        });
        srv.get("wms/delivery/list/{DT_DATE}", r -> inspected(st, r, "WMS_DELIVERY", r.d("DT_DATE"), r.d("DT_DATE"), null,
                "NO_WAYBILL", "DT_RFID", "CD_SHOP", "DS_SHOP", "CD_DELIVERYBILL", "NO_POUCHES", "DT_PAS"));
        srv.post("wms/delivery/trans", r -> {
            JsonObject bill = r.obj();
            JsonObject t = target(st, "WMS_DELIVERY", s(bill, "NO_WAYBILL"));
            if (t == null) throw new StubServer.Fail("송장 정보가 없습니다: " + s(bill, "NO_WAYBILL"));
            List<Store.Line> lines = tagLines(st, a(bill, "INFO"), Store.TRANSIT);
            for (Store.Line l : lines) {
                int allowed = st.num("SELECT SUM(QTY) FROM TARGET_LINE WHERE KIND=? AND DT=? AND CD=? AND CD_STYLE IS ? AND CD_COLOR IS ?"
                        + " AND CD_SIZE IS ?", s(t, "KIND"), s(t, "DT"), s(t, "CD"), l.style, l.color, l.size);
                if (lines.stream().filter(x -> x.style != null && x.style.equals(l.style) && x.color.equals(l.color) && x.size.equals(l.size)).count() > allowed)
                    return obj("YN_APPLY", false, "DS_MSG", "송장에 없거나 예정수량을 넘는 상품입니다: " + l.style + "-" + l.color + "-" + l.size, "INFO", false);
            }
            String shop = s(t, "CD_TCUSTOMER");
            JsonObject head = obj("CD_SHOP", shop, "DS_SHOP", st.dsCustomer(shop), "CD_DELIVERYBILL", s(t, "CD_DELIVERYBILL"),
                    "NO_POUCHES", s(bill, "NO_POUCHES"), "DT_PAS", s(t, "DT_PAS"));
            st.saveTrans(r.s, "WMS_DELIVERY", "물류출고", today(), s(t, "CD"), null, head, lines);
            done(st, t, "Y");
            // the shop receives the waybill (shop/enter, info.db)
            st.exec("DELETE FROM TARGET_LINE WHERE KIND='SHOP_DELIVERY' AND CD=?", s(t, "CD"));
            st.target("SHOP_DELIVERY", today(), s(t, "CD"), "RFID", s(t, "CD_DEPART"), shop, r.s.customer,
                    obj("NO_WAYBILL", s(t, "CD"), "DT_DELIVERY", today()));
            for (Store.Line l : lines) st.targetLine("SHOP_DELIVERY", today(), s(t, "CD"), l.style, l.degree, l.color, l.size, l.uid, 1);
            return obj("YN_APPLY", true, "DS_MSG", "출고되었습니다.", "INFO", true);
        });
        srv.delete("wms/delivery/delete", r -> {
            JsonObject sent = sentBill(st, r.s, "WMS_DELIVERY", s(r.body, "NO_WAYBILL"));
            if (sent == null) throw new StubServer.Fail("출고된 송장이 아닙니다.");
            if (st.val("SELECT 1 FROM TARGET WHERE KIND='SHOP_DELIVERY' AND CD=? AND YN_DONE='Y'", s(r.body, "NO_WAYBILL")) != null)
                throw new StubServer.Fail("매장에서 입고한 송장은 삭제할 수 없습니다.");
            st.dropTrans(s(sent, "CD_SERVERBILL"), "물류출고");
            st.exec("DELETE FROM TARGET_LINE WHERE KIND='SHOP_DELIVERY' AND CD=?", s(r.body, "NO_WAYBILL"));
            st.exec("DELETE FROM TARGET WHERE KIND='SHOP_DELIVERY' AND CD=?", s(r.body, "NO_WAYBILL"));
            st.exec("UPDATE TARGET SET YN_DONE='N' WHERE KIND='WMS_DELIVERY' AND CD=?", s(r.body, "NO_WAYBILL"));
            return infoApply(true, "삭제되었습니다.");
        });

        registerReturn(srv, st);
        registerOther(srv, st);
        registerInventory(srv, st);
        registerFact(srv, st);
    }

    private static void registerReturn(StubServer srv, Store st) {
        srv.get("wms/return/{DS_BOX}", r -> {
            JsonObject t = target(st, "WMS_RETURN", r.p("DS_BOX"));
            if (t == null) throw new StubServer.Fail("반품 박스 정보가 없습니다: " + r.p("DS_BOX"));
            JsonObject sent = sentBill(st, r.s, "WMS_RETURN", s(t, "CD"));
            return obj("YN_EXIST", sent != null, "DT_RFID", sent == null ? "" : s(sent, "DT_BILL"), "CD_BILL", s(t, "CD"),
                    "CD_CUSTOMER", s(t, "CD_TCUSTOMER"), "DS_CUSTOMER", st.dsCustomer(s(t, "CD_TCUSTOMER")), "INFO", scsLines(st, t, sent));
        });
        srv.post("wms/return/PostTrans", r -> {
            JsonObject bill = r.obj();
            JsonObject t = target(st, "WMS_RETURN", s(bill, "CD_BILL"));
            if (t == null) throw new StubServer.Fail("반품 박스 정보가 없습니다: " + s(bill, "CD_BILL"));
            List<Store.Line> lines = tagLines(st, a(bill, "INFO"), r.s.customer);
            JsonObject reply = obj("DT_BILL", s(bill, "DT_BILL"), "CD_BILL", s(t, "CD"));
            if (mismatch(st, t, lines) != null && !"Y".equals(s(bill, "TEMP0"))) {
                reply.add("INFO", infoApply(true, "Y"));
                return reply;
            }
            st.saveTrans(r.s, "WMS_RETURN", "물류반품입고", today(), s(t, "CD"), null, obj("CD_SHOP", s(t, "CD_TCUSTOMER"),
                    "DS_CUSTOMER", st.dsCustomer(s(t, "CD_TCUSTOMER")), "QT_TARGET", st.num("SELECT SUM(QTY) FROM TARGET_LINE WHERE KIND=?"
                            + " AND DT=? AND CD=?", s(t, "KIND"), s(t, "DT"), s(t, "CD"))), lines);
            done(st, t, "Y");
            reply.add("INFO", infoApply(true, ""));
            return reply;
        });
        srv.get("wms/return/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.transList(r.s, "WMS_RETURN", r.d("DT_FROM"), r.d("DT_TO")))
                out.add(obj("DT_BILL", s(e, "DT_BILL"), "CD_BILL", s(e, "CD_BILL"), "CD_CUSTOMER", s(e, "CD_SHOP"),
                        "DS_CUSTOMER", s(e, "DS_CUSTOMER"), "DS_BILL", s(e, "CD_BILL"), "DT_TRANS", s(e, "DT_TRANS"),
                        "INFO", obj("QT_TARGET", i(e, "QT_TARGET"), "QTY", i(e, "QTY"))));
            return out;
        });
        srv.post("wms/return/arriveTrans", r -> {
            String box = s(r.body, "CD_BILL");
            JsonObject t = target(st, "WMS_RETURN", box);
            JsonObject reply = obj("CD_BILL", box, "DT_WORK", today(), "DS_CUSTOMER", t == null ? "" : st.dsCustomer(s(t, "CD_TCUSTOMER")));
            if (t == null) reply.add("INFO", infoApply(false, "반품 박스 정보가 없습니다."));
            else if (sentBill(st, r.s, "WMS_RETURN_ARRIVE", box) != null) reply.add("INFO", infoApply(false, "이미 도착 처리된 박스입니다."));
            else {
                reply.addProperty("TOTAL_QTY", st.num("SELECT SUM(QTY) FROM TARGET_LINE WHERE KIND=? AND DT=? AND CD=?", s(t, "KIND"),
                        s(t, "DT"), s(t, "CD")));
                st.saveTrans(r.s, "WMS_RETURN_ARRIVE", "반품도착", today(), box, null, obj("DS_CUSTOMER", s(reply, "DS_CUSTOMER"),
                        "TOTAL_QTY", i(reply, "TOTAL_QTY"), "CD_USER", s(r.body, "CD_CUSTOMER")), List.of());
                reply.add("INFO", infoApply(true, "도착 처리되었습니다."));
            }
            return reply;
        });
        srv.get("wms/return/arriveList/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.transList(r.s, "WMS_RETURN_ARRIVE", r.d("DT_FROM"), r.d("DT_TO")))
                if (r.q("CD_BILL") == null || s(e, "CD_BILL").contains(r.q("CD_BILL")))
                    out.add(obj("CD_BILL", s(e, "CD_BILL"), "DT_BILL", s(e, "DT_BILL"), "DT_WORK", s(e, "DT_BILL"), "DS_CUSTOMER",
                            s(e, "DS_CUSTOMER"), "TOTAL_QTY", i(e, "TOTAL_QTY"), "INFO", infoApply(true, "")));
            return out;
        });
    }

    /** The header of an in/out order (otherdeli = OTHER_OUT, entreturn = OTHER_IN). */
    private static JsonObject inout(Store st, JsonObject t, JsonObject sent) {
        return obj("YN_EXIST", sent != null, "DT_INOUT", s(t, "DT"), "CD_INOUTBILL", s(t, "CD"), "CD_CUSTOMER", s(t, "CD_TCUSTOMER"),
                "DS_CUSTOMER", st.dsCustomer(s(t, "CD_TCUSTOMER")), "TP_INOUT", s(t, "TP"), "TP_INOUTSTATUS", s(t, "TP_INOUTSTATUS"),
                "DS_INOUT", s(t, "DS_INOUT"), "DS_ETC", s(t, "DS_ETC"), "YN_CONFIRM", "N");
    }

    private static void registerOther(StubServer srv, Store st) {
        for (String[] k : new String[][]{{"otherdeli", "OTHER_OUT", "WMS_OTHER_DELI", "기타출고"}, {"entreturn", "OTHER_IN", "WMS_ENT_RETURN", "기타입고"}}) {
            String kind = k[1], business = k[2];
            StubServer.Handler detail = r -> {
                JsonObject t = target(st, kind, s(r.body, "CD_INOUTBILL"));
                if (t == null) throw new StubServer.Fail("전표 정보가 없습니다: " + s(r.body, "CD_INOUTBILL"));
                JsonObject sent = sentBill(st, r.s, business, s(t, "CD"));
                JsonObject o = inout(st, t, sent);
                o.add("INFO", scsLines(st, t, sent));
                return o;
            };
            srv.post("wms/" + k[0] + "/detail", detail);
            srv.post("wms/" + k[0] + "/trans", r -> {
                JsonObject t = target(st, kind, s(r.body, "CD_INOUTBILL"));
                if (t == null) throw new StubServer.Fail("전표 정보가 없습니다: " + s(r.body, "CD_INOUTBILL"));
                List<Store.Line> lines = tagLines(st, a(r.body, "INFO"), "OTHER_OUT".equals(kind) ? s(t, "CD_TCUSTOMER") : r.s.customer);
                JsonArray failed = unknownTags(st, lines);
                if (failed.size() > 0) return obj("YN_APPLY", false, "DS_MSG", "등록되지 않은 태그가 있습니다.", "INFO", false);
                st.saveTrans(r.s, business, k[3], today(), s(t, "CD"), s(t, "TP"), new JsonObject(), lines);
                done(st, t, "Y");
                return obj("YN_APPLY", true, "DS_MSG", "처리되었습니다.", "INFO", true);
            });
        }
        srv.get("wms/otherdeli/{DT_INOUT}", r -> inoutList(st, r, "OTHER_OUT", "WMS_OTHER_DELI", "ALL", "ALL", r.d("DT_INOUT"), r.d("DT_INOUT")));
        srv.get("wms/entreturn/{VIEWTYPE}/{CD_SHOP}/{DT_FROM}/{DT_TO}", r ->
                inoutList(st, r, "OTHER_IN", "WMS_ENT_RETURN", r.p("VIEWTYPE"), r.p("CD_SHOP"), r.d("DT_FROM"), r.d("DT_TO")));
    }

    private static JsonArray inoutList(Store st, StubServer.Req r, String kind, String business, String view, String customer,
                                       String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.rows("SELECT * FROM TARGET WHERE KIND=? AND CD_CUSTOMER IS ? AND (?='ALL' OR CD_TCUSTOMER=?)"
                + " AND DT BETWEEN ? AND ? ORDER BY DT, CD", kind, r.s.customer, customer, customer, from, to)) {
            JsonObject t = st.head(e.getAsJsonObject());
            JsonObject sent = sentBill(st, r.s, business, s(t, "CD"));
            if (!"ALL".equals(view) && "NOT".equals(view) == (sent != null)) continue;
            JsonObject o = inout(st, t, sent);
            o.add("INFO", styleQty(st, t, sent));
            out.add(o);
        }
        return out;
    }

    private static void registerInventory(StubServer srv, Store st) {
        srv.get("wms/inventory/details/{DT_BILL}/{CD_BILL}", r -> {
            JsonObject sent = st.trans(r.s, "WMS_INVENTORY", r.d("DT_BILL"), r.p("CD_BILL"));
            JsonArray out = new JsonArray();
            if (sent != null)
                for (JsonElement l : st.rows("SELECT CD_STYLE, CD_COLOR, CD_SIZE, json_group_array(CD_UID) UIDS FROM TRANS_LINE"
                        + " WHERE CD_SERVERBILL=? GROUP BY 1,2,3", s(sent, "CD_SERVERBILL")))
                    out.add(obj("CD_STYLE", s(l, "CD_STYLE"), "CD_COLOR", s(l, "CD_COLOR"), "CD_SIZE", s(l, "CD_SIZE"),
                            "INFO", obj("CODES", JsonParser.parseString(s(l, "UIDS")))));
            return out;
        });
        srv.post("wms/inventory/trans", r -> {
            JsonObject bill = r.obj();
            String dt = s(bill, "DT_BILL") == null ? today() : s(bill, "DT_BILL");
            String cd = s(bill, "CD_BILL");
            if (cd == null || cd.isBlank())
                cd = String.format("WI%04d", st.num("SELECT COUNT(*) FROM TRANS WHERE BUSINESS='WMS_INVENTORY'") + 1);
            List<Store.Line> lines = new ArrayList<>();
            for (JsonElement scs : a(bill, "INFO"))
                for (String uid : Store.uids(o(scs, "INFO"))) {
                    Store.Line l = st.tagLine(uid, null);
                    l.to = l.from;
                    l.qty = 1;
                    l.style = l.style == null ? s(scs, "CD_STYLE") : l.style;
                    l.color = l.color == null ? s(scs, "CD_COLOR") : l.color;
                    l.size = l.size == null ? s(scs, "CD_SIZE") : l.size;
                    lines.add(l);
                }
            st.saveTrans(r.s, "WMS_INVENTORY", "물류재고조사", dt, cd, null, new JsonObject(), lines);
            return obj("DT_BILL", dt, "CD_BILL", cd, "DT_TRANS", today(), "INFO", infoApply(true, "저장되었습니다."));
        });
        srv.get("wms/inventory/transedList/{DT_BILL}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.transList(r.s, "WMS_INVENTORY", r.d("DT_BILL"), r.d("DT_BILL")))
                out.add(obj("DT_BILL", s(e, "DT_BILL"), "CD_BILL", s(e, "CD_BILL"), "DT_TRANS", s(e, "DT_TRANS"),
                        "DS_CUSTOMER", st.dsCustomer(s(e, "CD_CUSTOMER")), "TOTAL_QTY", i(e, "QTY")));
            return out;
        });
        srv.delete("wms/inventory/delete", r -> {
            boolean ok = st.dropTrans(r.s, "WMS_INVENTORY", s(r.body, "DT_BILL"), s(r.body, "CD_BILL"), "물류재고조사");
            return infoApply(ok, ok ? "삭제되었습니다." : "저장된 재고조사가 없습니다.");
        });
    }

    private static void registerFact(StubServer srv, Store st) {
        srv.get("fact/download/searchStyle", r -> st.rows("SELECT l.CD_STYLE, COUNT(*) QTY, SUM(EXISTS(SELECT 1 FROM TRANS_LINE x JOIN TRANS"
                + " USING(CD_SERVERBILL) WHERE BUSINESS='FACT_LABEL_TAKEOVER' AND x.CD_UID=l.CD_UID)) QT_INSP FROM TARGET t"
                + " JOIN TARGET_LINE l USING(KIND, DT, CD) JOIN PRODUCT p USING(CD_STYLE, CD_COLOR, CD_SIZE) WHERE t.KIND='TAKEOVER'"
                + " AND p.CD_YEAR=IFNULL(?,p.CD_YEAR) AND (? IS NULL OR instr(','||?||',', ','||p.CD_SEASON||',')>0)"
                + " AND l.CD_STYLE LIKE '%'||IFNULL(?,'')||'%' AND p.CD_DEPART=IFNULL(?,p.CD_DEPART) GROUP BY l.CD_STYLE",
                r.q("CD_YEAR"), r.q("CD_SEASON"), r.q("CD_SEASON"), r.q("DS_SEARCH"), r.q("CD_BRAND")));
        srv.get("fact/download/YearAndSeason", r -> {
            String depart = r.s.depart == null ? "A" : r.s.depart;
            return obj("brand", st.rows("SELECT CD_DEPART code, DS_DEPART display FROM DEPART WHERE CD_DEPART IN"
                            + " (SELECT CD_DEPART FROM USER_DEPART WHERE CD_USER IS ?) OR ? IS NULL", r.s.user, r.s.user),
                    "years", st.rows("SELECT CD_CODE code, DS_CODE display FROM CODE_MST WHERE CD_DEPART=? AND CD_CODETYPE='YE'", depart),
                    "seasons", st.rows("SELECT CD_CODE code, DS_CODE display FROM CODE_MST WHERE CD_DEPART=? AND CD_CODETYPE='SN'", depart));
        });

        // ---- packing: the factory packs its tags into boxes for the warehouse
        srv.get("fact/packing/GetTransList/{DT_FROM}/{DT_TO}", r -> packingList(st, r, null, null));
        srv.get("fact/packing/GetTransListWithStyleBox/{DT_FROM}/{DT_TO}", r -> packingList(st, r, r.q("CD_STYLE"), r.q("DS_BOX")));
        srv.post("fact/packing/PostTrans", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement bill : r.list()) {
                List<Store.Line> lines = new ArrayList<>();
                for (JsonElement sdcs : a(bill, "INFO"))
                    for (JsonElement uid : a(sdcs, "INFO")) {
                        Store.Line l = st.tagLine(s(uid, "CD_UID").toUpperCase(), r.s.customer);
                        l.style = s(sdcs, "CD_STYLE"); l.degree = s(sdcs, "DS_DEGREE"); l.color = s(sdcs, "CD_COLOR"); l.size = s(sdcs, "CD_SIZE");
                        l.temp = s(uid, "INFO");
                        lines.add(l);
                    }
                String box = s(bill, "CD_BILL");
                JsonArray failed = new JsonArray();
                if (st.val("SELECT 1 FROM TRANS WHERE BUSINESS='WMS_ENTER' AND CD_BILL=?", box) != null)
                    failed.add(dsProduct(box, "물류센터에 입고된 박스입니다."));
                String server = null;
                if (failed.size() == 0) {
                    JsonObject head = echo(bill, "DT_ENTER", "TP_ASSORT", "CD_ASSORT", "NO_ORDER", "NO_ORDER_SEQ", "TP_BOX");
                    head.addProperty("CD_PROD", lines.isEmpty() ? "" : lines.get(0).style);
                    head.addProperty("QT", lines.size());
                    server = st.saveTrans(r.s, "FACT_DELIVERY", "공장포장", s(bill, "DT_BILL"), box, null, head, lines);
                    for (Store.Line l : lines) st.exec("UPDATE RFIDTAG SET DS_TID=IFNULL(?,DS_TID) WHERE CD_UID=?", l.temp, l.uid);
                    // the packed box goes to the warehouse, which inspects it (wms/enter)
                    st.exec("DELETE FROM TARGET_LINE WHERE KIND='WMS_ENTER' AND CD=?", box);
                    st.target("WMS_ENTER", s(bill, "DT_BILL"), box, null, r.s.depart, "W0001", r.s.customer, obj("NO_ORDER", s(bill, "NO_ORDER"),
                            "NO_ORDER_SEQ", s(bill, "NO_ORDER_SEQ"), "CD_SUPPLIER", r.s.customer, "DS_SUPPLIER", st.dsCustomer(r.s.customer),
                            "CD_ASSORT", s(bill, "CD_ASSORT"), "YN_ASSORT_BOX", s(bill, "CD_ASSORT") != null && !s(bill, "CD_ASSORT").isEmpty(),
                            "DT_PREENT", s(bill, "DT_ENTER")));
                    for (Store.Line l : lines) st.targetLine("WMS_ENTER", s(bill, "DT_BILL"), box, l.style, l.degree, l.color, l.size, l.uid, 1);
                    st.exec("UPDATE TARGET SET YN_DONE='Y' WHERE KIND='PACKING' AND CD=?", box);
                }
                JsonObject o = echo(bill, "DT_BILL", "CD_BILL", "DT_ENTER", "TP_ASSORT", "CD_ASSORT", "NO_ORDER", "NO_ORDER_SEQ", "TP_BOX");
                o.addProperty("DT_TRANS", today());
                o.addProperty("QT", lines.size());
                o.add("INFO", transProducts(server != null, server != null ? "전송완료" : "전송실패", failed));
                out.add(o);
            }
            return applyBill(out);
        });
        srv.delete("fact/packing/PostDeleteBillList", r -> {
            for (JsonElement b : r.list())
                if (st.val("SELECT 1 FROM TRANS WHERE BUSINESS='WMS_ENTER' AND CD_BILL=?", s(b, "CD_BILL")) != null)
                    throw new StubServer.Fail("물류센터에 입고된 박스는 삭제할 수 없습니다: " + s(b, "CD_BILL"));
            JsonArray out = deleteEach(st, r, "FACT_DELIVERY", "DT_BILL", "CD_BILL", "공장포장");
            for (JsonElement b : r.list()) {
                st.exec("DELETE FROM TARGET_LINE WHERE KIND='WMS_ENTER' AND CD=?", s(b, "CD_BILL"));
                st.exec("DELETE FROM TARGET WHERE KIND='WMS_ENTER' AND CD=?", s(b, "CD_BILL"));
                st.exec("UPDATE TARGET SET YN_DONE='N' WHERE KIND='PACKING' AND CD=?", s(b, "CD_BILL"));
            }
            return out;
        });

        // ---- label takeover: the factory confirms the labels the label maker issued for an order
        srv.get("fact/takeover/GetTransList/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.transList(r.s, "FACT_LABEL_TAKEOVER", r.d("DT_FROM"), r.d("DT_TO")))
                out.add(obj("DT_BILL", s(e, "DT_BILL"), "CD_BILL", s(e, "CD_BILL"), "DT_WORK", s(e, "DT_BILL"), "TEMP0", "전송완료",
                        "TEMP1", String.valueOf(i(e, "QT_TARGET")), "TEMP2", String.valueOf(i(e, "QTY")), "DT_TRANS", s(e, "DT_TRANS")));
            return out;
        });
        srv.post("fact/takeover/PostTrans", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement bill : r.list()) {
                String degree = s(bill, "TEMP0"), style = s(bill, "TEMP1"), dtOrder = s(bill, "TEMP2"), seq = s(bill, "TEMP3");
                JsonObject t = takeover(st, dtOrder, seq);
                JsonObject results = new JsonObject();
                List<Store.Line> lines = new ArrayList<>();
                for (String uid : Store.uids(a(bill, "INFO"))) {
                    boolean ok = t != null && st.val("SELECT 1 FROM TARGET_LINE WHERE KIND='TAKEOVER' AND DT=? AND CD=? AND CD_UID=?",
                            s(t, "DT"), s(t, "CD"), uid) != null;
                    if (ok) lines.add(st.tagLine(uid, r.s.customer));
                    results.add(uid, transProducts(ok, ok ? "인수완료" : "인수 대상이 아닌 태그입니다.", ok ? null : arrayOf(dsProduct(uid, "인수 대상 아님"))));
                }
                String cd = degree + "-" + style + "-" + dtOrder + "-" + seq;
                if (!lines.isEmpty())
                    st.saveTrans(r.s, "FACT_LABEL_TAKEOVER", "라벨인수", s(bill, "DT_BILL"), cd, null, obj("QT_TARGET", t == null ? 0
                            : st.num("SELECT COUNT(*) FROM TARGET_LINE WHERE KIND='TAKEOVER' AND DT=? AND CD=?", s(t, "DT"), s(t, "CD"))), lines);
                JsonObject o = echo(bill, "DT_BILL", "TEMP0", "TEMP1", "TEMP2", "TEMP3");
                o.addProperty("CD_BILL", cd);
                o.addProperty("DT_TRANS", today());
                o.add("INFO", results);
                out.add(o);
            }
            boolean ok = true;
            for (JsonElement b : out) for (var e : o(b, "INFO").entrySet()) ok &= e.getValue().getAsJsonObject().get("YN_APPLY").getAsBoolean();
            return obj("YN_APPLY", ok, "DS_MSG", ok ? "전송되었습니다." : "인수되지 않은 태그가 있습니다.", "INFO", out);
        });
        srv.delete("fact/takeover/PostTakeoverDeleteBillList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : r.list()) {
                JsonObject o = b.getAsJsonObject().deepCopy();
                List<String> bills = takeoverBills(st, r.s, b);
                for (String bill : bills) st.dropTrans(bill, "라벨인수");
                o.add("INFO", infoApply(!bills.isEmpty(), !bills.isEmpty() ? "삭제되었습니다." : "전송된 자료가 없습니다."));
                out.add(o);
            }
            return out;
        });
        srv.post("fact/takeover/checkTransedList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : r.list()) {
                boolean stored = !takeoverBills(st, r.s, b).isEmpty();
                out.add(infoApply(stored, stored ? "전송완료" : "미전송"));
            }
            return out;
        });
    }

    /** The caller's stored takeovers of a bill's order (TEMP0-3 degree, style, order date, sequence; numbers compared as numbers). */
    private static List<String> takeoverBills(Store st, Store.Session s, JsonElement b) {
        List<String> out = new ArrayList<>();
        for (JsonElement t : st.rows("SELECT * FROM TRANS WHERE BUSINESS='FACT_LABEL_TAKEOVER' AND CD_CUSTOMER IS ?", s.customer)) {
            String[] k = s(t, "CD_BILL").split("-", 4);
            if (k.length == 4 && sameNum(k[0], s(b, "TEMP0")) && k[1].equals(s(b, "TEMP1")) && k[2].equals(s(b, "TEMP2"))
                    && sameNum(k[3], s(b, "TEMP3")))
                out.add(s(t, "CD_SERVERBILL"));
        }
        return out;
    }

    private static JsonArray arrayOf(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static boolean sameNum(String a, String b) {
        return a != null && b != null && a.replaceFirst("^0+(?=.)", "").equals(b.replaceFirst("^0+(?=.)", ""));
    }

    /** The takeover order of that date and sequence (the sequence compared as a number). */
    private static JsonObject takeover(Store st, String dtOrder, String seq) {
        for (JsonElement t : st.rows("SELECT * FROM TARGET WHERE KIND='TAKEOVER' AND DT=?", dtOrder == null ? null : dtOrder.replace("-", "")))
            if (sameNum(s(t, "CD"), seq)) return t.getAsJsonObject();
        return null;
    }

    private static JsonArray packingList(Store st, StubServer.Req r, String style, String box) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.transList(r.s, "FACT_DELIVERY", r.d("DT_FROM"), r.d("DT_TO"))) {
            if (style != null && !String.valueOf(s(e, "CD_PROD")).contains(style)) continue;
            if (box != null && !s(e, "CD_BILL").contains(box)) continue;
            out.add(obj("DT_BILL", s(e, "DT_BILL"), "CD_BILL", s(e, "CD_BILL"), "NO_ORDER", s(e, "NO_ORDER"), "NO_ORDER_SEQ",
                    s(e, "NO_ORDER_SEQ"), "TP_BOX", s(e, "TP_BOX"), "CD_ASSORT", s(e, "CD_ASSORT"), "TP_ASSORT", s(e, "TP_ASSORT"),
                    "CD_PROD", s(e, "CD_PROD"), "QT", i(e, "QTY"), "DT_ENTER", s(e, "DT_ENTER"), "DS_TRANS", "전송완료",
                    "DT_TRANS", s(e, "DT_TRANS")));
        }
        return out;
    }
}
