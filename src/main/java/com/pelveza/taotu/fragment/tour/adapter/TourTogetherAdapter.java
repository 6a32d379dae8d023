/*
 * Shows a list of DistanceInfo records as RecyclerView rows, with an optional single header view
 * at adapter position 0. While a header is set, every position shifts by one: getItemCount adds
 * one, getItemViewType reports position 0 as the header, and getRealPosition subtracts one before
 * the list is indexed. Binding fills a row from the distance's shop user extension, loads the
 * avatar as a circle, sizes the first photo to half the screen width, and adds a click that opens
 * a details activity chosen by the status label. The context captured in onCreateViewHolder is
 * used later by binding, image callbacks and clicks.
 */
package com.pelveza.taotu.fragment.tour.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.DoingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.activity.tour.WaitingTourDetailsActivity;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.DistanceInfo;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;

import java.util.List;

public class TourTogetherAdapter extends RecyclerView.Adapter<TourTogetherAdapter.MyViewHolder> {
	/**
	 * Optional header view; while it is non-null, every data row sits one adapter position below
	 * its list index.
	 */
	private View mHeaderView;
	public static final int TYPE_HEADER = 0; //说明是带有Header的
	public static final int TYPE_NORMAL = 1;//说明是不带有header的

	public View getHeaderView() {
		return mHeaderView;
	}

	/**
	 * Null is ignored, so this method cannot remove a header; the insertion notice at 0 makes
	 * RecyclerView move the existing rows down by one.
	 */
	public void setHeaderView(View headerView) {
		if (headerView != null) {
			mHeaderView = headerView;
			notifyItemInserted(0);
		}
	}

	List<DistanceInfo> mDistanceInfoList;

	public List<DistanceInfo> getDistanceInfoList() {
		return mDistanceInfoList;
	}

	/**
	 * Only the reference is swapped; the RecyclerView is not notified, so visible rows change only
	 * after the caller sends a notify call.
	 */
	public void setDistanceInfoList(List<DistanceInfo> mDistanceInfoList) {
		this.mDistanceInfoList = mDistanceInfoList;
	}

	public TourTogetherAdapter(List<DistanceInfo> mDistanceInfoList) {
		this.mDistanceInfoList = mDistanceInfoList;

	}

	/**
	 * Position 0 is the header only while a header exists; otherwise every position, 0 included,
	 * is a normal row.
	 */
	@Override
	public int getItemViewType(int position) {
		//如果当前位置是0
		if (mHeaderView != null && position == 0) {
			if (mHeaderView != null) {
				return TYPE_HEADER;
			}
		}
		return TYPE_NORMAL;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Kept for resources, Glide loads and starting activities during binding and clicks.
		mContext = parent.getContext();
		// 我们只考虑一个Header的情况
		if (mHeaderView != null && viewType == TYPE_HEADER) {
			MyViewHolder holder = new MyViewHolder(mHeaderView);
			return holder;
		}
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view_tour_tgether, parent, false);
		MyViewHolder holder = new MyViewHolder(itemView);
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		int type = getItemViewType(position);
		if (type == TYPE_HEADER)
			return;

		// A recycled holder may still have a size-measuring load pending from its last row;
		// cancelling it stops that callback from resizing or filling iv_show for the wrong row.
		if (holder.sizeTarget != null) {
			Glide.clear(holder.sizeTarget);
			holder.sizeTarget = null;
		}

		// With a header, layout position 3 maps to list index 2.
		final int pos = getRealPosition(holder);
		final Distance distance = mDistanceInfoList.get(pos).getDistance();
		// Rows lacking a distance, shop user or user extension are cleared and get no click action.
		if (distance == null || distance.getShopUser() == null || distance.getShopUser().getShopUserExt() == null) {
			holder.tv_user_name.setText("");
			holder.tv_status.setText("");
			// Glide is cleared before the image is emptied so that an avatar load still in flight
			// does not fill the blank row later.
			Glide.clear(holder.iv_icon);
			holder.iv_icon.setImageDrawable(null);
			Glide.clear(holder.iv_show);
			holder.iv_show.setImageDrawable(null);
			holder.itemView.setOnClickListener(null);
			return;
		}

