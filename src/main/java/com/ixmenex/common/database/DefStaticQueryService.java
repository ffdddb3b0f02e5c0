package com.ixmenex.common.database;

import com.ixmenex.R;
import com.ixmenex.common.database.anno.QString;
import com.ixmenex.common.database.anno.Where;

import java.util.List;

/**
 * The queries every project shares, on the downloaded master.db: products, barcodes, codes, work
 * types and the RFID code layout of the session's company and depart.
 */
public interface DefStaticQueryService {
    Cmn CMN = StaticQuery.create(Cmn.class);

    interface Cmn {
        /** CD_WORKTYPE, DS_WORKTYPE, TP_WORK of the business (e.g. "SHOP_RT_DELIVERY"). */
        @QString(R.string.sql_cmn_get_work_type_list)
        SelectExecuter.RetArray getWorkTypeList(@Where("DS_BUSINESS") String businessName);

        @QString(R.string.sql_cmn_get_code_mst_by_type)
        SelectExecuter.RetArray getCodeMstByType(@Where("CD_CODETYPE") String codeType);

        @QString(R.string.sql_cmn_get_code_msts_by_type)
        SelectExecuter.RetArray getCodeMstsByType(@Where(type = Where.Type.IN, value = "CD_CODETYPE") List<String> codeTypes);

        @QString(R.string.sql_cmn_search_product_by_season_item)
        SelectExecuter.RetArray searchProductBySeasonItem(@Where("CD_YEAR") String year,
                                                          @Where(type = Where.Type.IN, value = "CD_SEASON") List<String> seasons,
                                                          @Where(type = Where.Type.IN, value = "CD_ITEM") List<String> items);

        /** The first argument is the style text the products start with. */
        @QString(R.string.sql_cmn_search_product_by_year_season_item)
        SelectExecuter.RetArray searchProductByYearSeasonItem(@Where("CD_STYLE") String style,
                                                              @Where(type = Where.Type.IN, value = "CD_YEAR") List<String> years,
                                                              @Where(type = Where.Type.IN, value = "CD_SEASON") List<String> seasons,
                                                              @Where(type = Where.Type.IN, value = "CD_ITEM") List<String> items);

        /** Products whose style + color + size starts with the code. */
        @QString(R.string.sql_cmn_search_product_code)
        SelectExecuter.RetArray searchProductCode(@Where("CD_STYLE") String prodCode);

        /** NM_OPTION, NO_START, NO_LENGTH of each segment of the RFID code, with its mapped CD_CODE → DS_VALUE rows. */
        @QString(R.string.sql_cmn_get_code_options)
        SelectExecuter.RetArray getCodeOptions();

        /** The barcodes of the styles starting with the text; each barcode comes as CD_UID. */
        @QString(R.string.sql_cmn_search_barcode_by_style)
        SelectExecuter.RetArray searchBarcodeByStyle(@Where("CD_STYLE") String style);

        @QString(R.string.sql_cmn_get_search_product_by_barcode)
        SelectExecuter.RetArray getSearchProductByBarcode(@Where("DS_BARCODE") String barcode);

        @QString(R.string.sql_cmn_get_product_by_barcode)
        SelectExecuter.RetObject getProductByBarcode(@Where("DS_BARCODE") String barcode);

        /** The product of the barcode, if it is an RFID product. */
        @QString(R.string.sql_cmn_get_product_by_converted_barcode_with_rfid)
        SelectExecuter.RetObject getProductByConvertedBarcodeWithRFID(@Where("DS_BARCODE") String barcode);

        /** Every color and size of the barcode's style. */
        @QString(R.string.sql_cmn_get_all_style_color_size)
        SelectExecuter.RetArray getAllStyleColorSize(@Where("DS_BARCODE") String barcode);

        @QString(R.string.sql_cmn_search_style)
        SelectExecuter.RetArray searchStyle(@Where("CD_STYLE") String style);

        @QString(R.string.sql_cmn_search_style_color)
        SelectExecuter.RetArray searchStyleColor(@Where("CD_STYLE") String styleColor);
    }
}
