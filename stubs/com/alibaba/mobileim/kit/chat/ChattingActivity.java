// Part of the Alibaba OpenIM stand-in: the chat screen that YWIMKit's chatting intents open. It lists a conversation's messages, sends text, and calls the app's bound customisations at its moments.
package com.alibaba.mobileim.kit.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.contact.ContactStore;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChattingActivity extends FragmentActivity {

    public static final String EXTRA_LOGIN_USER_ID = "extraLoginUserId";
    public static final String EXTRA_LOGIN_APP_KEY = "extraLoginAppKey";
    /** {@link YWConversationType#getValue()} of the conversation. */
    public static final String EXTRA_CONVERSATION_TYPE = "conversationType";
    public static final String EXTRA_USER_ID = "extraUserId";
    public static final String EXTRA_APP_KEY = "extraAppKey";
    /** long */
    public static final String EXTRA_TRIBE_ID = "extraTribeId";

    private static final int CONTAINER_ID = 0x00c4a701;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, new ChattingFragment()).commit();
        }
    }

    /** The chat itself; it is the Fragment the app's customisations are handed. */
    public static class ChattingFragment extends Fragment implements IMChattingBizService {

        private String mLoginUserId;
        private String mLoginAppKey;
        private YWIMKit mKit;
        private YWConversation mConversation;
        private List<YWMessage> mMessages;
        private IMChattingPageUI mUI;
        private IMChattingPageOperateion mOperation;
        private BaseAdapter mAdapter;

        private final IYWMessageListener mMessageListener = new IYWMessageListener() {
            @Override
            public void onItemUpdated() {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemComing() {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onInputStatus(byte status) {
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intent intent = getActivity().getIntent();
            mLoginUserId = intent.getStringExtra(EXTRA_LOGIN_USER_ID);
            mLoginAppKey = intent.getStringExtra(EXTRA_LOGIN_APP_KEY);
            mKit = YWAPI.getIMKitInstance(mLoginUserId, mLoginAppKey);
            mConversation = openConversation(intent);
            IMChattingPageUI ui = (IMChattingPageUI) AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
            mUI = ui != null ? ui : new IMChattingPageUI(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
            IMChattingPageOperateion operation =
                    (IMChattingPageOperateion) AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
            mOperation = operation != null ? operation
                    : new IMChattingPageOperateion(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);

            Context context = getActivity();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.parseColor("#F2F2F2"));
            if (!mUI.needHideTitleView(this, mConversation)) {
                View title = mUI.getCustomTitleView(this, context, inflater, mConversation);
                root.addView(title != null ? title : defaultTitle(context));
            }
            if (mUI.isUseChattingCustomViewAdvice(this, intent)) {
                View custom = mUI.getChattingFragmentCustomViewAdvice(this, intent);
                if (custom != null) {
                    root.addView(custom);
                }
            }
            root.addView(messageList(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            if (!mUI.needHideChattingReplyBar() && !mUI.needHideChattingReplyBar(mConversation)) {
                root.addView(replyBar(context));
            }
            mConversation.getMessageLoader().addMessageListener(mMessageListener);
            mUI.onInitFinished(this);
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            mUI.onStart(this, getActivity().getIntent(), new ChattingDetailPresenter());
            mOperation.onStart(this, mConversation);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            mConversation.getMessageLoader().removeMessageListener(mMessageListener);
        }

        private YWConversation openConversation(Intent intent) {
            YWConversationCreater creater = mKit.getConversationService().getConversationCreater();
            int type = intent.getIntExtra(EXTRA_CONVERSATION_TYPE, YWConversationType.P2P.getValue());
            if (type == YWConversationType.Tribe.getValue()) {
                return creater.createTribeConversation(intent.getLongExtra(EXTRA_TRIBE_ID, 0));
            }
            return creater.createConversationIfNotExist(YWContactFactory.createAPPContact(
                    intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_APP_KEY)));
        }

        private View defaultTitle(Context context) {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(Color.WHITE);
            bar.setMinimumHeight(dp(48));
            TextView back = new TextView(context);
            back.setText("返回");
            back.setTextSize(16);
            back.setPadding(dp(14), dp(12), dp(14), dp(12));
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            bar.addView(back);
            TextView title = new TextView(context);
            title.setText(conversationTitle());
            title.setTextSize(18);
            title.setTextColor(Color.parseColor("#132D38"));
            bar.addView(title);
            return bar;
        }

        private String conversationTitle() {
            if (mConversation.getConversationType() == YWConversationType.Tribe) {
                String name = ((YWTribeConversationBody) mConversation.getConversationBody()).getTribe().getTribeName();
                return TextUtils.isEmpty(name)
                        ? "群聊" + ((YWTribeConversationBody) mConversation.getConversationBody()).getTribe().getTribeId()
                        : name;
            }
            IYWContact contact = ((YWP2PConversationBody) mConversation.getConversationBody()).getContact();
            return showName(contact.getUserId(), contact.getAppKey());
        }

        /** The contact's show name from the contact service (the app's callback, else the kept profile), else the user id. */
        private String showName(String userId, String appKey) {
            IYWContact profile = mKit.getContactService().getContactProfileInfo(userId, appKey);
            return profile != null && !TextUtils.isEmpty(profile.getShowName()) ? profile.getShowName() : userId;
        }

        /**
         * All the conversation's messages are listed at once, with no pull-to-refresh for loading
         * older ones as the kit's own chat screen has.
         */
        private ListView messageList(Context context) {
            ListView list = new ListView(context);
            list.setDivider(null);
            list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            int background = mUI.getChattingBackgroundResId();
            if (background != 0) {
                list.setBackgroundResource(background);
            }
            mMessages = mConversation.getMessageLoader().loadMessage(20, null);
            mAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return mMessages.size();
                }

                @Override
                public Object getItem(int position) {
                    return mMessages.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return messageRow(mMessages.get(position));
                }
            };
            list.setAdapter(mAdapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mOperation.onMessageClick(ChattingFragment.this, mMessages.get(position));
                }
            });
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    showMenu(mMessages.get(position));
                    return true;
                }
            });
            return list;
        }

        /** Own messages at the right, others' at the left, each with an avatar that can be tapped. */
        private View messageRow(final YWMessage message) {
            Context context = getActivity();
            final boolean isMe = TextUtils.equals(mLoginUserId, message.getAuthorUserName());
            RelativeLayout row = new RelativeLayout(context);
            row.setPadding(dp(10), dp(6), dp(10), dp(6));

            ImageView head = new ImageView(context);
            head.setId(1);
            int headRes = mUI.getDefaultHeadImageResId();
            if (headRes != 0) {
                head.setImageResource(headRes);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(isMe ? Color.parseColor("#7CB342") : Color.parseColor("#90A4AE"));
                head.setImageDrawable(circle);
            }
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeadClick(message.getAuthorUserName());
                }
            });
            RelativeLayout.LayoutParams headLp = new RelativeLayout.LayoutParams(dp(40), dp(40));
            headLp.addRule(isMe ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            row.addView(head, headLp);

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(isMe ? Gravity.RIGHT : Gravity.LEFT);
            if (mUI.needShowName(mConversation, isMe)) {
                TextView name = new TextView(context);
                name.setText(showName(message.getAuthorUserName(), mLoginAppKey));
                name.setTextSize(12);
                name.setTextColor(Color.GRAY);
                column.addView(name);
            }
            View content = mOperation.getCustomView(this, message);
            if (content == null) {
                TextView text = new TextView(context);
                String summary = message.getMessageBody().getSummary();
                text.setText(TextUtils.isEmpty(summary) ? message.getContent() : summary);
                text.setTextSize(15);
                text.setTextColor(mUI.getCustomTextColor(mConversation, isMe, message.getSubType()));
                text.setPadding(dp(12), dp(8), dp(12), dp(8));
                content = text;
            }
            int bubble = mUI.getMsgBackgroundResId(mConversation, message, isMe);
            if (bubble > 0) {
                content.setBackgroundResource(bubble);
            } else if (bubble == 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(dp(8));
                drawable.setColor(isMe ? Color.parseColor("#A0E75A") : Color.WHITE);
                content.setBackground(drawable);
            }
            column.addView(content);
            RelativeLayout.LayoutParams columnLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            columnLp.addRule(isMe ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, head.getId());
            columnLp.leftMargin = dp(8);
            columnLp.rightMargin = dp(8);
            row.addView(column, columnLp);

            if (isMe) {
                mUI.modifyRightItemParentViewAfterSetValue(message, row, this, mConversation);
            } else {
                mUI.modifyLeftItemParentViewAfterSetValue(message, row, this, mConversation);
            }
            return row;
        }

        private void onHeadClick(String userId) {
            IYWContactHeadClickListener listener =
                    ((ContactStore) mKit.getContactService()).getContactHeadClickListener();
            if (listener == null) {
                return;
            }
            String appKey = mLoginAppKey;
            if (!TextUtils.equals(userId, mLoginUserId) && mConversation.getConversationType() == YWConversationType.P2P) {
                appKey = ((YWP2PConversationBody) mConversation.getConversationBody()).getContact().getAppKey();
            }
            listener.onUserHeadClick(this, mConversation, userId, appKey, false);
        }

        private void showMenu(final YWMessage message) {
            final IYWContact loginAccount = YWContactFactory.createAPPContact(mLoginUserId, mLoginAppKey);
            List<String> items = mUI.getMenuList(loginAccount, message);
            if (items == null || items.isEmpty()) {
                return;
            }
            final String[] entries = items.toArray(new String[items.size()]);
            new AlertDialog.Builder(getActivity()).setItems(entries, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mUI.onItemClick(loginAccount, message, null, entries[which]);
                }
            }).show();
        }

        /**
         * The bar has only a text box, the send button and the app's input plugins, so only text
         * messages are sent from this screen, unlike the kit's own chat screen, which also offers
         * voice, picture and expression input.
         */
        private View replyBar(Context context) {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(Color.WHITE);
            bar.setPadding(dp(8), dp(6), dp(8), dp(6));
            final EditText input = new EditText(context);
            input.setHint("输入消息");
            bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView send = new TextView(context);
            send.setText("发送");
            send.setTextSize(16);
            send.setTextColor(Color.WHITE);
            send.setGravity(Gravity.CENTER);
            send.setPadding(dp(14), dp(8), dp(14), dp(8));
            int sendBg = mUI.getSendButtonBgId();
            if (sendBg != 0) {
                send.setBackgroundResource(sendBg);
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(dp(4));
                drawable.setColor(Color.parseColor("#1AAD19"));
                send.setBackground(drawable);
            }
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = input.getText().toString().trim();
                    if (text.length() == 0) {
                        return;
                    }
                    input.setText("");
                    mConversation.getMessageSender().sendMessage(YWMessageChannel.createTextMessage(text), 120, null);
                }
            });
            LinearLayout.LayoutParams sendLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sendLp.leftMargin = dp(8);
            bar.addView(send, sendLp);
            for (YWInputViewPlugin plugin : mUI.adjustCustomInputViewPlugins(this, mConversation, new ArrayList<YWInputViewPlugin>())) {
                bar.addView(plugin.getView(), sendLp);
            }
            return bar;
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getResources().getDisplayMetrics());
        }
    }
}
