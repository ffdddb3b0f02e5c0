/*
 * Builds a tabbed form from a shared paging layout whose pages come from settingPages, then routes
 * every scanner event to the page the pager shows now. Entering a page happens on view creation
 * and on each page selection. It clears the host's bottom buttons, lets the page set its own, and
 * re-initialises the scanner with that page's filter when a scanner is connected.
 */
package com.ixmenex.common.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixmenex.R;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.views.UsViewPager;

/**
 * A form made of pages under tabs. The page shown gets the bottom buttons and the scanner reads.
 */
public abstract class AbstPagingableSubMenuFragment extends AbstSubMenuFragment {
	private TabLayout mTabLayout;
	private UsViewPager mViewPager;

	protected abstract void settingPages(TabLayout tabLayout, UsViewPager viewPager);

	@Override
	public View getContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.layout_paging, null, false);
		mTabLayout = view.findViewById(R.id.tab_layout);
		mViewPager = view.findViewById(R.id.view_pager);
		mViewPager.setFragmentManager(getChildFragmentManager());
		settingPages(mTabLayout, mViewPager);
		// Tabs are linked only after settingPages, so the adapter and its pages already exist.
		mTabLayout.setupWithViewPager(mViewPager);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				enterPage();
			}
		});
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		enterPage();
	}

	private AbstPageFragment<?> page(int position) {
		// The casts require a FragmentPagerAdapter whose every item is an AbstPageFragment;
		// otherwise they throw ClassCastException.
		return (AbstPageFragment<?>) ((FragmentPagerAdapter) mViewPager.getAdapter()).getItem(position);
	}

	private AbstPageFragment<?> currentPage() {
		return page(mViewPager.getCurrentItem());
	}

	private void enterPage() {
		// Buttons are cleared first, so none left by the previous page carry over to the new one.
		clearBottomBtnAll();
		currentPage().onInitRootFragment();
		if (ScannerHelper.IsConnected()) initializeScanner(true);
	}

	protected void setEnableTab(Class<? extends AbstPageFragment> page, boolean enabled) {
		// Every page that is an instance of the class, subclasses included, is changed. With two
		// such pages, both tabs are enabled or disabled.
		for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
			if (page.isInstance(page(i))) mTabLayout.getTabAt(i).view.setEnabled(enabled);
		}
	}

	@Override
	public boolean initializeScanner(boolean isResumed) {
		// The scanner is first initialised with this form's option and the page's filter. The page
		// then adds its own setup, and its answer is returned.
		AbstPageFragment<?> page = currentPage();
		ScannerHelper.Initialize(this, getManutype().getOption(), page.usingFilter());
		return page.onInitializeScanner(isResumed);
	}

	@Override
	public void onScannerBarcode(String data) {
		currentPage().onReadBarcode(data);
	}

	@Override
	public boolean onScannerRfidcode(String epc) {
		return currentPage().onReadRfid(epc);
	}

	@Override
	protected void onTouchSubscribeEvent() {}

	/**
	 * Only the page shown is cleared; the other pages keep their data.
	 */
	@Override
	protected void onCustomerDepartChanged() {
		currentPage().clear();
	}
}
