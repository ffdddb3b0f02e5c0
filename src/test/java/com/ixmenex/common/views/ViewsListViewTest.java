/*
 * Builds a UsListView inside a plain activity and gives it an adapter. The adapter declares the
 * index, product code and quantity columns, a footer and row selection, and records each selection
 * change. displayObject reuses the row whose tag is the item's code, or creates a new one, then
 * sets the quantity. The test draws two items, updates one through listView.displayObject,
 * collects all texts to check headers, cells and footer total, then clicks the second row of the
 * inner ListView to check selection.
 */
package com.ixmenex.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list drawn the way the stock-taking form draws its lines: one row per item, found again by
 * its tag, with a footer total and a tap that selects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsListViewTest {
    @Test
    public void listShowsHeadersRowsTotalAndSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UsListView listView = new UsListView(activity);
        activity.setContentView(listView);
        List<String[]> items = new ArrayList<>(Arrays.asList(new String[]{"A-01", "2"}, new String[]{"B-02", "3"}));
        // Holds the previously selected row at index 0 and the newly selected row at index 1.
        Row[] selected = new Row[2];
        listView.setAdapter(new UsListView.OnCollectionAdapterInitialize<String[]>(items) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index).addHeader(DefHeader.CD_PROD).addHeader(DefHeader.QTY)
                        .isHaveFooter(true).isSelectRow(true)
                        .setOnRowSelctedChangeListener((old, now) -> {
                            selected[0] = old;
                            selected[1] = now;
                        });
            }

            @Override
            public void displayObject(UsListAdapter adapter, String[] item) {
                // Looks the row up by the tag set below, and gets null for an item not yet shown.
                Row row = adapter.row(item[0]);
                if (row == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(item[0]);
                    // Tagging the row with the product code lets a later item with the same code
                    // update this row instead of adding a new one.
                    row.setTag(item[0]);
                }
                // The quantity is set on both new and found rows, so a repeat code replaces the
                // shown quantity.
                row.cell(DefHeader.QTY).setText(item[1]);
            }
        });
        listView.reDraw();
        // "A-01" already has a row, so its quantity changes from 2 to 5 and the count stays at 2.
        assertTrue(listView.displayObject(new String[]{"A-01", "5"}));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, listView.getCount());
        List<String> texts = texts(listView);
        // The index cells read "1" and "2", and the footer shows 합계 with 8 = 5 + 3. The total
        // follows the updated quantity, not the first 2.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("No", "상품코드", "수량", "1", "A-01", "5", "2", "B-02", "3", "합계", "8")));

        ListView rows = find(listView, ListView.class);
        // Position 1 is the second row, B-02.
        shadowOf(rows).performItemClick(1);
        Row second = listView.row(DefHeader.CD_PROD, "B-02");
        assertSame(second, listView.getSelectedRow());
        // No row was selected before the click, so the old row reported is null.
        assertNull(selected[0]);
        assertSame(second, selected[1]);
    }

    /**
     * Collects the text of every TextView in the tree, depth-first, including the root.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /**
     * Returns the first view of the type found depth-first, which may be the root itself, or null
     * if there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
