/*
 * Shows one scanned product's details and a single value fetched for the user's own shop, with no
 * list. A scan from the hardware scanner, the camera or Enter in the barcode field resolves the
 * barcode in the local database and fills the style, name, color/size and tag fields. When the
 * device is online, it also asks getShopStocks in own-shop mode for that product and writes the
 * reported value into mEtUnCurrent. Clear resets every field, including the image view.
 */
package com.ixmenex.hanSung.form;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.code.DefStaticRxObservable;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsImageButton;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 매장가격조회
 */
@LayoutById(R.layout.form_shop_product_search)
public class Form_Shop_Product_Search extends AbstAnnotationSubMenuFragment implements MenuActivity.OnCameraBarcodeScanListener {

    @ViewById(R.id.et_barcode) private UsEditText mEtBarcode;
    @ViewById(R.id.btn_barcode) private UsImageButton mBtnBarcode;

    @ViewById(R.id.et_productCode) private UsEditText mEtProductCode;
    @ViewById(R.id.et_productName) private UsEditText mEtProductName;
    @ViewById(R.id.et_colorSize) private UsEditText mEtColorSize;

    @ViewById(R.id.et_unTag) private UsEditText mEtUnTag;
    @ViewById(R.id.et_unCurrent) private UsEditText mEtUnCurrent;
    @ViewById(R.id.urlImage) private ImageView mUrlImage;

    @Override
    public Collection getCollection() {
        // No list backs this form, so no collection is exposed.
        return null;
    }

    @Override
    protected void onTouchSubscribeEvent() {
        if (mEtBarcode != null && mEtBarcode.isFocused())
            mEtBarcode.clearFocus();
    }

    @Override
    public boolean initializeScanner(boolean force) {
        super.initializeScanner(force);

        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    @Override
    protected void restoreState(JsonObject jFormState) {

    }

    @Override
    protected boolean saveState(JsonObject jFormState) {
        return false;
    }

    @Override
    protected void onCustomerDepartChanged() {
        // The views may not be bound yet, so this check guards every reset below.
        if(mEtBarcode == null) return;

        mEtBarcode.setText("");
        mEtProductCode.setText("");
        mEtProductName.setText("");
        mEtColorSize.setText("");
        mEtUnTag.setText("");
        mUrlImage.setImageBitmap(null);
        mEtUnCurrent.setText("");
    }

    @Override protected void onAfterViews(View view) {
        super.onAfterViews(view);

        // The clear button gets a check that is true only while a product code is shown. The close
        // button gets an empty list.
        setBottomButtonToClear(() -> !StringUtils.isBlank(mEtProductCode.getText()));
        setBottomButtonToClose(new ArrayList<>());

        mEtBarcode.setOnKeyEnterDownListener(this::onScannerBarcode);
        mBtnBarcode.setOnClickListener(v -> root.requestBarcodeCameraScan());
    }

    /**
     * Wraps the product in a one-element list and calls getShopStocks with no list view and only
     * the second callback. Each report overwrites the field, so the last value stays, unlike the
     * inquiry form, which keeps the first. Example: 9800 shows as "9,800".
     */
    private void searchProduct(Product<JsonObject> product) {
        ProductList list = new ProductList<>();
        list.add(product);

        DefStaticRxObservable.getShopStocks(root, "STOCK_SEARCH_OWN", null, list, null, (shop, p, qty) -> {
            mEtUnCurrent.setText(String.format(Locale.KOREA, "%,d", qty));
        }, null);
    }

    @Override
    public void onScannerBarcode(String barcode) {
        RxLocalDbManager.getInstance(root).getProductByBarcode(barcode).subscribe(new LocalDbObserver<JsonObject>(root){
            @Override
            protected void onHandleSuccess(JsonObject jObject) {
                Product<JsonObject> product = new Product<>(jObject);

                // A blank style plays the fail sound and leaves every field unchanged.
                boolean isProductScan = !StringUtils.isBlank(product.style);
                ScannerHelper.playSound(isProductScan ? SoundHelper.Type.BEEP_BARCODE : SoundHelper.Type.FAIL);
                if (isProductScan) {
                    mEtProductCode.setText(product.style);
                    mEtProductName.setText(DefRest.getString(jObject, "DS_STYLE"));
                    mEtColorSize.setText(product.color + "/" + product.size);
                    mEtUnTag.setText(String.format(Locale.KOREA, "%,d", DefRest.getInt(jObject, "UN_TAG")));
                    // Clearing the value first means that an offline scan, or a search that
                    // reports nothing, leaves the field empty instead of showing the previous
                    // product's value.
                    mEtUnCurrent.setText("");

                    // The stock query runs only when the network is connected; otherwise a message
                    // is shown and only the local fields change.
                    if (DefCommon.isNetworkConnected(root))
                        searchProduct(product);
                    else
                        toastOrDlgShowWithSound(true, false,"인터넷에 연결되어 있지 않아 가격을 조회할 수 없습니다.");
                }
            }
        });
    }

    @Override
    public void onCameraBarcodeScan(String barcode) {
        onScannerBarcode(barcode);
    }
}
