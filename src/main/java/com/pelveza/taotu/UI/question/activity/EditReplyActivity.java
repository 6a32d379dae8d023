/*
 * Screen for writing a reply to a question: the user types text, inserts photos from the camera or
 * gallery as inline image spans, and sends text and photos to the server. A global layout listener
 * on the root watches for the soft keyboard and shows a bar above it with add-image and send
 * buttons. Each inserted photo is stored in photoMap under a running index, and that index is also
 * written into its ImageSpan source, so sending reads back the spans still in the text through
 * those indexes. isSending blocks a second send until mCallBack reports success or error for
 * ADD_QUESTION_REPLY, and success closes the screen.
 */
package com.pelveza.taotu.UI.question.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionImpl;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.BitmapUtils;
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.StringUtils;
import com.pelveza.taotu.util.UIUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditReplyActivity extends MyBaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.et)
    EditText mEt;
    @Bind(R.id.ll_root)
    RelativeLayout mRlRoot;
    /**
     * Id of the question being answered, read from the "questionId" extra; it is -1 when the extra
     * is absent and is passed unchanged to addQuestionReply.
     */
    int questionId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_reply);
        // Binding has to happen after setContentView and before initHead and initView, which use
        // mTvTitle, mTvMenu and mRlRoot.
        ButterKnife.bind(this);
        questionId = getIntent().getIntExtra("questionId", -1);
        initHead();
        initView();
    }

    private void initView() {
        // The listener fires on every layout pass of the window, including the resize when the
        // keyboard opens or closes.
        mRlRoot.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    /**
     * Example: with a root height of 1920 and a visible frame bottom of 1920 the difference is 0
     * and the bar is hidden; with a keyboard covering 800 px the bottom is 1120, the difference is
     * 800, and the bar is shown with that bottom margin.
     */
    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            //屏幕高度与可见区域底部之差，大于0表示软键盘已弹出
            int heightDifference = screenHeight - r.bottom;
            showViewOverKeyBoard(heightDifference);
        }
    };
    /**
     * Bar shown above the keyboard; it is inflated on the first positive height difference and
     * reused after that.
     */
    View popView;

    /**
     * Same as the int variant below, except the caller passes the show or hide decision as a flag;
     * the bottom margin still comes from heightDifference.
     */
    private void showViewOverKeyBoard(boolean isShow, int heightDifference) {
        if (isShow) {
            if (popView == null) {
                popView = View.inflate(this, R.layout.view_keyboard_above, null);
                ImageView mTvAddImage = (ImageView) popView.findViewById(R.id.iv_add_image);
                mTvAddImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.CAMERA);
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Request code 1 is the case handled in onRequestPermissionsResult;
                        // addImage runs only when checkPermision returns true.
                        boolean checked = PermissionUtils.checkPermision(EditReplyActivity.this, permissionList, "是否允许访问多媒体?", 1);
                        if (checked)
                            addImage();
                    }
                });
                TextView mTvSend = (TextView) popView.findViewById(R.id.tv_send);
                mTvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendImageAndTxt();
                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = heightDifference;
                mRlRoot.addView(popView, params);
            }
            popView.setVisibility(View.VISIBLE);
        } else {
            if (popView != null)
                popView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the layout listener: a positive height difference shows the bar, and zero or a
     * negative difference hides it.
     */
    private void showViewOverKeyBoard(int heightDifference) {
        if (heightDifference > 0) {
            if (popView == null) {
                popView = View.inflate(this, R.layout.view_keyboard_above, null);
                ImageView mTvAddImage = (ImageView) popView.findViewById(R.id.iv_add_image);
                mTvAddImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.CAMERA);
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean checked = PermissionUtils.checkPermision(EditReplyActivity.this, permissionList, "是否允许访问多媒体?", 1);
                        if (checked)
                            addImage();
                    }
                });
                TextView mTvSend = (TextView) popView.findViewById(R.id.tv_send);
                mTvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendImageAndTxt();
                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The margin is set only when the bar is first added; later calls only toggle
                // visibility, so the bar keeps the keyboard height measured the first time.
                params.bottomMargin = heightDifference;
                mRlRoot.addView(popView, params);
            }
            popView.setVisibility(View.VISIBLE);
        } else {
            if (popView != null)
                popView.setVisibility(View.GONE);
        }
    }

    private void initHead() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvTitle.setText("撰写回答");
        mTvMenu.setText("发送");
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The header's send menu and the keyboard bar's send button both end in sendImageAndTxt, which
     * ignores the call while a send is in flight.
     */
    @OnClick({R.id.tv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                sendImageAndTxt();
                break;
        }
    }

    /**
     * Both branches dismiss the progress dialog for any code, then act only on ADD_QUESTION_REPLY.
     * Success clears isSending, drops the request code and closes the screen. Error only clears
     * isSending, so the text stays in place and the user can send again.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.ADD_QUESTION_REPLY) {
                isSending = false;
                mCallBack.removeRequestCode(code);
                UIUtil.showToast(mContext, "回复成功");
                finish();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.ADD_QUESTION_REPLY) {
                isSending = false;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters mCallBack from the HttpDataEngine singleton when the screen is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        // removeGlobalOnLayoutListener is the pre-API-16 name for this removal;
        // removeOnGlobalLayoutListener exists only from Jelly Bean on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mEt.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
        } else {
            mEt.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    /**
     * Set when a request starts and cleared by either callback branch, so repeated taps cannot
     * start overlapping uploads.
     */
    boolean isSending = false;

    private void sendImageAndTxt() {
        if (!isSending) {
            isSending = true;
            // The list is rebuilt on each send from the spans still in the text. A photo whose
            // span the user deleted is not uploaded, although its bitmap stays in photoMap.
            mBitmapList.clear();
            Editable edit = mEt.getText();
            // The sent text still contains one "[UIImageView]" placeholder per inline image,
            // because each span covers those characters.
            String input = edit.toString();
            ImageSpan[] imageList = edit.getSpans(0, edit.length(), ImageSpan.class);
            if (imageList == null || imageList.length == 0) {
            } else {
                for (ImageSpan imageSpan : imageList) {
                    String source = imageSpan.getSource();
                    // Each source has the form "[UIImageView]:n" set in getBitmapMime, so the part
                    // after the colon is the photoMap key. For example, the third photo inserted
                    // has the source "[UIImageView]:2" and maps to photoMap.get(2). A non-numeric
                    // part is logged, and that image is skipped.
                    String indexStr = source.split(":")[1];
                    try {
                        int index = Integer.valueOf(indexStr);
                        mBitmapList.add(photoMap.get(index));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            List<TransactionImpl.FileSource> file = new ArrayList<>();
            for (int i = 0; i < mBitmapList.size(); i++) {
                Bitmap bitmap = mBitmapList.get(i);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // 取得想要缩放的matrix参数
                Matrix matrix = new Matrix();
                // A 1x1 scale is the identity, so createBitmap yields a copy of the same size.
                matrix.postScale(1f, 1f);
                // 得到新的图片
                Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                // Each file is named from the current time in milliseconds with a .JPG suffix and
                // labelled "images"; BitmapUtils.compressToIS turns the copy into the stream that
                // is uploaded.
                TransactionImpl.FileSource fileSource = new TransactionImpl.FileSource(System.currentTimeMillis() + ".JPG",
                        "images", BitmapUtils.compressToIS(newbm, 1048576));
                file.add(fileSource);
            }
            // The dialog is shown and the request code registered before the call, so the callback
            // can match ADD_QUESTION_REPLY and dismiss the dialog.
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.ADD_QUESTION_REPLY);
            HttpDataEngine.getInstance().addQuestionReply(TransactionUsrContext.ADD_QUESTION_REPLY, mCallBack, input, questionId, -1L, file);
        }

    }

    List<Bitmap> mBitmapList = new ArrayList<>();

    /**
     * Matches the request code 1 that the keyboard bar passes to PermissionUtils.checkPermision.
     */
    final private int REQUEST_CODE_ASK_PERMISSIONS_CMERA = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CMERA:
                // Only the first result is checked. A grant does nothing more here, so the user
                // has to tap add-image again to reach addImage.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getApplicationContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void addImage() {
        // Hiding the keyboard brings the height difference to zero, so the layout listener also
        // hides the bar while the action sheet is open.
        hideSoftKeyBoard();
        final String[] stringItems = {"拍照", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Item positions follow stringItems: 0 opens the camera and 1 opens the gallery
                // picker.
                if (position == 0) {
                    getImageFromCamera();
                }
                if (position == 1) {
                    getImageFromAlbum();
                }
            }
        });
    }

    /**
     * File passed to the camera app as EXTRA_OUTPUT; onActivityResult decodes the captured photo
     * from this file instead of from the returned intent.
     */
    File cameraPhotoFile;
    private static final int PICK_PIC = 1;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;

    private void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PIC);
    }

    private void getImageFromCamera() {
        String state = Environment.getExternalStorageState();

        // The photo directory under external storage's taotu/photo is created only when storage is
        // mounted; otherwise a toast is shown and no capture starts.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            String path = Environment.getExternalStorageDirectory().toString() + "/taotu" + "/photo";
            File photoPath = new File(path);
            if (!photoPath.exists())
                photoPath.mkdirs();
            cameraPhotoFile = new File(photoPath,
                    StringUtils.getCurrentDate() + ".jpg");

            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPhotoFile));
            startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or camera, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PIC) {
                if (data == null) {
                    Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
                    return;

                } else {//选择大图
                    Uri mImageCaptureUri = data.getData();

                    // Gallery images are decoded at full size; a null result from
                    // getOriginalBitmap ends with a "failed" toast.
                    Bitmap photo = getOriginalBitmap(mImageCaptureUri);
                    if (photo == null) {
                        Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String photoPath = mImageCaptureUri.getPath();//原图路径
                    SpannableString ss = getBitmapMime(photo);
                    insertIntoEditText(ss);
                }
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                if (cameraPhotoFile != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 halves each dimension, so a 4000x3000 photo decodes to
                        // 2000x1500, a quarter of the pixels.
                        options.inSampleSize = 2;
                        InputStream is = getContentResolver().openInputStream(Uri.fromFile(cameraPhotoFile));
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(is, null, options);
                        } finally {
                            // The stream is closed even if decoding throws, and a failure to close
                            // it is ignored.
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }

                        SpannableString ss = getBitmapMime(bitmap);
                        insertIntoEditText(ss);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    float scaleSize = 1;
    /**
     * Next photoMap key. It only grows, so every image inserted on this screen gets a distinct
     * key.
     */
    int index = 0;

    /**
     * Wraps the bitmap in an ImageSpan over the text "[UIImageView]", fitted to the screen width
     * minus 24dp, and records the bitmap in photoMap under index. Example: a 1080 px screen with
     * 24dp equal to 72 px gives 1008, so a 2016x1512 photo gets a height of 1008*1512/2016 = 756
     * and bounds of 1008x756. A 600x400 photo keeps its own size.
     */
    private SpannableString getBitmapMime(Bitmap pic) {
        String imageSign = "[UIImageView]";
        SpannableString ss = new SpannableString(imageSign);
        Drawable mDrawable = new BitmapDrawable(mContext.getResources(), pic);
        int width = mDrawable.getIntrinsicWidth();
        int height = mDrawable.getIntrinsicHeight();
        int screenWidth = TaoTuApplication.getInstance(mContext).screenSize[0] - SizeUtils.dp2px(mContext, 24);
        if (width >= screenWidth) {
            height = screenWidth * height / width;
            scaleSize = screenWidth / width;
        }
        // Negative sizes are clamped to 0 before setBounds.
        if (screenWidth <= 0) {
            screenWidth = 0;
        }
        if (height <= 0) {
            height = 0;
        }
        mDrawable.setBounds(0, 0, Math.min(width, screenWidth), height);
        ImageSpan span = new ImageSpan(mDrawable, imageSign + ":" + index);
        photoMap.put(index, pic);
        index++;
        ss.setSpan(span, 0, imageSign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Bitmaps of every inserted image, keyed by span index; nothing removes entries, so the map
     * also holds images later deleted from the text.
     */
    Map<Integer, Bitmap> photoMap = new HashMap<>();

    /**
     * Puts the span on its own line at the cursor: a newline goes before it unless the cursor is
     * at 0, and a newline always goes after it. Example: with "ab" and the cursor at 2, the text
     * becomes "ab\n[UIImageView]" with the cursor at 16, then "ab\n[UIImageView]\n" with the
     * cursor at 17.
     */
    private void insertIntoEditText(SpannableString ss) {
        Editable et = mEt.getText();
        int start = mEt.getSelectionStart();
        SpannableString newLine = new SpannableString("\n");
        if (start > 0) {
            et.insert(start, newLine);
            et.insert(newLine.length() + start, ss);
        } else {
            et.insert(start, ss);
        }
        mEt.setText(et);
        if (start > 0) {
            mEt.setSelection(newLine.length() + start + ss.length());
        } else {
            mEt.setSelection(ss.length());
        }
        // Text and cursor are read again after setText, because the trailing newline goes at the
        // new cursor position just past the span.
        et = mEt.getText();
        start = mEt.getSelectionStart();
        et.insert(start, newLine);
        mEt.setText(et);
        mEt.setSelection(newLine.length() + start);
    }

    private Bitmap getOriginalBitmap(Uri photoUri) {
        ContentResolver conReslv = null;
        Bitmap bitmap = null;

        // A null URI, or any exception thrown by MediaStore.Images.Media.getBitmap, leaves the
        // result null for the caller to report.
        if (photoUri == null) {

        } else {
            try {
                conReslv = getContentResolver();
                bitmap = MediaStore.Images.Media.getBitmap(conReslv, photoUri);
            } catch (Exception e) {
            }
        }
        return bitmap;
    }
}
