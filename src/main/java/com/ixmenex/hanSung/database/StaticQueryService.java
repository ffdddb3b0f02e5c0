/*
 * Declares the queries for several screens as nested interfaces, each paired with a constant that
 * StaticQuery.create builds from that interface's class, so callers use the constant's methods and
 * never implement them. Each select method carries a @QString integer and labels every argument
 * with a @Where name. Where.Type.IN marks the UID list arguments, which carry a set of values.
 * Results come back as RetArray, RetObject or RetBoolean executers. The single delete names its
 * table through @QueryDelete instead of a @QString. Interface fields are implicitly static and
 * final, so each constant is created once, when the interface is initialised, and shared by all
 * callers.
 */
package com.ixmenex.hanSung.database;

import com.ixmenex.common.database.DeleteExecuter;
import com.ixmenex.common.database.SelectExecuter;
import com.ixmenex.common.database.StaticQuery;
import com.ixmenex.common.database.anno.QString;
import com.ixmenex.common.database.anno.QueryDelete;
import com.ixmenex.common.database.anno.Where;

import java.util.List;

public interface StaticQueryService {
    FactPackingRegist FACT_PACKING_REGIST = StaticQuery.create(FactPackingRegist.class);
    /**
     * getTransList here takes YN_TRANS as a Boolean, while FactLabelTakeover and
     * Shop_Enter_Inspection take it as a String, so a value that suits one call does not fit the
     * other.
     */
    interface FactPackingRegist {
        /**
         * Looks up by a single CD_ASSORT value; getDetails also takes CD_ASSORT, together with the
         * enter date and the bill code.
         */
        @QString(2131755591)
        SelectExecuter.RetArray getAssortInfo(@Where("CD_ASSORT") String cdAssort);

        /**
         * The BOX_ID label matches the BOX_ID key declared in Col.
         */
        @QString(2131755593)
        SelectExecuter.RetArray getEnterTarget(@Where("BOX_ID") String boxId);

        // 마스터 내역 가져오기
        @QString(2131755594)
        SelectExecuter.RetArray getTransList(@Where("DT_FROM") String dtFrom,
                                             @Where("DT_TO") String dtTo,
                                             @Where("YN_TRANS") Boolean ynTrans);

        /**
         * Takes only the date range, without the YN_TRANS filter of getTransList, and returns one
         * object rather than an array.
         */
        @QString(2131755595)
        SelectExecuter.RetObject getTransStatus(@Where("DT_FROM") String dtFrom,
                                                @Where("DT_TO") String dtTo);

        // 팩킹 내역 가져오기
        @QString(2131755592)
        SelectExecuter.RetArray getDetails(@Where("DT_ENTER") String dtEnter,
                                           @Where("CD_BILL") String cdBill,
                                           @Where("CD_ASSORT") String cdAssort);

        // 해당 처리건에 대해 다른 로컬 유저가 등록되었는지 체크한다.
        @QString(2131755590)
        SelectExecuter.RetArray checkIsUsedUids(@Where("DT_BILL") String dtBill,
                                                @Where("CD_BILL") String cdBill,
                                                @Where(type=Where.Type.IN, value="CD_UID") List<String> uids);

        /**
         * Unlike checkIsUsedUids above, takes only the UID list, with no bill date or bill code to
         * narrow it.
         */
        @QString(2131755589)
        SelectExecuter.RetArray checkIsExistAtTarget(@Where(type=Where.Type.IN, value="CD_UID") List<String> uids);
    }

    FactLabelTakeover FACT_LABEL_TAKEOVER = StaticQuery.create(FactLabelTakeover.class);
    interface FactLabelTakeover {
        /**
         * YN_TRANS is passed here as a String, not as the Boolean used by
         * FactPackingRegist.getTransList.
         */
        @QString(2131755599)
        SelectExecuter.RetArray getTransList(@Where("DT_FROM") String dtFrom,
                                             @Where("DT_TO") String dtTo,
                                             @Where("YN_TRANS") String ynTrans);

        @QString(2131755600)
        SelectExecuter.RetObject getTransStatus(@Where("DT_FROM") String dtFrom,
                                                @Where("DT_TO") String dtTo);
        /**
         * DS_SEARCH is the one filter added to the date range; the detail queries below are keyed
         * by degree, style or product, order date and order sequence instead.
         */
        @QString(2131755598)
        SelectExecuter.RetArray getTakeoverTargetMasters(@Where("DT_FROM") String dtFrom,
                                                         @Where("DT_TO") String dtTo,
                                                         @Where("DS_SEARCH") String dsSearch);

