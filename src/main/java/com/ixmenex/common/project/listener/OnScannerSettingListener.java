/*
 * Lets the project supply scanner behavior: which equipment to use, the form option class, default
 * settings, barcode classification and conversion, product display text and a default filter. Only
 * getCodeOptionList has a default, so implementers may leave it out.
 */
package com.ixmenex.common.project.listener;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.scanner.EQUIPMENT;
import com.ixmenex.common.scanner.connection.AbstScanner;
import com.ixmenex.common.scanner.option.AbstFormScannerOption;
import com.ixmenex.common.scanner.option.ScannerSetting;
import com.ixmenex.common.utils.code.CodeOption;
import com.ixmenex.common.utils.code.DefBarcodeSpec;

import java.util.Collections;

/**
 * The project's scanner settings: devices, form options, defaults, barcode rules and product display.
 */
public interface OnScannerSettingListener {
	EQUIPMENT[] useScanner();

	Class<? extends AbstFormScannerOption> getAbstFormScannerOptionImpl();

	void onDefaultSetting(AbstScanner abstScanner, ScannerSetting scannerSetting);

	boolean discernDefBarcodeSpec(DefBarcodeSpec defBarcodeSpec, String barcode);

	JsonObject onConvertBarcodeToProduct(String barcode);

	String displayProduct(Product.Field field, Product product);

	AbstScanner.Filter getDefaultFilter();

	/**
	 * Returns an immutable empty list by default, so callers can iterate it without a null check
	 * but cannot add to it.
	 */
	default Iterable<CodeOption> getCodeOptionList(Context context) {
		return Collections.emptyList();
	}
}
