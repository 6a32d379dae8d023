/*
 * Lets the user write a question, attach photos, and set a reward and an urgent flag, then sends
 * it through HttpDataEngine.publishAnswer. Depending on the status in the reply, it opens
 * MainActivity or RewardPayActivity. Photos come back from ImagePicker's grid screen, are decoded
 * to Bitmaps in onActivityResult and held in photoList, which AddImageAdapter shows and edits
 * through the click and delete callbacks. The reward lives in rewardMoneyNum and is kept in step
 * between the seek bar and the amount field by two listeners that share the isEtChange flag. The
 * urgent switch is mirrored into isUrgent and is turned off whenever the reward falls under 10.
 */
package com.pelveza.taotu.UI.question.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.fennotix.common.utils.BitmapUtil;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.tour.adapter.AddImageAdapter;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionImpl;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.BitmapUtils;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.GlideImageLoader;
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EditQuestionActivity extends BaseActivity implements AddImageAdapter.MyItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code passed to PermissionUtils.checkPermision for the camera and storage permission
     * prompt.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA=1;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.et_edit_content)
    EditText mEtEditContent;
    @Bind(R.id.rv_add_image)
    RecyclerView mRvAddImage;
    @Bind(R.id.seek_bar)
    SeekBar mSeekBar;
    @Bind(R.id.switch_urgent)
    SwitchCompat mSwitchUrgent;
    @Bind(R.id.et_money_value)
    EditText mEtMoneyValue;


    private static final int REQUEST_CODE_PICK_IMAGE = 1;//选择图片
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 2;//拍照
    /**
     * Used by both getImageFromAlbum and getImageFromCamera, so both routes come back through the
     * one case in onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM = 3;//相册
    Context mContext;
    private AddImageAdapter mAddImageAdapter;
    ImagePicker imagePicker;
    /**
     * Decoded photos in display order, handed to AddImageAdapter in initView. Each change to this
     * list here is followed by notifyDataSetChanged.
     */
    List<Bitmap> photoList = new ArrayList<>();

    /**
     * Kept equal to mSwitchUrgent's checked state by onCheckedChanged, and sent with the publish
     * request.
     */
    boolean isUrgent;
    BaseProgressDialog mDialog;
    /**
     * Set once a publish request has been started; it is cleared only by the PUBLISH_ANSWER reply,
     * whether it succeeds or fails.
     */
    boolean isPublishing = false;
    /**
     * Reward sent with the request. It starts at 20 and is then overwritten by seek bar moves,
     * typed amounts and the urgent dialog.
     */
    double rewardMoneyNum = 20;

    BaseAnimatorSet mBasIn;
    BaseAnimatorSet mBasOut;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, final Integer code, Object item) {
            // Closes the progress dialog that onClick showed before sending. This runs for every
            // reply, whatever its code.
            mDialog.dismiss();
            if (code == TransactionUsrContext.PUBLISH_ANSWER) {//发布悬赏
                // Undoes the addRequestCode call made just before publishAnswer.
                mCallBack.removeRequestCode(TransactionUsrContext.PUBLISH_ANSWER);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                isPublishing = false;
                final int questionId = jsonObject.optInt("id");
                int status = jsonObject.optInt("status");
                final double amount = jsonObject.optDouble("amount");
                // Status 1 opens MainActivity carrying the new question id. Status 0 stores the id
                // in spUtils and opens RewardPayActivity with the amount and a QUESTION_PAY type.
                // Any other status only closes the dialog.
                if(status==1){
                    Intent intent=new Intent(mContext,MainActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("status","publish_question_success");
                    bundle.putInt("questionId",questionId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if(status==0){
                    TaoTuApplication.spUtils.putInt("questionId",questionId);
                    Intent intent=new Intent(mContext, RewardPayActivity.class);
                    intent.putExtra("amount",amount);
                    intent.putExtra("payId",questionId);
                    intent.putExtra("type","QUESTION_PAY");
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onHttpError(int transId, final Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // Clearing the flag on error lets the user press the menu again to retry.
            if (code == TransactionUsrContext.PUBLISH_ANSWER) {
                isPublishing = false;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_question);
        // Binding must run before initToolBar and initView, since both use the bound views.
        // mContext must be set before initToolBar, which builds the progress dialog with it.
        ButterKnife.bind(this);
        mContext = this;
        initImagePicker();
        initToolBar();
        initView();
    }

    private void initImagePicker() {
        // Sets up the shared picker: Glide loading, a camera tile, no cropping, and multi-select.
        // The select limit is set later, before each album launch.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setMultiMode(true);
    }

    private void initView() {
        mBasIn = new FadeEnter();
        mBasOut = new FadeExit();
        mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // 图片
        mRvAddImage.setHasFixedSize(true);
        mAddImageAdapter = new AddImageAdapter(this, photoList);
        mAddImageAdapter.setOnItemClickListener(this);
        // Shows the photos in a grid of four columns.
        mRvAddImage.setLayoutManager(new GridLayoutManager(this, 4));
        mRvAddImage.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvAddImage.setItemAnimator(new DefaultItemAnimator());
        mRvAddImage.setAdapter(mAddImageAdapter);

        mSwitchUrgent.setOnCheckedChangeListener(this);
        // A switch has already toggled when its click listener runs, so isChecked here is the new
        // state. Example: with the reward at 5 and urgency turned on, the dialog appears. Its
        // first button turns the switch back off. Its second button sets the seek bar to 10, which
        // also writes "10" into the amount field and sets the reward to 10.
        mSwitchUrgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSwitchUrgent.isChecked() && rewardMoneyNum < 10) {
                    final NormalDialog dialog = new NormalDialog(mContext);
                    dialog.content("加急最低悬赏不得低于10,是否确定将悬赏金额设置为10？")
                            .style(1)
                            .showAnim(mBasIn)
                            .dismissAnim(mBasOut)
                            .show();

                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    mSwitchUrgent.setChecked(false);
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    mSeekBar.setProgress(10);
                                    rewardMoneyNum = 10;
                                }
                            });
                }
            }
        });
        // The watcher is attached from the start; a seek bar drag detaches it only while the drag
        // lasts.
        mEtMoneyValue.addTextChangedListener(moneyTextWatcher);
    }

    private void initToolBar() {
        // Must exist before any request, because both callback paths call dismiss on it.
        mDialog = new BaseProgressDialog(mContext, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mTvMenu.setText("确定");
        mTvTitle.setText("我的问题");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    @OnClick({R.id.tv_menu, R.id.et_money_value})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:  //发布
                // Publishing goes ahead only when Utils.filter() returns true and no publish is in
                // flight. Empty content after trimming stops with a toast before any request is
                // made.
                if (Utils.filter() && !isPublishing) {
                    String content = mEtEditContent.getText().toString().trim();
                    if (StringUtil.isEmpty(content)) {
                        UIUtil.showToast(mContext,"请输入介绍内容");
                        return;
                    }
                    List<TransactionImpl.FileSource> fileList = new ArrayList<>();
                    if (photoList != null && photoList.size() > 0) {
                        for (int i = 0; i < photoList.size(); i++) {
                            // Each Bitmap is compressed into a stream with BitmapUtil.compressToIS
                            // and sent under the "images" field, with a name built from the
                            // current time.
                            TransactionImpl.FileSource file = new TransactionImpl.FileSource(System.currentTimeMillis() + ".JPG", "images", BitmapUtil.compressToIS(photoList.get(i)));
                            fileList.add(file);
                        }
                    }
                    mDialog.show();
                    // Registers the request code before the call; onHttpSuccess removes it again.
                    mCallBack.addRequestCode(TransactionUsrContext.PUBLISH_ANSWER);
                    HttpDataEngine.getInstance().publishAnswer(TransactionUsrContext.PUBLISH_ANSWER, mCallBack, content, isUrgent, rewardMoneyNum, fileList);
                    isPublishing = true;
                }

                break;
            case R.id.et_money_value:
                // Makes the amount field focusable and gives it focus when it is tapped.
                mEtMoneyValue.setFocusable(true);
                mEtMoneyValue.setFocusableInTouchMode(true);
                mEtMoneyValue.requestFocus();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                // Only a RESULT_CODE_ITEMS result that carries data is used. Paths that decode to
                // null are skipped, so photoList can grow by fewer photos than were picked.
                if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    for (ImageItem imageItem : images) {
                        //不可以直接使用原文件，因为图片中有些过大，需要进行压缩
                        Bitmap bitmap = BitmapUtils.decodeFile(imageItem.path);
                        if (bitmap != null) {
                            photoList.add(bitmap);
                        }
                    }
                    mAddImageAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void onItemClickListener(View v) {

        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
         // Goes on only when checkPermision returns true; otherwise this tap does nothing more.
         boolean checked=PermissionUtils.checkPermision(this,permissionList,"是否允许访问多媒体?",REQUEST_CODE_ASK_PERMISSIONS_CAMERA );
        if(checked) {
            // Enforces the photo limit before the action sheet is offered.
            if (photoList != null && photoList.size() >= Constants.MAX_PHOTO_NUM_PUBLISH_QUESTION) {
                UIUtil.showToast(mContext, "最多只能上传9张图片");
            } else {
                addPhoto();
            }
        }
    }

    @Override
    public void onDelete(View v, int pos) {
        // pos must be a valid index into photoList.
        photoList.remove(pos);
        mAddImageAdapter.notifyDataSetChanged();
    }
    private void addPhoto() {
        // Hides the keyboard so the action sheet is not covered by it.
        hideSoftKeyBoard();
        String[] stringItems = {"拍照", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Positions follow the order of stringItems: 0 is the camera and 1 is the album.
                if (position == 0) {
                    getImageFromCamera();
                }
                if (position == 1) {

                    getImageFromAlbum();

                }
            }
        });
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isUrgent = isChecked;
    }

    protected void getImageFromAlbum() {
        // Only the remaining slots can be picked. Example: with a limit of 9 and 3 photos already
        // added, the picker allows 6. An empty or null list gets the full limit.
        if (photoList != null && photoList.size() > 0) {
            imagePicker.setSelectLimit(Constants.MAX_PHOTO_NUM_PUBLISH_QUESTION - photoList.size());
        } else {
            imagePicker.setSelectLimit(Constants.MAX_PHOTO_NUM_PUBLISH_QUESTION);
        }
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    protected void getImageFromCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The camera also runs through ImageGridActivity, so the captured photo comes back in the
        // same form as an album pick.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Skipped when the text watcher caused the change, so the amount field is not written
            // back while it is being typed into.
            if (!isEtChange) {
                mEtMoneyValue.setText("" + seekBar.getProgress());
                rewardMoneyNum = progress;
                // Dropping the reward under 10 turns the switch off; onCheckedChanged then clears
                // isUrgent.
                if (progress < 10 && isUrgent) {
                    mSwitchUrgent.setChecked(false);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // During a drag the watcher is detached, so the setText in onProgressChanged does not
            // feed back into it. onStopTrackingTouch attaches it again.
            mEtMoneyValue.removeTextChangedListener(moneyTextWatcher);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mEtMoneyValue.addTextChangedListener(moneyTextWatcher);
        }
    };
    /**
     * True from the watcher's onTextChanged until afterTextChanged, which marks the seek bar
     * updates that typing causes.
     */
    boolean isEtChange = false;

    TextWatcher moneyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The seek bar is disabled while the text changes and enabled again in
            // afterTextChanged.
            mSeekBar.setEnabled(false);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            double value;
            try {
                // Empty text counts as 0. Text that cannot be parsed, such as ".", throws
                // NumberFormatException, which is caught and leaves the reward and the seek bar
                // unchanged.
                if (!TextUtils.isEmpty(s)) {
                    value = Double.valueOf(s.toString());
                }else{
                    value=0;
                }
                rewardMoneyNum = value;
                if (value >= 10 && !mSwitchUrgent.isClickable()) {

                } else if (value < 10 && mSwitchUrgent.isClickable()) {
                    if (mSwitchUrgent.isChecked()) {
                        mSwitchUrgent.setChecked(false);
                    }
                }
                // Setting "1000" runs this watcher again from inside this call. Example: typing
                // "1500" leaves rewardMoneyNum at 1000.
                if (value > 1000) {
                    mEtMoneyValue.setText("1000");
                }
                isEtChange = true;
                // The cast truncates the value: typing 12.7 moves the seek bar to 12, while the
                // reward stays 12.7.
                mSeekBar.setProgress((int) value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            mSeekBar.setEnabled(true);
            isEtChange = false;
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes mCallBack from the engine when the activity is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN. The event is always passed to super, so the touch still
        // reaches the view it landed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断 用户是否点击了 输入框 以外的 区域
     *
     * @param v     输入框
     * @param event 点击事件
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取 输入框 当前的 location 位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 判断 点击的区域 是否在 输入框 的区域
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 在则保留 输入框
                return false;
            } else {
                //否则 隐藏 输入框
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏 软键盘
     *
     * @param token 输入框 Token
     */
    private void hideSoftInput(IBinder token) {
        // A null token leaves the keyboard as it is.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
