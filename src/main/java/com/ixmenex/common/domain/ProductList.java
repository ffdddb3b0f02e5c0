package com.ixmenex.common.domain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixmenex.common.database.SelectExecuter;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.Function;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 읽은 코드를 상품별로 모으는 목록. 기준(Field)으로 찾고, 코드를 상품으로 바꿔 더하고, 저장 전에 검증한다.
 */
public class ProductList<T> extends UsList<Product<T>> {
    /** SQLite 한 문장의 변수 개수 한도. */
    private static final int MAX_QUERY_PARAMS = 999;

    /** 이미 사용된 UID 조회: 결과 목록의 헤더, 행 표시, 조회. */
    public interface OnContainsUidsAtQueryListener {
        void onInitialize(UsListAdapter adapter);

        void onNewDisplay(Row row, JsonElement element);

        SelectExecuter.RetArray onExecute(List<String> uids);
    }

    /** 상품 하나의 검증: 오류 메시지, 문제가 없으면 null. */
    public interface OnValidateListener<T> {
        String onValidate(Context context, Product<T> product);
    }

    private OnConvertListener<T> mOnConvertListener;
    private Action.P1<Product<T>> mOnProductInfoCreateListener;

    public void setOnConvertListener(OnConvertListener<T> listener) {
        mOnConvertListener = listener;
    }

    /** 새 상품이 목록에 들어갈 때 INFO 를 만든다. */
    public void setOnProductInfoCreateListener(Action.P1<Product<T>> listener) {
        mOnProductInfoCreateListener = listener;
    }

    @Override
    protected UsList<Product<T>> newList() {
        return new ProductList<>();
    }

    @Override
    public ProductList<T> findAll(Function.P1<Product<T>, Boolean> predicate) {
        return (ProductList<T>) super.findAll(predicate);
    }

    /** field 의 키가 value 인 상품. CODE 는 코드 목록의 어느 코드든 맞으면 된다. */
    private boolean matches(Product<T> product, Product.Field field, String value) {
        return field == Product.Field.CODE ? product.containsCode(value) : StringUtils.equals(product.get(field), value);
    }

    public Product<T> find(Product.Field field, String value) {
        return find(p -> matches(p, field, value));
    }

    public ProductList<T> findAll(Product.Field field, String value) {
        return findAll(p -> matches(p, field, value));
    }

    public boolean contains(Product.Field field, String value) {
        return find(field, value) != null;
    }

    public UsList<String> distinct(Product.Field field) {
        return distinct(p -> p.get(field));
    }

    public boolean removeAll(Product.Field field, String value) {
        return remove(p -> matches(p, field, value));
    }

    /**
     * 코드를 상품으로 바꿔 groupBy 키가 같은 상품에 더한다(코드 추가, 수량 +1). 없으면 새 상품으로 넣는다.
     * 이미 목록에 있는 RFID 코드, 해석되지 않는 RFID 코드, 변환 리스너가 거절한 RFID 코드는 null.
     * 바코드: 상품을 찾지 못하면 ProductConvertException, 리스너가 거절하면 목록에 넣지 않은 빈 상품을 돌려준다.
     */
    public Product<T> add(Product.Type type, Product.Field groupBy, String code) {
        boolean rfid = type == Product.Type.RFID;
        if (rfid && contains(Product.Field.CODE, code)) return null;

        JsonObject[] converted = new JsonObject[1];
        Product<T> product = Product.convert(type, code, converted);
        product.qty = 1;
        if (StringUtils.isBlank(product.style)) {
            if (rfid) return null;
            throw new ProductConvertException("등록되지 않은 바코드입니다. (" + code + ")");
        }
        if (mOnConvertListener != null) {
            product = rfid ? mOnConvertListener.onConvertRfid(code, product) : mOnConvertListener.onConvertBarcode(code, converted[0], product);
            if (product == null) return rfid ? null : new Product<>(null, null, null);
        }

        Product<T> group = find(groupBy, product.get(groupBy));
        if (group == null) {
            if (mOnProductInfoCreateListener != null) mOnProductInfoCreateListener.apply(product);
            super.add(product);
            return product;
        }
        group.addCode(code);
        group.qty++;
        return group;
    }

    /** 같은 상품이나 이미 목록에 있는 코드를 가진 상품은 넣지 않는다. */
    @Override
    public boolean add(Product<T> product) {
        if (contains(product)) return false;
        for (String code : product.getCodes()) if (contains(Product.Field.CODE, code)) return false;
        return super.add(product);
    }

    public int sizeOfQty() {
        return sum(p -> p.qty);
    }

