/*
 * Robolectric tests of GridRecyclerViewAdapter and OnLastItemVisibleListener on a real
 * RecyclerView laid out inside a 300x400 px frame. Items report their own span size and view type;
 * the adapter turns each view type into a Holder, which binds "name/viewType" text. The tests read
 * the bound holders back after idling the main looper. The first test checks binding, view types,
 * span widths and click routing on a three-column grid, and the second feeds scroll-idle events to
 * the listener before and after the last item is on screen.
 */
package com.fennotix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennotix.adapter.recyclerview.BaseViewHolder;
import com.fennotix.adapter.recyclerview.GridRecyclerViewAdapter;
import com.fennotix.adapter.recyclerview.OnItemClickListener;
import com.fennotix.adapter.recyclerview.OnItemLongClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The mdpi qualifier keeps one pixel per dp, and the 320x480 dp screen is large enough to hold the
 * fixed 300x400 px frame built in setUp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w320dp-h480dp-mdpi")
public class RecyclerViewAdapterTest {
    /**
     * Both fields are rebuilt in setUp for every test; Adapter reads them in its constructor, so
     * an Adapter must be created after setUp has run.
     */
    Activity activity;
    RecyclerView recyclerView;

    /** A header spans the whole row and has its own view type; cells take one column. */
    static class Item implements ISpanSizeResolver, IViewTypeResolver {
        final String name;
        final boolean header;

        Item(String name, boolean header) {
            this.name = name;
            this.header = header;
        }

        public int getSpanSize() {
            // 3 equals the column count of the grid in the first test, so a header fills a whole
            // 300 px row while a cell gets 100 px.
            return header ? 3 : 1;
        }

        public int getViewType() {
            // A non-zero header type lets the test check that the item's type reaches both
            // createViewHolderByViewType and bindData.
            return header ? 7 : 0;
        }
    }

    static class Holder extends BaseViewHolder<Item> {
        /**
         * Keeps the view type the holder was created for; the test expects 7 here for a header.
         */
        final int type;

        Holder(Context context, int type) {
            super(new TextView(context));
            this.type = type;
            // A fixed height of 40 px makes 30 items 1200 px tall, three times the 400 px frame,
            // so in the second test the last item is off screen until it is scrolled to.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        }

        @Override
        public void bindData(int position, Item data, int viewType) {
            ((TextView) itemView).setText(data.name + "/" + viewType);
        }
    }

    class Adapter extends GridRecyclerViewAdapter<Item> {
        Adapter(List<Item> list) {
            super(activity, list, recyclerView);
        }

        @Override
        public BaseViewHolder<Item> createViewHolderByViewType(Context context, int viewType) {
            return new Holder(context, viewType);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        recyclerView = new RecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(recyclerView, new FrameLayout.LayoutParams(300, 400));
        activity.setContentView(root);
    }

    static List<Item> items(int n) {
        List<Item> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Every fourth item, starting at index 0, is a header; with 8 items the headers are at
            // 0 and 4.
            list.add(new Item("i" + i, i % 4 == 0));
        }
        return list;
    }

    void layout() {
        // Running the main looper's pending work lets the RecyclerView measure, lay out and bind
        // its children before the holders are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridBindsItemsWithTypesSpansAndClicks() {
        Adapter adapter = new Adapter(items(8));
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        // Without this lookup every item would take one span, and the 300 px header width check
        // would fail.
        grid.setSpanSizeLookup(adapter.getDefautSpanSizeLookup());
        recyclerView.setLayoutManager(grid);
        recyclerView.setAdapter(adapter);
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(View view, int pos) {
                clicks.add("click " + pos);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            public void onItemLongClick(View view, int pos) {
                clicks.add("long " + pos);
            }
        });
        layout();

        // Position 4 is a header that fills its own row, and 5 is the first cell of the next row,
        // with a width of 100.
        Holder header = (Holder) recyclerView.findViewHolderForAdapterPosition(4);
        Holder cell = (Holder) recyclerView.findViewHolderForAdapterPosition(5);
        assertEquals("i4/7", ((TextView) header.itemView).getText().toString());
        assertEquals(7, header.type);
        assertEquals("i5/0", ((TextView) cell.itemView).getText().toString());
        assertEquals(300, header.itemView.getWidth());
        assertEquals(100, cell.itemView.getWidth());

        // Each listener receives the adapter position of the clicked view, giving "click 5" for
        // the cell and then "long 4" for the header.
        cell.itemView.performClick();
        header.itemView.performLongClick();
        assertEquals("[click 5, long 4]", clicks.toString());
    }

    @Test
    public void lastItemListenerFiresAtTheEndOnly() {
        final int[] fired = new int[1];
        List<Item> list = new ArrayList<>();
        Adapter adapter = new Adapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The scroll callback is called directly through mScrollListener below, because no real
        // scroll gesture happens in this test.
        OnLastItemVisibleListener listener = new OnLastItemVisibleListener(recyclerView) {
            @Override
            public void onLastItemVisible() {
                fired[0]++;
            }
        };
        layout();
        // an empty list stops scrolling without a last item
        listener.mScrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, fired[0]);

        // The adapter was built on this same list, so adding to it and notifying shows the 30 new
        // items.
        list.addAll(items(30));
        adapter.notifyDataSetChanged();
        layout();
        listener.mScrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        // Only ten 40 px rows fit in 400 px, so after the first layout item 29 is not visible and
        // nothing fires.
        assertEquals(0, fired[0]);
        recyclerView.scrollToPosition(29);
        layout();
        listener.mScrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        // After scrolling to the end, the idle event fires exactly once, and the child count below
        // 30 shows that the rows are not all laid out at once.
        assertEquals(1, fired[0]);
        assertTrue(recyclerView.getChildCount() < 30);
    }
}
