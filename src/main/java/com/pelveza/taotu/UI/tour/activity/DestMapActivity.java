/*
 * Lets the user pick destinations on a screen that swaps between a foreign and a domestic
 * fragment, with a right-hand drawer that lists sights related to one place, loaded over HTTP. The
 * chosen destinations live in selectDestInfoList, which starts from the launching intent, is
 * handed to the visible fragment and is returned as the result when tv_next is tapped. Drawer taps
 * change that list at once, while selectDestInfoListTemp holds the last confirmed copy, so tv_ok
 * commits and rl_close rolls back. onCreate binds the views before the setup methods that use
 * them, and openDraw depends on mDialog and mCallBack already existing.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.ChinaDestFragment;
import com.pelveza.taotu.UI.tour.ForeignDestFragment;
import com.pelveza.taotu.UI.tour.adapter.DestInfoSonAdapter;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DestMapActivity extends BaseActivity implements DestInfoSonAdapter.OnClickItemListener {

    @Bind(R.id.tv_left)
    TextView mTvLeft;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    /**
     * Starts true to match the foreign fragment that initView shows first; the tab handlers check
     * it to skip replacing a fragment that is already shown.
     */
    boolean isForeign = true;
    //Fragment布局
    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    FragmentManager manager;
    /**
     * Both fragments are created once in initView and the same instances are reused on every tab
     * switch, so their fields persist across swaps.
     */
    ForeignDestFragment mForeignDestFragment;
    ChinaDestFragment mChinaDestFragment;
    //抽屉布局
    @Bind(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_about_sigh)
    RecyclerView mRvAboutSigh;
    /**
     * Sights for the place last opened in the drawer. The field is set only when a request
     * succeeds, and onClickItem indexes into it by adapter position.
     */
    List<DestInfoBean.SonBean> mAboutSightList;
    DestInfoSonAdapter mDestInfoSonAdapter;
    BaseProgressDialog mDialog;

    /**
     * Working selection: drawer taps change it directly, and tv_next returns it.
     */
    public ArrayList<DestInfoBean.SonBean> selectDestInfoList = new ArrayList<>();
    public ArrayList<DestInfoBean.SonBean> selectDestInfoListTemp = new ArrayList<>();//目的地关联

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dest_map);
        ButterKnife.bind(this);  //绑定到 Activity
        initIntentData();
        // initToolBar and initView dereference the views bound just above, so ButterKnife.bind has
        // to come first.
        initToolBar();
        initView();
    }

    /**
     * Both lists start empty and are filled when the intent carries "dest". The snapshot is a separate
     * ArrayList, so drawer toggles don't change it.
     */
    private void initIntentData() {
        if (getIntent()!=null&&getIntent().hasExtra("dest")){
            selectDestInfoList = getIntent().getParcelableArrayListExtra("dest");
            selectDestInfoListTemp = new ArrayList<>( selectDestInfoList);
        }
    }

    private void initView() {
        mDialog = new BaseProgressDialog(this,"加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        // Locked closed, the drawer can't be swiped open by the user; openDraw opens it from code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        manager = getSupportFragmentManager();
        mForeignDestFragment = new ForeignDestFragment();
        mChinaDestFragment = new ChinaDestFragment();
        manager.beginTransaction().replace(R.id.fragment_container, mForeignDestFragment).commit();// 开启事务，调用replace()方法，参数一是fragment的容器，参数二是要显示的fragment，最后调用commit()方法提交。
        mDestInfoSonAdapter = new DestInfoSonAdapter();
        mRvAboutSigh.setHasFixedSize(true);
        mRvAboutSigh.setLayoutManager(new LinearLayoutManager(this));
        mRvAboutSigh.setAdapter(mDestInfoSonAdapter);
        // Item taps in the sight list come back to this activity through onClickItem.
        mDestInfoSonAdapter.setOnClickItemListener(this);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvLeft.setText("国外");
        mTvRight.setText("国内");
    }

    /**
     * Used as the result code, not a request code, when tv_next hands the selection back.
     */
    private static final int RESULT_CODE_EDIT_DEST = 0xF001;
    /**
     * Opens the drawer titled nameStr and fetches the sights related to id. The progress dialog
     * stays up until mCallBack reports success or error. The request code is registered before the
     * call and removed again in onHttpSuccess.
     */
    public void openDraw(int id, String nameStr) {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        mTvTitle.setText(nameStr);
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.GET_ABOUT_SIGHT);
        HttpDataEngine.getInstance().getAboutSight(TransactionUsrContext.GET_ABOUT_SIGHT, mCallBack, id);
    }

    @OnClick({R.id.rl_close, R.id.tv_ok, R.id.tv_next,R.id.tv_left,R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                 // Returns the working list as it stands, including drawer toggles that were never
                 // confirmed with tv_ok, then closes the screen.
                 Intent destData=new Intent();
                 destData.putParcelableArrayListExtra("dest",selectDestInfoList);
                 setResult(RESULT_CODE_EDIT_DEST,destData);
                 finish();
                break;
            case R.id.rl_close:
                // Discards unconfirmed drawer toggles by refilling the working list from the
                // snapshot, in place: the visible fragment holds the same list.
                selectDestInfoList.clear();
                selectDestInfoList.addAll(selectDestInfoListTemp);
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_ok:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                // Takes a fresh copy so that a later rl_close rolls back to this point, then
                // changeTip passes the list to whichever fragment is showing.
                selectDestInfoListTemp = new ArrayList<>(selectDestInfoList);
                changeTip();
                break;
            case R.id.tv_left:
                // Acts only when leaving the domestic tab. For example, with isForeign already
                // true, tapping tv_left changes nothing and commits no transaction.
                if (!isForeign) {
                    isForeign=true;
                    mTvLeft.setBackgroundColor(getResources().getColor(R.color.activity_bg));
                    mTvLeft.setTextColor(getResources().getColor(R.color.txt_color_btn));
                    mTvRight.setBackgroundColor(getResources().getColor(R.color.window_background));
                    mTvRight.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    manager.beginTransaction().replace(R.id.fragment_container, mForeignDestFragment).commit();
                }
                break;
            case R.id.tv_right:
                if (isForeign){
                    isForeign=false;
                    mTvRight.setBackgroundColor(getResources().getColor(R.color.activity_bg));
                    mTvRight.setTextColor(getResources().getColor(R.color.txt_color_btn));
                    mTvLeft.setBackgroundColor(getResources().getColor(R.color.window_background));
                    mTvLeft.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    manager.beginTransaction().replace(R.id.fragment_container, mChinaDestFragment).commit();
                }
                break;
        }
    }

    private void changeTip() {
        // Passes the working list to whichever fragment type occupies the container and asks it to
        // refresh its tip; if the container holds neither type, nothing happens.
        if (manager.findFragmentById(R.id.fragment_container) instanceof ForeignDestFragment) {
            ForeignDestFragment currentFragment = (ForeignDestFragment) manager.findFragmentById(R.id.fragment_container);
            currentFragment.selectDestInfoList = selectDestInfoList;
            currentFragment.showTip();
        } else if (manager.findFragmentById(R.id.fragment_container) instanceof ChinaDestFragment) {
            ChinaDestFragment currentFragment = (ChinaDestFragment) manager.findFragmentById(R.id.fragment_container);
            currentFragment.selectDestInfoList = selectDestInfoList;
            currentFragment.showTip();
        }
    }

    BasePtlCallBack mCallBack  = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            // Replies with any other code only dismiss the dialog.
            if (code == TransactionUsrContext.GET_ABOUT_SIGHT) {
                mCallBack.removeRequestCode(TransactionUsrContext.GET_ABOUT_SIGHT);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // The JSONArray is turned back into text by string concatenation and parsed into
                // SonBean objects.
                mAboutSightList = JsonUtils.executeJsonArray(jsonArray + "", DestInfoBean.SonBean.class);
                // Pre-marks the sights already selected. contains relies on SonBean.equals, so
                // matches follow that class's equality. Example: if the selection holds sight A
                // and the reply lists A and B, only A is flagged.
                if(selectDestInfoList!=null&&selectDestInfoList.size()>0){
                    for (DestInfoBean.SonBean sonBean:mAboutSightList) {
                        if(selectDestInfoList.contains(sonBean)){
                            sonBean.setSelect(true);
                        }
                    }
                }
                mDestInfoSonAdapter.setDestInfoBeanSonList(mAboutSightList);
                mDestInfoSonAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // On failure the adapter keeps whatever list it already had, so the drawer may show
            // the previous place's sights.
            mDialog.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches mCallBack from the engine and dismisses the dialog, which may still be showing
        // if a request was pending.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        mDialog.dismiss();
    }


    @Override
    public void onClickItem(View v, int son_pos) {
       // Assumes mAboutSightList was filled by a successful reply. A flagged sight is removed from
       // the working list and an unflagged one is added, then its flag is flipped so list and
       // flags stay in step. Example: tapping an unflagged sight at position 2 adds and flags it,
       // and a second tap removes and unflags it. The confirmed copy is untouched until tv_ok.
       DestInfoBean.SonBean selectDest=mAboutSightList.get(son_pos);
        if (selectDest.isSelect()){
            selectDestInfoList.remove(selectDest);
        }else {
            selectDestInfoList.add(selectDest);
        }
        mAboutSightList.get(son_pos).setSelect(!mAboutSightList.get(son_pos).isSelect());
        mDestInfoSonAdapter.notifyDataSetChanged();
    }

    public ArrayList<DestInfoBean.SonBean> getSelectDestInfoList() {
        // Returns the working list itself rather than a copy, so callers' changes also reach the
        // result sent by tv_next.
        return selectDestInfoList;
    }

    public void setSelectDestInfoList(ArrayList<DestInfoBean.SonBean> selectDestInfoList) {
        this.selectDestInfoList = selectDestInfoList;
        // The new list also becomes the rollback point for rl_close.
        selectDestInfoListTemp = new ArrayList<>(selectDestInfoList);
    }
}
