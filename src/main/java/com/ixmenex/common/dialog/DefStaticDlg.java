/*
 * Static dialog helpers for the scanner screens. They cover switching the session's customer and
 * department, editing or clearing scanned product rows, choosing among product matches, searching
 * customers and products by text or by scan, prompts for logout, confirm and close, and a
 * style-color-size picker that can also fetch stock. Most helpers build a UsDlgListView or
 * UsDlgSimple with an anonymous listener. Its callbacks run in this order: layout inflated, dialog
 * showing, then button clicks, and results go back through caller callbacks. Session values live
 * in DefSetting and are read and written here. The three static view fields hold views from the
 * latest dialog that assigned them.
 */
package com.ixmenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.database.DefStaticQueryService;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.CDSList;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Customer;
import com.ixmenex.common.model.CustomerDepart;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.model.StyleColorSize;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.common.views.AbstView;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * 다이얼로그 클래스 중에 여러 곳에서 공통으로 사용되는 메소드를 모아놓은 클래스
 */
public class DefStaticDlg {
    /**
     * Edit field of the most recent searchCustomer(Context, CustomerType, ...) dialog. Its own
     * callbacks read it back through this static, so building another such dialog replaces the
     * field they use.
     */
    public static UsEditText et;
    /**
     * List view of the most recent showPopupSearchProduct dialog. The stock query's onPostExecute
     * redraws it through this field, not through a local variable.
     */
    public static UsListView popUpListView;
    /**
     * Dialog built by showPopupSearchProduct, assigned inside onLayoutInflated. The code after the
     * builder chain in that method shows and configures whatever instance is stored here.
     */
    public static UsDlgListView dlgListView;

