/*
 * Takes a looked-up product for the shop return form and adds it to the form's product list. When
 * the target field is shown, the product must match a target entry and takes its SEQ. A product
 * code already in the list only gets its quantity raised, while a new code is added with its
 * CD_UID and locks the form. The list view then shows the row and scrolls to it, matching the
 * product code against each row's tag.
 */
package com.ixmenex.hanSung.form;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.model.Info_Qty;
import com.ixmenex.common.model.Sscs;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

class ProductScanObserver extends LocalDbObserver<JsonObject> {
	private final Form_Shop_Return_Regist form;

	ProductScanObserver(Form_Shop_Return_Regist form, MenuActivity mContext) {
		super(mContext);
		this.form = form;
	}

	@Override
	protected void onHandleSuccess(JsonObject t) {
		// The beep plays before the style check, so a scan with a blank style still sounds but
		// changes nothing.
		ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
		final Product product = new Product(t);
		if(StringUtils.isBlank(product.style)) {
			return;
		}

		if(form.mEtTarget.getVisibility()==View.VISIBLE) {
			final Sscs targetSscs = form.getTargetSscs(product);
			if (targetSscs == null) {
				form.toastOrDlgShowWithSound(false, false, ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product) + " 는 대상 상품이 아닙니다.");
				return;
			}
			product.seq = targetSscs.SEQ;
		}

		product.INFO = new Info_Qty();
		// Raising qty on the fresh product only counts when it is added below; for a code already
		// listed, the existing entry is raised instead.
		product.qty++;

		Product searched = form.mProductList.find(Product.Field.PRODUCT_CODE, product.get(Product.Field.PRODUCT_CODE));
		if(searched != null) {
			searched.qty++;
		} else {
			// Without a target, a new line takes the form's next sequence from getMaxSeq.
			if(form.mEtTarget.getVisibility()!=View.VISIBLE) product.seq = form.getMaxSeq();
			product.addCode(DefRest.getString(t, "CD_UID"));
			form.mProductList.add(product);

			// 상품이 하나라도 추가되면 컴포넌트를 잠근다.
			form.lockComponents(true);
		}
		form.mEtProductBarcode.setText(DefRest.getString(t, "CD_UID"));
		form.mListView.displayObject(searched != null ? searched : product);
		form.mListView.setSelectedAndSmoothScrollTo(row -> Objects.equals(searched != null ? searched.get(Product.Field.PRODUCT_CODE) : product.get(Product.Field.PRODUCT_CODE), row.getTag()));
	}
}