        /**
         * Takes the same four keys, DS_DEGREE, CD_STYLE, DT_ORDER and CD_ORDERSEQ, that delete
         * takes, so a target selected here can be removed with the same values.
         */
        @QString(2131755597)
        SelectExecuter.RetArray getTakeoverTargetDetails(@Where("DS_DEGREE") String dsDegree,
                                                         @Where("CD_STYLE") String cdStyle,
                                                         @Where("DT_ORDER") String dtOrder,
                                                         @Where("CD_ORDERSEQ") String cdOrderSeq);

        /**
         * Takes CD_PROD where getTakeoverTargetDetails takes CD_STYLE, and adds a YN_CONFIRM
         * filter; Col also declares YN_CONFIRM and DT_CONFIRM as column keys.
         */
        @QString(2131755596)
        SelectExecuter.RetArray getDetails(@Where("DS_DEGREE") String dsDegree,
                                           @Where("CD_PROD") String cdProd,
                                           @Where("DT_ORDER") String dtOrder,
                                           @Where("CD_ORDERSEQ") String cdOrderSeq,
                                           @Where("YN_CONFIRM") String ynConfirm);

        /* 이미 내렸던 동일한 상품의 인수여부 알기위해 사용 */
        @QString(2131755601)
        SelectExecuter.RetBoolean alreadyConfirmTakeoverTarget(@Where("CD_STYLEDEGREE") String cdStyleDegree,
                                                @Where("DT_ORDER") String dtOrder,
                                                @Where("CD_COLOR") String cdColor,
                                                @Where("CD_SIZE") String cdSize);

        @QueryDelete(table="FACT_LABEL_TAKEOVER")
        DeleteExecuter delete(@Where("DS_DEGREE") String dsDegree, @Where("CD_STYLE") String cdStyle, @Where("DT_ORDER") String dtOrder, @Where("CD_ORDERSEQ") String cdOrderSeq);
    }

    Shop_Enter_Inspection SHOP_ENTER_INSPECTION = StaticQuery.create(Shop_Enter_Inspection.class);
    interface Shop_Enter_Inspection {
        /**
         * Filters by two String flags, YN_TRANS and YN_INSPECTED; getTransStatus below takes only
         * the range.
         */
        @QString(2131755570)
        SelectExecuter.RetArray getTransList(@Where("DT_FROM") String dtFrom,
                                             @Where("DT_TO") String dtTo,
                                             @Where("YN_TRANS") String ynTrans,
                                             @Where("YN_INSPECTED") String ynInspected);

        @QString(2131755571)
        SelectExecuter.RetObject getTransStatus(@Where("DT_FROM") String dtFrom,
                                                @Where("DT_TO") String dtTo);

        /**
         * Returns a single object for a bill, while getDetail and getTargetDetail return arrays
         * for the same CD_BILL.
         */
        @QString(2131755568)
        SelectExecuter.RetObject getMaster(@Where("CD_BILL") String billNo);

        /**
         * YN_CONTAIN_TARGET is a flag passed as a String alongside the bill number.
         */
        @QString(2131755567)
        SelectExecuter.RetArray getDetail(@Where("CD_BILL") String billNo,
                                          @Where("YN_CONTAIN_TARGET") String ynContainTarget);

        @QString(2131755569)
        SelectExecuter.RetArray getTargetDetail(@Where("CD_BILL") String billNo);

        /**
         * Here the bill number comes first and the bill date second, the reverse of the other
         * checkIsUsedUids methods. A call copied positionally from another interface would
         * therefore swap the two values.
         */
        @QString(2131755566)
        SelectExecuter.RetArray checkIsUsedUids(@Where("CD_BILL") String billNo,
                                                @Where("DT_BILL") String dtBill,
                                                @Where(type = Where.Type.IN, value="CD_UID") List<String> uids);
    }

    Shop_Return_Regist SHOP_RETURN_REGIST = StaticQuery.create(Shop_Return_Regist.class);
    /**
     * checkReturnOftenTarget takes its quantity as a primitive int labelled QTY, the only
     * primitive argument in the file; it shares DT_TARGET, CD_TARGET and TP_TARGET with
     * getTargetDetails.
     */
    interface Shop_Return_Regist {

        // 반품대상 마스터 내역 가져오기
        @QString(2131755585)
        SelectExecuter.RetArray getTargetList(@Where("DT") String date);

        // 마스터 상태 가져오기
        @QString(2131755586)
        SelectExecuter.RetObject getTransStatus(@Where("DT_FROM") String dtFrom,
                                                @Where("DT_TO") String dtTo);