    /**
     * Shows a single-select list of the user's assigned customer/department pairs and, after a
     * confirmation, makes the chosen pair the session's current one. A null type lists every pair.
     * DEPART lists only pairs of the current customer. CUSTOMER lists one row per customer.
     * onAfterChane runs only after a confirmed change.
     */
    public static void changeCustomerDepart(Context context,CustomerDepart.Type distinctCustomerDepartType, Action.P0 onAfterChane) {
        UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
            @Override
            public void onLayoutInflated(UsDlgListView dlg, UsListView listView) {
                // Column titles depend on DefSetting.TP_CUSTOMER being "2". The department column
                // is visible with a null type or DEPART. The customer column is visible in
                // CUSTOMER mode, or when the assigned pairs carry more than one distinct
                // DS_CUSTOMER.
                listView.setAdapter(adapter -> adapter
                        .addHeader(DefHeader.DS_DEPART, Properties.build().setTitleRes("2".equals(DefSetting.TP_CUSTOMER) ? R.string.common_brand : R.string.header_ds_depart)
                                .setVisible(distinctCustomerDepartType == null || distinctCustomerDepartType == CustomerDepart.Type.DEPART))
                        .addHeader(DefHeader.DS_CUSTOMER, Properties.build().setTitleRes("2".equals(DefSetting.TP_CUSTOMER) ? R.string.common_warehouse : R.string.common_customer)
                                .setVisible(distinctCustomerDepartType == CustomerDepart.Type.CUSTOMER || DefSetting.ASSIGNED_CUSTOMER_DEPARTS.distinct(cd -> cd.DS_CUSTOMER).size() > 1))
                        .isSelectRow(true));
                // The filtering below removes entries from customerDeparts, and the row loop
                // further down draws whatever remains in it.
                UsList<CustomerDepart> customerDeparts = new UsList<>(DefSetting.ASSIGNED_CUSTOMER_DEPARTS);
                // Any other type value, and null, skips filtering, so every assigned pair is
                // offered.
                if (distinctCustomerDepartType != null)
                    switch (distinctCustomerDepartType) {
                        case DEPART:
                            // DEPART mode keeps only pairs whose customer is the session's current
                            // customer.
                            customerDeparts.forEachIterator((it, val) -> {
                                if (!DefSetting.CD_CUSTOMER.equals(val.CD_CUSTOMER))
                                    it.remove();
                            });
                            break;
                        case CUSTOMER:
                            // CUSTOMER mode drops an entry whenever another entry with the same
                            // CD_CUSTOMER is still in the list, thinning the list toward one entry
                            // per customer code.
                            customerDeparts.forEachIterator((it, val) -> {
                                if (customerDeparts.contains(d -> d != val && d.CD_CUSTOMER.equals(val.CD_CUSTOMER)))
                                    it.remove();
                            });
                            // Each remaining entry is swapped for the assigned pair with the same
                            // customer and the session's current department, when one exists. For
                            // example, with current department d1 and a kept entry A/d2, the row
                            // becomes A/d1, so switching customer keeps the department where
                            // possible.
                            for (int i = 0; i < customerDeparts.size(); i++) {
                                CustomerDepart d = customerDeparts.get(i);
                                CustomerDepart customerDepart = DefSetting.ASSIGNED_CUSTOMER_DEPARTS.get(o -> o != d && o.CD_DEPART.equals(DefSetting.CD_DEPART) && o.CD_CUSTOMER.equals(d.CD_CUSTOMER));
                                if (customerDepart != null)
                                    customerDeparts.set(i, customerDepart);
                            }
                            break;
                    }
                for (CustomerDepart customerDepart : customerDeparts) {
                    // Repeats the DEPART filter while drawing, so a pair of another customer never
                    // becomes a row in that mode.
                    if (distinctCustomerDepartType == CustomerDepart.Type.DEPART && !customerDepart.CD_CUSTOMER.equals(DefSetting.CD_CUSTOMER))
                        continue;
                    Row row = listView.newRow();
                    row.cell(DefHeader.DS_DEPART).setText(customerDepart.DS_DEPART);
                    row.cell(DefHeader.DS_CUSTOMER).setText(customerDepart.DS_CUSTOMER);
                    row.setTag(customerDepart);
                    // Preselects the row equal to the current pair, so opening the dialog shows
                    // where the session stands.
                    if (customerDepart.CD_DEPART.equals(DefSetting.CD_DEPART) && customerDepart.CD_CUSTOMER.equals(DefSetting.CD_CUSTOMER)) {
                        listView.setSelectedRow(row);
                    }
                }
            }

            @Override
            public void onPositiveBtnClick(UsListView listView) {
                // No selection and choosing the pair already in use both end with a toast. Only a
                // different pair opens the confirmation.
                Row selectedRow = listView.getSelectedRow();
                if (selectedRow == null) {
                    UsToast.show(context, R.string.msg_no_selected);
                } else {
                    CustomerDepart customerDepart = (CustomerDepart) selectedRow.getTag();
                    if (customerDepart.CD_DEPART.equals(DefSetting.CD_DEPART) && customerDepart.CD_CUSTOMER.equals(DefSetting.CD_CUSTOMER))
                        UsToast.show(context, R.string.msg_is_equals_current_using_depart_and_customer);
                    else
                        UsDlgSimple.build(context, () -> {
                            // Runs only on confirmation. The pair is saved to preferences first,
                            // then DefSetting is updated, and only afterwards are RfidCodeUtils
                            // and the project listener called, so anything they read from
                            // DefSetting already holds the new pair.
                            DefPref.LAST_LOGIN_CUSTOMER_DEPART.set(customerDepart);
                            DefSetting.CD_DEPART = customerDepart.CD_DEPART;
                            DefSetting.DS_DEPART = customerDepart.DS_DEPART;
                            // For one specific company code the session keeps its CD_CUSTOMER
                            // while DS_CUSTOMER still takes the new name.
                            if(!DefSetting.CD_COMPANY.equals("NCAT"))
                                DefSetting.CD_CUSTOMER = customerDepart.CD_CUSTOMER;
                            DefSetting.DS_CUSTOMER = customerDepart.DS_CUSTOMER;
                            RfidCodeUtils.initialize(context);
                            ProjectManager.onProjectListener().onCustomerDepartsChanged(customerDepart);
                            if (onAfterChane != null)
                                onAfterChane.apply();
                        }).setMsg(R.string.msg_would_you_change_select_it, customerDepart.DS_DEPART + " - " + customerDepart.DS_CUSTOMER).setNegativeButton().show();
                }
            }
        }).setNegativeButton().show();
    }

    /**
     * Same as the full overload with no canNotDelete check, so every product may be deleted.
     */
    public static <T> void modifyOrDeleteRowProductTag(Context context, UsListView listView, Row row, ProductList<T> productList, boolean isClearMode) {
        modifyOrDeleteRowProductTag(context, listView, row, productList, isClearMode, null);
    }

    /**
     * Same as the full overload with no onCodeClearAction, so clearing empties the product's code
     * list directly.
     */
    public static <T> void modifyOrDeleteRowProductTag(Context context, UsListView listView, Row row, ProductList<T> productList, boolean isClearMode, @Nullable Function.P1<Product<T>, Boolean> canNotDelete) {
        modifyOrDeleteRowProductTag(context, listView, row, productList, isClearMode, canNotDelete, null);
    }

    /**
     * Edits or removes the product tagged on row. In clear mode a menu offers clearing this
     * product or all products. Otherwise a modify dialog edits the quantity and may offer delete.
     * When canNotDelete returns true for a product, it stays in productList with its quantity,
     * read time and codes reset instead of being removed.
     */
    public static <T> void modifyOrDeleteRowProductTag(Context context, UsListView listView, Row row, ProductList<T> productList, boolean isClearMode, @Nullable Function.P1<Product<T>, Boolean> canNotDelete, @Nullable Action.P1<Product<T>> onCodeClearAction) {
        // The tapped row becomes the selected row and the list refreshes before either dialog
        // opens.
        listView.setSelectedRow(row);
        listView.notifyDataSetChanged();
        // The row tag must be a Product. It is used raw, so it is passed into the generic
        // callbacks unchecked.
        Product pd = (Product) row.getTag();
        if (isClearMode) {
            UsDlgSimple.build(context).setItems(new UsDlgSimple.OnItemClickListener() {
                        @Override
                        protected int[] res() {
                            return new int[]{R.string.common_clear_it, R.string.common_clear_all};
                        }

                        @Override
                        protected Object[] getTitleResArgs(int dialogItemStringId) {
                            // Only the "clear it" entry gets a format argument, the product code
                            // shown in the row. "Clear all" takes none.
                            return dialogItemStringId == R.string.common_clear_it ? new Object[]{row.cell(DefHeader.CD_PROD).getText()} : null;
                        }

                        @Override
                        protected void onItemClick(int dialogItemStringId, String selectedItem) {
                            switch (dialogItemStringId) {
                                case R.string.common_clear_all:
                                    // Every product in the list is either zeroed in place by
                                    // modifyOrDelete or removed through the iterator.
                                    productList.forEachIterator((it, val) -> {
                                        if (!modifyOrDelete(val)) {
                                            it.remove();
                                        }
                                    });
                                    break;
                                case R.string.common_clear_it:
                                    // Removes only the tapped product, unless canNotDelete keeps
                                    // it in zeroed form.
                                    if (!modifyOrDelete(pd))
                                        productList.remove(pd);
                                    break;
                            }
                            // Scanner state is cleared after either choice and the list is redrawn
                            // from productList.
                            ScannerHelper.Clear();
                            listView.reDraw();
                        }

                        // Returns true when the product must stay. It then resets qty and dm_read
                        // to 0 and clears its codes, or hands the clearing to onCodeClearAction.
                        // Returns false when the caller should remove the product.
                        private boolean modifyOrDelete(Product<T> pd) {
                            if (canNotDelete != null && canNotDelete.apply(pd)) {
                                pd.qty = 0;
                                pd.dm_read = 0;
                                if (onCodeClearAction == null)
                                    pd.getCodes().clear();
                                else
                                    onCodeClearAction.apply(pd);
                                return true;
                            }
                            return false;
                        }
                    }
            ).setNegativeButton().show();
        } else {
            // The modify dialog shows the product code, the target quantity when the row has a
            // QT_TARGET header, and an editable quantity field.
            UsDlgModify dlgModify = UsDlgModify.build(context, new UsDlgModify.OnModifyListener() {
                        UsEditText et_qt;

                        @Override
                        public void onInitializeModifyViews(UsDlgModify dialog, Context context) {
                            // Headers are scanned for QT_TARGET so a target display view is added
                            // only for lists that carry that column, and at most once.
                            dialog.newDisplayView(row, DefHeader.CD_PROD);
                            for (Map.Entry<DefHeader, Properties> entry : row.getHeaders()) {
                                if (entry.getKey() == DefHeader.QT_TARGET) {
                                    dialog.newDisplayView(row, DefHeader.QT_TARGET);
                                    break;
                                }
                            }
                            et_qt = dialog.addModifyView(UsEditText.class, row, DefHeader.QTY);
                            // The full int range is allowed, so negative quantities can be
                            // entered.
                            et_qt.setMinMaxValue(Integer.MIN_VALUE,Integer.MAX_VALUE);
                        }

                        @Override
                        public void onShowingDailog(AlertDialog dlg, Button btn_positive, Button btn_neutral) {
                            // When the dialog appears the quantity text is selected and focused,
                            // so typing replaces it at once.
                            et_qt.setSelectAll();
                            et_qt.requestFocusText();
                        }

                        @Override
                        public void onOkButtonClick(UsDlgModify dialog) {
                            int qt = Integer.parseInt(et_qt.getText());
                            // A zero quantity on a deletable product routes to the delete
                            // confirmation instead of saving. Any other entry is saved. dm_read is
                            // reset to 0 for a zero quantity and set to the current time only when
                            // it was not set before. For example, saving 3 with dm_read 0 stamps
                            // the time now, and a later save of 5 keeps that stamp.
                            if ((canNotDelete != null && canNotDelete.apply(pd)) || qt != 0) {
                                pd.qty = qt;
                                if (pd.qty == 0)
                                    pd.dm_read = 0;
                                else if (pd.dm_read <= 0)
                                    pd.dm_read = System.currentTimeMillis();
                                listView.reDraw();
                            } else
                                onNeutralButtonClick(dialog);
                        }

                        // Deletion always asks first, and only the confirmation removes the
                        // product and redraws.
                        @Override
                        public void onNeutralButtonClick(UsDlgModify dialog) {
                            UsDlgSimple.build(context, () -> {
                                productList.remove(pd);
                                listView.reDraw();
                            }).setMsg(R.string.msg_confim_delete).setNegativeButton().show();
                        }
                    }
            ).setPositiveButtonTitle(R.string.common_modify);
            // The delete button is added only for products that canNotDelete does not protect.
            if (canNotDelete == null || !canNotDelete.apply(pd))
                dlgModify.setNeutralButton(R.string.common_delete);
            dlgModify.show();
        }
    }

    /**
     * Same as the full overload with sounds on.
     */
    public static void selectProduct(Context context, Product.Field field, JsonArray productJa, OnButtonClickListener<JsonObject> listener) {
        selectProduct(context, field, productJa, listener, true);
    }

    /**
     * Resolves a list of product JSON matches to one product for listener. With no match it shows
     * a toast and plays the fail sound. With one match it returns that match without a dialog.
     * With more it opens a list to pick from, which also listens to the scanner. isSound switches
     * every sound in this flow.
     */
    public static void selectProduct(Context context, Product.Field field, JsonArray productJa, OnButtonClickListener<JsonObject> listener, boolean isSound) {
        if (productJa.size() == 0) {
            UsToast.show(context, R.string.msg_plz_download_becuase_product_data_is_empty);
            if (isSound)
                ScannerHelper.playSound(SoundHelper.Type.FAIL);
        } else if (productJa.size() == 1) {
            listener.onClick(productJa.get(0).getAsJsonObject());
            if (isSound)
                ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
        } else
            UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
                @Override
                public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                    // Long-pressing a row picks it at once and closes the dialog. The positive
                    // button instead uses the selected row.
                    listView.setAdapter(adapter -> adapter.addHeader(DefHeader.CD_PROD).setOnRowLongClickListener((row) -> {
                        dialog.dismiss();
                        listener.onClick((JsonObject) row.getTag());
                        if (isSound)
                            ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                        return true;
                    }).isSelectRow(true));
                    for (JsonElement jsonElement : productJa) {
                        Row row = listView.newRow();
                        // Row text is built by the project's scanner settings for the given field,
                        // so the display format is set per project.
                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(field, new Product(jsonElement)));
                        // The tag keeps the raw element. Both handlers cast it to JsonObject, so
                        // each element of productJa must be a JSON object.
                        row.setTag(jsonElement);
                    }
                    listView.notifyDataSetChanged();
                }

                @Override
                public void onPositiveBtnClick(UsListView listView) {
                    // A positive click without a selection plays the fail sound and shows a toast.
                    if (listView.getSelectedRow() != null) {
                        listener.onClick((JsonObject) listView.getSelectedRow().getTag());
                        if (isSound)
                            ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                    } else {
                        UsToast.show(context, R.string.msg_no_selected);
                        if (isSound)
                            ScannerHelper.playSound(SoundHelper.Type.FAIL);
                    }
                }
            }).listenScanner().setTitle(R.string.dlg_title_select_product).show();
    }

    /**
     * Customer search that fetches the whole customer list from the REST service on the first
     * search and then filters it locally by code or name. Each header passed in names a column to
     * hide. The positive button hands the list view to onclickListener, which reads the selection
     * itself.
     */
    @Deprecated
    public static void searchCustomer(Context context, String customerType, OnClickListener onclickListener, DefHeader... headers) {

        UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
            UsEditText popEtInput;

            @Override
            public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                listView.setAdapter(adapter -> {
                    // A listed header hides that column, so passing DefHeader.CODE shows only
                    // names.
                    List<DefHeader> asList = Arrays.asList(headers);
                    adapter
                            .addHeader(DefHeader.CODE, Properties.build()
                                    .setVisible(!asList.contains(DefHeader.CODE))
                                    .setGravity(8388611 /*start*/))
                            .addHeader(DefHeader.DISPLAY, Properties.build()
                                    .setVisible(!asList.contains(DefHeader.DISPLAY))
                                    .setGravity(8388611 /*start*/))
                            .isSelectRow(true);
                });

                // The search field is added to the dialog, and its side button drives both the
                // initial fetch and later filtering.
                popEtInput = dialog.addView(new UsEditText(context));
                popEtInput.useSideButton(true);
                popEtInput.setTitle(R.string.common_search);
                // Pressing Enter does the same as the side button.
                popEtInput.setOnKeyEnterDownListener((text) -> popEtInput.performButtonClick());
                popEtInput.setAllCaps(true);
                popEtInput.setOnButtonClickListener(new View.OnClickListener() {
                    // These two fields live as long as the button listener. The list is fetched
                    // once and reused for every later filter.
                    boolean isInitialized = false;
                    CDSList cdsList = new CDSList();

                    @Override
                    public void onClick(View view) {
                        if (!isInitialized) {
                            // On the first click the customers of customerType are fetched in the
                            // background. If the fetch yields at least one entry the listener
                            // marks itself initialized and clicks the button again, so the filter
                            // branch runs with the current text. An empty or failed fetch leaves
                            // it uninitialized, so the next click fetches again.
                            UsAsync.execute(context, new UsAsync.OnExecuteCallback<Response<List<Customer>>>() {
                                @Override
                                protected void onPreExecute() {
                                    popEtInput.setEnabled(false);
                                }

                                @Override
                                public Response<List<Customer>> doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                                    return DefRest.DEF_USUNG_COMMON.getCustomers(customerType).execute();
                                }

                                @Override
                                public void onPostExecute(Response<List<Customer>> response) {
                                    // With no response the callback returns early and cdsList
                                    // stays empty.
                                    if (response == null)
                                        return;
                                    if (response.isSuccessful()) {
                                        for (Customer customer : response.body()) {
                                            cdsList.add(new CDS(customer.CD_CUSTOMER, customer.DS_CUSTOMER));
                                        }
                                    }
                                    if (!cdsList.isEmpty()) {
                                        isInitialized = true;
                                        popEtInput.performButtonClick();
                                    }
                                    popEtInput.setEnabled(true);
                                }
                            });
                        } else {
                            // Filtering rebuilds the list. Code and display are uppercased before
                            // the contains test, and an empty search text matches every entry.
                            listView.clear();
                            String value = popEtInput.getText();
                            for (CDS cds : cdsList) {
                                String code = cds.getCode().toUpperCase();
                                String display = cds.getDisplay().toUpperCase();
                                if (value.isEmpty() || code.contains(value) || display.contains(value)) {
                                    // The session's own customer is never offered. The check uses
                                    // the uppercased code.
                                    if (StringUtils.equals(DefSetting.CD_CUSTOMER, code))
                                        continue;
                                    Row row = listView.newRow();
                                    row.cell(DefHeader.DISPLAY).setText(cds.getDisplay());
                                    row.cell(DefHeader.CODE).setText(cds.getCode());
                                }
                            }
                            listView.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onShowingDailog(AlertDialog dlg, Button btn_positive, Button btn_neutral) {
                // Clicking the button when the dialog appears starts the fetch, so the list fills
                // without user input.
                popEtInput.performButtonClick();
            }

            @Override
            public void onPositiveBtnClick(UsListView listview) {
                // A null listener makes the positive button do nothing beyond the dialog's default
                // handling.
                if (onclickListener != null) {
                    onclickListener.onClick(listview);
                }
            }
        }).setTitle(R.string.dialog_title_search_customer).show();
    }

    /**
     * Same as the full overload with nothing preselected.
     */
    public static void searchCustomer(Context context, CustomerType customerType, Action.P1<CDS> action) {
        searchCustomer(context, customerType, null, action);
    }

    /**
     * Customer search with one input field. Text is looked up by code through
     * DefUsungServer.getCustomer(type, false, false, code), and a scan through getCustomer(type,
     * barcode). The found customer's CDS is stored on the static et field, and the positive button
     * passes it, or a selected Customer row, to action. The neutral search button's listener is
     * replaced on the shown dialog's Button, so pressing it runs the lookup and does not close the
     * dialog as AlertDialog buttons otherwise do.
     */
    public static void searchCustomer(Context context, CustomerType type, @Nullable Function.P1<String,Pair<CDS,JsonElement>> loadSelectedValue, Action.P1<CDS> action) {
        UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
            UsListAdapter adapter;
            @Override
            public void onLayoutInflated(UsDlgListView dlg, UsListView listView) {
                // The display column comes first with left gravity and a fixed width, then the
                // code column taken from the customer type. The adapter is kept in a field for the
                // button listener to clear.
                adapter = listView.setAdapter(adapter -> {
                    adapter.addHeader(type.dsHeader, Properties.build().setGravity(Gravity.LEFT).setWidth(157)).addHeader(type.cdHeader).isSelectRow(true);
                });

                // The field is published to the static et field, and every callback below reaches
                // it through that static.
                et = dlg.addView(UsEditText.class);
                et.useSideButton(true);
                et.setTitle(type.cdHeaderTitleRes);

                // When the field reports its value, the stored CDS decides the outcome. Empty text
                // clears the CDS. Text other than the stored code clears it and starts a lookup.
                // Text equal to the code is replaced by the display name and the CDS is kept. For
                // example, with CDS (C1, Shop) and value "C1" the field shows "Shop".
                et.setOnGetValueListener(currentString -> {
                    CDS cds = et.getCDS();
                    String cd = et.getCDS().getCode();
                    String ds = et.getCDS().getDisplay();
                    et.setCDS(null);
                    if(StringUtils.isEmpty(currentString)) {
                        et.setCDS(null);
                    }else if (!StringUtils.equals(currentString, cd)) {
                        et.setCDS(null);
                        et.performButtonClick();
                    }else{
                        et.setText(ds);
                        et.setCDS(cds);
                    }
                });


                // An empty field only clears the list. Any other text is treated as a customer
                // code and looked up in the background.
                et.setOnButtonClickListener(view -> {
                    if(StringUtils.isEmpty(et.getText())){
                        adapter.clear();
                        adapter.applyChanges();
                        return;
                    }
                    // The code is captured before onPreExecute blanks the field, because the
                    // lookup runs after that.
                    String code = et.getText();
                    UsAsync.execute(context, new UsAsync.OnExecuteCallback<Customer>() {
                        @Override
                        protected void onPreExecute() {
                            // While the lookup runs the field is empty, shows a wait hint and is
                            // disabled, and the list is cleared.
                            et.setText("");
                            et.setHint(context.getString(R.string.msg_wait_plz));
                            et.setEnabled(false);
                            adapter.clear();
                            adapter.applyChanges();
                        }

                        @Override
                        public Customer doInBackground() throws IOException, DefConst.MappingListNotFoundException, UsRetrofit.ResponseException {
                            return DefUsungServer.getCustomer(type, false, false,code);
                        }

                        @Override
                        public void onPostExecute(Customer output) {
                            // Without a match only the hint changes and the CDS stays as cleared
                            // before. A match stores its CDS and shows the display value for this
                            // customer type.
                            if (output == null) {
                                et.setHint(R.string.msg_empty_found);
                            } else {
                                et.setHint("");
                                et.setCDS(output.getCDS());
                                et.setText(output.getDsHeaderValue(type));
                            }
                            et.setEnabled(true);
                        }
                    });
                });
                // A preselection is asked for with an empty string. The pair's first element is
                // the CDS and its second is JSON holding the display value under the name of
                // type.dsHeader. The value listener is then replaced, so any value other than the
                // preselected code clears the CDS and runs a lookup.
                if(loadSelectedValue != null){
                    Pair<CDS,JsonElement> p = loadSelectedValue.apply("");
                    if(p != null){
                        String ds = p.second.getAsJsonObject().get(type.dsHeader.name()).getAsString();
                        String cd = p.first.getCode();
                        et.setText(ds);
                        et.setOnGetValueListener(currentString -> {
                            if(!StringUtils.equals(cd,currentString)){
                                et.setCDS(null);
                                et.performButtonClick();
                            }
                        });
                        // The CDS is set after the text and listener changes, so the preselected
                        // customer is what the positive button returns if nothing else is entered.
                        et.setCDS(p.first);
                    }
                }
            }

            @Override
            public boolean onScanBarcode(String barcode) {
                UsAsync.execute(context, new UsAsync.OnExecuteCallback<Customer>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        et.setEnabled(false);
                        et.useSideButton(false);
                    }
                    @Override
                    public Customer doInBackground() throws UsRetrofit.ResponseException {
                        return DefUsungServer.getCustomer(type,barcode);
                    }

                    @Override
                    protected void onPostExecute(Customer customer) {
                        ScannerHelper.playSound(customer == null ? SoundHelper.Type.FAIL:SoundHelper.Type.BEEP_BARCODE);
                        if(customer == null){
                            UsToast.show(context,context.getString(R.string.msg_empty_found));
                        }else {
                            et.setText(customer.getDsHeaderValue(type));
                            et.setCDS(customer.getCDS());
                        }
                        et.setEnabled(true);
                        et.useSideButton(true);
                    }
                });
                return true;
            }

            @Override
            public void onPositiveBtnClick(UsListView listview) {
                // A selected row tagged with a Customer produces the result. Otherwise the
                // customer found into the field is used, if any.
                if(listview.getSelectedRow() != null && listview.getSelectedRow().getTag() instanceof  Customer){
                    action.apply(((Customer)listview.getSelectedRow().getTag()).getCDS());
                } else if (et.getCDS() != null) {
                    action.apply(et.getCDS());
                }
            }
        }).listenScanner().setNeutralButton(R.string.btn_search).setTitle(context.getString(type.dsHeaderTitleRes) + " " + context.getString(R.string.common_search)).show().getButton(Dialog.BUTTON_NEUTRAL).setOnClickListener(view -> et.performButtonClick());
    }

    /**
     * 제품 정보 조회 팝업
     *
     * @param context
     * @param barcode             바코드
     * @param multiSelect         다중 선택 가능 여부
     * @param field
     * @param listener            listener
     * @param useAdditionalColumn 스타일명, 바코드 사용 여부
     */
    private static void displaySearchPopup(Context context, String barcode, boolean multiSelect, Product.Field field, Action.P2<JsonObject, JsonArray> listener, boolean useAdditionalColumn) {
        // Product search dialog over the local database. Without a barcode it searches by style
        // text of at least 5 characters. With a barcode it searches by barcode text of at least 8
        // characters, starts as soon as the dialog shows, and returns a single match without a
        // list. In multi-select mode checked rows go to listener as (null, array). Otherwise the
        // chosen row goes as (object, null), and a long press picks a row at once.
        UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
                    UsEditText etInput;

                    @Override
                    public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                        // Multi-select adds a check column. Single-select gets row selection and
                        // the long-press shortcut instead.
                        listView.setAdapter(adapter -> {
                            if (multiSelect)
                                adapter.addHeader(DefHeader.Check);
                            else
                                adapter.setOnRowLongClickListener(row -> {
                                    dialog.dismiss();
                                    listener.apply((JsonObject) row.getTag(), null);
                                    return true;
                                }).isSelectRow(true);
                            adapter.addHeader(DefHeader.CD_PROD);
                            if (useAdditionalColumn)
                                adapter
                                        .addHeader(DefHeader.DS_STYLE)
                                        .addHeader(DefHeader.DS_BARCODE);
                        });

                        etInput = dialog.addView(UsEditText.class);
                        etInput.useSideButton(true);
                        // The field title and initial text reflect the mode. In barcode mode the
                        // passed barcode is already entered.
                        etInput.setTitle(barcode == null ? R.string.common_style : R.string.common_product_barcode);
                        etInput.setText(barcode == null ? "" : barcode);
                        etInput.setOnKeyEnterDownListener(text -> etInput.performButtonClick());
                        etInput.setAllCaps(true);

                        etInput.setOnButtonClickListener(view -> {
                            // A null or empty text becomes "", so the length checks below never
                            // see null.
                            String code = StringUtils.isEmpty(etInput.getText()) ? "" : etInput.getText();
                            // Which branch runs depends on the mode first. With barcode null, 5 or
                            // more characters search by style and fewer show the 5-character
                            // toast. With a barcode, fewer than 8 characters show the 8-character
                            // toast and 8 or more search by barcode. For example, "ABC12" searches
                            // styles in style mode but is rejected in barcode mode.
                            if (code.length() >= 5 && barcode == null) {
                                listView.clear();
                                RxLocalDbManager.getInstance(context).searchBarcodeByStyle(code).subscribe(new LocalDbObserver<JsonArray>(context) {
                                    @Override
                                    protected void onHandleSuccess(JsonArray jsonArray) {
                                        if (jsonArray.size() == 0) {
                                            UsToast.show(context, R.string.msg_empty_found);
                                        } else {
                                            setProducts(jsonArray, listView);
                                        }
                                    }
                                });
                            } else if (code.length() < 5 && barcode == null) {
                                UsToast.show(context, R.string.msg_default_input_upper_length, 5);
                            } else if (code.length() < 8) {
                                UsToast.show(context, R.string.msg_default_input_upper_length, 8);
                            } else {
                                listView.clear();
                                // The barcode search clears the list first, so rows from an
                                // earlier search never mix in.
                                RxLocalDbManager.getInstance(context).getSearchProductByBarcode(code).subscribe(new LocalDbObserver<JsonArray>(context) {
                                    @Override
                                    protected void onHandleSuccess(JsonArray jsonArray) {
                                        if (jsonArray.size() == 0) {
                                            UsToast.show(context, R.string.msg_empty_found);
                                        } else if (jsonArray.size() == 1) {
                                            dialog.dismiss();
                                            listener.apply(jsonArray.get(0).getAsJsonObject(), null);
                                        } else {
                                            setProducts(jsonArray, listView);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    // Adds one row per result, tagged with the JSON object that is returned on
                    // selection. The product cell uses the project's display format. With
                    // additional columns, the style name is filled only when DS_STYLE is not JSON
                    // null, and the barcode column shows CD_UID.
                    final void setProducts(JsonArray jsonArray, UsListView listView){
                        for (JsonElement jsonElement : jsonArray) {
                            Row row = listView.newRow();
                            row.setTag(jsonElement.getAsJsonObject());
                            row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(field, new Product(jsonElement)));
                            JsonObject jo = jsonElement.getAsJsonObject();
                            if (useAdditionalColumn) {
                                if (!jo.get("DS_STYLE").isJsonNull())
                                    row.cell(DefHeader.DS_STYLE).setText(DefRest.getString(jo, "DS_STYLE"));
                                row.cell(DefHeader.DS_BARCODE).setText(DefRest.getString(jo, "CD_UID"));
                            }
                        }
                        listView.notifyDataSetChanged();
                    }

                    @Override
                    public void onPositiveBtnClick(UsListView listView) {
                        // Multi-select ignores the selected row and uses checked rows only.
                        // Single-select uses the selected row only.
                        if (multiSelect) {
                            RowList checkedRow = listView.getCheckedRow();
                            if (checkedRow.size() == 0) {
                                UsToast.show(context, R.string.msg_no_selected);
                            } else {
                                JsonArray checkedProducts = new JsonArray();
                                for (Row row : checkedRow) {
                                    checkedProducts.add((JsonObject) row.getTag());
                                }
                                listener.apply(null, checkedProducts);
                            }
                        } else if (listView.getSelectedRow() != null) {
                            listener.apply((JsonObject) listView.getSelectedRow().getTag(), null);
                        } else {
                            UsToast.show(context, R.string.msg_no_selected);
                        }
                    }

                    @Override
                    public void onShowingDailog(AlertDialog dialog, Button positive, Button neutral) {
                        // In barcode mode the search runs as soon as the dialog appears, so a
                        // passed barcode needs no extra tap.
                        if (barcode != null)
                            etInput.performButtonClick();
                    }
                }
        ).listenScanner().setTitle(barcode == null ? R.string.dlg_title_search_product : R.string.common_search_barcode).show();
    }

    /**
     * 바코드로 제품 정보 팝업
     *
     * @param context
     * @param barcode             바코드
     * @param multiSelect         다중 선택 가능 여부
     * @param field
     * @param listener            listener
     * @param useAdditionalColumn 스타일명, 바코드 사용 여부
     */
    public static void searchBarcodePopup(Context context, String barcode, boolean multiSelect, Product.Field field, Action.P2<JsonObject, JsonArray> listener, boolean useAdditionalColumn) {
        // With a barcode the product is looked up locally first. A match with a non-null CD_STYLE
        // goes straight to listener with no dialog. A missing product or a null style opens the
        // barcode-mode popup prefilled with that barcode.
        if (barcode != null) {
            RxLocalDbManager.getInstance(context).getProductByBarcode(barcode).subscribe(new LocalDbObserver<JsonObject>(context) {
                @Override
                protected void onHandleSuccess(JsonObject jsonObject) {
                    // A product without a style is not accepted here, so the user gets the popup
                    // to pick a full match.
                    if (jsonObject != null && !jsonObject.get("CD_STYLE").isJsonNull()) {
                        listener.apply(jsonObject, null);
                    } else {
                        displaySearchPopup(context, barcode, multiSelect, field, listener, useAdditionalColumn);
                    }
                }
            });
        } else {
            // Without a barcode the popup opens in style-search mode.
            displaySearchPopup(context, null, multiSelect, field, listener, useAdditionalColumn);
        }
    }

    /**
     * Searches by style through the shared product-search dialog, shows style name and barcode
     * columns, and hands listener the CD_UID of the clicked product.
     */
    public static void searchBarcode(Context context, Product.Field field, Action.P1<String> listener) {
        searchProduct(context, null, field, false, new OnSearchListener() {
            @Override
            public final void onInitialize(UsDlgListView dialog, UsListAdapter adapter) {
                adapter
                        .addHeader(DefHeader.DS_STYLE)
                        .addHeader(DefHeader.DS_BARCODE);
            }

            @Override
            public final void onDrawRow(Row row, JsonObject jo) {
                if (!jo.get("DS_STYLE").isJsonNull())
                    row.cell(DefHeader.DS_STYLE).setText(DefRest.getString(jo, "DS_STYLE"));
                row.cell(DefHeader.DS_BARCODE).setText(DefRest.getString(jo, "CD_UID"));
            }

            // The field argument is not used. The query runs only on the entered text.
            @Override
            public JsonArray onExecute(Product.Field field, String text) {
                return DefStaticQueryService.CMN.searchBarcodeByStyle(text).execute();
            }

            // Only the CD_UID string leaves this dialog, not the whole product JSON.
            @Override
            public void onClick(JsonObject jo) {
                listener.apply(DefRest.getString(jo, "CD_UID"));
            }
        });
    }

    public static void searchProduct(Context context, String styleCode, Product.Field field, OnSearchListener onSearchListener) {
        searchProduct(context, styleCode, field, false, onSearchListener);
    }

    /**
     * Dialog layout and behaviour come from StyleProductSearchLayoutListener, built with this
     * call's arguments. The dialog also listens to the scanner.
     */
    public static void searchProduct(Context context, String styleCode, Product.Field field, boolean multiSelect, OnSearchListener onSearchListener) {
        UsDlgListView.build(context, new StyleProductSearchLayoutListener(context, multiSelect, onSearchListener, styleCode, field)).listenScanner().setTitle(R.string.shop_product_info).show();
    }

    /**
     * Logout prompt. On OK it turns off auto-login, resets the table-creation flag, releases the
     * scanner and finishes into LoginActivity.
     */
    public static void logout(Context context, boolean isSessionOut) {
        // The order is preferences and flags first, then scanner release, then navigation, so the
        // scanner is released before the activity changes.
        UsDlgSimple dialog = UsDlgSimple.build(context, () -> {
            DefPref.CHECK_AUTO_LOGIN.set(false);
            DefConst.CREATE_TABLES_AND_CHECK_OLD_DATAS = false;
            ScannerHelper.Release(true);
            DefCommon.finishAndNextActivity(context, com.ixmenex.common.app.LoginActivity.class);
        }).setMsg(isSessionOut ? R.string.msg_expire_login_session : R.string.msg_exit_msg3);
        // An expired session offers only the OK button. A voluntary logout can also be declined.
        if (!isSessionOut)
            dialog.setNegativeButton();
        dialog.show();
    }

    /**
     * Same as the full overload with no negative-button action.
     */
    public static void confirm(Context context, String msg, Function.P0<Boolean> checker, Action.P2<Context, Boolean> action) {
        confirm(context, msg, checker, action, null);
    }

    /**
     * @param context                     context
     * @param msg                         확인 메세지
     * @param checker                     true 를 반환하면 확인 다이얼로그를 출력함
     * @param action                      확인 버튼 클릭 시 또는 확인이 필요 없을 때 실행할 액션
     * @param onConfirmDlgNegativeBtnClick 확인창의 아니오 버튼 클릭했을 때 사용할 onNegativeBtnClick
     */
    public static void confirm(Context context, String msg, Function.P0<Boolean> checker, Action.P2<Context, Boolean> action, Action.P1<Context> onConfirmDlgNegativeBtnClick) {
        // checker is evaluated once, before any dialog. It must not return null, because the
        // result is unboxed in the test below.
        Boolean confirm = checker.apply();
        // When confirmation is needed, action runs only on OK and receives true. The negative
        // button calls onConfirmDlgNegativeBtnClick when present.
        if (confirm) {
            UsDlgSimple.build(context, new AbstDialog.OnDialogListener() {
                @Override
                public void onPositiveBtnClick() {
                    action.apply(context, confirm);
                }

                @Override
                public void onNegativeBtnClick() {
                    if (onConfirmDlgNegativeBtnClick != null)
                        onConfirmDlgNegativeBtnClick.apply(context);
                }
            }).setMsg(msg).setNegativeButton().show();
        } else {
            // When no confirmation is needed, action runs at once and receives false, so its
            // Boolean tells whether the user was asked.
            action.apply(context, confirm);
        }
    }

    /**
     * 프레그먼트 종료 전 작업 대화상자 화면 표시 후 종료처리
     *
     * @param activity MenuActivity
     */
    @Deprecated
    public static void showConfirmClose(MenuActivity activity) {
        // With no callback the fragment is replaced without asking.
        showConfirmClose(activity, null);
    }

    /**
     * Returning true means the close prompt should be shown.
     */
    public interface OnConfirm {
        boolean onConfirm();
    }

    /**
     * 프레그먼트 종료 전 작업 대화상자 화면 표시 후 종료처리
     *
     * @param activity        MenuActivity
     * @param confirmCallback 대화상자 표시 조건
     */
    public static void showConfirmClose(final MenuActivity activity, OnConfirm confirmCallback) {
        // The prompt appears only when a callback exists and returns true. Otherwise the menu
        // activity goes back to its initial fragment at once.
        if (confirmCallback != null && confirmCallback.onConfirm())
            UsDlgSimple.build(activity, () -> activity.replaceInitFragment()).setMsg(R.string.msg_confirm_close).setNegativeButton().show();
        else
            activity.replaceInitFragment();
    }

    /**
     * Runs on the background side of UsAsync. True means saved, and an IOException aborts the
     * save.
     */
    public interface OnSave {
        boolean onSave() throws IOException;
    }

    /**
     * Close prompt driven by pending data. A null or empty collection closes at once. Otherwise a
     * dialog offers closing, and with onSave also saving before closing.
     */
    public static void showConfirmClose(final MenuActivity menuActivity, Collection collection, OnSave onSave) {
        // A ProductList is counted with sizeOfQty() and any other collection with size(). A count
        // of 0 closes without asking.
        if (collection == null)
            menuActivity.replaceInitFragment();
        else if (((collection instanceof ProductList) ? ((ProductList) collection).sizeOfQty() : collection.size()) == 0) {
            menuActivity.replaceInitFragment();
        } else {
            UsDlgSimple simple = UsDlgSimple.build(menuActivity).setMsg(R.string.msg_close_yn).setNegativeButton();
            // Without onSave the positive button closes. With onSave the neutral button closes
            // without saving and the positive button saves first.
            if (onSave == null)
                simple.setPositiveButtonListener(R.string.btn_close, (di, i) -> {
                    menuActivity.replaceInitFragment();
                });
            else
                simple.setNeutralButtonListener(R.string.btn_close, (di, i) -> {
                    menuActivity.replaceInitFragment();
                }).setPositiveButtonListener(R.string.btn_close_after_save, (di, i) -> {
                    // Saving runs in the background. Only a true result shows the success dialog,
                    // whose OK closes the fragment, so a false, null or failed save leaves the
                    // screen open.
                    UsAsync.execute(menuActivity, new UsAsync.OnExecuteCallback<Boolean>() {
                        @Override
                        public Boolean doInBackground() throws IOException {
                            return onSave.onSave();
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            if (result != null && result)
                                UsDlgSimple.build(menuActivity, () -> menuActivity.replaceInitFragment()).setMsg(R.string.msg_save_success).show();
                        }
                    });
                });
            simple.show();
        }
    }

    public enum DataType {
        DB, API
    }

    public enum DisplayType {
        STYLE_COLOR_SIZE, STYLE_COLOR,STYLE
    }

    /**
     * Callbacks for the product-search dialog. Only onExecute, which runs the query for a field
     * and text, has no default. The other methods do nothing unless overridden. searchBarcode
     * overrides onInitialize, onDrawRow, onExecute and onClick(JsonObject).
     */
    public interface OnSearchListener {
        default void onInitialize(UsDlgListView dialog, UsListAdapter adapter) {
        }

        default void onDrawRow(Row row, JsonObject jo) {
        }

        JsonArray onExecute(Product.Field field, String barcode);

        default void onClick(JsonObject product) {
        }

        default void onClick(JsonArray products) {
        }
    }

    /**
     * Picker that builds targetScsList, a caller-owned list of style/color/size entries that is
     * changed in place. Results of a search or a scan fill an upper checkable list. Apply copies
     * checked rows into the dialog's lower list and into targetScsList, and Delete removes checked
     * lower rows from both. testMode adds year, season and item filters. isAllowStock adds a stock
     * column and a button that fetches stock. The positive button reports whether any entry is
     * selected.
     */
    public static void showPopupSearchProduct(Context context, UsList<StyleColorSize> targetScsList, boolean testMode,boolean isAllowStock, Action.P1<Boolean> onAction) {
        UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
            @Override
            public boolean onScanBarcode(String barcode) {
                UsAsync.execute(context, new UsAsync.OnExecuteCallback<JsonObject>() {
                    @Override
                    protected void onPreExecute() {
                        popEtStyle.setText("");
                    }

                    @Override
                    public JsonObject doInBackground() throws UsRetrofit.ResponseException {
                        return DefStaticQueryService.CMN.getProductByBarcode(barcode).execute();
                    }

                    @Override
                    protected void onPostExecute(JsonObject jsonObject) {
                        // The sound follows the result: beep for a match, fail sound otherwise.
                        ScannerHelper.playSound(jsonObject != null ? SoundHelper.Type.BEEP_BARCODE:SoundHelper.Type.FAIL);
                        if(jsonObject == null){
                            UsToast.show(context,context.getString(R.string.msg_empty_found));
                        }else {
                            popEtStyle.setText(DefRest.getString(jsonObject,"CD_STYLE"));
                            popEtStyle.performButtonClick();
                        }
                    }
                });
                return true;
            }

            // View fields are filled in onLayoutInflated and used by the button listeners, the
            // search callbacks and applySearchResult.
            UsEditText popEtStyle;
            UsListView popListviewUpper;
            UsButton popBtnDelete;
            UsButton popBtnApply;
            // Screen density is used to size the button bar in dp.
            float density;
            private LinearLayout.LayoutParams btnParams;
            // Zero height with weight 1 makes the upper result list take the vertical space left
            // in the dialog.
            private LinearLayout.LayoutParams listviewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
            UsEditText etYear;
            UsEditText etSeason;
            UsEditText etItem;
            // Code lists for the filter pickers, filled in onShowingDailog from the local code
            // master. When results arrive each list starts with an "all" entry whose code is null.
            UsList<CDS> SEASON_CDS = new UsList<>();
            UsList<CDS> ITEM_CDS = new UsList<>();
            UsList<CDS> YEAR_CDS = new UsList<>();

            @Override
            public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                // The dialog is published statically, and the code after the builder chain shows
                // it through that field.
                DefStaticDlg.dlgListView = dialog;
                // Filters exist only in testMode. Each is a read-only field with a side button
                // that opens a multi-select picker and starts at "all" with a null code.
                if (testMode){
                    etYear = dialog.addView(UsEditText.class);
                    etYear.setTitle(R.string.header_year);
                    etYear.setStyle(5);
                    etYear.useSideButton(true);
                    etYear.setEditEnable(false);
                    etYear.setCDS(new CDS(null,context.getString(R.string.common_all)));
                    etYear.setOnButtonClickListener(view -> {
                        // The year picker lists YEAR_CDS, with the display in the SEASON column
                        // retitled as year and the code in a hidden TEMP0 column, so checked rows
                        // can give back both.
                        UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
                            @Override
                            public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                                listView.setAdapter(adapter -> {
                                    adapter.addHeader(DefHeader.Check)
                                            .addHeader(DefHeader.SEASON,R.string.header_year)
                                            .addHeader(DefHeader.TEMP0, Properties.build().setVisible(false));
                                });
                                for (CDS cds : YEAR_CDS) {
                                    Row row = listView.newRow();
                                    row.cell(DefHeader.SEASON).setText(cds.getDisplay());
                                    row.cell(DefHeader.TEMP0).setText(cds.getCode());
                                }
                                listView.notifyDataSetChanged();
                            }

                            // Checked rows are joined with commas, codes and displays separately,
                            // into the field's CDS. "All" together with other rows is rejected. If
                            // the joined display is just the "all" label the code becomes null.
                            // For example, rows with codes X and Y and displays P and Q give
                            // CDS("X,Y", "P,Q").
                            @Override
                            public void onPositiveBtnClick(UsListView listview) {
                                StringBuilder codeStringBuilder = new StringBuilder();
                                StringBuilder displayStringBuilder = new StringBuilder();
                                RowList checkedRow = listview.getCheckedRow();
                                if(checkedRow.size() ==0)
                                    UsToast.show(context,R.string.msg_no_selected);
                                else{
                                    // The "all" row is recognised by its display text matching the
                                    // localized "all" label, not by its code.
                                    if(checkedRow.size() > 1 && checkedRow.contains(row -> StringUtils.equals(row.cell(DefHeader.SEASON).getText(),context.getString(R.string.common_all)))){
                                        UsToast.show(context,"전체를 선택하면 다른 년도는 선택할 수 없습니다.");
                                    }else {
                                        for (Row row : checkedRow) {
                                            // The first checked row is appended without a comma,
                                            // and every later row is prefixed with one.
                                            if (codeStringBuilder.toString().isEmpty()) {
                                                codeStringBuilder.append(row.cell(DefHeader.TEMP0).getText());
                                                displayStringBuilder.append(row.cell(DefHeader.SEASON).getText());
                                            }else {
                                                codeStringBuilder.append(",");
                                                codeStringBuilder.append(row.cell(DefHeader.TEMP0).getText());
                                                displayStringBuilder.append(",");
                                                displayStringBuilder.append(row.cell(DefHeader.SEASON).getText());
                                            }
                                        }
                                        etYear.setCDS(new CDS(displayStringBuilder.toString().equals(context.getString(R.string.common_all)) ? null:codeStringBuilder.toString(),displayStringBuilder.toString()));
                                    }
                                }
                            }
                        }).show();
                    });


                    // The season picker works like the year picker over SEASON_CDS, with the
                    // default SEASON column title and a string-resource warning.
                    etSeason = dialog.addView(UsEditText.class);
                    etSeason.setTitle(R.string.header_season);
                    etSeason.setStyle(5);
                    etSeason.useSideButton(true);
                    etSeason.setEditEnable(false);
                    etSeason.setCDS(new CDS(null,context.getString(R.string.common_all)));
                    etSeason.setOnButtonClickListener(view -> {
                        // Opens a new picker dialog on each tap, filled from the current
                        // SEASON_CDS contents.
                        UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
                            @Override
                            public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                                listView.setAdapter(adapter -> {
                                    adapter.addHeader(DefHeader.Check)
                                            .addHeader(DefHeader.SEASON)
                                            .addHeader(DefHeader.TEMP0, Properties.build().setVisible(false));
                                });
                                for (CDS cds : SEASON_CDS) {
                                    Row row = listView.newRow();
                                    row.cell(DefHeader.SEASON).setText(cds.getDisplay());
                                    row.cell(DefHeader.TEMP0).setText(cds.getCode());
                                }
                                listView.notifyDataSetChanged();
                            }

                            @Override
                            public void onPositiveBtnClick(UsListView listview) {
                                StringBuilder codeStringBuilder = new StringBuilder();
                                StringBuilder displayStringBuilder = new StringBuilder();
                                RowList checkedRow = listview.getCheckedRow();
                                if(checkedRow.size() ==0)
                                    UsToast.show(context,R.string.msg_no_selected);
                                else{
                                    if(checkedRow.size() > 1 && checkedRow.contains(row -> StringUtils.equals(row.cell(DefHeader.SEASON).getText(),context.getString(R.string.common_all)))){
                                        UsToast.show(context,R.string.msg_wrong_select_season);
                                    }else {
                                        for (Row row : checkedRow) {
                                            if (codeStringBuilder.toString().isEmpty()) {
                                                codeStringBuilder.append(row.cell(DefHeader.TEMP0).getText());
                                                displayStringBuilder.append(row.cell(DefHeader.SEASON).getText());
                                            }else {
                                                codeStringBuilder.append(",");
                                                codeStringBuilder.append(row.cell(DefHeader.TEMP0).getText());
                                                displayStringBuilder.append(",");
                                                displayStringBuilder.append(row.cell(DefHeader.SEASON).getText());
                                            }
                                        }
                                        // Selecting only "all" stores a null code, which the
                                        // search later reads as no season filter.
                                        etSeason.setCDS(new CDS(displayStringBuilder.toString().equals(context.getString(R.string.common_all)) ? null:codeStringBuilder.toString(),displayStringBuilder.toString()));
                                    }
                                }
                            }
                        }).show();
                    });

                    // The item picker works like the year picker over ITEM_CDS, with the SEASON
                    // column retitled as item code.
                    etItem = dialog.addView(UsEditText.class);
                    etItem.setTitle(R.string.common_cd_item);
                    etItem.setStyle(5);
                    etItem.useSideButton(true);
                    etItem.setEditEnable(false);
                    etItem.setCDS(new CDS(null,context.getString(R.string.common_all)));
                    etItem.setOnButtonClickListener(view -> {
                        // Opens a new picker dialog on each tap, filled from the current ITEM_CDS
                        // contents.
                        UsDlgListView.build(context, new UsDlgListView.OnLayoutInflateListener() {
                            @Override
                            public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                                listView.setAdapter(adapter -> {
                                    adapter.addHeader(DefHeader.Check)
                                            .addHeader(DefHeader.SEASON,R.string.common_cd_item)
                                            .addHeader(DefHeader.TEMP0, Properties.build().setVisible(false));
                                });
                                for (CDS cds : ITEM_CDS) {
                                    Row row = listView.newRow();
                                    row.cell(DefHeader.SEASON).setText(cds.getDisplay());
                                    row.cell(DefHeader.TEMP0).setText(cds.getCode());
                                }
                                listView.notifyDataSetChanged();
                            }

                            @Override
                            public void onPositiveBtnClick(UsListView listview) {
                                StringBuilder codeStringBuilder = new StringBuilder();
                                StringBuilder displayStringBuilder = new StringBuilder();
                                RowList checkedRow = listview.getCheckedRow();
                                if(checkedRow.size() ==0)
                                    UsToast.show(context,R.string.msg_no_selected);
                                else{
                                    if(checkedRow.size() > 1 && checkedRow.contains(row -> StringUtils.equals(row.cell(DefHeader.SEASON).getText(),context.getString(R.string.common_all)))){
                                        UsToast.show(context,"전체를 선택하면 다른 아이템은 선택할 수 없습니다.");
                                    }else {
                                        for (Row row : checkedRow) {
                                            if (codeStringBuilder.toString().isEmpty()) {
                                                codeStringBuilder.append(row.cell(DefHeader.TEMP0).getText());
                                                displayStringBuilder.append(row.cell(DefHeader.SEASON).getText());
                                            }else {
                                                codeStringBuilder.append(",");
                                                codeStringBuilder.append(row.cell(DefHeader.TEMP0).getText());
                                                displayStringBuilder.append(",");
                                                displayStringBuilder.append(row.cell(DefHeader.SEASON).getText());
                                            }
                                        }
                                        etItem.setCDS(new CDS(displayStringBuilder.toString().equals(context.getString(R.string.common_all)) ? null:codeStringBuilder.toString(),displayStringBuilder.toString()));
                                    }
                                }
                            }
                        }).show();
                    });
                }

                density = context.getResources().getDisplayMetrics().density;

                // The style field drives searching. Its side button, Enter key and scan handling
                // all end in its button click.
                popEtStyle = dialog.addView(new UsEditText(context));
                popEtStyle.setTitle(R.string.common_style_and_name);
                popEtStyle.useSideButton(true);

                popListviewUpper = dialog.addView(new UsListView(context));
                popListviewUpper.setLayoutParams(listviewParams);
                // Outside testMode the style field uses the DefaultLength validator.
                if (!testMode)
                    popEtStyle.setValidater(AbstView.Validater.DefaultLength);
                popEtStyle.setAllCaps(true);
                popEtStyle.setOnKeyEnterDownListener((text) -> popEtStyle.performButtonClick());
                // The side button works in two ways. With nothing selected yet it searches. Once
                // targetScsList has entries it fills the upper list with those entries instead of
                // searching.
                popEtStyle.setOnButtonClickListener(view -> {
                    if (targetScsList.size() == 0) {
                        popListviewUpper.clear();

                        // A missing filter field (not testMode) or an "all" choice gives an empty
                        // string, which means no filter.
                        String year = etYear == null || etYear.getCDS().getCode() == null ? "":etYear.getCDS().getCode();
                        String season = etSeason == null || etSeason.getCDS().getCode() == null ? "":etSeason.getCDS().getCode();
                        String item = etItem == null || etItem.getCDS().getCode() == null ? "":etItem.getCDS().getCode();
                        // Searching with no filter and no style text is refused with a toast.
                        // Outside testMode the filters are always empty, so the style text is
                        // required.
                        if(StringUtils.isBlank(year) && StringUtils.isBlank(season) && StringUtils.isBlank(item) && StringUtils.isEmpty(popEtStyle.getText())){
                            UsToast.show(context,"스타일 5자리를 입력해주세요.");
                            return ;
                        }

                        // An empty filter is widened to every code of its list, so the query
                        // always gets concrete year, season and item lists.
                        if (testMode){ // 년도, 시즌, 아이템 조건으로 조회
                            // Comma-joined codes from the pickers are split back into lists. For
                            // example, "X,Y" becomes [X, Y].
                            List<String> existYears = StringUtils.isBlank(year) ? new ArrayList<>() : Arrays.asList(year.split(","));
                            List<String> existSeasons = StringUtils.isBlank(season) ? new ArrayList<>() : Arrays.asList(season.split(","));
                            List<String> existItems = StringUtils.isBlank(item) ? new ArrayList<>() : Arrays.asList(item.split(","));
                            RxLocalDbManager.getInstance(context).getProductByYearSeasonItem(popEtStyle.getText(), existYears.size() ==0 ? YEAR_CDS.distinct(cds -> cds.getCode()):existYears,existSeasons.size() ==0 ? SEASON_CDS.distinct(cds -> cds.getCode()):existSeasons,existItems.size() ==0 ? ITEM_CDS.distinct(cds -> cds.getCode()):existItems).subscribe(new LocalDbObserver<JsonArray>(context) {
                                @Override
                                protected void onHandleSuccess(JsonArray value) {
                                    applySearchResult(value);
                                }
                            });
                        }else
                            RxLocalDbManager.getInstance(context).getProductCode(popEtStyle.getText()).subscribe(new LocalDbObserver<JsonArray>(context) {
                                @Override
                                protected void onHandleSuccess(JsonArray value) {
                                    applySearchResult(value);
                                }
                            });
                    } else {
                        // The upper list is refilled from targetScsList, and its rows are tagged
                        // with those same entries.
                        popListviewUpper.clear();
                        for (StyleColorSize scs : targetScsList) {
                            Row row = popListviewUpper.newRow();
                            row.cell(DefHeader.CD_STYLE).setText(scs.CD_STYLE);
                            row.cell(DefHeader.CD_COLOR).setText(scs.CD_COLOR);
                            row.cell(DefHeader.CD_SIZE).setText(scs.CD_SIZE);
                            row.setTag(scs);
                        }
                        popListviewUpper.notifyDataSetChanged();
                    }
                });

                popBtnApply = new UsButton(context);
                popBtnApply.setText(R.string.common_apply);
                // Both buttons share these params. Zero width with weight 1 splits the bar evenly,
                // and the margins are in raw pixels.
                btnParams = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                btnParams.setMargins(5, 0, 5, 0);
                popBtnApply.setLayoutParams(btnParams);
                // Each checked upper row is passed to the lower list's displayObject, where
                // onNewDisplay drops duplicates and adds new entries to targetScsList. The checks
                // are then cleared.
                popBtnApply.setOnClickListener(view -> {
                    List<Row> checkedRow = popListviewUpper.getCheckedRow();
                    if (checkedRow.size() == 0)
                        UsToast.show(context, R.string.msg_no_selected);
                    else {
                        for (Row row : checkedRow){
                            listView.displayObject(row);
                        }
                        popListviewUpper.setCheckedAll(false);
                    }
                });

                popBtnDelete = new UsButton(context);
                popBtnDelete.setText(R.string.common_delete);
                popBtnDelete.setLayoutParams(btnParams);
                // Deleting removes each checked row from the lower list and its tagged entry from
                // targetScsList, keeping the two in step.
                popBtnDelete.setOnClickListener(view -> {
                    List<Row> checkedRow = listView.getCheckedRow();
                    if (checkedRow.size() == 0)
                        UsToast.show(context, R.string.msg_no_selected);
                    else {
                        for (Row row : checkedRow){
                            listView.removeRow(row);
                            targetScsList.remove(row.getTag());
                        }
                        listView.setCheckedAll(false);
                    }
                });

                LinearLayout linearLayout = dialog.addView(new LinearLayout(context));
                linearLayout.addView(popBtnApply);
                linearLayout.addView(popBtnDelete);
                // The bar height is 30 dp converted to pixels. For example, density 2.0 gives 60
                // px.
                LinearLayout.LayoutParams paramsButon = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) (30 * density));
                paramsButon.setMargins(0, 8, 0, 8);
                linearLayout.setLayoutParams(paramsButon);

                // Upper list of search results. Each JSON result passed to displayObject arrives
                // in onNewDisplay as a JsonElement.
                popListviewUpper.setAdapter(new UsListView.OnAdapterInitialize<JsonElement>() {
                    @Override
                    public void onInitialize(UsListAdapter adapter) {
                        adapter.addHeader(DefHeader.Check)
                                .addHeader(DefHeader.CD_STYLE)
                                .addHeader(DefHeader.CD_COLOR)
                                .addHeader(DefHeader.CD_SIZE);
                    }

                    // Reads the style, color and size of the result and checks whether
                    // targetScsList already has that combination.
                    @Override
                    public void onNewDisplay(UsListAdapter adapter, JsonElement jo) {
                        String styleCode = DefRest.getString(jo,"CD_STYLE");
                        String colorCode = DefRest.getString(jo,"CD_COLOR");
                        String sizeCode  = DefRest.getString(jo,"CD_SIZE");

                        // exRow is set from adapter.row(scs) when a selected entry matches. A new
                        // row is added only while exRow stays null.
                        Row exRow = null;
                        for (StyleColorSize scs : targetScsList){
                            if(Objects.equals(scs.CD_STYLE,styleCode) && Objects.equals(scs.CD_COLOR,colorCode) && Objects.equals(scs.CD_SIZE,sizeCode))
                                exRow = adapter.row(scs);
                        }

                        if(exRow == null) {
                            Row row = adapter.newRow();
                            row.cell(DefHeader.CD_STYLE).setText(styleCode);
                            row.cell(DefHeader.CD_COLOR).setText(colorCode);
                            row.cell(DefHeader.CD_SIZE).setText(sizeCode);
                            row.setTag(new StyleColorSize(styleCode, colorCode, sizeCode));
                        }
                    }
                });

                DefStaticDlg.popUpListView = listView;
                // Lower list showing targetScsList. The stock column exists only when isAllowStock
                // is set.
                listView.setAdapter(new UsListView.OnAdapterInitialize<Row>() {
                    @Override
                    public void onInitialize(UsListAdapter adapter) {
                        adapter.addHeader(DefHeader.Check)
                                .addHeader(DefHeader.CD_STYLE)
                                .addHeader(DefHeader.CD_COLOR)
                                .addHeader(DefHeader.CD_SIZE);
                        if(isAllowStock)
                            adapter.addHeader(DefHeader.QT_STOCK);
                    }

                    // A full redraw rebuilds every row from targetScsList, so the list always
                    // mirrors that list, including QT_STOCK values.
                    @Override
                    public void onReDrawAll(UsListAdapter adapter) {
                        for(StyleColorSize scs : targetScsList) {
                            Row row = adapter.newRow();
                            row.cell(DefHeader.CD_STYLE).setText(scs.CD_STYLE);
                            row.cell(DefHeader.CD_COLOR).setText(scs.CD_COLOR);
                            row.cell(DefHeader.CD_SIZE).setText(scs.CD_SIZE);
                            if(isAllowStock)
                                row.cell(DefHeader.QT_STOCK).setIntText(scs.QT_STOCK);
                            row.setTag(scs);
                        }
                    }

                    // Receives upper-list rows from the Apply button. It reads their cell texts
                    // and compares their cells with the cells of each existing row.
                    @Override
                    public void onNewDisplay(UsListAdapter adapter,Row newDisplayRow) {
                        String styleCode = newDisplayRow.cell(DefHeader.CD_STYLE).getText();
                        String colorCode = newDisplayRow.cell(DefHeader.CD_COLOR).getText();
                        String sizeCode  = newDisplayRow.cell(DefHeader.CD_SIZE).getText();

                        // exRow is set when an existing row's cells equal those of the incoming
                        // row. Only when it stays null is a new row added.
                        Row exRow = null;
                        for (Row row : adapter.rows()){
                            if(Objects.equals(newDisplayRow.cell(DefHeader.CD_STYLE),row.cell(DefHeader.CD_STYLE)) && Objects.equals(newDisplayRow.cell(DefHeader.CD_COLOR),row.cell(DefHeader.CD_COLOR)) && Objects.equals(newDisplayRow.cell(DefHeader.CD_SIZE),row.cell(DefHeader.CD_SIZE)))
                                exRow = row;
                        }

                        if(exRow == null) {
                            Row row = adapter.newRow();
                            row.cell(DefHeader.CD_STYLE).setText(styleCode);
                            row.cell(DefHeader.CD_COLOR).setText(colorCode);
                            row.cell(DefHeader.CD_SIZE).setText(sizeCode);
                            row.setTag(new StyleColorSize(styleCode, colorCode, sizeCode));
                            // A new row is tagged with a fresh StyleColorSize and added to
                            // targetScsList through setScs, which also clears the scanner.
                            setScs(row);
                        }
                    }
                });
                // The first draw shows any entries the caller passed in targetScsList.
                listView.reDraw();
            }

            // Each result goes through the upper list's onNewDisplay, and the list refreshes once
            // afterwards. An empty result only shows a toast.
            void applySearchResult(JsonArray jsonArray){
                if (jsonArray.size() > 0) {
                    for (JsonElement jsonElement : jsonArray) {
                        popListviewUpper.displayObject(jsonElement);
                    }
                } else
                    UsToast.show(context, R.string.msg_empty_found);
                popListviewUpper.notifyDataSetChanged();
            }

            @Override
            public void onPositiveBtnClick(UsListView listView) {
                // With nothing selected a toast is shown, but onAction still runs, with false.
                if (targetScsList.size() == 0)
                    UsToast.show(context, R.string.msg_no_selected);
                onAction.apply(targetScsList.size() != 0);
            }

            // Adds the row's tag to the caller's list and clears the scanner state after each new
            // entry.
            private void setScs(Row row) {
                targetScsList.add((StyleColorSize) row.getTag());
                ScannerHelper.Clear();
            }

            @Override
            public void onShowingDailog(AlertDialog dialog, Button positive, Button neutral) {
                // Each time the dialog shows, the code master types for the filters are loaded. SN
                // rows go to SEASON_CDS, IT rows to ITEM_CDS and every other row to YEAR_CDS. The
                // "all" entries are put at the front only when at least one row arrived.
                RxLocalDbManager.getInstance(context).getCodeMstsByType(Arrays.asList("SN","IT","YE")).subscribe(new LocalDbObserver<JsonArray>(context) {
                    @Override
                    protected void onHandleSuccess(JsonArray jsonArray) {
                        if(jsonArray.size() > 0){
                            for (JsonElement je : jsonArray){
                                if(StringUtils.equals(DefRest.getString(je,"CD_CODETYPE"),"SN"))
                                    SEASON_CDS.add(new CDS(je,"CD_CODE","DS_CODE"));
                                else if(StringUtils.equals(DefRest.getString(je,"CD_CODETYPE"),"IT"))
                                    ITEM_CDS.add(new CDS(je,"CD_CODE","DS_CODE"));
                                else
                                    YEAR_CDS.add(new CDS(je,"CD_CODE","DS_CODE"));
                            }
                            SEASON_CDS.add(0,new CDS(null,context.getString(R.string.common_all)));
                            ITEM_CDS.add(0,new CDS(null,context.getString(R.string.common_all)));
                            YEAR_CDS.add(0,new CDS(null,context.getString(R.string.common_all)));
                        }
                    }
                });
            }
        }).removeNegativeButton().listenScanner(); // 바코드 리스너 설정
        // With stock enabled, a neutral stock button is added and the dialog shown. Its click
        // listener is then replaced on the Button, so pressing it runs the stock query and does
        // not close the dialog.
        if (isAllowStock){
            AlertDialog dialog = dlgListView.setNeutralButton(R.string.dlg_title_stock_select).show();
            // When show() returns no dialog, the scanner listener is unregistered and the method
            // returns, so the stock button is never wired.
            if(dialog == null) {
                ScannerHelper.unRegistDlgScannerListener(dlgListView);
                return;
            }

            dialog.getButton(Dialog.BUTTON_NEUTRAL).setOnClickListener(view -> {
                // The stock query needs at least one entry. Otherwise a "no work" toast is shown.
                if(targetScsList.size() != 0){
                    UsAsync.execute(context, new UsAsync.OnExecuteCallback<Boolean>() {
                        @Override
                        public Boolean doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                            // Only style, color and size are copied into the request objects.
                            List<Scs<Object>> scsList = new ArrayList<>();
                            for(StyleColorSize scs : targetScsList){
                                Scs<Object> subScs = new Scs<>();
                                subScs.CD_STYLE = scs.CD_STYLE;
                                subScs.CD_COLOR = scs.CD_COLOR;
                                subScs.CD_SIZE = scs.CD_SIZE;
                                scsList.add(subScs);
                            }

                            // Each returned stock entry is matched to a target entry by style,
                            // color and size, and its INFO becomes that entry's QT_STOCK. An
                            // unsuccessful response shows its error body.
                            Response<List<Scs<Integer>>> response = DefRest.DEF_USUNG_COMMON.postStockQty(scsList).execute();
                            if(response.isSuccessful()){
                                for(Scs<Integer> scs : response.body()){
                                    StyleColorSize foundScs = targetScsList.find(scs2 -> Objects.equals(scs.CD_STYLE,scs2.CD_STYLE) && Objects.equals(scs.CD_COLOR,scs2.CD_COLOR) && Objects.equals(scs.CD_SIZE,scs2.CD_SIZE));
                                    if(foundScs != null)
                                        foundScs.QT_STOCK = scs.INFO;
                                }
                            }else {
                                UsToast.show(context,response.errorBody().string());
                            }
                            // The result is always false, so onPostExecute skips
                            // notifyDataSetChanged and just redraws popUpListView. That rebuilds
                            // rows from targetScsList with the updated stock.
                            return false;
                        }

                        @Override
                        protected void onPostExecute(Boolean aBoolean) {
                            if(aBoolean != null && aBoolean)
                                popUpListView.notifyDataSetChanged();
                            popUpListView.reDraw();
                        }
                    });
                }else {
                    UsToast.show(context,R.string.msg_no_work);
                }
            });
        }
        else
            dlgListView.show();
    }

    /**
     * PDA 가동 시간을 반환하고 showDlg 이면 팝업으로 표시
     *
     * @param context
     */
    public static String viewOperationHour(Context context, boolean showDlg) {
        // Device uptime in milliseconds, cut down to whole hours and followed by the localized
        // hour word. For example, 9,000,000 ms is 2.5 hours and gives "2" plus the hour word.
        // SystemClock.uptimeMillis does not count deep sleep.
        String startTime = TimeUnit.MILLISECONDS.toHours(SystemClock.uptimeMillis()) + " " + context.getString(R.string.common_hour);
        // The dialog only displays the value, and its OK action does nothing.
        if (showDlg) {
            UsDlgSimple.build(context, () -> {
            }).setMsg(context.getString(R.string.submenu_title_cmn_pda_operation_time) + " : " + startTime).show();
        }
        // The same text is returned whether or not the dialog is shown.
        return startTime;
    }
}