		final List<MaterialInfoBean> photoList = mDistanceInfoList.get(pos).getPhotoList();
		ShopUserExt shopUserExt = distance.getShopUser().getShopUserExt();

		// 设置昵称
		holder.tv_user_name.setText(shopUserExt.getNickName());

		// 头像路径
		String userImg = shopUserExt.getUserImg();

		// 设置年龄
		holder.tv_age.setText(shopUserExt.getAge() + "岁");
		// 设置性别
		int gender = shopUserExt.getGender();
		// Gender 1 picks the boy icon and colour, and gender 0 picks the girl ones; the avatar
		// placeholder below uses the same test.
		if (gender == 0) {
			holder.iv_sex.setImageResource(R.drawable.gril);
			holder.ll_user_sex_age.setBackgroundColor(mContext.getResources().getColor(R.color.gril));
		} else if (gender == 1) {
			holder.iv_sex.setImageResource(R.drawable.boy);
			holder.ll_user_sex_age.setBackgroundColor(mContext.getResources().getColor(R.color.boy));
		}

		// 加载头像图片
		Glide.with(mContext).load("http://img-cdn.example" + userImg).asBitmap().placeholder(gender == 1 ? R.drawable.boy_default
				: R.drawable.girl_default).error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default).centerCrop().into(new BitmapImageViewTarget(holder.iv_icon) {
					@Override
					protected void setResource(Bitmap resource) {
						// Only the bitmap that finishes loading passes through here; it is wrapped
						// in a drawable cropped to a circle.
						RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
						circularBitmapDrawable.setCircular(true);
						holder.iv_icon.setImageDrawable(circularBitmapDrawable);
					}
				});

		// 设置漫游内容-出发时间+简介
		String intro = distance.getIntro();
		String startDate = distance.getStartTime();
		// The formatted start date and its suffix are joined to the intro with a hyphen.
		String startDateStr = DateUtils.formatDateSimple(startDate) + "号出发";
		String result = startDateStr + "-" + intro;
		holder.tv_tour_content.setText(result);

		// 设置发布时间
		String createTime = distance.getCreateTime();
		// getInterval turns the creation time into the text shown as the posting time.
		String timeInfo = DateUtils.getInterval(createTime);
		holder.tv_time.setText(timeInfo);

		// 设置状态
		int status = distance.getStatus();
		// Status codes 2, 1 and 0 each map to one label, and the click handler below picks its
		// activity by matching these exact label texts.
		if (status == 2) {
			holder.tv_status.setText("已完结");
		} else if (status == 1) {
			holder.tv_status.setText("旅途中");

		} else if (status == 0) {
			holder.tv_status.setText("招募中");
		}

		// 设置目的地
		holder.tv_dest.setText("目的地：" + distance.getGoalWay());

		// 设置展示的图片，按原图宽高比缩放到半屏宽度
		if (photoList != null && !photoList.isEmpty()) {
			// SIZE_ORIGINAL loads the full bitmap only to read its width and height; the target is
			// kept in the holder so that a later bind can cancel it.
			holder.sizeTarget = Glide.with(mContext).load("http://img-cdn.example" + photoList.get(0).getIconPath()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					int imageWidth = resource.getWidth();
					int imageHeight = resource.getHeight();

					int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
					// Two columns share the screen minus 32 dp; for example, a 1080 px screen
					// where 32 dp is 96 px gives (1080 - 96) / 2 = 492.
					int width = (screenWidth - SizeUtils.dp2px(mContext, 32.0F)) / 2;

					// Multiplying before dividing keeps integer precision: a 800x600 photo at
					// width 492 gets height 492 * 600 / 800 = 369.
					int height = width * imageHeight / imageWidth;

					LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, height);
					holder.iv_show.setLayoutParams(para);
					// The same path is loaded again, this time shrunk to the computed size and
					// shown with a fade.
					Glide.with(mContext).load("http://img-cdn.example" + photoList.get(0).getIconPath()).override(width, height).crossFade().placeholder(R.drawable.index_default).error(
							R.drawable.index_default).into(holder.iv_show);
				}
			});
		} else {
			// With no photo, the default image is shown and the layout params captured when the
			// holder was built are put back, so a size set for an earlier row does not carry over.
			Glide.clear(holder.iv_show);
			holder.iv_show.setImageResource(R.drawable.index_default);
			if (holder.showParams != null)
				holder.iv_show.setLayoutParams(holder.showParams);
		}

		// The listener holds the list index from this bind and reads the status label when the
		// click happens.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int distanceId = mDistanceInfoList.get(pos).getDistance().getId();
				// The distance id travels under the "distanceId" extra; a label that matches none
				// of the three texts starts nothing.
				if (holder.tv_status.getText().toString().equals("招募中")) {
					Intent intent = new Intent(mContext, WaitingTourDetailsActivity.class);
					intent.putExtra("distanceId", distanceId);
					mContext.startActivity(intent);
				} else if (holder.tv_status.getText().toString().equals("旅途中")) {
					Intent intent = new Intent(mContext, DoingTourDetailsActivity.class);
					intent.putExtra("distanceId", distanceId);
					mContext.startActivity(intent);
				} else if (holder.tv_status.getText().toString().equals("已完结")) {
					Intent intent = new Intent(mContext, EndTourDetailsActivity.class);
					intent.putExtra("distanceId", distanceId);
					mContext.startActivity(intent);
				}
			}
		});
	}

	private Context mContext;

	/**
	 * Uses the layout position and removes one for the header when a header exists.
	 */
	public int getRealPosition(RecyclerView.ViewHolder holder) {
		int position = holder.getLayoutPosition();
		return mHeaderView == null ? position : position - 1;
	}

	@Override
	public int getItemCount() {
		// With a header and a null list, the count is 1, the header alone.
		return mHeaderView == null ? (mDistanceInfoList == null ? 0 : mDistanceInfoList.size()) : (mDistanceInfoList == null ? 1 : mDistanceInfoList.size() + 1);
	}

	@Override
	public void onViewAttachedToWindow(MyViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		// The span flag matters only in a staggered grid, where the header at position 0 spans all
		// columns.
		if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
			// Header占满整行
			if (mHeaderView != null) {
				StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
				// Other rows get false, so a holder reused away from position 0 does not keep the
				// full span.
				p.setFullSpan(holder.getLayoutPosition() == 0);
			}
		}
	}

	/**
	 * Serves both header and data rows; sizeTarget and showParams hold per-row image state between
	 * binds.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tv_user_name;
		private TextView tv_age;
		private ImageView iv_sex;
		private LinearLayout ll_user_sex_age;
		private TextView tv_tour_content;
		private ImageView iv_icon;
		private TextView tv_status;
		private TextView tv_dest;
		private TextView tv_request;
		private TextView tv_free_type;
		private ImageView iv_show;
		private TextView tv_time;
		private SimpleTarget<Bitmap> sizeTarget;
		private ViewGroup.LayoutParams showParams;

		public MyViewHolder(View itemView) {
			super(itemView);
			tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
			tv_age = (TextView) itemView.findViewById(R.id.tv_age);
			iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
			ll_user_sex_age = (LinearLayout) itemView.findViewById(R.id.ll_user_sex_age);
			tv_tour_content = (TextView) itemView.findViewById(R.id.tv_tour_content);
			iv_icon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
			tv_status = (TextView) itemView.findViewById(R.id.tv_status);
			tv_dest = (TextView) itemView.findViewById(R.id.tv_dest);
			tv_request = (TextView) itemView.findViewById(R.id.tv_together_request);
			tv_free_type = (TextView) itemView.findViewById(R.id.tv_free_type);
			iv_show = (ImageView) itemView.findViewById(R.id.iv_show);
			// Read once, before any bind changes iv_show's size, so the layout's own params can be
			// restored for rows without a photo.
			showParams = iv_show != null ? iv_show.getLayoutParams() : null;
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
		}
	}
}
