package com.ixmenex.common.domain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.model.Sdcs;
import com.ixmenex.common.model.Sscs;
import com.ixmenex.common.model.Ssdcs;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.webservice.DefRest;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 상품(스타일, 차수, 색상, 사이즈, 순번)과 그 상품으로 읽은 코드(RFID UID 또는 바코드), 수량, 화면별 정보(INFO).
 */
public class Product<T> {
    /** 코드의 종류. */
    public enum Type {RFID, BARCODE}

    /** 상품을 구분하는 기준. get(Field) 는 그 기준의 키 문자열을 돌려준다. */
    public enum Field {CODE, STYLE, COLOR, SIZE, STYLE_COLOR, PRODUCT_CODE, STYLE_DEGREE, STYLE_DEGREE_COLOR, PRODUCT_DEGREE_CODE, SEQ, SEQ_PRODUCT_CODE}

    public String style;
    public String color;
    public String size;
    public String degree;
    public String seq;
    public int qty;
    public long dm_read; // 처음 읽은 시각(ms), 0 = 없음
    public T INFO;
    private final List<String> codes = new ArrayList<>();

    public Product(String style, String color, String size) {
        this.style = style;
        this.color = color;
        this.size = size;
    }

    public Product(String seq, String style, String color, String size, T info) {
        this(style, color, size);
        this.seq = seq;
        this.INFO = info;
    }

    public Product(JsonElement json) {
        this(DefRest.getString(json, "CD_STYLE"), DefRest.getString(json, "CD_COLOR"), DefRest.getString(json, "CD_SIZE"));
        degree = DefRest.getString(json, "DS_DEGREE");
        seq = DefRest.getString(json, "SEQ");
    }

    public Product(Scs<?> scs) {
        this(scs.CD_STYLE, scs.CD_COLOR, scs.CD_SIZE);
        if (scs instanceof Sdcs) degree = ((Sdcs<?>) scs).DS_DEGREE;
        if (scs instanceof Sscs) seq = ((Sscs<?>) scs).SEQ;
        if (scs instanceof Ssdcs) seq = ((Ssdcs<?>) scs).SEQ;
    }

    /**
     * 코드를 상품으로 바꾼다. 수량 0 (세는 것은 호출하는 쪽), 코드 목록에 그 코드. 해석할 수 없는 코드는 style 이 비어 있다.
     * BARCODE 는 로컬 DB 를 조회하므로 메인 스레드 밖에서 불러야 하고, ProductConvertException 을 던질 수 있다.
     */
    public static <T> Product<T> convert(Type type, String code) {
        return convert(type, code, null);
    }

    /** converted 가 주어지면 바코드 조회 결과(JsonObject)를 그 첫 칸에 담는다. */
    static <T> Product<T> convert(Type type, String code, JsonObject[] converted) {
        Product<T> product;
        if (type == Type.BARCODE) {
            JsonObject json = ProjectManager.onScannerSettingListener().onConvertBarcodeToProduct(code);
            if (converted != null) converted[0] = json;
            product = new Product<>(json);
        } else {
            product = new Product<>(RfidCodeUtils.parse(Field.STYLE, code), RfidCodeUtils.parse(Field.COLOR, code), RfidCodeUtils.parse(Field.SIZE, code));
        }
        product.codes.add(code);
        return product;
    }

    public String get(Field field) {
        String s = StringUtils.defaultString(style), c = StringUtils.defaultString(color), z = StringUtils.defaultString(size),
                d = StringUtils.defaultString(degree), q = StringUtils.defaultString(seq);
        switch (field) {
            case CODE:
                return codes.isEmpty() ? null : codes.get(0);
            case STYLE:
                return style;
            case COLOR:
                return color;
            case SIZE:
                return size;
            case STYLE_COLOR:
                return s + c;
            case PRODUCT_CODE:
                return s + c + z;
            case STYLE_DEGREE:
                return s + d;
            case STYLE_DEGREE_COLOR:
                return s + d + c;
            case PRODUCT_DEGREE_CODE:
                return s + d + c + z;
            case SEQ:
                return seq;
            default:
                return q + s + c + z;
        }
    }

    /** 코드 목록 그 자체(바꾸면 상품에 반영된다). */
    public List<String> getCodes() {
        return codes;
    }

    public int sizeCodes() {
        return codes.size();
    }

    public boolean addCode(String code) {
        return !codes.contains(code) && codes.add(code);
    }

    public void addCodes(Collection<String> codes) {
        for (String code : codes) addCode(code);
    }

    public boolean containsCode(String code) {
        return codes.contains(code);
    }
}