        // 반품 대상 세부 정보 가져오기
        @QString(2131755584)
        SelectExecuter.RetArray getTargetDetails(@Where("DT_TARGET") String dtTarget,
                                                 @Where("CD_TARGET") String cdTarget,
                                                 @Where("TP_TARGET") String tpTarget,
                                                 @Where("DS_TARGET") String dsTarget);

        // 반품 과다 여부 체크
        @QString(2131755587)
        SelectExecuter.RetObject checkReturnOftenTarget(@Where("QTY") int intamt,
                                                        @Where("CD_BILL") String cdBill,
                                                        @Where("DT_TARGET") String dtTarget,
                                                        @Where("CD_TARGET") String cdTarget,
                                                        @Where("TP_TARGET") String tpTarget,
                                                        @Where("CD_PROD") String cdProd);

        // 바코드 처리 전에 처리하려했던 바코드가 다른 로컬 사용자가 사용했었는지 체크한다.
        @QString(2131755583)
        SelectExecuter.RetArray checkIsUsedUids(@Where("DT_BILL") String dtBill,
                                                @Where("CD_BILL") String cdBill,
                                                @Where(type = Where.Type.IN, value = "CD_UID") List<String> uids);
    }

    /**
     * The fully qualified StaticQuery here is the same class imported above, so this constant is
     * built exactly like the others.
     */
    Cmn_Inventory_Regist CMN_INVENTORY_REGIST = com.ixmenex.common.database.StaticQuery.create(Cmn_Inventory_Regist.class);
    interface Cmn_Inventory_Regist {
        /**
         * This interface's only query: one status object over a date range.
         */
        @QString(2131755588)
        SelectExecuter.RetObject getTransStatus(@Where("DT_FROM") String dtFrom,
                                                @Where("DT_TO") String dtTo);
    }

    Shop_EventRt_Regist SHOP_EVENTRT_REGIST = StaticQuery.create(Shop_EventRt_Regist.class);
    /**
     * Parameter names differ from their labels. In getOrderDetails and getWorkDetails the argument
     * called billNo goes to CD_ORDER, while getWorkedBill's billNo and getWorkDetails' workCode go
     * to CD_BILL.
     */
    interface Shop_EventRt_Regist {

        // 마스터 내역 가져오기
        @QString(2131755579)
        SelectExecuter.RetArray getWorkList(@Where("DT_FROM") String fromDate,
                                            @Where("DT_TO") String toDate);

        // 마스터 상태 가져오기
        @QString(2131755577)
        SelectExecuter.RetObject getTransStatus(@Where("DT_FROM") String fromDate,
                                                @Where("DT_TO") String toDate);

        // 반품오더 내역 가져오기
        @QString(2131755575)
        SelectExecuter.RetArray getOrderList(@Where("DT") String date,
                                             @Where("EDATE") String edate);

        // 반품오더 정보 가져오기
        @QString(2131755574)
        SelectExecuter.RetArray getOrderDetails(@Where("DT_ORDER") String orderDate,
                                               @Where("CD_ORDER") String billNo);

        // 등록된 입고내역 가져오기
        @QString(2131755580)
        SelectExecuter.RetArray getWorkedBill(@Where("DT_ORDER") String orderDate,
                                              @Where("CD_ORDER") String orderCode,
                                              @Where("CD_BILL") String billNo);

        // 동일한 바코드 중복 여부 검사를 위한 쿼리.
        @QString(2131755573)
        SelectExecuter.RetArray checkIsUsedUids(@Where("DT_BILL") String dtBill,
                                                @Where("CD_BILL") String cdBill,
                                                @Where(type = Where.Type.IN, value = "CD_UID") List<String> uids);

        // 행사품 반품 입고 내역 가져오기
        @QString(2131755578)
        SelectExecuter.RetArray getWorkDetails(@Where("DT_ORDER") String orderDate,
                                               @Where("CD_ORDER") String billNo,
                                               @Where("DT_BILL") String workDate,
                                               @Where("CD_BILL") String workCode);

        /**
         * date and day go to DT_FROM and DT_TO, so they form a date range like getWorkList's
         * fromDate and toDate, and sendYN is the YN_TRANS filter.
         */
        @QString(2131755576)
        SelectExecuter.RetArray getTransOrNotList(@Where("DT_FROM") String date,
                                                  @Where("DT_TO") String day,
                                                  @Where("YN_TRANS") String sendYN);
    }
}
