package com.ixmenex.common.webservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.ixmenex.common.model.Business;
import com.ixmenex.common.model.Customer;
import com.ixmenex.common.model.Info_Qty;
import com.ixmenex.common.model.Info_Reader;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.utils.DefSetting;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 공통 REST 서비스(봉투 없는 JSON)와 요청 헤더, JSON 값을 읽고 쓰는 도우미.
 */
public class DefRest {
    protected static final String SERVER_ADDRESS = "https://rfid.apparel.example/";

    /** 공통 조회와 기록. */
    public interface DefUsungCommonService {
        @GET("common/customers/{TP_CUSTOMER}")
        Call<List<Customer>> getCustomers(@Path("TP_CUSTOMER") String customerType);

        /** 바코드의 RFID 코드(32 자리 hex, 본문 그대로). */
        @GET("common/rfidcode/{DS_BARCODE}")
        Call<String> getRfidcodeByBarcode(@Path("DS_BARCODE") String barcode);

        /** 로그인 매장의 상품별 재고(INFO). 호출하는 쪽이 List<Scs>, List<Scs<Object>> 를 넘기므로 raw List. */
        @POST("common/stockQty")
        Call<List<Scs<Integer>>> postStockQty(@Body List scsList);

        /** postStockQty 와 같으나 CD_COLOR, CD_SIZE 가 null 이면 전체. */
        @POST("common/stockQtyBySearch")
        Call<List<Scs<Integer>>> stockQtyByProductSearch(@Body List<Scs> scsList);

        /** 업무(businesses: 업무명 JSON 배열)별 기간 안에 전송된 전표 수. */
        @GET("common/transedCount/{DT_FROM}/{DT_TO}")
        Call<List<Business<Info_Qty>>> getTransedBusinessesCount(@Path("DT_FROM") String dtFrom, @Path("DT_TO") String dtTo, @Query("BUSINESSES") String businesses);

        @POST("common/readerLog")
        Call<Object> postReaderConnectionFailInfo(@Body Info_Reader info);
    }

    /** 파일 올리기. */
    public interface UsungBaseService {
        /** 로컬 DB 묶음(part 이름 uploaded_file). 응답은 서버의 안내 문구. */
        @Multipart
        @POST("common/uploadDb")
        Call<String> uploadDb(@Part MultipartBody.Part file);
    }

    public static final DefUsungCommonService DEF_USUNG_COMMON = (DefUsungCommonService) UsRetrofit.build(new Spec(DefUsungCommonService.class, "DEF_USUNG_COMMON"));
    public static final UsungBaseService USUNG_BASE = (UsungBaseService) UsRetrofit.build(new Spec(UsungBaseService.class, "USUNG_BASE"), 10, 1800);

    private static class Spec extends AbstServiceSpec {
        private final Class serviceClass;
        private final String serviceName;

        Spec(Class serviceClass, String serviceName) {
            this.serviceClass = serviceClass;
            this.serviceName = serviceName;
        }

        @Override public Class getServiceClass() {
            return serviceClass;
        }

        @Override public void requestBuild(Request.Builder builder) {
            onRequestBuid(builder);
        }

        @Override public String getServiceName() {
            return serviceName;
        }

        @Override public String getUrl() {
            return SERVER_ADDRESS;
        }
    }

    /**
     * 누가 요청하는지 서버에 알리는 헤더(회사, 사업부, 거래처, 사용자, 장비, 앱 버전). 값이 없는 헤더는 빼고,
     * OkHttp 가 받지 않는 한글이 든 DS_* 값은 보내지 않는다.
     */
    public static void onRequestBuid(Request.Builder builder) {
        header(builder, "CD_COMPANY", DefSetting.CD_COMPANY);
        header(builder, "CD_DEPART", DefSetting.CD_DEPART);
        header(builder, "CD_CUSTOMER", DefSetting.CD_CUSTOMER);
        header(builder, "TP_CUSTOMER", DefSetting.TP_CUSTOMER);
        header(builder, "CD_USER", DefSetting.CD_USER);
        header(builder, "EQUIP_NUM", DefSetting.EQUIP_NUM);
        header(builder, "ANDROID_ID", DefSetting.ANDROID_ID);
        header(builder, "CD_VERSION", String.valueOf(DefSetting.CD_VERSION));
    }

    private static void header(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) builder.header(name, value);
    }

    /** key 의 값. 없거나 JSON null 이면 null. */
    private static JsonElement get(JsonElement json, String key) {
        if (json == null || !json.isJsonObject()) return null;
        JsonElement value = json.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    /** 문자열 값, 없으면 null. */
    public static String getString(JsonElement json, String key) {
        JsonElement value = get(json, key);
        return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** 문자열 값, 없으면 "". */
    public static String getStringIfNotNull(JsonElement json, String key) {
        String value = getString(json, key);
        return value == null ? "" : value;
    }

    /** 정수 값(숫자 문자열 포함), 없거나 비어 있으면 0. */
    public static int getInt(JsonElement json, String key) {
        return (int) getLong(json, key);
    }

    public static long getLong(JsonElement json, String key) {
        String value = getString(json, key);
        return value == null || value.trim().isEmpty() ? 0 : new java.math.BigDecimal(value.trim()).longValue();
    }

    /** true, "Y", "1", "true" 이면 true. */
    public static boolean getBool(JsonElement json, String key) {
        String value = getString(json, key);
        return value != null && (value.equalsIgnoreCase("Y") || value.equals("1") || value.equalsIgnoreCase("true"));
    }

    public static void setString(JsonElement json, String key, String value) {
        json.getAsJsonObject().add(key, value == null ? null : new JsonPrimitive(value));
    }
}
