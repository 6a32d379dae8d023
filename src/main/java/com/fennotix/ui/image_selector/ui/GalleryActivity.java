/*
 * Full-screen image pager that opens a list of images passed in an Intent at a chosen position
 * and, on closing, returns the list, possibly shortened, as its result. Every scan overload
 * funnels into the five-argument one, which packs position, mode and list into extras, optionally
 * with a shared-element transition bundle. onCreate reads them back, builds the pager with
 * GalleryAdapter and keeps an "n/total" index in the toolbar title and a TextView. The mode picks
 * behaviour: EDIT_MODE shows a delete button and slides the toolbar away on touch, LOOK_MODE hides
 * the toolbar and closes on tap.
 */
package com.fennotix.ui.image_selector.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.Explode;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.ui.R;
import com.fennotix.ui.image_selector.adapter.GalleryAdapter;
import com.fennotix.ui.image_selector.bean.Image;
import com.fennotix.ui.photoview.PhotoViewAttacher;
import com.fennotix.ui.photoview.ViewPagerFixed;
import com.fennotix.ui.view.AnimatorAdapter;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener, PhotoViewAttacher.OnViewTapListener {
    /**
     * DEFAULT_MODE leaves the toolbar and delete button as the layout defines them and ignores
     * taps.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int LOOK_MODE = 1;
    //编辑模式，会出现删除按钮
    public static final int EDIT_MODE = 2;
    public static final String MODE = "mode";


    private ViewPagerFixed mViewPager;
    /**
     * OPEN means the toolbar is shown, CLOSE hidden, SCROLLING mid-slide; animation() does nothing
     * while SCROLLING, so slides cannot overlap.
     */
    private State mState;
    private enum State {
        OPEN,
        CLOSE,
        SCROLLING
    }

    public static void  scan(Context context, ArrayList<Image> images, int position) {
        scan(context, images, position, DEFAULT_MODE, (Bundle)null);
    }

    /**
     * Takes mode before position, the reverse of the five-argument form: scan(ctx, list,
     * EDIT_MODE, 3) opens item 3 in edit mode.
     */
    public static void scan(Context context, ArrayList<Image> images, int mode, int position) {
        scan(context, images, position, mode, (Bundle)null);
    }

    /**
     * The view becomes a shared element under the name "gallery", which the opened layout's
     * matching transition name receives.
     */
    public static void scan(Activity context, ArrayList<Image> images, int position, View view) {
        Bundle option = ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "gallery").toBundle();
        scan(context, images, position, 0, option);
    }

    public static void scan(Activity context, ArrayList<Image> images, int position, int mode, View view) {
        Bundle option = ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "gallery").toBundle();
        scan(context, images, position, mode, option);
    }

    public static void scan(Context context, ArrayList<Image> images, int position, int mode, Bundle option) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("position", position);
        intent.putExtra(MODE, mode);
        intent.putParcelableArrayListExtra("data", images);
        // startActivity with an options Bundle exists only from API 16, so older devices drop the
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, option);
        } else {
            context.startActivity(intent);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_gallery);
        compat();
        // Missing extras fall back to DEFAULT_MODE and the first page.
        mode = getIntent().getIntExtra(MODE,DEFAULT_MODE);
        int position = getIntent().getIntExtra("position", 0);
        images = getIntent().getParcelableArrayListExtra("data");
        initView();
        // The adapter must already be set by initView, or there is no page to select.
        mViewPager.setCurrentItem(position);
        mState = State.OPEN;
        // Indices are zero-based but shown one-based, e.g. position 2 of 5 images reads "3/5".
        updateIndexTitle(position);
    }

    private void initView() {
        img_delele = (ImageView) findViewById(R.id.img_delele);
        num_percent = (TextView) findViewById(R.id.num_percent);
        mViewPager = (ViewPagerFixed) findViewById(R.id.gallery01);
        toolbar = (Toolbar) findViewById(R.id.toolbar_multi_detail);
        if (mode == EDIT_MODE){
            img_delele.setVisibility(View.VISIBLE);
        }else if (mode == LOOK_MODE){
            toolbar.setVisibility(View.GONE);
            img_delele.setVisibility(View.GONE);
        }
        img_delele.setOnClickListener(this);
        mViewPager.setOnTouchListener(this);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // A missing "data" extra leaves images null; an empty list lets the adapter and index text
        // work with zero items.
        if (images == null){
            images = new ArrayList<>();
        }
        // The adapter shares this list, so deletions in onClick change what it shows.
        adapter = new GalleryAdapter(this,images,this);
        mViewPager.setAdapter(adapter);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", images);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
    private void compat() {
        // Strictly greater than LOLLIPOP, so API 21 itself gets no custom transitions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setAllowEnterTransitionOverlap(true);
            window.setAllowReturnTransitionOverlap(true);
            window.setEnterTransition(new Explode());
            window.setExitTransition(new Explode());
            // Combines bounds, clip and image-matrix changes so a tapped thumbnail can morph into
            // the full page.
            TransitionSet set = new TransitionSet();
            set.addTransition(new Explode())
                    .addTransition(new ChangeBounds())
                    .addTransition(new ChangeClipBounds())
                    .addTransition(new ChangeImageTransform());
            window.setSharedElementEnterTransition(set);
            window.setSharedElementExitTransition(set);
        }
    }
    private Toolbar toolbar;
    private ImageView img_delele;
    private TextView num_percent;
    private ArrayList<Image> images = new ArrayList<>();
    private GalleryAdapter adapter;
    private int mode;
    //ViewPager滚动监听
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            updateIndexTitle(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * 当viewpager切换页面的时候，更新标题的索引显示
     *
     * @param index
     */
    private void updateIndexTitle(int index) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // String concatenation runs left to right after the numeric addition: index 0 with 4
            // images gives "1/4", not "01/4".
            getSupportActionBar().setTitle(index + 1 + "/" + images.size());
        }
        num_percent.setText(index + 1 + "/" + images.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_delele){
                // Only offers deletion when the current page index lies inside the list; an empty
                // list shows no dialog.
                if (images.size() > mViewPager.getCurrentItem()){
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确认删除该图片?")
                            .setPositiveButton(R.string._sure, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The index is read when the user confirms, so the page on
                                    // screen at that moment is removed.
                                    images.remove(mViewPager.getCurrentItem());
                                    // Deleting the last image closes the screen and returns an
                                    // empty list.
                                    if (images.isEmpty()){
                                        GalleryActivity.this.finish();
                                    }else {
                                        adapter.notifyDataSetChanged();
                                        // Re-reads the pager's current item after the refresh, so
                                        // the title follows whichever page is now shown.
                                        updateIndexTitle(mViewPager.getCurrentItem());
                                    }
                                }
                            })
                            .setNegativeButton(R.string._cancle, null)
                            .create();
                    alertDialog.show();
                }
        }
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        if (mode == LOOK_MODE){
            finish();
        }else if (mode == EDIT_MODE){
            Log.e("ssadas","alkasdjlksjad");
            animation();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Any touch on the pager hides a visible toolbar in EDIT_MODE; once hidden, only a tap
        // brings it back.
        if (mode == EDIT_MODE && mState == State.OPEN){
            animation();
            Log.e("ssadasasdsad","alkasdjlksjad");
        }

        // Returning false leaves the event to the pager, so swipes and zoom still work.
        return false;
    }

    private void animation(){
        ObjectAnimator animator = null;
        if (mState == State.OPEN) {
            mState = State.SCROLLING;
            // Slides the toolbar up by its own height, then makes it GONE so it stops taking
            // layout space and touches.
            animator = ObjectAnimator.ofFloat(toolbar, "translationY", 0, -toolbar.getHeight());
            animator.addListener(new AnimatorAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    toolbar.setVisibility(View.GONE);
                    mState = State.CLOSE;
                }
            });
        } else if (mState == State.CLOSE) {
            mState = State.SCROLLING;
            // Made visible before sliding down from minus its height, so it is drawn during the
            // animation.
            toolbar.setVisibility(View.VISIBLE);
            animator = ObjectAnimator.ofFloat(toolbar, "translationY", -toolbar.getHeight(), 0);
            animator.addListener(new AnimatorAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mState = State.OPEN;
                }
            });
        }
        if (animator != null) {
            // Keeps the state at SCROLLING when the slide actually begins after the start delay.
            animator.addListener(new AnimatorAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mState = State.SCROLLING;
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300);
            // A 200 ms delay plus 300 ms duration means the toolbar settles about half a second
            // after the touch.
            animator.setStartDelay(200);
            animator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
