/*
 * Renders a list of ApplyMessage items in one shared row layout and switches which parts of the
 * row show by message type. Join applications show the sender's avatar, responsibility tags and
 * either action buttons or a status label. Journey-ended and application-result notices and
 * similar-trip recommendations show a fixed icon and HTML-coloured text. The Context captured in
 * onCreateViewHolder drives image loading and activity launches during binding. Row taps open
 * detail screens directly, while the five buttons and long presses forward the bind-time position
 * to host-set listeners and do nothing when none is set. Rows with missing sender data, and system
 * or unknown types, are blanked by clearRow.
 */
package com.pelveza.taotu.UI.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.message.bean.ApplyMessage;
import com.pelveza.taotu.UI.tour.activity.SimilarDistanceActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.UI.tour.adapter.RespTagAdapter;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {


    /**
     * Null until the first onCreateViewHolder call. RecyclerView always creates a holder before
     * binding it, so binding sees it set.
     */
    Context mContext;


    /**
     * These are compared against ApplyMessage.getType(). The SYS and UNKNOWN branches only clear
     * the row, so those rows get an empty row and the shared button listeners set.
     */
    int MSG_TYPE_UNKNOWN=0;
    int MSG_TYPE_SYS=1;
    int MSG_TYPE_APPLY=2;
    int MSG_TYPE_RESULT=3;
    int MSG_TYPE_LINEEND=4;
    /**
     * A type outside 0 to 5 matches no branch below. Such a row only gets the VIP badge hidden and
     * the shared button and long-press listeners, and keeps the text, icon and tap listener from
     * its previous binding.
     */
    int MSG_TYPE_RECOMMEND=5;

    /**
     * May be null, in which case getItemCount reports 0; null elements are handled in
     * onBindViewHolder.
     */
    List<ApplyMessage> mMessageList;

    /**
     * When unset, long presses return false, so the view's default long-press handling still runs.
     */
    OnLongClickListener mOnLongClickListener;

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    /**
     * Read when a button is clicked, not when the row is bound, so a listener set after binding
     * still receives clicks.
     */
    OnClickItem mOnClickItemListener;

    public void setOnClickItemListener(OnClickItem onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy; the caller decides when to notify the
     * adapter.
     */
    public void setMessageList(List<ApplyMessage> messageList) {

        mMessageList = messageList;
    }

    /**
     * There is only one view type, so viewType is ignored. Inflating with attachToRoot false
     * leaves attaching to RecyclerView while still applying the parent's layout params.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_message_list, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * position is captured by every listener below, so callbacks report the position this row had
     * when it was bound.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ApplyMessage msg = mMessageList.get(position);
        // Every message, of any type, needs target, shopUser and shopUserExt all non-null. If any
        // is null, the row is cleared and the method returns before any listener is set.
        if (msg == null || msg.getTarget() == null || msg.getTarget().getShopUser() == null || msg.getTarget().getShopUser().getShopUserExt() == null) {
            clearRow(holder);
            return;
        }

        int type = msg.getType();
        // Hidden first so only apply rows whose sender carries the flag show the badge; every
        // other branch keeps it hidden.
        holder.mIvVip.setVisibility(View.GONE);
        if (type == MSG_TYPE_APPLY) {
            holder.mRlRoot.setVisibility(View.VISIBLE);
            holder.mRlResp.setVisibility(View.VISIBLE);

            ShopUserExt userExt = msg.getTarget().getShopUser().getShopUserExt();
            // Tests bit 0 of the flags: 3 (binary 11) gives 3 & 1 = 1 and shows the badge, while 2
            // (binary 10) gives 0 and hides it.
            if ((userExt.getAuthFlags() & 1) == 1) {
                holder.mIvVip.setVisibility(View.VISIBLE);
            } else {
                holder.mIvVip.setVisibility(View.GONE);
            }
            // Gender 1 selects the boy default for both placeholder and error image; any other
            // value, including 0, selects the girl default.
            final int gender = userExt.getGender();

            // The target wraps the ImageView, so Glide cancels an older request for a recycled
            // row. setResource is overridden to display the bitmap as a circular drawable instead
            // of the square bitmap.
            Glide.with(mContext)
                    .load("http://cdn.example" + userExt.getUserImg())
                    .asBitmap()
                    .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop()
                    .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .into(new BitmapImageViewTarget(holder.mCivUserIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });


            holder.mTvUserName.setText(userExt.getNickName());
            holder.mTvDate.setText(msg.getCreateTime());
            holder.mTvContent.setText(msg.getTarget().getMsg());


            String respStr = msg.getTarget().getResponsibility();
            // Tags are resolved against the application-wide responsibility list; an application
            // without any shows none, and the row still gets its status and listeners.
            List<String> respList = TextUtils.isEmpty(respStr) ? new ArrayList<String>()
                    : Utils.parseTag2List(respStr, TaoTuApplication.getInstance(mContext).getResponsibilityList());
            holder.mRvResp.setHasFixedSize(false);
            // A fresh tag adapter and layout manager are installed on every bind, replacing
            // whatever the recycled row held.
            RespTagAdapter respAdapter = new RespTagAdapter();
            holder.mRvResp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            holder.mRvResp.setItemAnimator(new DefaultItemAnimator());
            holder.mRvResp.addItemDecoration(new RecyclerView.ItemDecoration() {
            });

            respAdapter.setDataList(respList);
            holder.mRvResp.setAdapter(respAdapter);


            // Status 0 means pending and shows the action buttons. Statuses 1, 2 and 3 hide the
            // buttons and show the label ignored, refused or agreed. Any other value, for example
            // 4, hides the buttons and shows the status view with whatever text it last held.
            int status = msg.getTarget().getStatus();
            holder.mLlSysRoot.setVisibility(View.GONE);
            if (status == 0) {
                holder.mLlRoot.setVisibility(View.VISIBLE);
                holder.mTvStatus.setVisibility(View.GONE);
            } else {
                holder.mLlRoot.setVisibility(View.GONE);
                holder.mTvStatus.setVisibility(View.VISIBLE);
                if (status == 1) {
                    holder.mTvStatus.setText("已忽略");
                } else if (status == 2) {
                    holder.mTvStatus.setText("已拒绝");
                } else if (status == 3) {
                    holder.mTvStatus.setText("已同意");
                }
            }

            // Opens the trip detail screen for the trip this application targets, passed as its
            // distanceId.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WaitingTourDetailsActivity.class);
                    intent.putExtra("distanceId", msg.getTarget().getDistanceId());
                    mContext.startActivity(intent);
                }
            });
        } else if (type == MSG_TYPE_LINEEND) {
            // Shows the system-notice panel and hides the action buttons, status label and tag
            // strip, all of which a recycled apply row may have left visible.
            holder.mRlRoot.setVisibility(View.VISIBLE);
            holder.mLlSysRoot.setVisibility(View.VISIBLE);
            holder.mLlRoot.setVisibility(View.GONE);
            holder.mTvStatus.setVisibility(View.GONE);
            holder.mRlResp.setVisibility(View.GONE);

            Glide.with(mContext)
                    .load(R.drawable.icon_sysmsg)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.mCivUserIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            holder.mTvUserName.setText("系统消息");
            holder.mTvDate.setText(msg.getCreateTime());
            String path = msg.getTarget().getGoalWay();
            // Html.fromHtml turns the font tag into a coloured span around the route. A null route
            // is concatenated as the text "null".
            String content = "您的(<font color='#2A8AB6'>" + path + "</font>)旅途已结束";
            holder.mTvContent.setText(Html.fromHtml(content));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WaitingTourDetailsActivity.class);
                    // This branch passes the target's own id under the distanceId key, where the
                    // apply branch passes getDistanceId.
                    intent.putExtra("distanceId", msg.getTarget().getId());
                    mContext.startActivity(intent);
                }
            });

        } else if (type == MSG_TYPE_RESULT) {
            // Hides the upper panel and tag strip; mLlSysRoot, mLlRoot and mTvStatus are not set
            // here.
            holder.mRlRoot.setVisibility(View.GONE);
            holder.mRlResp.setVisibility(View.GONE);

            Glide.with(mContext)
                    .load(R.drawable.icon_sysmsg)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.mCivUserIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            holder.mTvUserName.setText("系统消息");
            holder.mTvDate.setText(msg.getCreateTime());

            // The route comes from the message itself, not from its target as in the other
            // branches.
            String path = msg.getGoalWay();
            String content = "";
            int status = msg.getTarget().getStatus();
            // Status 2 produces the refusal text and 3 the joined-the-group text. Any other status
            // leaves content empty, so the row shows no body text.
            if (status == 2) {
                content = "(<font color='#2A8AB6'>" + path + "</font>)拒绝了您的请求";
            } else if (status == 3) {
                content = "您已经成功加入(<font color='#2A8AB6'>" + path + "</font>)团";
            }

            holder.mTvContent.setText(Html.fromHtml(content));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int distanceId = msg.getTarget().getDistanceId();
                    Intent intent = new Intent(mContext, WaitingTourDetailsActivity.class);
                    intent.putExtra("distanceId", distanceId);
                    mContext.startActivity(intent);
                }
            });

        } else if (type == MSG_TYPE_SYS) {
            clearRow(holder);
        } else if (type == MSG_TYPE_UNKNOWN) {
            clearRow(holder);
        } else if (type == MSG_TYPE_RECOMMEND) {

            // Like the result branch, this branch hides the upper panel and tag strip and uses a
            // fixed recommendation icon rather than the sender's avatar.
            holder.mRlRoot.setVisibility(View.GONE);
            holder.mRlResp.setVisibility(View.GONE);
            holder.mTvUserName.setText("推荐行程");
            holder.mTvDate.setText(msg.getCreateTime());

            Glide.with(mContext)
                    .load(R.drawable.recommend_msg)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.mCivUserIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            String content = "有多个行程与您的目的地(<font color='#2A8AB6'>"+msg.getTarget().getGoalWay()+"</font>)相似,点击查看";
            holder.mTvContent.setText(Html.fromHtml(content));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the similar-trips screen keyed by the target's own id under the
                    // distanceId key.
                    Intent intent=new Intent(mContext, SimilarDistanceActivity.class);
                    intent.putExtra("distanceId", msg.getTarget().getId());
                    mContext.startActivity(intent);
                }
            });
        }

        // The five button listeners are set for every message that passes the initial null check,
        // including rows blanked for system or unknown types.
        holder.mRlIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickIgnore(v, position);
                }
            }
        });

        holder.mRlRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickRefuse(v, position);
                }
            }
        });

        holder.mRlAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickAgree(v, position);
                }
            }
        });

        holder.mRlEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickEvaluate(v, position);
                }
            }
        });

        holder.mRlLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickLook(v, position);
                }
            }
        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reports the press as consumed only when a listener received it.
                boolean isLongClickHandled = false;
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.onLongClick(v, position);
                    isLongClickHandled = true;
                }
                return isLongClickHandled;
            }
        });
    }

    /**
     * Glide.clear cancels any pending load, so a late result cannot repaint the recycled icon
     * after it is emptied. Removing both item listeners keeps a blank row from opening a screen or
     * reporting a long press. The five button listeners are left as they were.
     */
    private void clearRow(MyViewHolder holder) {
        Glide.clear(holder.mCivUserIcon);
        holder.mCivUserIcon.setImageDrawable(null);
        holder.mIvVip.setVisibility(View.GONE);
        holder.mRlRoot.setVisibility(View.GONE);
        holder.mRlResp.setVisibility(View.GONE);
        holder.mTvUserName.setText("");
        holder.mTvDate.setText("");
        holder.mTvContent.setText("");
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setMessageList is
        // called.
        return mMessageList == null ? 0 : mMessageList.size();
    }

    /**
     * Fields are package-visible because the ViewBinder assigns them directly. They are filled in
     * the constructor, before any bind can use them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_user_icon)
        ImageView mCivUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.rv_resp)
        RecyclerView mRvResp;
        @Bind(R.id.rl_resp)
        RelativeLayout mRlResp;
        @Bind(R.id.tv_location)
        TextView mTvLocation;
        @Bind(R.id.rl_ignore)
        RelativeLayout mRlIgnore;
        @Bind(R.id.rl_refuse)
        RelativeLayout mRlRefuse;
        @Bind(R.id.rl_agree)
        RelativeLayout mRlAgree;
        @Bind(R.id.rl_evaluate)
        RelativeLayout mRlEvaluate;
        @Bind(R.id.rl_look)
        RelativeLayout mRlLook;
        @Bind(R.id.ll_sys_root)
        LinearLayout mLlSysRoot;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.ll_root)
        LinearLayout mLlRoot;
        @Bind(R.id.rl_root)
        RelativeLayout mRlRoot;
        @Bind(R.id.iv_vip)
        ImageView mIvVip;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches any field; a missing id or wrong view type
            // in the layout fails here.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the host to act on a row's buttons. Each call receives the clicked button and
     * the position the row had when it was bound.
     */
    public interface OnClickItem {
        public void onClickIgnore(View view, int position);

        public void onClickRefuse(View view, int position);

        public void onClickAgree(View view, int position);

        public void onClickEvaluate(View view, int position);

        public void onClickLook(View view, int position);
    }


    /**
     * The adapter returns true from the row's long press only when this listener is set.
     */
    public interface OnLongClickListener {

        public void onLongClick(View v, int position);
    }

}
