package com.ixmenex.stub.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.ixmenex.stub.server.Store.obj;

/**
 * Stand-in for the app's back-end server: the small world its store starts with. Customer types (the admin
 * menu's codes): 1 head office, 2 warehouse, 3 factory, 4 label maker, 5 shop, 8 CS, 9 supplier. Departs
 * (brands) A and B, and C, the head office's common depart. Tag codes (32 hex digits): the depart letter's hex,
 * "30", an 8-digit serial, then the ASCII hex of style (6), color (2) and size (2).
 */
final class Seed {
    static final String PASSWORD = "1234";
    static final String[] DEPARTS = {"A", "B", "C"};
    static final String[] COLORS = {"BK", "WH"};
    static final String[] SIZES = {"90", "95"};

    private Seed() { }

    static String epc(String depart, int serial, String style, String color, String size) {
        StringBuilder sb = new StringBuilder(String.format("%02X30%08d", (int) depart.charAt(0), serial));
        for (byte b : (style + color + size).getBytes(StandardCharsets.US_ASCII)) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /** style+color+size read back from a tag code, or null when the code is not one of ours. */
    static String productText(String uid) {
        if (uid == null || !uid.matches("[0-9A-Fa-f]{32}")) return null;
        byte[] b = new byte[10];
        for (int k = 0; k < 10; k++) b[k] = (byte) Integer.parseInt(uid.substring(12 + 2 * k, 14 + 2 * k), 16);
        String text = new String(b, StandardCharsets.US_ASCII);
        return text.matches("[A-Z0-9]{10}") ? text : null;
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** The EAN-13 barcode "880" + nine digits + its check digit. */
    static String ean(int n) {
        String d = "880" + String.format("%09d", n);
        int sum = 0;
        for (int k = 0; k < 12; k++) sum += (d.charAt(k) - '0') * (k % 2 == 0 ? 1 : 3);
        return d + (10 - sum % 10) % 10;
    }

    static void fill(Store st) {
        st.exec("INSERT INTO APP_VERSION VALUES(71, '1.7.0')");
        // device numbers have 4 digits: the app numbers its local bills as device number + a 3-digit counter
        int machine = 1000;
        for (String[] u : new String[][]{
                {"admin", "관리자", "Y", "1", "H0001", "A,B,C"},
                {"fact", "공장담당", "N", "3", "F0001", "A,B"},
                {"wms", "물류담당", "N", "2", "W0001", "A,B"},
                {"shop1", "강남점장", "N", "5", "S0001", "A,B"},
                {"shop2", "명동점장", "N", "5", "S0002", "A"},
                {"cs", "CS담당", "N", "8", "C0001", "A"},
                {"label", "라벨담당", "N", "4", "L0001", "C"}}) {
            st.exec("INSERT INTO USERS VALUES(?,?,?,?,?,?)", u[0], PASSWORD, u[1], u[2], u[3], String.valueOf(++machine));
            for (String d : u[5].split(",")) st.exec("INSERT INTO USER_DEPART VALUES(?,?,?)", u[0], u[4], d);
        }
        st.exec("INSERT INTO DEPART VALUES('A','브랜드A'),('B','브랜드B'),('C','본사공통')");
        st.exec("INSERT INTO CUSTOMER VALUES('H0001','본사','1','02-100-0001'),('W0001','물류센터','2','031-200-0001'),"
                + "('F0001','제일공장','3','032-300-0001'),('L0001','한빛라벨','4','02-400-0001'),('S0001','강남점','5','02-500-0001'),"
                + "('S0002','명동점','5','02-500-0002'),('C0001','CS센터','8','02-800-0001'),('V0001','협력업체','9','031-900-0001'),('TRANSIT','이동중','0','')");
        st.exec("INSERT INTO LABELTYPE VALUES('01','케어라벨'),('02','가격택'),('03','RFID택')");
        st.exec("INSERT INTO MEMBER VALUES('M0001','김고객','01012345678'),('M0002','이고객','01098765432')");
        st.exec("INSERT INTO NOTICE VALUES(1,?,'시스템 점검 안내','이번 주 토요일 밤 시스템 점검이 있습니다.'),"
                + "(22,?,'재고조사 안내','이번 달 말일에 매장 재고조사가 있습니다.')", day(-1), day(0));
        st.exec("INSERT INTO APP_MENU VALUES('1','LABEL','라벨','Y'),('1','FACT','공장','Y'),('1','WMS','물류','Y'),"
                + "('1','SHOP','매장','Y'),('1','CS','CS','Y'),('2','WMS','물류','Y'),('3','FACT','공장','Y'),"
                + "('4','LABEL','라벨','Y'),('5','SHOP','매장','Y'),('8','CS','CS','Y')");
        int n = 0;
        for (String d : DEPARTS) {
            st.exec("INSERT INTO WORK_TYPE VALUES(?,'SHOP_RT_DELIVERY','1','매장간이동','ORDER'),(?,'SHOP_RT_DELIVERY','2','임의이동','FREE'),"
                    + "(?,'SHOP_RETURN_REGIST','16','시즌반품','ORDER'),(?,'SHOP_RETURN_REGIST','17','수시반품','ORDER'),(?,'SHOP_RETURN_REGIST','99','임의반품','FREE'),"
                    + "(?,'SHOP_EVENT_RT','1','행사반품','ORDER'),(?,'SHOP_SALE_REGIST','1','판매','FREE'),"
                    + "(?,'SHOP_ENTER_INSPECTION','1','입고검수','ORDER'),(?,'INVENTORY','1','재고조사','ORDER'),"
                    + "(?,'FACT_DELIVERY','1','포장출고','ORDER'),(?,'FACT_LABEL_TAKEOVER','1','라벨인수','ORDER')", d, d, d, d, d, d, d, d, d, d, d);
            st.exec("INSERT INTO CODE_MST VALUES(?,'SN','S','봄여름'),(?,'SN','F','가을겨울'),(?,'IT','T','티셔츠'),"
                    + "(?,'IT','J','재킷'),(?,'IT','S','양말'),(?,'YE','2024','2024년'),(?,'YE','2025','2025년')", d, d, d, d, d, d, d);
            String[][] styles = {{d + "T1001", "티셔츠", "T", "S", "39000", "Y"}, {d + "J2002", "재킷", "J", "F", "89000", "Y"},
                    {d + "S3003", "양말", "S", "S", "5000", "N"}};
            for (String[] sty : styles)
                for (String color : sty[5].equals("Y") ? COLORS : new String[]{"BK"})
                    for (String size : sty[5].equals("Y") ? SIZES : new String[]{"00"}) {
                        n++;
                        String barcode15 = sty[0] + "1" + color + size + "0000";
                        st.exec("INSERT INTO PRODUCT VALUES(?,?,'1',?,?,?,?,?,'2024',?,?,?,?,?)", d, sty[0], color, size, sty[1],
                                ean(n), barcode15, sty[3], sty[2], Integer.parseInt(sty[4]), Integer.parseInt(sty[4]), sty[5]);
                        st.exec("INSERT INTO ASSORT VALUES(?,?,?,?,?)", "AS" + d + "01", sty[0], color, size, 2);
                        if (sty[5].equals("N")) {
                            st.stock("W0001", sty[0], color, size, 20);
                            st.stock("S0001", sty[0], color, size, 5);
                            st.stock("S0002", sty[0], color, size, 5);
                            continue;
                        }
                        // serials 1-2 warehouse, 3-4 shop 1, 5 shop 2, 6 factory; 7.. reserved for the open work below
                        String[] at = {"W0001", "W0001", "S0001", "S0001", "S0002", "F0001"};
                        for (int k = 1; k <= at.length; k++) tag(st, d, k, sty[0], color, size, at[k - 1]);
                    }
        }
        // the jackets are on sale: their current price is below the tag price
        st.exec("UPDATE PRODUCT SET UN_PRICE=69000 WHERE CD_STYLE LIKE '_J2002'");
        String today = day(0);
        // factory → warehouse box (WMS enter inspection): A-tags 7 and 8 still at the factory
        st.target("WMS_ENTER", today, "BOXA0001", null, "A", "W0001", "F0001", obj("NO_ORDER", "PO0001", "NO_ORDER_SEQ", "1",
                "CD_SUPPLIER", "F0001", "DS_SUPPLIER", "제일공장", "CD_ASSORT", "", "YN_ASSORT_BOX", false, "DT_PREENT", today));
        // warehouse → shop 1 waybill in transit (shop enter inspection, enter inquiry): A-tags 9
        st.target("SHOP_DELIVERY", today, "WB0000000001", "RFID", "A", "S0001", "W0001", obj("NO_WAYBILL", "WB0000000001",
                "DT_DELIVERY", today));
        // warehouse → shop 1 waybill received this morning (enter inquiry's inspected view, its return): 3 pairs of socks
        st.target("SHOP_DELIVERY", today, "WB0000000003", "BARCODE", "A", "S0001", "W0001", obj("NO_WAYBILL", "WB0000000003",
                "DT_DELIVERY", today, "DT_ENTER", today));
        st.targetLine("SHOP_DELIVERY", today, "WB0000000003", "AS3003", "1", "BK", "00", null, 3);
        st.exec("UPDATE TARGET SET YN_DONE='Y' WHERE CD='WB0000000003'");
        st.exec("INSERT INTO TRANS VALUES('SEED00001','SHOP_ENTER_INSPECTION',?,'A','S0001','shop1','PDA-SHOP1',?,'WB0000000003',NULL,?,?,'N',?)",
                Store.COMPANY, today, today, today + "090000", obj("DT_WORK", today, "QT_TARGET", 3).toString());
        st.exec("INSERT INTO TRANS_LINE VALUES('SEED00001',1,'AS3003','1','BK','00',NULL,3,'TRANSIT','S0001',NULL)");
        // shop 1 → warehouse return box in transit (WMS return inspection / arrive): A-tags 10
        st.target("WMS_RETURN", today, "RTBOXA0001", null, "A", "W0001", "S0001", obj());
        // label maker's new labels for a takeover order (factory takeover confirm): A-tags 11 and 12 at the label maker
        st.target("TAKEOVER", today, "001", null, "A", "F0001", "L0001", obj("CD_STYLE", "AT1001", "DS_DEGREE", "1"));
        // supplier → warehouse in-order (WMS enter-return inspection): A-tags 13 at the supplier
        st.target("OTHER_IN", today, "IN0001", "IN", "A", "W0001", "V0001", obj("DS_INOUT", "협력업체 반입", "TP_INOUTSTATUS", "1",
                "DS_ETC", ""));
        for (String color : COLORS)
            for (String size : SIZES) {
                st.targetLine("WMS_ENTER", today, "BOXA0001", "AT1001", "1", color, size, tag(st, "A", 7, "AT1001", color, size, "F0001"), 1);
                st.targetLine("WMS_ENTER", today, "BOXA0001", "AT1001", "1", color, size, tag(st, "A", 8, "AT1001", color, size, "F0001"), 1);
                st.targetLine("SHOP_DELIVERY", today, "WB0000000001", "AT1001", "1", color, size,
                        tag(st, "A", 9, "AT1001", color, size, Store.TRANSIT), 1);
                st.targetLine("WMS_RETURN", today, "RTBOXA0001", "AJ2002", "1", color, size,
                        tag(st, "A", 10, "AJ2002", color, size, Store.TRANSIT), 1);
                st.targetLine("TAKEOVER", today, "001", "AT1001", "1", color, size, tag(st, "A", 11, "AT1001", color, size, "L0001"), 1);
                st.targetLine("TAKEOVER", today, "001", "AT1001", "1", color, size, tag(st, "A", 12, "AT1001", color, size, "L0001"), 1);
                st.targetLine("OTHER_IN", today, "IN0001", "AJ2002", "1", color, size, tag(st, "A", 13, "AJ2002", color, size, "V0001"), 1);
            }
        // a second tag of one product in the return box
        st.targetLine("WMS_RETURN", today, "RTBOXA0001", "AJ2002", "1", "BK", "90", tag(st, "A", 14, "AJ2002", "BK", "90", Store.TRANSIT), 1);
        // warehouse → shop 1 delivery (WMS delivery inspection), from warehouse stock
        st.target("WMS_DELIVERY", today, "WB0000000002", null, "A", "W0001", "S0001", obj("CD_DELIVERYBILL", "DL0001", "DT_PAS", today));
        st.targetLine("WMS_DELIVERY", today, "WB0000000002", "AT1001", "1", "BK", "90", null, 2);
        st.targetLine("WMS_DELIVERY", today, "WB0000000002", "AJ2002", "1", "WH", "95", null, 1);
        // warehouse → supplier out-order (WMS other delivery inspection)
        st.target("OTHER_OUT", today, "OUT0001", "OUT", "A", "W0001", "V0001", obj("DS_INOUT", "협력업체 반출", "TP_INOUTSTATUS", "1",
                "DS_ETC", ""));
        st.targetLine("OTHER_OUT", today, "OUT0001", "AJ2002", "1", "BK", "90", null, 1);
        // move order shop 1 → shop 2 (RT delivery, then RT enter at shop 2)
        st.target("RT_ORDER", today, "RT0001", "1", "A", "S0001", "S0002", obj("DS_ORDERTYPE", "매장간이동"));
        st.targetLine("RT_ORDER", today, "RT0001", "AT1001", "1", "BK", "90", null, 1);
        st.targetLine("RT_ORDER", today, "RT0001", "AS3003", "1", "BK", "00", null, 2);
        // a pouch shop 1 already shipped to shop 2 for move order RT0000 (RT enter at shop 2): one RFID bill with
        // A-tags 15 of AT1001-WH-90 and -95 in transit, one barcode bill of 2 pairs of socks
        for (int k = 1; k <= 2; k++)
            st.exec("INSERT INTO TRANS VALUES(?,'SHOP_RT_DELIVERY',?,'A','S0001','shop1','PDA-SHOP1',?,?,'1',?,?,'N',?)", "SEED0000" + (k + 1),
                    Store.COMPANY, today, "RT0000-" + k, today, today + "090000", obj("DT_WORK", today, "NO_POUCHES", "PB00000000000001",
                            "DT_ORDER", today, "CD_RTBILL", "RT0000", "NO_SEQ", String.valueOf(k), "CD_TSHOP", "S0002", "CD_ORDER", "RT0000",
                            "YN_RFID", k == 1 ? "Y" : "N", "DS_PRODUCT", k == 1 ? "AT1001" : "AS3003").toString());
        st.exec("INSERT INTO TRANS_LINE VALUES('SEED00002',1,'AT1001','1','WH','90',?,1,'S0001','TRANSIT',NULL),"
                + "('SEED00002',2,'AT1001','1','WH','95',?,1,'S0001','TRANSIT',NULL),('SEED00003',1,'AS3003','1','BK','00',NULL,2,'S0001','TRANSIT',NULL)",
                tag(st, "A", 15, "AT1001", "WH", "90", Store.TRANSIT), tag(st, "A", 15, "AT1001", "WH", "95", Store.TRANSIT));
        // event return order shop 1 → warehouse (event RT delivery)
        st.target("EVENT_RT", today, "EV0001", null, "A", "S0001", "W0001", obj("DT_START", day(-3), "DT_END", day(7),
                "CD_REQUEST", "RQ0001", "DT_REQUEST", day(-3), "TP_REQUEST", "1", "CD_PROD", "AT1001"));
        st.targetLine("EVENT_RT", today, "EV0001", "AT1001", "1", "BK", "95", null, 1);
        st.targetLine("EVENT_RT", today, "EV0001", "AT1001", "1", "WH", "90", null, 1);
        // head office return target for the shops (shop return register)
        st.target("RETURN_TARGET", today, "TG0001", "16", "A", null, "W0001", obj("DS_TARGET", "시즌 반품", "DS_RETURN", "시즌오프",
                "DT_START", day(-3), "DT_END", day(7), "YN_RFID", "Y", "DS_PRODUCT", "AT1001"));
        st.targetLine("RETURN_TARGET", today, "TG0001", "AT1001", "1", "BK", "90", null, 2);
        st.targetLine("RETURN_TARGET", today, "TG0001", "AT1001", "1", "WH", "95", null, 2);
        // inventory (stock-taking) order for the shops of depart A
        st.target("INV_ORDER", today, "INV0001", "1", "A", null, null, obj("DT_FROM", day(-3), "DT_TO", day(7), "TP_SHOP", "5",
                "DS_USERNAME", "관리자", "DS_TYPE_NAME", "중간관리자 교체", "TP_SKU", "1"));
        for (String style : new String[]{"AT1001", "AJ2002"})
            for (String color : COLORS)
                for (String size : SIZES) st.targetLine("INV_ORDER", today, "INV0001", style, "1", color, size, null, 0);
        // a second takeover order (factory download lists both styles): A-tags 21 at the label maker
        st.target("TAKEOVER", today, "002", null, "A", "F0001", "L0001", obj("CD_STYLE", "AJ2002", "DS_DEGREE", "1"));
        for (String color : COLORS)
            for (String size : SIZES) st.targetLine("TAKEOVER", today, "002", "AJ2002", "1", color, size, tag(st, "A", 21, "AJ2002", color, size, "L0001"), 1);
        // factory packing targets (factory packing register), packed from the labels of takeover order 001: a solid box
        // PKA0001 (BK-90 x2), an assort box PKA0002 (assort ASA02: WH-90 and WH-95 one each a pack) and a solid box
        // PKA0003 (BK-90 x1) whose tags PKA0001 uses too
        st.exec("INSERT INTO ASSORT VALUES('ASA02','AT1001','WH','90',1),('ASA02','AT1001','WH','95',1)");
        for (String[] box : new String[][]{{"PKA0001", "S", "", "BK90", "2"}, {"PKA0002", "A", "ASA02", "WH90WH95", "1"}, {"PKA0003", "S", "", "BK90", "1"}}) {
            st.target("PACKING", today, box[0], null, "A", "F0001", "W0001", obj("NO_ORDER", "PO0002", "NO_ORDER_SEQ", "1",
                    "CD_ASSORT", box[2], "TP_ASSORT", box[1], "TP_BOX", "1"));
            for (int k = 0; k < box[3].length(); k += 4)
                st.targetLine("PACKING", today, box[0], "AT1001", "1", box[3].substring(k, k + 2), box[3].substring(k + 2, k + 4), null,
                        Integer.parseInt(box[4]));
        }
        // an open label request of shop 1 (label response)
        st.target("LABEL_REQ", today, "LR0001", "A", "A", "S0001", "L0001", obj());
        st.targetLine("LABEL_REQ", today, "LR0001", "AT1001", "1", "BK", "95", Seed.epc("A", 3, "AT1001", "BK", "95"), 1);
        st.exec("UPDATE TARGET_LINE SET TEMP='01' WHERE KIND='LABEL_REQ'");
    }

    private static String tag(Store st, String d, int serial, String style, String color, String size, String at) {
        String uid = epc(d, serial, style, color, size);
        st.exec("INSERT INTO RFIDTAG VALUES(?,?,?,'1',?,?,?,?,?,'SEED')", uid, d, style, color, size,
                String.format("%03d", serial), String.format("E2801160%016X", uid.hashCode() & 0xFFFFFFFFL), at);
        st.stock(at, style, color, size, 1);
        // the history a tag starts with (product inspection, one tag)
        st.exec("INSERT INTO RFID_HISTORY VALUES(?,?,'기초재고',?,'SEED',?)", uid, day(-7) + "090000", day(-7), st.dsCustomer(at));
        return uid;
    }
}
