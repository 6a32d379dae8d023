/*
 * Robolectric tests of the MVP list screens, one built on RecyclerViewActivity and one on
 * ListViewFragment inside FragmentContainerActivity. Both screens are built in code by screen,
 * with the view ids the framework looks up. A shared ListPresenter loads from the static answer
 * after a 500 ms main-looper delay, then shows data, the empty view or the error view. The tests
 * advance the main looper with idle and idleFor, pull the SwipeRefreshLayout with dispatched touch
 * events, and check which of the progress, list, empty and error views is visible. Setting answer
 * before a pull chooses the outcome of the next load.
 */
package com.fennotix.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennotix.adapter.recyclerview.BaseViewHolder;
import com.fennotix.adapter.recyclerview.RecyclerViewAdapter;
import com.fennotix.framework.activity.FragmentContainerActivity;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.OnEmptyListener;
import com.fennotix.framework.mvp.OnErrorViewClickListener;
import com.fennotix.framework.mvp.SwipeLayoutView;
import com.fennotix.framework.mvp.SwipeListView;
import com.fennotix.framework.mvp.SwipeRecyclerView;
import com.fennotix.framework.mvp.activity.RecyclerViewActivity;
import com.fennotix.framework.mvp.fragment.ListViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ListScreenTest {
    /** What the data source answers next; null = the load fails. */
    static List<String> answer;

    /** Loads asynchronously from {@link #answer} and drives the list view states. */
    static abstract class ListPresenter<V extends SwipeLayoutView> extends BasePresenter<V>
            implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * Kept as one list for the presenter's lifetime; each successful load clears it and copies
         * the answer in.
         */
        final List<String> items = new ArrayList<>();
        /**
         * Counts load calls, both the first one from initData and each refresh; the activity test
         * reads it through loads().
         */
        int loads;

        ListPresenter(V view) {
            super(view);
        }

        @Override
        public void initData(Bundle save) {
            // The presenter itself is the refresh listener, so pulling the swipe layout calls
            // onRefresh and with it load.
            mView.setRefreshListener(this);
            load();
        }

        @Override
        public void onRefresh() {
            load();
        }

        void load() {
            loads++;
            mView.showProgressView();
            // Read now, not when the Runnable runs, so changing answer after a load has started
            // does not change that load's outcome.
            final List<String> result = answer;
            // The 500 ms delay keeps the progress view visible after setup until the looper is
            // advanced, which the first assertion of the activity test relies on.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    mView.hideProgressView();
                    // The spinner stops 300 ms after the result arrives; the activity test checks
                    // that it is still refreshing at 600 ms and has stopped after a further
                    // second.
                    mView.completeRefreshDelay(300);
                    if (result == null) {
                        mView.showErrorView();
                        return;
                    }
                    // An error view left from an earlier failed load is hidden before the new data
                    // is shown.
                    mView.hideErrorView();
                    items.clear();
                    items.addAll(result);
                    showItems();
                }
            }, 500);
        }

        /**
         * Each screen pushes items into its own kind of adapter and then updates the empty view.
         */
        abstract void showItems();
    }

    static View screen(Context context, View list) {
        FrameLayout root = new FrameLayout(context);
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(context);
        // The ids come from the framework's R, so the base classes can find the swipe layout,
        // empty, error and progress views in this hand-built tree.
        swipe.setId(R.id.base_swipeLayout);
        swipe.addView(list);
        root.addView(swipe);
        for (int id : new int[]{R.id.empty_view, R.id.error_view}) {
            TextView v = new TextView(context);
            v.setId(id);
            // Empty and error views start GONE, so at first only the list and the progress bar
            // show.
            v.setVisibility(View.GONE);
            root.addView(v);
        }
        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.view_progressing);
        root.addView(progress);
        return root;
    }

    public static class ListActivity extends RecyclerViewActivity<ListPresenter<SwipeRecyclerView>> {
        @NonNull
        @Override
        public ListPresenter<SwipeRecyclerView> createPresenter() {
            return new ListPresenter<SwipeRecyclerView>(this) {
                @Override
                public void initData(Bundle save) {
                    // The layout manager and adapter are set before super.initData starts the
                    // load, so showItems later has an adapter to notify rather than a null from
                    // getAdapter.
                    getSwipeRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
                    setAdapter(new RecyclerViewAdapter<String>(getContext(), items) {
                        @Override
                        public BaseViewHolder<String> createViewHolderByViewType(Context context, int viewType) {
                            return new BaseViewHolder<String>(new TextView(context)) {
                                @Override
                                public void bindData(int position, String data, int viewType) {
                                    ((TextView) itemView).setText(data);
                                }
                            };
                        }
                    });
                    super.initData(save);
                }

                @Override
                void showItems() {
                    getSwipeRecyclerView().getAdapter().notifyDataSetChanged();
                    // With no items, the test expects this to show the empty view and hide the
                    // list.
                    makeEmptyVisibility();
                }
            };
        }

        @Override
        public int getLayoutId() {
            // No layout resource is used; the setContentView(int) override below builds the view
            // tree instead.
            return 0;
        }

        int loads() {
            return mPresenter.loads;
        }

        @Override
        public void setContentView(int layoutResID) {
            // Ignores the layout id it receives and installs screen with a RecyclerView that
            // carries R.id.recycler_view.
            RecyclerView list = new RecyclerView(this);
            list.setId(R.id.recycler_view);
            setContentView(screen(this, list));
        }
    }

    public static class ListFragment extends ListViewFragment<ListPresenter<SwipeListView>> {
        @NonNull
        @Override
        protected ListPresenter<SwipeListView> createPresenter() {
            return new ListPresenter<SwipeListView>(this) {
                @Override
                void showItems() {
                    // A new ArrayAdapter over the presenter's items list is set on every
                    // successful load.
                    setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
                    makeEmptyVisibility();
                }
            };
        }

        @Override
        protected int getContentViewId() {
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView list = new ListView(getContext());
            // R.id.base_adapter_view lets ListViewFragment find the ListView inside the tree
            // returned here.
            list.setId(R.id.base_adapter_view);
            return screen(getContext(), list);
        }
    }

    static void idle() {
        // One second covers the 500 ms load delay and the 300 ms refresh-stop delay together.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger pulls the list down and lets go. */
    static void pull(SwipeRefreshLayout swipe) {
        // All events share one time stamp; the 20 px move steps take the finger from y 10 to 600,
        // a drag of 590 px, which the assertion below requires to start a refresh.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 600, 0));
        assertTrue(swipe.isRefreshing());
        // the layout calls its listener when the spinner animation ends; animations don't run here
        try {
            // The listener sits in a private field of SwipeRefreshLayout, so it is read by
            // reflection.
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static boolean shown(View root, int id) {
        // Throws NullPointerException if the id is not in the tree, which fails the test.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Before
    public void setUp() {
        // Reset before each test because answer is static and the tests change it.
        answer = Arrays.asList("a", "b", "c");
    }

    @Test
    public void recyclerListShowsDataEmptyErrorAndRefreshes() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().visible().get();
        View root = activity.findViewById(android.R.id.content);
        // loading: progress shown until the answer arrives
        assertTrue(shown(root, R.id.view_progressing));
        // Advancing past the 500 ms delay delivers the three items and lays the list out.
        idle();
        RecyclerView list = activity.getSwipeRecyclerView();
        assertEquals(3, list.getAdapter().getItemCount());
        // The holder at position 0 exists only once the RecyclerView has been laid out.
        assertEquals("a", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertTrue(!shown(root, R.id.view_progressing) && shown(root, R.id.recycler_view));

        final List<String> clicked = new ArrayList<>();
        activity.setOnEmptyListener(new OnEmptyListener() {
            public void onEmptyViewClick(View view) {
                clicked.add("empty");
            }
        });
        activity.setOnErrorViewClickListener(new OnErrorViewClickListener() {
            public void onErrorViewClick(View view) {
                clicked.add("error");
            }
        });

        // pull to refresh reloads; nothing comes back -> empty view
        answer = new ArrayList<>();
        SwipeRefreshLayout swipe = activity.getRefreshLayout();
        pull(swipe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the answer came; the spinner stops 300 ms later
        assertTrue(swipe.isRefreshing());
        idle();
        // One load from initData and one from the pull.
        assertEquals(2, activity.loads());
        assertTrue(shown(root, R.id.empty_view) && !shown(root, R.id.recycler_view));
        assertTrue(!swipe.isRefreshing());
        // The click is expected to reach the OnEmptyListener set above, which adds "empty".
        root.findViewById(R.id.empty_view).performClick();

        // the load fails -> error view
        answer = null;
        // A third load; with answer null, the posted result shows the error view.
        pull(swipe);
        idle();
        assertTrue(shown(root, R.id.error_view) && !shown(root, R.id.recycler_view));
        root.findViewById(R.id.error_view).performClick();
        // Both clicks reached their listeners, in order.
        assertEquals("[empty, error]", clicked.toString());

        activity.showDialog();
        // The dialog's prompt view shows the default prompt text when showDialog is called without
        // one.
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.txt_prompt_fm_dialog);
        assertEquals("请稍后...", prompt.getText().toString());
        // The argument is a delay in milliseconds; the dialog is expected to be gone once the
        // looper has run 300 ms.
        activity.dismissDialog(300L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fragmentListInContainerActivity() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.launch(from, ListFragment.class, "列表");
        // Robolectric does not start the next activity itself, so the Intent built by launch is
        // taken from the shadow and used to create the container.
        Intent intent = shadowOf(from).getNextStartedActivity();
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class, intent)
                .setup().visible().get();
        idle();
        // The title passed to launch ends up on the container's toolbar.
        assertEquals("列表", host.getToolBar().getTitle().toString());
        Fragment fragment = host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        ListFragment list = (ListFragment) fragment;
        assertNotNull(list);
        // The first load, started during setup and finished by idle, filled the ArrayAdapter with
        // three rows.
        assertEquals(3, list.getSwipeListView().getAdapter().getCount());

        final List<String> clicked = new ArrayList<>();
        list.setOnEmptyListener(new OnEmptyListener() {
            public void onEmptyViewClick(View view) {
                clicked.add("empty");
            }
        });
        answer = new ArrayList<>();
        // Same pull as in the activity test, this time on the fragment's swipe layout; the empty
        // answer then shows the empty view.
        pull(list.getRefreshLayout());
        idle();
        assertTrue(shown(list.getView(), R.id.empty_view));
        list.getView().findViewById(R.id.empty_view).performClick();
        assertEquals("[empty]", clicked.toString());
    }
}