    public int sizeOfCode() {
        return sum(Product::sizeCodes);
    }

    public UsList<String> codes() {
        return selectMany(Product::getCodes);
    }

    public JsonArray toJsonArray() {
        return new Gson().toJsonTree(this).getAsJsonArray();
    }

    public static <T> ProductList<T> fromJsonArray(JsonArray array, Class<T> infoClass) {
        ProductList<T> list = new ProductList<>();
        Gson gson = new Gson();
        java.lang.reflect.Type type = TypeToken.getParameterized(Product.class, infoClass).getType();
        for (JsonElement element : array) list.add((Product<T>) gson.fromJson(element, type));
        return list;
    }

    /** 모든 상품이 스타일, 색상, 사이즈로 해석되었는지. 아니면 그 코드들을 보여 주고 false. */
    public boolean validateParsing(Context context, UsCountView countView) {
        List<String> failed = new ArrayList<>();
        for (Product<T> p : this)
            if (StringUtils.isAnyBlank(p.style, p.color, p.size)) failed.addAll(p.getCodes().isEmpty() ? Collections.singletonList(p.get(Product.Field.PRODUCT_CODE)) : p.getCodes());
        if (failed.isEmpty()) return true;
        runOnMain(() -> {
            countView.setError(failed.size());
            UsDlgSimple.build(context).setMsg("상품으로 변환되지 않는 코드가 있습니다.\n" + StringUtils.join(failed, "\n")).show();
        });
        return false;
    }

    /** 상품마다 check 가 돌려주는 오류를 모아 보여 준다. 오류가 하나라도 있으면 false. */
    public boolean validate(Context context, UsCountView countView, Product.Field displayField, OnValidateListener<T> check) {
        List<String> errors = new ArrayList<>();
        for (Product<T> p : this) {
            String error = check.onValidate(context, p);
            if (error != null) errors.add(error);
        }
        if (errors.isEmpty()) return true;
        runOnMain(() -> {
            countView.setError(errors.size());
            UsDlgSimple.build(context).setMsg(StringUtils.join(errors, "\n")).show();
        });
        return false;
    }

    public boolean validateContainsNotUidsAtQuery(Context context, int msgRes, UsCountView countView, OnContainsUidsAtQueryListener listener) {
        return validateContainsNotUidsAtQuery(context, msgRes, countView, listener, null);
    }

    /**
     * 모든 코드(와 INFO 의 Uid)를 listener 로 조회(999 개씩)해 이미 사용된 UID 가 있으면 그 행들을 msgRes 제목의 목록으로 보여 주고,
     * onUsed(행들)를 메인 스레드에서 부르고 false. 메인 스레드 밖에서 부른다.
     */
    public boolean validateContainsNotUidsAtQuery(Context context, int msgRes, UsCountView countView, OnContainsUidsAtQueryListener listener, Action.P1<JsonArray> onUsed) {
        JsonArray used = new JsonArray();
        List<Object> codes = new ArrayList<>(codes());
        // 코드 목록 대신 INFO 에 Uid 를 모으는 폼(포장등록)의 UID 도 조회한다.
        for (Product<T> p : this) if (p.INFO instanceof Collection) for (Object uid : (Collection<?>) p.INFO) if (uid instanceof Uid) codes.add(uid);
        queryToCodes(listener::onExecute, codes, used::add);
        if (used.size() == 0) return true;
        runOnMain(() -> {
            countView.setError(used.size());
            UsDlgListView.build(context, (dlg, listView) -> {
                listView.setAdapter(listener::onInitialize);
                for (JsonElement element : used) listener.onNewDisplay(listView.newRow(), element);
                listView.notifyDataSetChanged();
            }).setTitle(msgRes).show();
            if (onUsed != null) onUsed.apply(used);
        });
        return false;
    }

    /** codes(또는 Uid 의 CD_UID)를 999 개씩 query 로 조회해 결과 행마다 perRow 를 부른다. */
    public void queryToCodes(Function.P1<List<String>, SelectExecuter.RetArray> query, Collection<?> codes, Action.P1<JsonElement> perRow) {
        List<String> list = new ArrayList<>();
        for (Object code : codes) list.add(code instanceof Uid ? ((Uid<?>) code).CD_UID : (String) code);
        for (int i = 0; i < list.size(); i += MAX_QUERY_PARAMS) {
            JsonArray rows = query.apply(list.subList(i, Math.min(i + MAX_QUERY_PARAMS, list.size()))).execute();
            if (rows != null) for (JsonElement row : rows) perRow.apply(row);
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
