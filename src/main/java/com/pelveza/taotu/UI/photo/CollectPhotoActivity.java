/*
 * Shows the current shop user's collected images in a vertical list, fed by three kinds of request
 * that share one callback: a first load on create and on restart, a pull-to-refresh, and a paged
 * load-more when scrolling reaches the end. Each request adds its code to mCallBack before
 * HttpDataEngine is called, and the success handler removes the code and branches on it. The first
 * load and refresh replace mCollectImageBeanList, while load-more appends to it and only notifies
 * the adapter. Tapping an item opens a full-screen gallery holding just that image.
 */
package com.pelveza.taotu.UI.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.own.bean.CollectImageBean;
import com.pelveza.taotu.UI.photo.adapter.CollectImageAdapter;
import com.pelveza.taotu.UI.states.bean.ImageBean;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CollectPhotoActivity extends MyBaseActivity implements CollectImageAdapter.OnClickItemListener {

	public static final String KEY_IMAGES = "KEY_IMAGES";
	/**
	 * onClick always sends 0 here because it puts exactly one image in the list.
	 */
	public static final String KEY_POSITION = "KEY_POSITION";
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_default)
	ImageView mIvDefault;
	@Bind(R.id.tv_default)
	TextView mTvDefault;
	@Bind(R.id.ll_default)
	LinearLayout mLlDefault;
	@Bind(R.id.rv_collect_image)
	RecyclerView mRvCollectImage;
	@Bind(R.id.refresh_layout)
	PtrFrameLayout mRefreshLayout;

	CollectImageAdapter mCollectImageAdapter;
	List<CollectImageBean> mCollectImageBeanList;
	/**
	 * Set only by loadMore and cleared by both callback methods, so a second page request cannot
	 * start while one is pending.
	 */
	boolean isLoading = false;
	/**
	 * Filled in initView, which onCreate runs before loadData, so the first request already
	 * carries the real id.
	 */
	int shopUserId;
	BasePtlCallBack mCallBack = new BasePtlCallBack() {

		@Override
		public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
			// Dismissed on every reply, including refresh replies, for which sync never showed the
			// dialog.
			mDialog.dismiss();
			isLoading = false;
			// 4442: initial load, 4443: pull-to-refresh, 4444: load more
			if (code == TransactionUsrContext.COLLECT_IMAGE_LIST) {
				mCallBack.removeRequestCode(code);
				JSONArray jsonArray = (JSONArray) taskResult.getObj();
				mCollectImageBeanList = JsonUtils.executeJsonArray(jsonArray, CollectImageBean.class);
				// A null or empty first page hides the list and shows the placeholder image and
				// text instead.
				if (mCollectImageBeanList == null || mCollectImageBeanList.size() == 0) {
					mRvCollectImage.setVisibility(View.GONE);
					mLlDefault.setVisibility(View.VISIBLE);
					mIvDefault.setImageResource(R.drawable.default_no_photo);
					mTvDefault.setText("暂时没有任何图片收藏");
				} else {
					mRvCollectImage.setVisibility(View.VISIBLE);
					mLlDefault.setVisibility(View.GONE);
				}
				// The adapter gets the result even when it is empty, so rows from an earlier load
				// are replaced.
				mCollectImageAdapter.setCollectImageBeanList(mCollectImageBeanList);
				mCollectImageAdapter.notifyDataSetChanged();
			} else if (code == TransactionUsrContext.COLLECT_IMAGE_LIST_SYNC) {
				// Closes the pull-to-refresh header that onRefreshBegin opened.
				mRefreshLayout.refreshComplete();
				mCallBack.removeRequestCode(code);
				JSONArray jsonArray = (JSONArray) taskResult.getObj();
				mCollectImageBeanList = JsonUtils.executeJsonArray(jsonArray, CollectImageBean.class);
				mCollectImageAdapter.setCollectImageBeanList(mCollectImageBeanList);
				mCollectImageAdapter.notifyDataSetChanged();
			} else if (code == TransactionUsrContext.COLLECT_IMAGE_LIST_MORE) {
				mCallBack.removeRequestCode(code);
				JSONArray jsonArray = (JSONArray) taskResult.getObj();
				List<CollectImageBean> moreInfo = JsonUtils.executeJsonArray(jsonArray, CollectImageBean.class);
				// Appends the next page to the current list; loadMore sends this request only when
				// that list already has items.
				mCollectImageBeanList.addAll(moreInfo);
				mCollectImageAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
			mDialog.dismiss();
			isLoading = false;
			// Only a refresh has a header to close; for the other two codes the dialog and
			// isLoading are all there is to reset.
			if (code == TransactionUsrContext.COLLECT_IMAGE_LIST_SYNC) {
				mRefreshLayout.refreshComplete();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_photo);
		// Must come before initHead and initView, which both use the bound views.
		ButterKnife.bind(this);
		initHead();
		initView();
		// Runs last so that shopUserId, the adapter and the callback target are ready before the
		// reply can arrive.
		loadData();
	}

	private void initView() {
		shopUserId = TaoTuApplication.get(this).getShopUser().getId();
		mCollectImageAdapter = new CollectImageAdapter();
		mCollectImageAdapter.setOnClickItemListener(this);
		mRvCollectImage.setLayoutManager(new LinearLayoutManager(mContext));
		mRvCollectImage.setAdapter(mCollectImageAdapter);
		// Fires whenever scrolling reaches the end; the checks in loadMore decide whether a
		// request is sent.
		mRvCollectImage.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
		PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
		mRefreshLayout.setHeaderView(defaultHeader);
		mRefreshLayout.addPtrUIHandler(defaultHeader);
		mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A refresh starts only when the content is already at its top, so pulling down
				// mid-list just scrolls.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				sync();
			}
		});
	}

	/**
	 * Requests offset 0 without the dialog, since the pull header already shows progress.
	 */
	private void sync() {
		mCallBack.addRequestCode(TransactionUsrContext.COLLECT_IMAGE_LIST_SYNC);
		HttpDataEngine.getInstance().loadCollectImageList(TransactionUsrContext.COLLECT_IMAGE_LIST_SYNC, mCallBack, shopUserId, 0);

	}

	/**
	 * Each return from the stopped state reloads from offset 0, and the reply replaces the list
	 * and resets any extra pages.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadData();
	}

	private void loadMore() {
		// A next page is asked for only when the count is a positive multiple of
		// Constants.PAGE_MAX: if it were 10, twenty items request offset 20, while fifteen means
		// the last page was short and nothing more is fetched.
		if (!isLoading && (mCollectImageBeanList != null && mCollectImageBeanList.size() > 0) && mCollectImageBeanList.size() % Constants.PAGE_MAX == 0) {
			isLoading = true;
			mDialog.show();
			mCallBack.addRequestCode(TransactionUsrContext.COLLECT_IMAGE_LIST_MORE);
			// The current item count serves as the server offset for the next page.
			HttpDataEngine.getInstance().loadCollectImageList(TransactionUsrContext.COLLECT_IMAGE_LIST_MORE, mCallBack, shopUserId,
					mCollectImageBeanList.size());
		}
	}

	private void initHead() {
		mTvTitle.setText("收藏图片");
	}

	private void loadData() {
		mDialog.show();
		mCallBack.addRequestCode(TransactionUsrContext.COLLECT_IMAGE_LIST);
		HttpDataEngine.getInstance().loadCollectImageList(TransactionUsrContext.COLLECT_IMAGE_LIST, mCallBack, shopUserId, 0);
	}

	@Override
	public void onClick(View v, int pos) {
		// The gallery receives the tapped image both as a one-item path list and as a one-item
		// MaterialInfoBean list built from the same ImageBean.
		Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
		Bundle bundle = new Bundle();
		ArrayList<String> imagesStr = new ArrayList<String>();
		ImageBean imageBean = mCollectImageBeanList.get(pos).getMaterialInfo();
		imagesStr.add(imageBean.getIconPath());
		bundle.putStringArrayList(KEY_IMAGES, imagesStr);
		bundle.putInt(KEY_POSITION, 0);
		bundle.putBoolean("isStates", true);
		// The ImageBean's fields are copied one by one into a MaterialInfoBean, the element type
		// sent under photoList.
		MaterialInfoBean materialInfo = new MaterialInfoBean();
		materialInfo.setIconPath(imageBean.getIconPath());
		materialInfo.setDes(imageBean.getDes());
		materialInfo.setBigPath(imageBean.getBigPath());
		materialInfo.setTitle(imageBean.getTitle());
		materialInfo.setType(imageBean.getType());
		materialInfo.setId(imageBean.getId());
		List<MaterialInfoBean> photoList = new ArrayList<MaterialInfoBean>();
		photoList.add(materialInfo);
		// The raw cast holds because photoList was created as an ArrayList.
		bundle.putParcelableArrayList("photoList", (ArrayList) photoList);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}
}
