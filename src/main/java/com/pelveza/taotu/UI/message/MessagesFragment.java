/*
 * Builds the tab from a cached view. onCreateView inflates once and later only detaches that view
 * from its old parent; onResume sends the group request (only with a logged-in ShopUser) and the
 * followed-list request; the shared mCallBack then fills the two LinearLayouts by hand. Each
 * request code is registered before sending and removed first in both callbacks, and onDestroy
 * takes the callback back from the engine.
 */
package com.pelveza.taotu.UI.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.message.activity.PrivateChatActivity;
import com.pelveza.taotu.UI.message.activity.ServiceMessageActivity;
import com.pelveza.taotu.UI.own.bean.CareAbout;
import com.pelveza.taotu.UI.own.bean.TribeInfo;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.UIUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The messages tab: service messages, private chats, my group chats (baiChuan/getAllGroup) and
 * the people I follow (userCenter/careAboutList). A group or a person opens its IM chat. The
 * lists are loaded again each time the tab shows.
 */
public class MessagesFragment extends Fragment implements View.OnClickListener {
    /**
     * These codes tell apart the two answers that arrive on the one shared callback.
     */
    private static final int CODE_GROUPS = 4420;
    private static final int CODE_CONTACTS = 4419;
    /**
     * Kept across view recreation so rows and listeners survive; the callback also checks it to
     * see whether a view exists yet.
     */
    View mView;
    LinearLayout mLlGroups;
    LinearLayout mLlContacts;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Unregisters the code before the early return, so every answer clears the code
            // registered in onResume.
            mCallBack.removeRequestCode(code);
            // mView stays null until onCreateView first runs, and then mLlGroups and mLlContacts
            // are null as well.
            if (mView == null) {
                return;
            }
            if (code == CODE_GROUPS) {
                showGroups(JsonUtils.executeJsonArray((JSONArray) taskResult.getObj(), TribeInfo.class));
            } else if (code == CODE_CONTACTS) {
                // The followed list sits under the "map" key of a JSON object; optJSONArray gives
                // null when the key is missing.
                JSONArray array = ((JSONObject) taskResult.getObj()).optJSONArray("map");
                showContacts(JsonUtils.executeJsonArray(array, CareAbout.class));
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mCallBack.removeRequestCode(code);
            // The activity may already be gone when an error arrives; the message is then dropped.
            if (getActivity() != null) {
                UIUtil.showToast(getActivity(), result.getMessage());
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_messages, container, false);
            ((TextView) mView.findViewById(R.id.tv_title)).setText("消息");
            mView.findViewById(R.id.ll_service_message).setOnClickListener(this);
            mView.findViewById(R.id.ll_private_chat).setOnClickListener(this);
            mLlGroups = (LinearLayout) mView.findViewById(R.id.ll_groups);
            mLlContacts = (LinearLayout) mView.findViewById(R.id.ll_contacts);
        } else {
            // A reused view is still a child of the container from the previous creation, and
            // Android throws if a view that has a parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Group chats need the user's id, so without a logged-in ShopUser only the followed list
        // is requested.
        ShopUser user = TaoTuApplication.getInstance(getActivity()).getShopUser();
        if (user != null) {
            mCallBack.addRequestCode(CODE_GROUPS);
            HttpDataEngine.getInstance().getAllGroup(CODE_GROUPS, mCallBack, user.getId());
        }
        mCallBack.addRequestCode(CODE_CONTACTS);
        HttpDataEngine.getInstance().getCareAbout(CODE_CONTACTS, mCallBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_service_message:
                startActivity(new Intent(getActivity(), ServiceMessageActivity.class));
                break;
            case R.id.ll_private_chat:
                startActivity(new Intent(getActivity(), PrivateChatActivity.class));
                break;
        }
    }

    private void showGroups(List<TribeInfo> groups) {
        // Clearing first keeps rows from piling up, since onResume reloads the lists on every
        // show.
        mLlGroups.removeAllViews();
        for (final TribeInfo group : groups) {
            // Groups have no gender, so 1 is passed and the boy picture serves as placeholder.
            addRow(mLlGroups, group.getName(), group.getIcon(), 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YWIMKit imKit = TaoTuApplication.getmIMKit();
                    if (imKit != null) {
                        startActivity(imKit.getTribeChattingActivityIntent(group.getTribe_id()));
                    }
                }
            });
        }
    }

    private void showContacts(List<CareAbout> contacts) {
        mLlContacts.removeAllViews();
        for (final CareAbout contact : contacts) {
            addRow(mLlContacts, contact.getNickName(), contact.getUserImg(), contact.getGender())
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YWIMKit imKit = TaoTuApplication.getmIMKit();
                            // Both the IM kit and the contact's bcUid are needed; if either is
                            // null the tap does nothing. hideCustomView is called on the kit
                            // before the chat intent is fetched.
                            if (imKit != null && contact.getBcUid() != null) {
                                imKit.hideCustomView();
                                startActivity(imKit.getChattingActivityIntent(contact.getBcUid(), Constants.APP_KEY));
                            }
                        }
                    });
        }
    }

    /**
     * Adds one row (round picture and name) to the container and returns it.
     */
    private View addRow(LinearLayout container, String name, String img, int gender) {
        // Inflated with attachToRoot false so the row gets layout params from the container, while
        // addView below does the adding.
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler_contact, container, false);
        ((TextView) row.findViewById(R.id.tv_user_name)).setText(name);
        final ImageView icon = (ImageView) row.findViewById(R.id.civ_user_icon);
        // The server's image path is appended to a fixed host prefix; gender 1 shows the boy
        // picture while loading and on failure, and any other value shows the girl picture.
        Glide.with(this).load("http://images.example" + img)
                .asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop().into(new BitmapImageViewTarget(icon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(getResources(), resource);
                circular.setCircular(true);
                icon.setImageDrawable(circular);
            }
        });
        container.addView(row);
        return row;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes mCallBack from the engine, which received it with each request made in onResume.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
