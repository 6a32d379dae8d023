/*
 * Collects the fields of a tour post and hands them to PublishTourNextActivity as a TourBean:
 * destinations, a date range, a partner-count range, a payment type and up to three
 * partner-requirement tags. onCreate builds the views first and then reads an optional article or
 * distance extra, whose goal_way and position strings fill tourPointList and the destination text.
 * Calendar clicks go through changeColor, which takes the first pick as the start and the second
 * as the end. The destination row opens DestMapActivity with the current points, and
 * onActivityResult replaces both the list and the shown names. The next button checks the
 * placeholder texts and then turns the gathered state into the bean.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.CalendarAdapter;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;
import com.pelveza.taotu.bean.ArticleDetails;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.TourBean;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PublishTourActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_calendar;
    CalendarAdapter adapter;
    private FrameLayout fl_calendar;
    private RelativeLayout rl_show_calendar;
    private ImageView iv_cancel;
    private TextView tv_no_limit;
    private TextView tv_13;
    private TextView tv_48;
    private TextView tv_aa;
    private TextView tv_iPay;
    private TextView tv_date;
    private TextView tv_dest;
    private TextView mTvNext;
    private RelativeLayout rl_dest;
    private TextView tv_days_count;
    private TextView tv_sign;

    /**
     * Partner-count range, sent as strings; the defaults match the tv_13 choice, and tv_no_limit
     * sets both ends to 0.
     */
    int minNeedPartnerNum = 1;
    int maxNeedPartnerNum = 3;
    /**
     * Set from the trimmed label of tv_aa or tv_iPay; at submit, only a value equal to this
     * literal gives pay type "1", and any other text gives "2".
     */
    private String free_type = "线下AA";
    ArticleDetails mArticleDetails;
    Distance mDistance;
    /**
     * Stays -1 unless an article extra was read; both ids are always put into the TourBean, so the
     * one that was not set goes out as -1.
     */
    int articleId = -1;
    int distanceId=-1;
 String goal_way;
    String position;

    /**
     * Holds the tag views in the same order as tagStrList and tagList, so index i refers to the
     * same tag in all three.
     */
    private List<TextView> tvList = new ArrayList<>();
    private List<String> tagStrList = new ArrayList<>();
    private List<DefinedTag> tagList;
    /**
     * Tag texts the user picked, in click order; clickSign keeps at most three.
     */
    List<String> userStrList = new ArrayList<>();

    private static final int RESULT_CODE_DEST = 0xf001;
    private static final int REQUEST_CODE = 0xf002;
    /**
     * Adapter positions of the start and end dates; after a second calendar click, preIndex is
     * never greater than backIndex.
     */
    private int preIndex = -1;
    private int backIndex = -1;

    /**
     * True while the next calendar click picks the start date; iv_cancel sets it back to true.
     */
    private boolean isFristClickItem = true;
    private String strDate;
    private String endDate;
    /**
     * Route points in order; onActivityResult replaces the whole list rather than appending to it.
     */
    List<DestInfoBean.SonBean> tourPointList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tour);
        // Must run before getIntentData, because initDestInfo writes to tv_dest, which only exists
        // after initView looks it up.
        initView();
        getIntentData();
        initToolBar();

    }

    /**
     * The article extra is checked first, and the distance extra is ignored whenever it is
     * present; only a non-null parcel fills goal_way, the id and position.
     */
    public void getIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("article_details")) {
                  mArticleDetails=  intent.getParcelableExtra("article_details");
                if(mArticleDetails!=null) {
                    goal_way = mArticleDetails.getGoalWay();
                    articleId = mArticleDetails.getId();
                    position = mArticleDetails.getPosition();
                    initDestInfo();
                }
            } else if (intent.hasExtra("distance_bean")) {
                mDistance = intent.getParcelableExtra("distance_bean");
                if(mDistance!=null) {
                    goal_way = mDistance.getGoalWay();
                    distanceId = mDistance.getId();
                    position = mDistance.getPosition();
                    initDestInfo();
                }
            }

        }

    }


    /**
     * Example: goal_way "A-B" with position "116.3,39.9|121.4,31.2" gives two points, and A gets
     * lng 116.3 and lat 39.9; if either string is empty, the destination text is cleared and no
     * points are added.
     */
    private void initDestInfo() {
        if (TextUtils.isEmpty(goal_way) || TextUtils.isEmpty(position)) {
            tv_dest.setText("");

        }  else {
            tv_dest.setText(goal_way);
            try {
                // The i-th name from goal_way is paired with the i-th "|"-separated entry of
                // position. A bad number or a missing entry stops parsing, and points parsed
                // before it stay in tourPointList.
                String[] destStr = goal_way.split("-");
                String[] posStr = position.split("\\|");
                for (int i = 0; i < destStr.length; i++) {
                    DestInfoBean.SonBean dest = new DestInfoBean.SonBean();
                    dest.setName(destStr[i]);
                    // Each position entry reads "lng,lat", so index 1 is the latitude and index 0
                    // the longitude.
                    dest.setLat(Double.valueOf(posStr[i].split(",")[1]));
                    dest.setLng(Double.valueOf(posStr[i].split(",")[0]));
                    tourPointList.add(dest);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calendar and tag views are built first; the remaining lookups wire every clickable view to
     * this activity's onClick.
     */
    private void initView() {
        initCalendarView();
        initRequestTag();
        tv_dest = (TextView) findViewById(R.id.tv_dest);
        rl_dest = (RelativeLayout) findViewById(R.id.rl_dest);
        rl_dest.setOnClickListener(this);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_days_count = (TextView) findViewById(R.id.tv_days);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
        rl_show_calendar = (RelativeLayout) findViewById(R.id.rl_show_calendar);
        rl_show_calendar.setOnClickListener(this);
        fl_calendar = (FrameLayout) findViewById(R.id.fl_calendar);
        tv_no_limit = (TextView) findViewById(R.id.tv_no_limit);
        tv_13 = (TextView) findViewById(R.id.tv_13);
        tv_48 = (TextView) findViewById(R.id.tv_48);
        tv_no_limit.setOnClickListener(this);
        tv_13.setOnClickListener(this);
        tv_48.setOnClickListener(this);
        tv_aa = (TextView) findViewById(R.id.tv_aa);
        tv_iPay = (TextView) findViewById(R.id.tv_iPay);
        tv_aa.setOnClickListener(this);
        tv_iPay.setOnClickListener(this);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
    }

    /**
     * Builds one clickable TextView per request tag from the application's tag list; each view
     * passes its own index to clickSign.
     */
    private void initRequestTag() {

        tagList = TaoTuApplication.get(this).getRequestTagList();

        FlowLayout fl_container = (FlowLayout) findViewById(R.id.fl_container);
        // Clearing first means only the views built here appear in the container.
        fl_container.removeAllViews();

        for (int i = 0; i < tagList.size(); i++) {
            tagStrList.add(tagList.get(i).getArrName());
        }

        for (int i = 0; i < tagStrList.size(); i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(this, 6f);
            params.topMargin = SizeUtils.dp2px(this, 6f);

            // Copied into a final local so that each anonymous listener keeps its own index.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clickSign((TextView) v, finalI);
                }
            });


            tv.setText(tagStrList.get(i));
            tv.setEnabled(true);
            tv.setTextSize(15f);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
            tv.setBackgroundResource(R.color.window_background);
            tv.setPadding(SizeUtils.dp2px(this, 9f), SizeUtils.dp2px(this, 5f), SizeUtils.dp2px(this, 9f), SizeUtils.dp2px(this, 5f));
            tvList.add(tv);
            fl_container.addView(tv, params);
        }
    }

    private void initCalendarView() {
        rv_calendar = (RecyclerView) findViewById(R.id.rv_calendar);
        rv_calendar.setHasFixedSize(true);
        adapter = new CalendarAdapter();
        rv_calendar.setAdapter(adapter);
        // Seven columns per row, filled top to bottom, give the calendar its grid.
        rv_calendar.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        // The decoration overrides nothing, so it adds no offsets or drawing.
        rv_calendar.addItemDecoration(new RecyclerView.ItemDecoration() {


        });
        rv_calendar.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new CalendarAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                changeColor(position);

            }
        });
    }

    /**
     * Example: a first click at 10 sets preIndex to 10; a second click at 4 sets backIndex to 10
     * and preIndex to 4, then reads the dates at positions 4 and 10 and shows them as "start-end"
     * through DateUtils.formatDate.
     */
    private void changeColor(int position) {
        if (isFristClickItem) {
            adapter.setPreGray(position);
            adapter.notifyDataSetChanged();
            preIndex = position;
            isFristClickItem = false;
        } else {

            // The highlight uses the raw clicked position, even when the two indices are swapped
            // below.
            adapter.setBackGray(position);
            adapter.notifyDataSetChanged();

            if (position >= preIndex) {
                backIndex = position;

            } else {
                //如果后面选择的日期比之前日期还要靠前,交换它们的位置
                backIndex = preIndex;
                preIndex = position;
            }
            // The calendar hides once both ends are chosen; if it is reopened with
            // rl_show_calendar, a further click only sets a new end against the current preIndex.
            fl_calendar.setVisibility(View.GONE);

            strDate = adapter.getDate(preIndex);
            endDate = adapter.getDate(backIndex);
            String dateStr = DateUtils.formatDate(strDate) + "-" + DateUtils.formatDate(endDate);

            tv_date.setText(dateStr);
        }
    }


    private void initToolBar() {
         getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.publish_tour1);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.tv_next:

                // Unless Utils.filter() returns true, the click does nothing, not even the
                // validation toasts.
                if (Utils.filter()) {
                    Intent intentNext = new Intent(this, PublishTourNextActivity.class);
                    Bundle bundle = new Bundle();
                    TourBean tourBean = new TourBean();
                    // A field counts as unset when it is empty or still shows its placeholder
                    // text.
                    if (StringUtil.isEmpty(tv_dest) || tv_dest.getText().toString().equals("请选择目的地")) {
                        UIUtil.showToast(this, "请输入目的地");
                    } else if (StringUtil.isEmpty(tv_date) || tv_date.getText().toString().equals("请确定往返时间")) {
                        UIUtil.showToast(this, "请输入往返时间");
                    } else {
                        // Writes the points as three parallel strings: ids and types joined by
                        // commas, and positions as "lng,lat" entries joined by "|", the same
                        // format initDestInfo parses; two points give "lng1,lat1|lng2,lat2".
                        if (tourPointList != null) {
                            StringBuffer sb = new StringBuffer();
                            StringBuffer sbLocation = new StringBuffer();
                            StringBuffer sbId = new StringBuffer();
                            for (int i = 0; i < tourPointList.size(); i++) {
                                DestInfoBean.SonBean tourPoint = tourPointList.get(i);
                                if (i != (tourPointList.size() - 1)) {
                                    sbId.append(tourPoint.getId() + ",");
                                    sb.append(tourPoint.getType() + ",");
                                    sbLocation.append(tourPoint.getLng() + "," + tourPoint.getLat() + "|");
                                } else {
                                    sbId.append(tourPoint.getId() + "");
                                    sb.append(tourPoint.getType() + "");
                                    sbLocation.append(tourPoint.getLng() + "," + tourPoint.getLat());
                                }
                            }
                            tourBean.setLocationId(sbId.toString());
                            tourBean.setLocal(sb.toString());
                            tourBean.setPosition(sbLocation.toString());


                        }else if(position!=null){

                            tourBean.setPosition(position);
                        }
                        // The goal way comes from the displayed text, whether that was filled from
                        // the intent or from the map result.
                        tourBean.setGoalWay(tv_dest.getText().toString().trim());

                        tourBean.setArticleId(articleId);
                        tourBean.setDistanceId(distanceId);
                        tourBean.setStartTime(strDate);
                        tourBean.setEndTime(endDate);

                        StringBuffer sbCoupleNeed = new StringBuffer();

                        // Maps each chosen tag name to its id through the application's tag list;
                        // a name that gives -1 adds nothing.
                        for (int i = 0; i < userStrList.size(); i++) {
                            String tagStr = userStrList.get(i);
                            int id = Utils.getTagId(tagStr, TaoTuApplication.getInstance(this).getRequestTagList());
                            if (id != -1) {
                                if (i == (userStrList.size() - 1)) {
                                    sbCoupleNeed.append(id + "");
                                } else {
                                    sbCoupleNeed.append(id + ",");
                                }
                            }
                        }
                        tourBean.setCoupleNeed(sbCoupleNeed.toString());


                        // The pay type is a string code chosen by comparing free_type with the
                        // default label.
                        if (free_type.equals("线下AA")) {
                            tourBean.setPayType("1");
                        } else {
                            tourBean.setPayType("2");
                        }

                        tourBean.setMaxNeedPartnerNum(maxNeedPartnerNum + "");
                        tourBean.setMinNeedPartnerNum(minNeedPartnerNum + "");
                        // The TourBean is nested in a Bundle under "tourInfo", and that Bundle is
                        // stored in the intent under "data".
                        bundle.putParcelable("tourInfo", tourBean);
                        intentNext.putExtra("data", bundle);
                        startActivity(intentNext);

                    }
                }
                break;
            case R.id.iv_cancel:
                // Only acts when a date is shown: clears it, reopens the calendar, removes both
                // highlights with -1 and makes the next click a start pick; strDate and endDate
                // keep their old values until a new pair is chosen.
                if (!StringUtil.isEmpty(tv_date)) {
                    tv_date.setText("");
                    fl_calendar.setVisibility(View.VISIBLE);
                    adapter.setPreGray(-1);
                    adapter.setBackGray(-1);
                    isFristClickItem = true;
                    adapter.notifyDataSetChanged();

                }
                break;
            case R.id.rl_dest:
                Intent intent = new Intent(this, DestMapActivity.class);
                if (tourPointList != null) {
                    // The cast needs an ArrayList; the field starts as one, and onActivityResult
                    // assigns the ArrayList returned by getParcelableArrayListExtra.
                    intent.putParcelableArrayListExtra("dest", (ArrayList<? extends Parcelable>) tourPointList);
                }
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.rl_show_calendar:
                // Toggles the calendar panel without changing any selection state.
                if (fl_calendar.getVisibility() == View.VISIBLE) {
                    fl_calendar.setVisibility(View.GONE);
                } else {
                    fl_calendar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_13:

                // Each range option sets both bounds and highlights its own label with the deep
                // color, resetting the other two labels.
                minNeedPartnerNum = 1;
                maxNeedPartnerNum = 3;
                tv_13.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv_no_limit.setTextColor(getResources().getColor(R.color.txt_color));
                tv_48.setTextColor(getResources().getColor(R.color.txt_color));

                break;
            case R.id.tv_48:
                minNeedPartnerNum = 4;
                maxNeedPartnerNum = 8;
                tv_48.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv_13.setTextColor(getResources().getColor(R.color.txt_color));
                tv_no_limit.setTextColor(getResources().getColor(R.color.txt_color));
                break;
            case R.id.tv_no_limit:
                minNeedPartnerNum = 0;
                maxNeedPartnerNum = 0;
                tv_no_limit.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv_13.setTextColor(getResources().getColor(R.color.txt_color));
                tv_48.setTextColor(getResources().getColor(R.color.txt_color));
                break;
            case R.id.tv_aa:
                // free_type takes the label text, so the pay-type check at submit depends on this
                // label matching the default literal.
                free_type = tv_aa.getText().toString().trim();
                tv_aa.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv_iPay.setTextColor(getResources().getColor(R.color.txt_color));
                break;
            case R.id.tv_iPay:
                free_type = tv_iPay.getText().toString().trim();
                tv_iPay.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv_aa.setTextColor(getResources().getColor(R.color.txt_color));
                break;
        }
    }

    /**
     * Scans every tag and returns the id of the last one whose name matches, or -1 when none does.
     */
    private int getIndexOfTag(String tagStr) {
        int resuit = -1;
        for (DefinedTag tag : tagList) {
            if (TextUtils.equals(tag.getArrName(), tagStr)) {
                resuit = tag.getId();
            }

        }
        return resuit;
    }

    /**
     * Toggles a tag by its text: removing is always allowed, while adding is refused with a toast
     * once three are chosen; tv_sign then lists the chosen tags, each followed by a space.
     */
    private void clickSign(TextView tv, int index) {
        if (userStrList.contains(tv.getText().toString())) {
            userStrList.remove(tv.getText().toString());
            tv.setBackgroundResource(R.color.window_background);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
        } else {
            if (userStrList.size() >= 3) {
                UIUtil.showToast(this, "伴侣要求标签不得超过三个");
            } else {
                userStrList.add(tv.getText().toString());
                tv.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv.setBackgroundColor(Color.WHITE);

            }
        }

        StringBuffer sb = new StringBuffer();
        for (String tag : userStrList) {
            sb.append(tag + " ");
        }
        tv_sign.setText(sb.toString());
    }

    /**
     * Resets tag views to the unselected background and text color; userStrList and tv_sign are
     * not changed.
     */
    private void clearAllSign() {
        for (int i = 0; i < tvList.size() - 1; i++) {

            tvList.get(i).setBackgroundResource(R.color.window_background);
            tvList.get(i).setTextColor(getResources().getColor(R.color.txt_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match, and any other result leaves the
        // points unchanged; this branch reads extras from data without a null check.
        if (REQUEST_CODE == requestCode) {
            if (RESULT_CODE_DEST == resultCode) {
                tourPointList = data.getParcelableArrayListExtra("dest");
                StringBuffer sb = new StringBuffer();

                // Joins the names with "-", the separator initDestInfo splits goal_way on; for
                // example, [A, B, C] gives "A-B-C".
                for (int i = 0; i < tourPointList.size(); i++) {
                    if (i == (tourPointList.size() - 1)) {
                        sb.append(tourPointList.get(i).getName());
                    } else {
                        sb.append(tourPointList.get(i).getName() + "-");
                    }
                }


                String str = sb.toString();
                tv_dest.setText(str);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
