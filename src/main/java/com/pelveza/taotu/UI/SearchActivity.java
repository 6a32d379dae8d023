/*
 * Search screen that keeps a persisted search history. getData loads the stored history list from
 * spUtils under "history_search_recording" and sets whether the clear-history text is shown.
 * initView then shows each history entry as a tappable text view and handles the keyboard search
 * action. Both a new search and a tap on a history entry open MainActivity with status "search"
 * and the query as data. Clearing history asks for confirmation first, then removes the stored
 * key, the in-memory list and the shown entries. Binding must run before getData, and getData
 * before initView, because each step uses what the one before set up.
 */
package com.pelveza.taotu.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.ShouldShowDialog;
import com.pelveza.taotu.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索路径
 */
public class SearchActivity extends BaseActivity {

    @Bind(R.id.tv_cancel)
    TextView mTvMakeSure;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.iv_cancel)
    ImageView mIvCancel;
    @Bind(R.id.fl_history_search)
    FlowLayout mFlHistorySearch;
    @Bind(R.id.fl_hot_path)
    FlowLayout mFlHotPath;
    @Bind(R.id.tv_clear_history)
    TextView mTvClearHistory;
    /**
     * Replaced in getData by the stored list, or by a new empty list, so it is non-null by the
     * time initView and the search handler use it.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * Filled in getData with ten generated strings.
     */
    List<String> hotList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initToolBar();
        // getData runs after binding because it sets mTvClearHistory's visibility, and before
        // initView because initView renders historyList.
        getData();
        initView();
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private void initView() {
        // Clears any existing children so entries are not added twice if this layout is rebuilt.
        mFlHistorySearch.removeAllViews();
        if (historyList != null)
            initPath(mFlHistorySearch, historyList);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches the keyboard's search action, or a hardware Enter press on key-down
                // only. The event is null for plain IME actions, so it is checked before reading
                // the key code; the Enter key-up is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Trimmed, so "  " counts as empty and triggers the prompt instead of a
                    // search.
                    String data = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(data)) {
                        UIUtil.showToast(SearchActivity.this, "请输入搜索内容");
                        // Returning false leaves the action unhandled, so the default editor
                        // behaviour still applies.
                        return false;
                    }
                    // Duplicates are appended as they are, so repeating a query stores it again.
                    // The new entry is saved but not added to the flow layout on this screen.
                    historyList.add(data);
                    // The whole list is written back under the same key that getData reads and the
                    // clear action removes.
                    TaoTuApplication.spUtils.putStringList("history_search_recording", historyList);

                    Intent intent = new Intent(SearchActivity.this, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "search");
                    bundle.putString("data", data);
                    intent.putExtras(bundle);
                    // If MainActivity is already in the task, the activities above it, this search
                    // screen included, are removed and it receives this intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Adds one TextView per list entry to the flow layout, with a 30dp left margin and a 12dp top
     * margin. Tapping an entry starts the same MainActivity search as the editor action, using
     * that entry as data.
     */
    private void initPath(FlowLayout flowLayout, final List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            final TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(this, 30);
            params.topMargin = SizeUtils.dp2px(this, 12);
            tv.setEnabled(true);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
            tv.setText(list.get(i));
            // A final copy of the index is needed for the listener. The entry is read from the
            // list when the tap happens, not when the view is built.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchActivity.this, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "search");
                    bundle.putString("data", list.get(finalI));
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false, so the long press is not consumed and is left to default
                    // handling.
                    return false;
                }
            });
            flowLayout.addView(tv, params);
        }
    }

    /**
     * A single handler for the three clickable views, chosen by view id.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_cancel, R.id.tv_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_cancel:
                mEtSearch.setText("");
                break;
            case R.id.tv_clear_history:
                // The dialog listener closes the dialog on any button first; only the confirm
                // button (bt_permision_ok) clears anything.
                ShouldShowDialog.showPermisionDialog(SearchActivity.this, "确定清空输入历史？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShouldShowDialog.close();
                        switch (view.getId()) {
                            case R.id.bt_permision_ok:
                                // Clears the stored key, then the in-memory list, so later
                                // searches start a fresh history. It then removes the shown
                                // entries and hides the clear control, since there is nothing left
                                // to clear.
                                TaoTuApplication.spUtils.remove("history_search_recording");
                                historyList.clear();
                                mFlHistorySearch.removeAllViews();
                                mTvClearHistory.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
                break;
        }
    }

    public void getData() {
        historyList = TaoTuApplication.spUtils.getStringList("history_search_recording");
        // The clear control is visible only when at least one stored entry exists; null and empty
        // both hide it.
        if (historyList == null || historyList.size() == 0) {
            mTvClearHistory.setVisibility(View.GONE);
        } else {
            mTvClearHistory.setVisibility(View.VISIBLE);
        }
        // no stored history yet: start with an empty list so new searches can be recorded
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        hotList = new ArrayList<>();
        // Produces ten entries, the fixed prefix followed by 0 through 9.
        for (int i = 0; i < 10; i++) {
            hotList.add("西藏" + i);
        }
    }

}
