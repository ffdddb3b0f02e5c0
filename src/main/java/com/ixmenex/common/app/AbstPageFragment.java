package com.ixmenex.common.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixmenex.common.scanner.connection.AbstScanner;

/**
 * A page of a pagingable form: its @LayoutById layout with its @ViewById fields bound. The host form
 * owns the bottom buttons and the scanner and hands reads to the page shown.
 */
public abstract class AbstPageFragment<T extends AbstPagingableSubMenuFragment> extends Fragment {
	protected T mRootFrag;
	protected MenuActivity root;

	public AbstPageFragment<T> setRootFrag(T rootFrag) {
		mRootFrag = rootFrag;
		return this;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		root = (MenuActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = Injector.inflate(this, inflater, container);
		onAfterViews();
		return view;
	}

	protected void onAfterViews() {}

	/**
	 * Sets the scanner up for this page, after the host initialised it with the page's filter.
	 */
	public abstract boolean onInitializeScanner(boolean isScreenOn);

	/**
	 * The tag filter the scanner uses on this page; null reads every tag.
	 */
	public AbstScanner.Filter usingFilter() {
		return null;
	}

	/**
	 * The page was entered: it sets the host's bottom buttons.
	 */
	public abstract void onInitRootFragment();

	public void onReadBarcode(String barcode) {}

	public boolean onReadRfid(String rfid) {
		return false;
	}

	protected void clear() {}
}
