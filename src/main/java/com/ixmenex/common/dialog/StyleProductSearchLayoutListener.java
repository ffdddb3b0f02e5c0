/*
 * Drives a product search dialog keyed by style. onLayoutInflated builds the list columns and the
 * style input, whose button runs onSearchListener.onExecute in the background and then either
 * toasts, returns a single hit at once, or fills the rows. Barcode and RFID scans only put a style
 * into the input and press its button, so they take the same search path. onPositiveBtnClick hands
 * back the checked rows or the selected row. etInput is created in onLayoutInflated, so the scan
 * handlers rely on the layout being inflated first.
 */
package com.ixmenex.common.dialog;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.UsRetrofit;

/**
 * 스타일로 제품을 조회하는 팝업의 레이아웃 리스너
 */
final class StyleProductSearchLayoutListener implements UsDlgListView.OnLayoutInflateListener {
    /**
     * Listener behind searchProduct. search is the starting style text. Scans fill the style field
     * and run the search.
     */
    UsEditText etInput;
    final Context context;
    /**
     * Chooses between a checkbox column and row highlight, and also whether a single search result
     * closes the dialog by itself.
     */
    final boolean multiSelect;
    /**
     * Runs the search (onExecute), adds extra columns (onInitialize), draws each row (onDrawRow)
     * and receives the result as a JsonObject or a JsonArray (onClick).
     */
    final DefStaticDlg.OnSearchListener onSearchListener;
    final String search;
    /**
     * Passed to onExecute and to displayProduct, so it decides both what is searched and how
     * CD_PROD is shown.
     */
    final Product.Field field;

    StyleProductSearchLayoutListener(Context context, boolean multiSelect, DefStaticDlg.OnSearchListener onSearchListener, String search, Product.Field field) {
        this.context = context;
        this.multiSelect = multiSelect;
        this.onSearchListener = onSearchListener;
        this.search = search;
        this.field = field;
    }

    @Override
    public boolean onScanBarcode(String barcode) {
        // Barcode conversion runs in the background. The style is filled in and searched only on a
        // hit.
        UsAsync.execute(context, new UsAsync.OnExecuteCallback<Product>(){
            @Override
            public Product doInBackground() throws UsRetrofit.ResponseException {
                return Product.convert(Product.Type.BARCODE, barcode);
            }

            @Override
            protected void onPostExecute(Product value) {
                ScannerHelper.playSound(value != null ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
                if (value != null) {
                    etInput.setText(value.style);
                    // Pressing the button reruns the normal search with the scanned style,
                    // including the five-character check.
                    etInput.performButtonClick();
                }
            }
        });
        return true;
    }

    @Override
    public boolean onScanRfid(String epc) {
        // The RFID reader is stopped before converting, which happens on the calling thread.
        ScannerHelper.Stop();
        // RFID conversion parses the EPC with RfidCodeUtils and does no database lookup, which is
        // why it can run here instead of in UsAsync.
        Product product = Product.convert(Product.Type.RFID, epc);
        ScannerHelper.playSound(product != null ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
        if (product != null) {
            etInput.setText(product.style);
            etInput.performButtonClick();
        }
        return true;
    }

    @Override
    public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
        listView.setAdapter(adapter -> {
            // Multi select uses checkboxes. Single select uses highlight plus long press, and a
            // long press closes and returns at once.
            if (multiSelect)
                adapter.addHeader(DefHeader.Check);
            else
                adapter.setOnRowLongClickListener((row) -> {
                    // The dialog is dismissed before the result is handed over.
                    dialog.dismiss();
                    // The tag is the JsonObject stored on the row when the results were drawn.
                    onSearchListener.onClick((JsonObject) row.getTag());
                    return true;
                }).isSelectRow(true);
            adapter.addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER));
            // Called after CD_PROD is added, so extra columns come after it.
            onSearchListener.onInitialize(dialog, adapter);
        });

        // etInput exists only from here on, and both scan handlers write to it.
        etInput = dialog.addView(UsEditText.class);
        etInput.useSideButton(true);
        etInput.setTitle(R.string.common_style);
        // The starting text is only shown; no search runs until the button or Enter is pressed.
        etInput.setText(search);
        // Enter goes through the same button handler as the side button.
        etInput.setOnKeyEnterDownListener((text) -> etInput.performButtonClick());
        etInput.setAllCaps(true);

        etInput.setOnButtonClickListener(view -> {
            String text = etInput.getText();
            // At least 5 characters are needed. Example: "ABCD" shows a hint.
            if (text.length() >= 5) {
                // The list is cleared before the request, so old rows disappear even when the
                // search returns nothing.
                listView.clear();
                UsAsync.execute(etInput.getContext(), new UsAsync.OnExecuteCallback<JsonArray>() {
                    @Override
                    protected void onPreExecute() {
                        // The input stays disabled until onPostExecute, so a second search cannot
                        // start while one is running.
                        etInput.setEnabled(false);
                    }

                    @Override
                    public JsonArray doInBackground() throws UsRetrofit.ResponseException {
                        return onSearchListener.onExecute(field, text);
                    }

                    @Override
                    protected void onPostExecute(JsonArray products) {
                        etInput.setEnabled(true);
                        // Example: zero results show a toast; one result with single select closes
                        // and returns it directly; one result with multiSelect is drawn as a row
                        // so it can be checked.
                        if (products == null || products.size() == 0) {
                            UsToast.show(context, R.string.msg_empty_found);
                        } else if (products.size() == 1 && !multiSelect) {
                            dialog.dismiss();
                            onSearchListener.onClick(products.get(0).getAsJsonObject());
                        } else {
                            for (JsonElement jsonElement : products) {
                                Row row = listView.newRow();
                                JsonObject jo = jsonElement.getAsJsonObject();
                                row.setTag(jo);
                                // The cell text comes from the scanner-setting listener for this
                                // field, not from a fixed JSON key.
                                row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(field, new Product(jsonElement)));
                                // Called after the tag and CD_PROD are set, so it may read both.
                                onSearchListener.onDrawRow(row, jo);
                            }
                            // The list is notified once after all rows are added.
                            listView.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                // The 5 fills the length placeholder of the hint message.
                UsToast.show(context, R.string.msg_default_input_upper_length, 5);
            }
        });
    }

    @Override
    public void onPositiveBtnClick(UsListView listView) {
        if (multiSelect) {
            RowList checkedRow = listView.getCheckedRow();
            if (checkedRow.size() == 0) {
                UsToast.show(context, R.string.msg_no_selected);
            } else {
                // Example: two checked rows give a JsonArray of their two JsonObject tags, in list
                // order.
                JsonArray products = new JsonArray();
                for (Row row : checkedRow) {
                    products.add((JsonObject) row.getTag());
                }
                onSearchListener.onClick(products);
            }
        } else if (listView.getSelectedRow() != null) {
            // In single select the highlighted row's JsonObject tag is returned; with none
            // selected, a toast is shown instead.
            onSearchListener.onClick((JsonObject) listView.getSelectedRow().getTag());
        } else {
            UsToast.show(context, R.string.msg_no_selected);
        }
    }
}
