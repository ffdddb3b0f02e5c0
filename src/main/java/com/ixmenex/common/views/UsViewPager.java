/*
 * Keeps the page fragments in a list that the pager adapter reads by index, so adding a page is
 * all it takes to show it. The adapter is made on the first add, with the fragment manager chosen
 * at that moment, and each later add only notifies it. Page titles come from each fragment class's
 * Page annotation.
 */
package com.ixmenex.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmenex.common.app.AbstPageFragment;
import com.ixmenex.common.app.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a paging form, one fragment each, titled by their {@link Page} annotation. The host
 * gives its child fragment manager before adding pages; otherwise the activity's is used.
 */
public class UsViewPager extends ViewPager {
    /**
     * Order of adding is page order, and the adapter returns these same instances.
     */
    private final List<AbstPageFragment<?>> mPages = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public UsViewPager(Context context) {
        super(context);
    }

    public UsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void add(AbstPageFragment<?> page) {
        mPages.add(page);
        if (getAdapter() == null) {
            // Read only on the first add, so a manager set later has no effect. Without one, the
            // context must be a FragmentActivity or the cast fails.
            FragmentManager fm = mFragmentManager != null ? mFragmentManager : ((FragmentActivity) getContext()).getSupportFragmentManager();
            // Only the current page is resumed; the other pages stay started.
            setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    return mPages.get(position);
                }

                @Override
                public int getCount() {
                    return mPages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    Page page = mPages.get(position).getClass().getAnnotation(Page.class);
                    // A page class without the annotation gets no title.
                    return page == null ? null : getContext().getString(page.titleRes());
                }
            });
        } else {
            getAdapter().notifyDataSetChanged();
        }
    }
}
