package com.ixmenex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ixmenex.stub.server.CommonRoutes.applyBill;
import static com.ixmenex.stub.server.CommonRoutes.dsProduct;
import static com.ixmenex.stub.server.CommonRoutes.echo;
import static com.ixmenex.stub.server.CommonRoutes.infoApply;
import static com.ixmenex.stub.server.CommonRoutes.productLines;
import static com.ixmenex.stub.server.CommonRoutes.transProducts;
import static com.ixmenex.stub.server.CommonRoutes.unknownTags;
import static com.ixmenex.stub.server.Store.a;
import static com.ixmenex.stub.server.Store.i;
import static com.ixmenex.stub.server.Store.o;
import static com.ixmenex.stub.server.Store.obj;
import static com.ixmenex.stub.server.Store.s;
import static com.ixmenex.stub.server.Store.today;

/**
 * Stand-in for the app's back-end server: the shop routes (cmn/inventory stock-taking, stock and price,
 * sale, return, enter, RT delivery and enter, event RT).
 */
final class ShopRoutes {
    private ShopRoutes() { }

    /** The reply bill of a stored send: the keys echoed, the server bill number (CD_TARGET unless echoed), its result. */
    static JsonObject sent(JsonElement bill, String serverBill, JsonArray failed, String... keys) {
        JsonObject o = echo(bill, keys);
        if (!o.has("CD_TARGET")) o.addProperty("CD_TARGET", serverBill);
        o.addProperty("DT_TRANS", today());
        o.add("INFO", transProducts(failed.size() == 0, failed.size() == 0 ? "전송완료" : "전송실패", failed));
        return o;
    }

    /** Deletes each listed bill of a business (keys dtKey/cdKey) and answers it with Info_Apply. */
    static JsonArray deleteEach(Store st, StubServer.Req r, String business, String dtKey, String cdKey, String history) {
        JsonArray out = new JsonArray();
        for (JsonElement b : r.list()) {
            JsonObject o = b.getAsJsonObject().deepCopy();
            boolean ok = st.dropTrans(r.s, business, s(b, dtKey), s(b, cdKey), history);
            o.add("INFO", infoApply(ok, ok ? "삭제되었습니다." : "전송된 자료가 없습니다."));
            out.add(o);
        }
        return out;
    }

    private static boolean confirmed(Store st, Store.Session s, String dtOrder, String cdOrder) {
        return st.trans(s, "INVENTORY_CONFIRM", dtOrder, cdOrder) != null;
    }

    /** The SKU lines of an inventory order, or of the caller's free inventory bill with that key. */
    private static JsonArray orderSkus(Store st, Store.Session s, String dt, String cd, String select) {
        JsonArray rows = st.rows(select + " FROM TARGET_LINE l JOIN PRODUCT p USING(CD_STYLE, CD_COLOR, CD_SIZE)"
                + " LEFT JOIN STOCK k ON k.CD_CUSTOMER IS ? AND k.CD_STYLE=l.CD_STYLE AND k.CD_COLOR=l.CD_COLOR AND k.CD_SIZE=l.CD_SIZE"
                + " WHERE l.KIND IN ('INV_ORDER','INV_OWN') AND l.DT=? AND l.CD IN (?, ?) ORDER BY l.NO_LINE",
                s.customer, dt, cd, s.customer + ":" + cd);
        return rows;
    }

    private static final String STOCK_SKUS = "SELECT p.CD_DEPART AS BRAND, l.CD_STYLE, l.CD_COLOR, l.CD_SIZE, ? AS CD_SHOP,"
            + " IFNULL(k.QT_STOCK,0) AS QT_STOCK, p.CD_YEAR, p.CD_SEASON AS SEASON";
    private static final String ORDER_SKUS = "SELECT p.CD_DEPART AS BRAND, l.CD_STYLE, l.CD_COLOR, l.CD_SIZE, l.CD AS ORDNUM,"
            + " p.CD_YEAR, p.CD_SEASON AS SEASON, l.DT AS ORDDATE";

