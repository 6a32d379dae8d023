/*
 * Chat screen that looks up a peer's IM identity over HTTP, then opens a conversation with that
 * peer and shows its messages. onCreate binds the views and starts the lookup in initData.
 * mCallBack parses the reply into imUser and posts MSG_GET_IM_USER to mHandler, whose handler runs
 * initIM. initIM fetches or creates the conversation, loads history into mMessageList, builds the
 * adapter and registers mMessageListener. Until initIM has run, adapter is null, and the send
 * branches of onClick do nothing. onDestroy removes both the HTTP callback and the message
 * listener. Camera and album results come back through onActivityResult, told apart by their
 * request codes.
 */
package com.pelveza.taotu.im;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.im.adapter.ChatAdapter;
import com.pelveza.taotu.im.bean.IMUserInfo;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Logger;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {


	@Bind(R.id.iv_back)
	ImageView mIvBack;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_right)
	ImageView mIvRight;
	@Bind(R.id.iv_tour)
	ImageView mIvTour;
	@Bind(R.id.tv_content)
	TextView mTvContent;
	@Bind(R.id.iv_pack_up)
	ImageView mIvPackUp;
	@Bind(R.id.tv_send)
	TextView mTvSend;
	@Bind(R.id.et_input)
	EditText mEtInput;
	@Bind(R.id.rv_chat)
	RecyclerView mRvChat;
	@Bind(R.id.iv_take_photo)
	ImageView mIvTakePhoto;
	@Bind(R.id.iv_pic)
	ImageView mIvPic;
	@Bind(R.id.iv_location)
	ImageView mIvLocation;
	@Bind(R.id.iv_speech)
	ImageView mIvSpeech;
	@Bind(R.id.iv_emoji)
	ImageView mIvEmoji;
	/**
	 * Stays null until initIM runs; onClick checks it before any send.
	 */
	private ChatAdapter adapter;
	ShopUser mShopUser;
	IMUserInfo imUser;
	/**
	 * This same list object is handed to ChatAdapter, so anything appended to it (as sendPicMsg
	 * does) appears after notifyDataSetChanged.
	 */
	private List<YWMessage> mMessageList;
	/**
	 * The two request codes only need to differ from each other so that onActivityResult can tell
	 * a gallery pick from a camera capture.
	 */
	private static final int REQUEST_CODE_PICK_IMAGE = 257;
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 0x102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		StatusBarCompat.compat(this,getResources().getColor(R.color.statusColor));
		ButterKnife.bind(this);
		// initData only starts an asynchronous request, so initView always configures the
		// RecyclerView before initIM attaches an adapter to it.
		initData();
		initView();
	}


	/**
	 * Requires imUser to be set, which is why it runs only from mHandler after the HTTP reply has
	 * been parsed.
	 */
	private void initIM() {
		//获取云旺服务
		imCore = TaoTuApplication.getIMCore();
		mConversationService = imCore.getConversationService();
		//创建一个会话
		mConversation = mConversationService.getConversationByUserId(imUser.getUserid(), "IM_APP_KEY_PLACEHOLDER");
		// If no conversation exists yet for this user id and key, a contact is built from the same
		// values and a conversation is created for it.
		if (mConversation == null) {
			IYWContact contact = YWContactFactory.createAPPContact(imUser.getUserid(), "IM_APP_KEY_PLACEHOLDER");
			mConversation = mConversationService.getConversationCreater().createConversationIfNotExist(contact);
		}

		//加载历史消息
		mMessageList = mConversation.getMessageLoader().loadMessage(20, null);

		//显示到适配器
		adapter = new ChatAdapter(mMessageList, imUser);
		// The adapter wraps mMessageList, the history loaded with a count of 20, plus imUser.
		mRvChat.setAdapter(adapter);

		//添加消息监听器
		mConversation.getMessageLoader().addMessageListener(mMessageListener);
	}

	private void initData() {
		mShopUser = TaoTuApplication.getInstance(this).getShopUser();
		// -1 means the intent carried no shopUserId. In that case no request is made, IM is never
		// initialized, and the send buttons stay inert.
		shopUserId = getIntent().getIntExtra("shopUserId", -1);
		if (shopUserId != -1) {
			// The request code is registered here and removed in onHttpSuccess once the reply has
			// been handled.
			mCallBack.addRequestCode(TransactionUsrContext.MESSAGE_IM_INFO);
			HttpDataEngine.getInstance().getPersonIMInfo(TransactionUsrContext.MESSAGE_IM_INFO, mCallBack, shopUserId);
		}
	}

	private void initView() {
		// Hides the right-hand title bar icon, so its click case is never reached while it stays
		// hidden.
		mIvRight.setVisibility(View.GONE);
		mRvChat.setHasFixedSize(true);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		// With reverse layout off, items are laid out top to bottom in list order.
		manager.setReverseLayout(false);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRvChat.setLayoutManager(manager);
		mRvChat.setItemAnimator(new DefaultItemAnimator());
		mRvChat.addItemDecoration(new RecyclerView.ItemDecoration() {
		});
	}

	@OnClick({ R.id.iv_back, R.id.iv_take_photo, R.id.tv_send, R.id.iv_pic, R.id.iv_location, R.id.iv_speech, R.id.iv_emoji, R.id.iv_right, R.id.iv_pack_up })
	public void onClick(View view) {
		// Ids bound to this method but missing from the switch (speech, emoji, right, pack_up)
		// fall through and do nothing.
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_take_photo:
				getImageFromCamera();
				break;
			case R.id.tv_send:
				if (adapter == null) {
					break;
				}
				String inputStr = mEtInput.getText().toString().trim();
				// The field is cleared even when nothing is sent. For example, "   " trims to "",
				// so no message goes out, but the input is still emptied.
				mEtInput.setText("");
				if (!StringUtil.isEmpty(inputStr)) {
					sendTxtMsg(inputStr);
					//更新到适配器
					adapter.notifyDataSetChanged();
				}

				break;
			case R.id.iv_pic:
				if (adapter == null) {
					break;
				}
				String path = "//storage/emulated/0/DCIM/Camera/IMG_20161014_123352_HDR.jpg";
				sendPicMsg(path, path, 100, 100, 102400);
				//更新到适配器
				adapter.notifyDataSetChanged();
				break;
			case R.id.iv_location:
				if (adapter == null) {
					break;
				}
				sendLocation(30.279919, 120.14829, "浙江大学");
				//更新到适配器
				adapter.notifyDataSetChanged();
				break;

		}
	}


	/** 从相册获取图片 */
	protected void getImageFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);

	}

	/** 从相机获取图片 */
	protected void getImageFromCamera() {
		// The capture intent is launched only if external storage reports MEDIA_MOUNTED; otherwise
		// a toast is shown.
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 取消选择或拍照时没有回传数据
		if (data == null) {
			return;
		}
		// Gallery result: queries the returned URI for the MediaStore DATA column. path stays ""
		// when the cursor is null or has no rows.
		if (requestCode == REQUEST_CODE_PICK_IMAGE) {
			Uri uri = data.getData();
			String path = "";
			if (uri != null) {
				ContentResolver cr = this.getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					}
				}
				BitmapFactory.Options option = new BitmapFactory.Options();
				//图片宽高为原来的1 / 2,如果值为3的话，则为原来的1 / 3
				option.inSampleSize = 2;

				InputStream in = null;
				try {
					in = getContentResolver().openInputStream(uri);
					Bitmap bm = BitmapFactory.decodeStream(in, null, option);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					// The finally block closes both the cursor and the stream, even when opening
					// the stream throws FileNotFoundException.
					if (cursor != null) {
						cursor.close();
					}
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {

			// Camera result: when the intent has no URI, the image is read from the extras under
			// the key "data".
			Bitmap bm = null;
			// 外界的程序访问ContentProvider所提供数据 可以通过ContentResolver接口
			Uri uri = data.getData();
			if (uri == null) {
				/** 在部分机型中，uri会为null，从回传intent的Bundle中取图片 */
				Bundle bundleExtras = data.getExtras();
				if(null != bundleExtras){
					Logger.e("dev",bundleExtras.toString());
					bm = (Bitmap) bundleExtras.get("data");
				}
				else
					Toast.makeText(getApplicationContext(), "err****", Toast.LENGTH_LONG).show();
			}

		}
	}


	/**
	 * Builds an image message from the two paths, the width, height and size, the ".jpg" suffix
	 * and the ORIGINAL_IMAGE type. It then sends the message in the conversation for imUser's id
	 * and appends it to mMessageList straight away. Because of the append, the message appears
	 * after the caller's notifyDataSetChanged whatever the send outcome is.
	 */
	private void sendPicMsg(String filePath, String preFilePath, int width, final int height, int size) {
		final YWMessage message = YWMessageChannel.createImageMessage(
				filePath,
				preFilePath, width, height, size,
				".jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
		YWConversationCreater conversationCreater = imCore.getConversationService().getConversationCreater();

		// The conversation target here is imUser's user id, as in sendTxtMsg.
		YWConversation conversation = conversationCreater.createConversationIfNotExist(
				imUser.getUserid());
		// Passes a timeout argument of 3000 together with a callback that only logs on success.
		conversation.getMessageSender().sendMessage(message, 3000l,
				new IWxCallback() {

					@Override
					public void onSuccess(Object... objects) {
						Logger.e("dev", "图片发送成功");
					}

					@Override
					public void onError(int i, String s) {
					}

					@Override
					public void onProgress(int i) {

					}
				});
		mMessageList.add(message);
	}

	/**
	 * Unlike sendPicMsg, this method sends with a null callback and does not append the message to
	 * mMessageList itself.
	 */
	private void sendTxtMsg(String inputStr) {

		final YWMessage message = YWMessageChannel.createTextMessage(inputStr);
		YWConversationCreater conversationCreater = imCore.getConversationService().getConversationCreater();
		YWConversation conversation = conversationCreater.createConversationIfNotExist(imUser.getUserid());
		conversation.getMessageSender().sendMessage(message, 3000l,
				null);
	}

	/**
	 * Same flow as sendPicMsg but for a geo message. Every callback outcome is logged, and nothing
	 * is added to mMessageList.
	 */
	private void sendLocation(double latitude, double longtitude, String address) {
		final YWMessage message = YWMessageChannel.createGeoMessage(latitude, longtitude, address);
		YWConversationCreater conversationCreater = imCore.getConversationService().getConversationCreater();
		YWConversation conversation = conversationCreater.createConversationIfNotExist(
				imUser.getUserid());
		conversation.getMessageSender().sendMessage(message, 3000l,
				new IWxCallback() {

					@Override
					public void onSuccess(Object... objects) {
						Logger.e("dev", "图片发送成功");
					}

					@Override
					public void onError(int i, String s) {
						Logger.e("dev", "图片发送失败");
					}

					@Override
					public void onProgress(int i) {
						Logger.e("dev", "图片发送ing" + i);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback keeps an HTTP reply that arrives after destruction from reaching
		// this activity.
		HttpDataEngine.getInstance().removeCallBack(mCallBack);
		// mConversation is null when initIM never ran, for example when there was no shopUserId or
		// the request failed.
		if (mConversation != null) {
			mConversation.getMessageLoader().removeMessageListener(mMessageListener);
		}
	}


	/** im相关 */
	public static final String APP_KEY = "appKey";
	public static final String TARGET_ID = "targetId";
	public static final String CVS_ID = "cvsId";
	public static final String CVS_TYPE = "cvsType";
	public static final String TRIBE_ID = "tribeId";
	int shopUserId;
	YWIMCore imCore;
	private IYWConversationService mConversationService;
	private YWConversation mConversation;
	/**
	 * Created as a field during activity construction, so it is bound to the main thread's looper
	 * and initIM runs there, where views may be touched.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_GET_IM_USER:
					initIM();
					break;
			}
		}
	};

	private static final int MSG_GET_IM_USER = 1;

	/**
	 * The refresh callbacks dereference adapter. They are safe to call only because the listener
	 * is registered in initIM after adapter has been assigned.
	 */
	IYWMessageListener mMessageListener = new IYWMessageListener() {
		@Override
		public void onInputStatus(byte status) {

		}

		@Override
		public void onItemUpdated() {
			//更新完成，刷新列表
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onItemComing() {
			//有新消息来到，刷新列表
			adapter.notifyDataSetChanged();
		}
	};

	BasePtlCallBack mCallBack = new BasePtlCallBack() {
		@Override
		public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
			// code is matched against MESSAGE_IM_INFO, the request code that initData passed to
			// getPersonIMInfo.
			switch (code) {
				case TransactionUsrContext.MESSAGE_IM_INFO:
					mCallBack.removeRequestCode(TransactionUsrContext.MESSAGE_IM_INFO);
					// The reply object is expected to hold a "userinfos" array, and only its first
					// entry is parsed into IMUserInfo.
					JSONArray infos = ((JSONObject) taskResult.getObj()).optJSONArray("userinfos");
					JSONObject info = infos.optJSONObject(0);
					imUser = JsonUtils.executeObject(String.valueOf(info), IMUserInfo.class);
					// Posting to mHandler instead of calling initIM directly makes initIM run on
					// the main thread, whatever thread this callback runs on.
					mHandler.obtainMessage(MSG_GET_IM_USER).sendToTarget();
					break;
			}
		}

		@Override
		public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
			// A failed lookup only shows a toast, so imUser stays null and IM never initializes.
			UIUtil.showToast(ChatActivity.this, result.toString());
		}

	};
}