    static void register(StubServer srv) {
        Store st = srv.store;
        registerInventory(srv, st);

        srv.post("shop/product/stock/{YN_OWN}", r -> {
            boolean own = "Y".equals(r.p("YN_OWN"));
            JsonArray stocks = new JsonArray(), prices = new JsonArray();
            for (JsonElement shop : st.rows("SELECT * FROM CUSTOMER WHERE TP_CUSTOMER='5' AND (CD_CUSTOMER IS ?) = ? ORDER BY CD_CUSTOMER",
                    r.s.customer, own ? 1 : 0)) {
                JsonArray qty = new JsonArray(), price = new JsonArray();
                for (JsonElement scs : r.list())
                    for (JsonElement p : st.rows("SELECT p.CD_STYLE, p.CD_COLOR, p.CD_SIZE, p.UN_PRICE, IFNULL(k.QT_STOCK,0) QT_STOCK"
                            + " FROM PRODUCT p LEFT JOIN STOCK k ON k.CD_CUSTOMER=? AND k.CD_STYLE=p.CD_STYLE AND k.CD_COLOR=p.CD_COLOR"
                            + " AND k.CD_SIZE=p.CD_SIZE WHERE p.CD_STYLE=? AND p.CD_COLOR=IFNULL(NULLIF(?,'*'),p.CD_COLOR) AND p.CD_SIZE=IFNULL(NULLIF(?,'*'),p.CD_SIZE)",
                            s(shop, "CD_CUSTOMER"), s(scs, "CD_STYLE"), s(scs, "CD_COLOR"), s(scs, "CD_SIZE"))) {
                        qty.add(obj("CD_STYLE", s(p, "CD_STYLE"), "CD_COLOR", s(p, "CD_COLOR"), "CD_SIZE", s(p, "CD_SIZE"),
                                "INFO", obj("QT_STOCK", i(p, "QT_STOCK"), "UN_PRICE", i(p, "UN_PRICE"))));
                        price.add(obj("CD_STYLE", s(p, "CD_STYLE"), "CD_COLOR", s(p, "CD_COLOR"), "CD_SIZE", s(p, "CD_SIZE"),
                                "INFO", obj("UN_PRICE", i(p, "UN_PRICE"), "QT_STOCK", i(p, "QT_STOCK"))));
                    }
                stocks.add(obj("CD_SHOP", s(shop, "CD_CUSTOMER"), "DS_SHOP", s(shop, "DS_CUSTOMER"), "DS_TELL", s(shop, "DS_TELL"), "INFO", qty));
                prices.add(obj("CD_SHOP", s(shop, "CD_CUSTOMER"), "DS_SHOP", s(shop, "DS_CUSTOMER"), "DS_TELL", s(shop, "DS_TELL"), "INFO", price));
            }
            JsonArray out = new JsonArray();
            out.add(stocks);
            out.add(prices);
            return out;
        });

        // ---- sale
        srv.get("shop/sale/GetTransList/{DT_FROM}/{DT_TO}", r -> saleList(st, r, null));
        srv.get("shop/sale/GetTransListWithSaleType/{DT_FROM}/{DT_TO}/{TP_SALE}", r -> saleList(st, r, r.p("TP_SALE")));
        srv.post("shop/sale/PostTrans", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement bill : r.list()) {
                JsonArray rows = a(bill, "INFO");
                JsonElement first = rows.size() > 0 ? rows.get(0) : new JsonObject();
                boolean sale = !"2".equals(s(first, "TP_SALE"));
                List<Store.Line> lines = new ArrayList<>();
                for (JsonElement row : rows) {
                    String uid = s(row, "CD_UID");
                    if (uid != null && uid.matches("[0-9A-Fa-f]{32}")) lines.add(st.tagLine(uid.toUpperCase(), sale ? null : r.s.customer));
                    else lines.add(Store.qtyLine(s(row, "CD_STYLE"), s(row, "CD_COLOR"), s(row, "CD_SIZE"), Math.max(1, i(row, "QTY")),
                            sale ? r.s.customer : null, sale ? null : r.s.customer));
                }
                JsonArray failed = unknownTags(st, lines);
                JsonObject head = obj("TP_SALE", s(first, "TP_SALE"), "DS_CUSTOMER", s(first, "DS_CUSTOMER"), "DS_PHONE",
                        s(first, "DS_PHONE"), "YN_RFID", s(first, "YN_RFID"), "TP_PRODUCT", s(first, "TP_PRODUCT"));
                String server = failed.size() > 0 ? null : st.saveTrans(r.s, "SHOP_SALE_REGIST", sale ? "판매" : "판매반품",
                        s(bill, "DT_BILL"), s(bill, "CD_BILL"), s(first, "TP_SALE"), head, lines);
                JsonObject o = sent(bill, server, failed, "DT_BILL", "CD_BILL");
                o.addProperty("TP_BILL", s(first, "TP_SALE"));
                o.addProperty("DS_CUSTOMER", s(first, "DS_CUSTOMER"));
                o.addProperty("TEMP4", s(first, "DS_PHONE"));
                // the result dialog shows the applied and the unapplied quantity
                int qty = lines.stream().mapToInt(l -> l.qty).sum();
                o.addProperty("TEMP1", String.valueOf(server != null ? qty : 0));
                o.addProperty("TEMP2", String.valueOf(server != null ? 0 : qty));
                out.add(o);
            }
            return applyBill(out);
        });
        // the app shows and keeps a member's code as its phone number, so the phone is the code here
        srv.get("shop/sale/GetCustomerInfo/{DS_PHONE}", r -> st.rows("SELECT DS_PHONE AS CD_CUSTOMER, DS_CUSTOMER, DS_PHONE FROM MEMBER"
                + " WHERE DS_PHONE LIKE '%'||?||'%' ORDER BY CD_CUSTOMER", r.p("DS_PHONE").replace("-", "")));

        // ---- return to the warehouse against a head office return target
        srv.get("shop/return/GetTransList/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = st.transList(r.s, "SHOP_RETURN_REGIST", r.d("DT_FROM"), r.d("DT_TO"));
            for (JsonElement e : out) e.getAsJsonObject().addProperty("TP_RETURN", s(e, "TP_BILL"));
            return out;
        });
        srv.post("shop/return/PostTrans", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement bill : r.list()) {
                JsonObject target = st.row("SELECT * FROM TARGET WHERE KIND='RETURN_TARGET' AND DT=? AND CD=?",
                        s(bill, "DT_TARGET"), s(bill, "CD_TARGET"));
                String to = target == null ? "W0001" : s(target, "CD_TCUSTOMER");
                List<Store.Line> lines = new ArrayList<>();
                for (JsonElement d : a(bill, "INFO")) lines.addAll(productLines(st, d, r.s.customer, Store.TRANSIT));
                JsonArray failed = unknownTags(st, lines);
                String box = s(bill, "CD_BILL");
                String server = null;
                if (failed.size() == 0) {
                    JsonObject head = echo(bill, "TEMP0", "DT_TARGET", "CD_TARGET", "DS_TARGET");
                    head.addProperty("TP_BOX", s(bill, "TEMP0"));
                    head.addProperty("YN_RFID", lines.stream().anyMatch(l -> l.uid != null) ? "Y" : "N");
                    head.addProperty("DS_RETURN", target == null ? "" : s(st.head(target), "DS_RETURN"));
                    head.addProperty("DS_BILL", box);
                    head.addProperty("DS_PRODUCT", lines.isEmpty() ? "" : lines.get(0).style);
                    server = st.saveTrans(r.s, "SHOP_RETURN_REGIST", "매장반품", s(bill, "DT_BILL"), box, s(bill, "TP_BILL"), head, lines);
                    // the box is now on its way to the warehouse, which inspects it (wms/return)
                    st.exec("DELETE FROM TARGET_LINE WHERE KIND='WMS_RETURN' AND CD=?", box);
                    st.target("WMS_RETURN", s(bill, "DT_BILL"), box, null, r.s.depart, to, r.s.customer, obj("CD_SERVERBILL", server));
                    for (Store.Line l : lines)
                        st.targetLine("WMS_RETURN", s(bill, "DT_BILL"), box, l.style, l.degree, l.color, l.size, l.uid, l.qty);
                }
                out.add(sent(bill, server, failed, "DT_BILL", "CD_BILL", "TP_BILL", "TEMP0", "YN_RFID", "DT_TARGET", "CD_TARGET", "DS_TARGET"));
            }
            return applyBill(out);
        });
        srv.delete("shop/return/DeleteBillList", r -> {
            for (JsonElement b : r.list()) {
                if (st.val("SELECT 1 FROM TRANS WHERE BUSINESS IN ('WMS_RETURN','WMS_RETURN_ARRIVE') AND CD_BILL=?", s(b, "CD_BILL")) != null)
                    throw new StubServer.Fail("물류센터에 도착한 반품은 삭제할 수 없습니다: " + s(b, "CD_BILL"));
                st.exec("DELETE FROM TARGET_LINE WHERE KIND='WMS_RETURN' AND CD=?", s(b, "CD_BILL"));
                st.exec("DELETE FROM TARGET WHERE KIND='WMS_RETURN' AND CD=?", s(b, "CD_BILL"));
            }
            return deleteEach(st, r, "SHOP_RETURN_REGIST", "DT_BILL", "CD_BILL", "매장반품");
        });
        srv.get("shop/return/list/{DT_BILL}", r -> st.transList(r.s, "SHOP_RETURN_REGIST", r.d("DT_BILL"), r.d("DT_BILL")));
        srv.get("shop/return/targets/{DT_TARGET}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : st.rows("SELECT t.*, (SELECT SUM(QTY) FROM TARGET_LINE l WHERE l.KIND=t.KIND AND l.DT=t.DT AND l.CD=t.CD) QTY"
                    + " FROM TARGET t WHERE KIND='RETURN_TARGET' AND CD_DEPART IS ? AND ? BETWEEN json_extract(HEAD,'$.DT_START')"
                    + " AND json_extract(HEAD,'$.DT_END')", r.s.depart, r.d("DT_TARGET"))) {
                JsonObject o = st.head(t.getAsJsonObject());
                out.add(obj("DT_TARGET", s(o, "DT"), "CD_TARGET", s(o, "CD"), "TP_TARGET", s(o, "TP"), "DS_TARGET", s(o, "DS_TARGET"),
                        "DS_RETURN", s(o, "DS_RETURN"), "DS_BILL", s(o, "DS_TARGET"), "QTY", i(o, "QTY"), "YN_RFID", s(o, "YN_RFID")));
            }
            return out;
        });

        // ---- enter: receiving the boxes the warehouse delivered (SHOP_DELIVERY)
        srv.get("shop/enter/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : st.transList(r.s, "SHOP_ENTER_INSPECTION", r.d("DT_FROM"), r.d("DT_TO")))
                out.add(obj("DT_BILL", s(t, "DT_BILL"), "CD_BILL", s(t, "CD_BILL"), "DT_WORK", s(t, "DT_WORK"), "DT_TRANS",
                        s(t, "DT_TRANS"), "INFO", obj("DS_STYLE", s(t, "CD_STYLE"), "QT_TARGET", i(t, "QT_TARGET"), "QTY", i(t, "QTY"))));
            return out;
        });
        srv.post("shop/enter/PostTrans", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement bill : r.list()) {
                List<Store.Line> lines = new ArrayList<>();
                int target = 0;
                for (JsonElement sscs : a(bill, "INFO")) {
                    JsonObject info = o(sscs, "INFO");
                    target += i(info, "QT_TARGET");
                    JsonArray read = new JsonArray();
                    for (JsonElement u : a(info, "LIST")) if (i(o(u, "INFO"), "QTY") > 0) read.add(u);
                    List<String> uids = Store.uids(read);
                    for (String uid : uids) lines.add(st.tagLine(uid, r.s.customer));
                    if (uids.isEmpty() && i(info, "QTY") > 0)
                        lines.add(Store.qtyLine(s(sscs, "CD_STYLE"), s(sscs, "CD_COLOR"), s(sscs, "CD_SIZE"), i(info, "QTY"),
                                Store.TRANSIT, r.s.customer));
                }
                JsonArray failed = unknownTags(st, lines);
                String server = failed.size() > 0 ? null : st.saveTrans(r.s, "SHOP_ENTER_INSPECTION", "매장입고", s(bill, "DT_BILL"),
                        s(bill, "CD_BILL"), null, obj("DT_WORK", s(bill, "DT_WORK"), "QT_TARGET", target), lines);
                if (server != null)
                    st.exec("UPDATE TARGET SET YN_DONE='Y', HEAD=json_set(HEAD,'$.DT_ENTER',?) WHERE KIND='SHOP_DELIVERY' AND CD=?",
                            s(bill, "DT_WORK"), s(bill, "CD_BILL"));
                out.add(sent(bill, server, failed, "DT_BILL", "CD_BILL", "DT_WORK"));
            }
            return applyBill(out);
        });
        srv.post("shop/enter/inquiry/return", r -> {
            JsonArray bills = new JsonArray();
            boolean all = true;
            for (JsonElement b : r.list()) {
                boolean cancel = "RETURN_CANCEL".equals(s(b, "TP_BILL"));
                // only a received waybill of the caller is sent back (TEMP0: why not)
                boolean done = st.exec("UPDATE TARGET SET HEAD=json_set(HEAD,'$.TP_RETURN_STATUS',?) WHERE KIND='SHOP_DELIVERY'"
                        + " AND DT=? AND CD=? AND CD_CUSTOMER IS ? AND YN_DONE='Y'", cancel ? "N" : "Y", s(b, "DT_BILL"), s(b, "CD_BILL"), r.s.customer) > 0;
                JsonObject o = b.getAsJsonObject().deepCopy();
                if (!done) o.addProperty("TEMP0", "입고확인되지 않은 운송장입니다.");
                all &= done;
                bills.add(o);
            }
            return obj("YN_APPLY", all, "DS_MSG", all ? "처리되었습니다." : "처리되지 않은 운송장이 있습니다.", "INFO", bills);
        });
        srv.get("shop/enter/inquiry/{DT_FROM}/{DT_TO}/{YN_INSPECT}", r -> st.rows("SELECT t.DT AS DT_DELIVERY,"
                + " IFNULL(json_extract(t.HEAD,'$.DT_ENTER'),'') AS DT_ENTER, t.CD AS NO_WAYBILL, l.CD_STYLE||'-'||l.CD_COLOR||'-'||l.CD_SIZE AS CD_PROD,"
                + " CASE WHEN p.YN_RFID='Y' THEN 'RFID' ELSE 'BARCODE' END AS TP_PRODUCT,"
                + " IFNULL(json_extract(t.HEAD,'$.TP_RETURN_STATUS'),'N') AS TP_RETURN_STATUS, SUM(l.QTY) AS QT_DELIVERY,"
                + " (SELECT IFNULL(SUM(x.QTY),0) FROM TRANS s JOIN TRANS_LINE x USING(CD_SERVERBILL) WHERE s.BUSINESS='SHOP_ENTER_INSPECTION'"
                + " AND s.CD_BILL=t.CD AND x.CD_STYLE=l.CD_STYLE AND x.CD_COLOR=l.CD_COLOR AND x.CD_SIZE=l.CD_SIZE) AS QT_CHECK"
                + " FROM TARGET t JOIN TARGET_LINE l USING(KIND, DT, CD) JOIN PRODUCT p USING(CD_STYLE, CD_COLOR, CD_SIZE)"
                + " WHERE t.KIND='SHOP_DELIVERY' AND t.CD_CUSTOMER IS ? AND t.CD_DEPART IS ? AND t.DT BETWEEN ? AND ?"
                + " AND (? NOT IN ('Y','N') OR t.YN_DONE=?) AND l.CD_STYLE LIKE IFNULL(?,'')||'%' AND t.CD LIKE IFNULL(?,'')||'%'"
                + " GROUP BY t.DT, t.CD, l.CD_STYLE, l.CD_COLOR, l.CD_SIZE ORDER BY t.DT, t.CD", r.s.customer, r.s.depart,
                r.d("DT_FROM"), r.d("DT_TO"), r.p("YN_INSPECT"), r.p("YN_INSPECT"), r.q("CD_STYLE"), r.q("NO_WAYBILL")));

        registerRt(srv, st);
    }

    private static JsonArray saleList(Store st, StubServer.Req r, String tpSale) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.transList(r.s, "SHOP_SALE_REGIST", r.d("DT_FROM"), r.d("DT_TO")))
            if (tpSale == null || "%".equals(tpSale) || "ALL".equals(tpSale) || tpSale.equals(s(e, "TP_SALE"))) out.add(e);
        return out;
    }

    private static void registerInventory(StubServer srv, Store st) {
        srv.get("cmn/inventory/stockOrders", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : st.rows("SELECT * FROM TARGET WHERE KIND='INV_ORDER' AND CD_DEPART IS ? AND ? BETWEEN"
                    + " json_extract(HEAD,'$.DT_FROM') AND json_extract(HEAD,'$.DT_TO') ORDER BY DT, CD", r.s.depart, today())) {
                JsonObject o = st.head(t.getAsJsonObject());
                if (confirmed(st, r.s, s(o, "DT"), s(o, "CD"))) continue;
                out.add(obj("CD_ORDER", s(o, "CD"), "CD_DEPART", s(o, "CD_DEPART"), "TP_INSP", s(o, "TP"), "DT_ORDER", s(o, "DT"),
                        "TP_SHOP", s(o, "TP_SHOP"), "DT_FROM", s(o, "DT_FROM"), "DT_TO", s(o, "DT_TO"), "DS_USERNAME", s(o, "DS_USERNAME"),
                        "DS_TYPE_NAME", s(o, "DS_TYPE_NAME"), "TP_SKU", s(o, "TP_SKU")));
            }
            return out;
        });
        srv.get("cmn/inventory/stockOrderSkus/{DT_ORDER}/{CD_ORDER}", r ->
                orderSkus(st, r.s, r.d("DT_ORDER"), r.p("CD_ORDER"), STOCK_SKUS.replace("?", "'" + r.s.customer + "'")));
        srv.get("cmn/inventory/stockScs/{DT_ORDER}/{CD_ORDER}", r -> orderSkus(st, r.s, r.d("DT_ORDER"), r.p("CD_ORDER"), ORDER_SKUS));
        srv.post("cmn/inventory/PostOwnStockScs/{DT_DATE}/{CD_BILL}", r -> {
            String dt = r.d("DT_DATE"), cd = r.s.customer + ":" + r.p("CD_BILL");
            st.exec("DELETE FROM TARGET_LINE WHERE KIND='INV_OWN' AND DT=? AND CD=?", dt, cd);
            st.target("INV_OWN", dt, cd, "Z", r.s.depart, r.s.customer, null, null);
            for (JsonElement scs : r.list())
                st.targetLine("INV_OWN", dt, cd, s(scs, "CD_STYLE"), "1", s(scs, "CD_COLOR"), s(scs, "CD_SIZE"), null, 0);
            return obj("viewIfRfidSaStockShop", orderSkus(st, r.s, dt, r.p("CD_BILL"), STOCK_SKUS.replace("?", "'" + r.s.customer + "'")),
                    "viewRfidStockScs", orderSkus(st, r.s, dt, r.p("CD_BILL"), ORDER_SKUS));
        });
        srv.post("cmn/inventory/PostTrans", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement req : r.list()) {
                JsonObject bill = o(req, "BILL");
                JsonArray failed = new JsonArray();
                String server = null;
                if (s(bill, "TEMP1") != null && confirmed(st, r.s, s(bill, "TEMP0"), s(bill, "TEMP1"))) {
                    failed.add(dsProduct(s(bill, "TEMP1"), "마감된 재고조사입니다."));
                } else {
                    List<Store.Line> lines = new ArrayList<>();
                    for (JsonElement d : a(bill, "INFO")) {
                        Store.Line l = Store.qtyLine(s(d, "CD_STYLE"), s(d, "CD_COLOR"), s(d, "CD_SIZE"), Math.max(1, i(d, "QTY")), null, null);
                        l.uid = s(d, "CD_UID") != null && s(d, "CD_UID").length() == 32 ? s(d, "CD_UID") : null;
                        l.temp = "INVENTORY";
                        lines.add(l);
                    }
                    server = st.saveTrans(r.s, "INVENTORY", "재고조사", s(bill, "DT_BILL"), s(bill, "CD_BILL"), s(bill, "TP_BILL"),
                            obj("DT_ORDER", s(bill, "TEMP0"), "CD_ORDER", s(bill, "TEMP1"), "TP_ORDER", s(bill, "TEMP2"),
                                    "TP_INVENTORY", s(bill, "TP_BILL"), "DS_PRODUCT", lines.isEmpty() ? "" : lines.get(0).style), lines);
                }
                out.add(sent(bill, server, failed, "DT_BILL", "CD_BILL", "TEMP0", "TEMP1", "TEMP2", "TP_BILL"));
            }
            return applyBill(out);
        });
        srv.get("cmn/inventory/GetTransList/{DT_FROM}/{DT_TO}", r -> st.transList(r.s, "INVENTORY", r.d("DT_FROM"), r.d("DT_TO")));
        srv.delete("cmn/inventory/DeleteBills", r -> {
            for (JsonElement b : r.list())
                if (s(b, "TEMP1") != null && confirmed(st, r.s, s(b, "TEMP0"), s(b, "TEMP1")))
                    throw new StubServer.Fail("마감된 재고조사는 삭제할 수 없습니다: " + s(b, "TEMP1"));
            return deleteEach(st, r, "INVENTORY", "DT_BILL", "CD_BILL", "재고조사");
        });
        srv.post("cmn/inventory/PostConfirm", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : r.list()) {
                String server = st.saveTrans(r.s, "INVENTORY_CONFIRM", "재고조사 마감", s(t, "DT_ORDER"), s(t, "CD_ORDER"),
                        s(t, "TP_ORDER"), new JsonObject(), List.of());
                out.add(sent(obj("DT_BILL", s(t, "DT_ORDER"), "CD_BILL", s(t, "CD_ORDER"), "TP_BILL", s(t, "TP_ORDER")), server,
                        new JsonArray(), "DT_BILL", "CD_BILL", "TP_BILL"));
            }
            return applyBill(out);
        });
        srv.get("cmn/inventory/confirmList/{DT_FROM}/{DT_TO}/{YN_CONFIRM}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.rows("SELECT json_extract(t.HEAD,'$.DT_ORDER') DT_ORDER, json_extract(t.HEAD,'$.CD_ORDER') CD_ORDER,"
                    + " json_extract(t.HEAD,'$.TP_ORDER') TP_ORDER, SUM(l.QTY) QTY FROM TRANS t JOIN TRANS_LINE l USING(CD_SERVERBILL)"
                    + " WHERE t.BUSINESS='INVENTORY' AND t.CD_CUSTOMER IS ? AND t.CD_DEPART IS ? AND t.DT_BILL BETWEEN ? AND ?"
                    + " AND json_extract(t.HEAD,'$.CD_ORDER') IS NOT NULL GROUP BY 1,2,3", r.s.customer, r.s.depart, r.d("DT_FROM"), r.d("DT_TO"))) {
                boolean c = confirmed(st, r.s, s(e, "DT_ORDER"), s(e, "CD_ORDER"));
                if (c == "Y".equals(r.p("YN_CONFIRM"))) {
                    e.getAsJsonObject().addProperty("YN_TRANS", c ? "Y" : "N");
                    out.add(e);
                }
            }
            return out;
        });
        srv.delete("cmn/inventory/CancelConfirm", r -> deleteEach(st, r, "INVENTORY_CONFIRM", "DT_BILL", "CD_BILL", "재고조사 마감"));
    }

    private static void registerRt(StubServer srv, Store st) {
        // ---- event RT: a shop sends goods of an event return order (from info.db) to CD_TSHOP
        srv.get("shop/eventRt/GetTransList/{DT_FROM}/{DT_TO}", r -> st.transList(r.s, "SHOP_EVENT_RT", r.d("DT_FROM"), r.d("DT_TO")));
        srv.post("shop/eventRt/PostTrans", r -> rtSend(st, r, "SHOP_EVENT_RT", "행사반품", "DT_WORK", "NO_POUCHES"));
        srv.delete("shop/eventRt/DeleteBillList", r -> deleteEach(st, r, "SHOP_EVENT_RT", "DT_WORK", "NO_POUCHES", "행사반품"));

        // ---- RT delivery: a shop ships a move order's line (one RTBill each) in a pouch to another shop
        srv.get("shop/rtDelivery/orders/{VIEWTYPE}/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : rtOrderLines(st, r.s, null, r.d("DT_FROM"), r.d("DT_TO")))
                if ("ALL".equals(r.p("VIEWTYPE")) || "NOT".equals(r.p("VIEWTYPE")) == "N".equals(s(b, "YN_TRANS"))) {
                    b.getAsJsonObject().remove("PRODUCTS");
                    out.add(b);
                }
            return out;
        });
        srv.get("shop/rtDelivery/ordersDetail/{CD_TSHOP}/{DT_ORDER}/{TP_ORDER}/{CD_ORDER}", r ->
                rtOrderLines(st, r.s, r.p("CD_ORDER"), r.d("DT_ORDER"), r.d("DT_ORDER")));
        srv.post("shop/rtDelivery/PostTrans", r -> rtSend(st, r, "SHOP_RT_DELIVERY", "매장간출고", "DT_ORDER", null));

        // ---- RT enter: the receiving shop takes in a pouch
        srv.get("shop/rtEnter/{POUCHNUM}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : pouches(st, r.s, r.p("POUCHNUM"))) {
                boolean rfid = "Y".equals(s(t, "YN_RFID"));
                JsonArray products = new JsonArray();
                for (JsonElement l : st.rows("SELECT CD_STYLE, DS_DEGREE, CD_COLOR, CD_SIZE, SUM(QTY) QTY, json_group_array(CD_UID)"
                        + " FILTER (WHERE CD_UID IS NOT NULL) UIDS FROM TRANS_LINE WHERE CD_SERVERBILL=? GROUP BY 1,2,3,4", s(t, "CD_SERVERBILL"))) {
                    JsonArray info = new JsonArray();
                    if (s(l, "UIDS") != null)
                        for (JsonElement u : com.google.gson.JsonParser.parseString(s(l, "UIDS")).getAsJsonArray())
                            info.add(obj("CD_UID", u.getAsString(), "INFO", 0));
                    // a barcode line counts the scans of the product's barcodes
                    JsonObject p = info.size() > 0 ? null : st.row("SELECT DS_BARCODE, DS_STYLEBARCODE FROM PRODUCT WHERE CD_STYLE=?"
                            + " AND CD_COLOR=? AND CD_SIZE=?", s(l, "CD_STYLE"), s(l, "CD_COLOR"), s(l, "CD_SIZE"));
                    if (p != null) for (String k : new String[]{"DS_BARCODE", "DS_STYLEBARCODE"}) info.add(obj("CD_UID", s(p, k), "INFO", 0));
                    products.add(obj("style", s(l, "CD_STYLE"), "color", s(l, "CD_COLOR"), "size", s(l, "CD_SIZE"),
                            "degree", s(l, "DS_DEGREE"), "qty", i(l, "QTY"), "codes", new JsonArray(), "INFO", info));
                }
                out.add(obj("NO_POUCHES", s(t, "NO_POUCHES"), "CD_TSHOP", s(t, "CD_CUSTOMER"), "DS_SHOP", st.dsCustomer(s(t, "CD_CUSTOMER")),
                        "DT_ORDER", s(t, "DT_BILL"), "CD_RTBILL", s(t, "CD_RTBILL"), "NO_SEQ", s(t, "NO_SEQ"), "TP_ORDER", s(t, "TP_BILL"),
                        "DT_WORK", s(t, "DT_WORK"), "YN_RFID", rfid, "YN_TRANS", s(t, "YN_RECEIVED"), "YN_SAVE", "N",
                        "QT_REQUEST", i(t, "QTY"), "QT_RT", i(t, "QTY"), "PRODUCTS", products));
            }
            if (out.size() == 0) throw new StubServer.Fail("파우치 정보가 없습니다: " + r.p("POUCHNUM"));
            return out;
        });
        srv.get("shop/rtEnter/list/{VIEWTYPE}/{DT_FROM}/{DT_TO}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : pouches(st, r.s, r.q("POUCHNUM"))) {
                String received = s(t, "YN_RECEIVED");
                if (s(t, "DT_WORK").compareTo(r.d("DT_FROM")) < 0 || s(t, "DT_WORK").compareTo(r.d("DT_TO")) > 0) continue;
                if (!"ALL".equals(r.p("VIEWTYPE")) && "NOT".equals(r.p("VIEWTYPE")) != "N".equals(received)) continue;
                out.add(obj("DT_BILL", s(t, "DT_BILL"), "DT_WORK", s(t, "DT_WORK"), "CD_BILL", s(t, "NO_POUCHES"), "CD_CUSTOMER",
                        s(t, "CD_CUSTOMER"), "DS_CUSTOMER", st.dsCustomer(s(t, "CD_CUSTOMER")), "DS_BILL", s(t, "CD_RTBILL"),
                        "YN_TRANS", received, "INFO", obj("QT_TARGET", i(t, "QTY"), "QTY", "Y".equals(received) ? i(t, "QTY") : 0)));
            }
            return out;
        });
        srv.post("shop/rtEnter/PostTrans", r -> rtSend(st, r, "SHOP_RT_ENTER", "매장간입고", "DT_WORK", "NO_POUCHES"));
    }

    /** The RT delivery bills shipped to the caller (in one pouch, or all when pouch is null), newest first. */
    private static JsonArray pouches(Store st, Store.Session s, String pouch) {
        JsonArray out = new JsonArray();
        for (JsonElement t : st.rows("SELECT t.*, (SELECT SUM(QTY) FROM TRANS_LINE l WHERE l.CD_SERVERBILL=t.CD_SERVERBILL) QTY,"
                + " (SELECT MIN(CASE WHEN CD_UID IS NULL THEN 'N' ELSE 'Y' END) FROM TRANS_LINE l WHERE l.CD_SERVERBILL=t.CD_SERVERBILL) YN_RFID"
                + " FROM TRANS t WHERE BUSINESS='SHOP_RT_DELIVERY' AND json_extract(HEAD,'$.CD_TSHOP') IS ? AND CD_DEPART IS ?"
                + " AND json_extract(HEAD,'$.NO_POUCHES') = IFNULL(?, json_extract(HEAD,'$.NO_POUCHES')) ORDER BY DM_TRANS DESC",
                s.customer, s.depart, pouch)) {
            JsonObject o = st.head(t.getAsJsonObject());
            o.addProperty("YN_RECEIVED", st.val("SELECT 1 FROM TRANS WHERE BUSINESS='SHOP_RT_ENTER' AND CD_CUSTOMER IS ? AND CD_BILL=?",
                    s.customer, s(o, "NO_POUCHES")) != null ? "Y" : "N");
            out.add(o);
        }
        return out;
    }

    /** The caller's move order lines as RTBills (one per line, with its product and what was shipped). */
    private static JsonArray rtOrderLines(Store st, Store.Session s, String cdOrder, String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonElement l : st.rows("SELECT t.*, l.NO_LINE, l.CD_STYLE, l.DS_DEGREE, l.CD_COLOR, l.CD_SIZE, l.QTY, p.YN_RFID AS YN_PRFID"
                + " FROM TARGET t JOIN TARGET_LINE l USING(KIND, DT, CD) JOIN PRODUCT p USING(CD_STYLE, CD_COLOR, CD_SIZE)"
                + " WHERE t.KIND='RT_ORDER' AND t.CD_CUSTOMER IS ? AND t.CD_DEPART IS ? AND t.CD=IFNULL(?,t.CD) AND t.DT BETWEEN ? AND ?"
                + " ORDER BY t.DT, t.CD, l.NO_LINE", s.customer, s.depart, cdOrder, from, to)) {
            JsonObject t = st.head(l.getAsJsonObject());
            JsonObject sent = st.trans(s, "SHOP_RT_DELIVERY", s(t, "DT"), s(t, "CD") + "-" + s(t, "NO_LINE"));
            int shipped = sent == null ? 0 : st.num("SELECT SUM(QTY) FROM TRANS_LINE WHERE CD_SERVERBILL=?", s(sent, "CD_SERVERBILL"));
            JsonArray products = new JsonArray();
            products.add(obj("style", s(t, "CD_STYLE"), "color", s(t, "CD_COLOR"), "size", s(t, "CD_SIZE"), "degree", s(t, "DS_DEGREE"),
                    "seq", s(t, "NO_LINE"), "qty", i(t, "QTY"), "codes", new JsonArray(), "INFO", new JsonArray()));
            out.add(obj("DT_ORDER", s(t, "DT"), "CD_ORDER", s(t, "CD"), "CD_RTBILL", s(t, "CD"), "NO_SEQ", s(t, "NO_LINE"),
                    "CD_TSHOP", s(t, "CD_TCUSTOMER") + ":" + st.dsCustomer(s(t, "CD_TCUSTOMER")), "TP_ORDER", s(t, "TP"),
                    "TEMP0", s(t, "DS_ORDERTYPE"), "CD_STYLE", s(t, "CD_STYLE"), "CD_COLOR", s(t, "CD_COLOR"), "CD_SIZE", s(t, "CD_SIZE"),
                    "QT_REQUEST", i(t, "QTY"), "QT_RT", shipped, "YN_RFID", "Y".equals(s(t, "YN_PRFID")),
                    "YN_TRANS", sent == null ? "N" : "Y", "YN_SAVE", "N", "NO_POUCHES", sent == null ? "" : s(st.head(sent), "NO_POUCHES"),
                    "DT_WORK", today(), "PRODUCTS", products));
        }
        return out;
    }

    /**
     * Stores RT bills (event RT, RT delivery, RT enter). Their key is (dtKey, cdKey), or for a move order line
     * (cdKey null) DT_ORDER and CD_RTBILL-NO_SEQ. Sending moves the goods to "in transit"; entering moves them
     * to the caller.
     */
    private static JsonObject rtSend(Store st, StubServer.Req r, String business, String history, String dtKey, String cdKey) {
        JsonArray out = new JsonArray();
        boolean enter = "SHOP_RT_ENTER".equals(business);
        for (JsonElement bill : r.list()) {
            List<Store.Line> lines = new ArrayList<>();
            for (JsonElement p : a(bill, "PRODUCTS"))
                lines.addAll(productLines(st, p, enter ? Store.TRANSIT : r.s.customer, enter ? r.s.customer : Store.TRANSIT));
            JsonArray failed = unknownTags(st, lines);
            if (lines.isEmpty()) failed.add(dsProduct("", "보낼 상품이 없습니다."));
            String cd = cdKey != null ? s(bill, cdKey) : s(bill, "CD_RTBILL") + "-" + s(bill, "NO_SEQ");
            String tshop = s(bill, "CD_TSHOP") == null ? null : s(bill, "CD_TSHOP").split("[ :]")[0];
            JsonObject head = echo(bill, "DT_WORK", "NO_POUCHES", "DT_ORDER", "CD_RTBILL", "NO_SEQ", "DT_REQUEST", "CD_REQUEST", "TP_REQUEST");
            head.addProperty("CD_TSHOP", tshop);
            head.addProperty("CD_ORDER", s(bill, "CD_RTBILL"));
            head.addProperty("YN_RFID", lines.stream().anyMatch(l -> l.uid != null) ? "Y" : "N");
            head.addProperty("DS_PRODUCT", lines.isEmpty() ? "" : lines.get(0).style);
            String server = failed.size() > 0 ? null
                    : st.saveTrans(r.s, business, history, s(bill, dtKey), cd, s(bill, "TP_ORDER"), head, lines);
            JsonObject o = sent(bill, server, failed, "DT_WORK", "NO_POUCHES", "DT_ORDER", "CD_ORDER", "CD_RTBILL", "NO_SEQ", "CD_TSHOP",
                    "DT_REQUEST", "CD_REQUEST", "TP_REQUEST", "TP_ORDER", "YN_RFID");
            o.addProperty("YN_TRANS", server != null ? "Y" : "N");
            out.add(o);
        }
        return applyBill(out);
    }
}
