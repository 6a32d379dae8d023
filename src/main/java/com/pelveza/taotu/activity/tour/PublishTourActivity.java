/*
 * Collects the first page of a tour to publish and passes it to PublishTourNextActivity as a
 * TourBean. The page holds a destination, a date range picked on a calendar grid, a group size, a
 * payment type and up to three partner tags. The destination comes from the intent, or from
 * DestMapActivity2 through onActivityResult, which fills tourPointList. Calendar taps go through
 * changeColor, tag taps go through clickSign, and the btn_next branch of onClick checks the
 * destination and date text before building the bean. getIntentData runs after initView because it
 * writes into tv_dest.
 */
package com.pelveza.taotu.activity.tour;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.adapter.CalendarAdapter;
import com.pelveza.taotu.activity.tour.bean.TourPoint;
import com.pelveza.taotu.bean.DefinedTag;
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

    /**
     * The destination list is read only when this result code comes back for REQUEST_CODE; any
     * other pair is ignored.
     */
    private static final int RESULT_CODE_DEST = 0x1000;
    private TextView tv_dest;
    String goal_way;
    /**
     * A position string from the intent, used only when no tour points were picked on the map.
     */
    String position;
    private RelativeLayout rl_dest;
    private TextView tv_date;
    private TextView tv_days_count;
    private ImageView iv_cancel;
    private RelativeLayout rl_show_calendar;
    private FrameLayout fl_calendar;
    private TextView tv_no_limit;
    private TextView tv_13;
    private TextView tv_48;
    private TextView tv_aa;
    private TextView tv_iPay;
    private Button btn_next;
    /**
     * 1–3 matches the tv_13 preset; tv_48 sets 4–8, and tv_no_limit sets both to 0.
     */
    int minNeedPartnerNum = 1;
    int maxNeedPartnerNum = 3;
    /**
     * Holds the label text of the chosen payment view; btn_next maps "线下AA" to pay type "1" and
     * anything else to "2".
     */
    private String free_type = "线下AA";
    private final int REQUEST_CODE = 1;
    /**
     * -1 means the intent bundle did not provide the value; it is still passed on unchanged.
     */
    int articleId = -1;
    int distanceId = -1;
    List<TourPoint> tourPointList;
    CalendarAdapter adapter;
    private RecyclerView rv_calendar;
    private TextView tv_sign;
    /**
     * One view per tag, in the same order as tagStrList.
     */
    private List<TextView> tvList = new ArrayList<TextView>();
    private FlowLayout fl_container;
    private List<DefinedTag> tagList;
    private List<String> tagStrList = new ArrayList<String>();
    /**
     * Labels of the selected tags, in the order they were tapped, capped at three by clickSign.
     */
    List<String> userStrList = new ArrayList<String>();
    private String strDate;
    private String endDate;
    /**
     * Calendar positions of the range start and end, ordered by changeColor so that preIndex <=
     * backIndex after the second tap.
     */
    private int preIndex = -1;
    private int backIndex = -1;
    /**
     * True means the next calendar tap picks the start of a new range; only iv_cancel sets it back
     * to true.
     */
    private boolean isFristClickItem = true;
    private static final int MSG_GET_TAG_LIST = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tour);
        initView();
        initToolBar();
        getIntentData();
    }

    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("dest")) {
            Bundle dest = intent.getBundleExtra("dest");
            goal_way = dest.getString("goal_way");
            articleId = dest.getInt("articleId", -1);
            distanceId = dest.getInt("distanceId", -1);
            position = dest.getString("position");
            tv_dest.setText(goal_way);
        }
        // This check runs after the "dest" bundle, so a "path" extra replaces the text that
        // goal_way put into tv_dest.
        if (intent != null && intent.hasExtra("path")) {
            tv_dest.setText(intent.getStringExtra("path"));
        }
    }

    private void initView() {
        // These two helpers look up their own views, so they can run before the rest of initView.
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
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
    }

    private void initRequestTag() {
        tagList = TaoTuApplication.get(this).getRequestTagList();
        fl_container = (FlowLayout) findViewById(R.id.fl_container);
        fl_container.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            tagStrList.add(tagList.get(i).getArrName());
        }
        // Each tag becomes a TextView with a 6dp left and top margin. Each view starts unselected
        // and calls clickSign with its own index when tapped.
        for (int i = 0; i < tagStrList.size(); i++) {
            final TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(this, 6);
            params.topMargin = SizeUtils.dp2px(this, 6);
            final int tagIndex = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSign((TextView) v, tagIndex);
                }
            });
            tv.setText(tagStrList.get(i));
            tv.setEnabled(true);
            tv.setTextSize(15);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
            tv.setBackgroundResource(R.color.window_background);
            tv.setPadding(SizeUtils.dp2px(this, 9), SizeUtils.dp2px(this, 5), SizeUtils.dp2px(this, 9), SizeUtils.dp2px(this, 5));
            tvList.add(tv);
            fl_container.addView(tv, params);
        }
    }

    private void initCalendarView() {
        rv_calendar = (RecyclerView) findViewById(R.id.rv_calendar);
        rv_calendar.setHasFixedSize(true);
        adapter = new CalendarAdapter();
        rv_calendar.setAdapter(adapter);
        // Seven columns in a vertical staggered grid, so each row holds seven calendar cells.
        rv_calendar.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        // An empty decoration: it adds no spacing between the cells.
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
     * The first tap marks a start. Every later tap marks an end, swapping the two if the end comes
     * first. Example: tap 12, then 5 → preIndex 5, backIndex 12, and the text becomes the dates at
     * 5 and 12. A third tap keeps extending from the current preIndex until iv_cancel resets the
     * range. Tapping the same cell twice gives a one-day range.
     */
    private void changeColor(int position) {
        if (isFristClickItem) {
            adapter.setPreGray(position);
            adapter.notifyDataSetChanged();
            preIndex = position;
            isFristClickItem = false;
        } else {
            adapter.setBackGray(position);
            adapter.notifyDataSetChanged();
            if (position >= preIndex) {
                backIndex = position;
            } else {
                backIndex = preIndex;
                preIndex = position;
            }
            // The calendar hides once both ends are known, and the formatted range then replaces
            // tv_date's text.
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
            case R.id.iv_cancel:
                // Clears the range only when a date is shown. It removes both highlights (-1),
                // reopens the calendar and rearms the first-tap state, so the next tap starts a
                // new range.
                if (StringUtil.isEmpty(tv_date) == false) {
                    tv_date.setText("");
                    fl_calendar.setVisibility(View.VISIBLE);
                    adapter.setPreGray(-1);
                    adapter.setBackGray(-1);
                    isFristClickItem = true;
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_dest:
                Intent intent = new Intent(this, DestMapActivity2.class);
                // Points that were already chosen are sent under the same "dest" key that
                // onActivityResult reads back. The cast holds because tourPointList only comes
                // from getParcelableArrayListExtra.
                if (tourPointList != null) {
                    intent.putParcelableArrayListExtra("dest", (ArrayList<? extends Parcelable>) tourPointList);
                }
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.rl_show_calendar:
                if (fl_calendar.getVisibility() == View.VISIBLE) {
                    fl_calendar.setVisibility(View.GONE);
                } else {
                    fl_calendar.setVisibility(View.VISIBLE);
                }
                break;
            // Each size preset sets both bounds and darkens only its own label, so exactly one of
            // the three presets looks selected.
            case R.id.tv_13:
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
                free_type = tv_aa.getText().toString().trim();
                tv_aa.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv_iPay.setTextColor(getResources().getColor(R.color.txt_color));
                break;
            case R.id.tv_iPay:
                free_type = tv_iPay.getText().toString().trim();
                tv_iPay.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv_aa.setTextColor(getResources().getColor(R.color.txt_color));
                break;
            case R.id.btn_next:
                if (Utils.filter()) {
                    Intent intentNext = new Intent(this, PublishTourNextActivity.class);
                    Bundle bundle = new Bundle();
                    //基本信息
                    TourBean tourBean = new TourBean();
                    // Placeholder texts count as empty, so the user gets a toast instead of moving
                    // to the next page without a destination or dates.
                    if (!StringUtil.isEmpty(tv_dest) && !tv_dest.getText().toString().equals("请选择目的地")) {
                        if (!StringUtil.isEmpty(tv_date) && !tv_date.getText().toString().equals("请确定往返时间")) {
                            // Points picked on the map are joined in order. Example: A and B give
                            // locationId "idA,idB", local "localA,localB" and position
                            // "lonA,latA|lonB,latB", with no separator after the last point.
                            if (tourPointList != null) {
                                //途经点
                                StringBuffer sb = new StringBuffer();
                                //位置信息
                                StringBuffer sbLocation = new StringBuffer();
                                //途经点
                                StringBuffer sbId = new StringBuffer();
                                for (int i = 0; i < tourPointList.size(); i++) {
                                    TourPoint tourPoint = tourPointList.get(i);
                                    if (i != tourPointList.size() - 1) {
                                        sbId.append(tourPoint.getLocationId() + ",");
                                        sb.append(tourPoint.getLocal() + ",");
                                        sbLocation.append(tourPoint.getLongitude() + "," + tourPoint.getLatitude() + "|");
                                    } else {
                                        sbId.append(tourPoint.getLocationId() + "");
                                        sb.append(tourPoint.getLocal() + "");
                                        sbLocation.append(tourPoint.getLongitude() + "," + tourPoint.getLatitude());
                                    }
                                }
                                tourBean.setLocationId(sbId.toString());
                                tourBean.setLocal(sb.toString());
                                tourBean.setPosition(sbLocation.toString());
                            } else if (position != null) {
                                tourBean.setPosition(position);
                            }

                            tourBean.setGoalWay(tv_dest.getText().toString().trim());//目的地
                            tourBean.setArticleId(articleId);
                            tourBean.setDistanceId(distanceId);
                            tourBean.setStartTime(strDate);//往返时间
                            tourBean.setEndTime(endDate);
                            //请求标签
                            StringBuffer sbCoupleNeed = new StringBuffer();
                            // Each selected label is mapped to a tag id. Labels with no id (-1)
                            // are left out, so the string lists only the ids that were found,
                            // joined by commas.
                            for (int i = 0; i < userStrList.size(); i++) {
                                String tagStr = userStrList.get(i);
                                //根据标签取得id
                                int id = Utils.getTagId(tagStr, TaoTuApplication.getInstance(this).getRequestTagList());
                                if (id != -1) {
                                    if (i == userStrList.size() - 1) {
                                        sbCoupleNeed.append(id + "");
                                    } else {
                                        sbCoupleNeed.append(id + ",");
                                    }
                                }
                            }
                            tourBean.setCoupleNeed(sbCoupleNeed.toString());
                            //1是线下AA 2是我请客
                            if (free_type.equals("线下AA")) {
                                tourBean.setPayType("1");
                            } else {
                                tourBean.setPayType("2");
                            }
                            //组团人数上限
                            tourBean.setMaxNeedPartnerNum(maxNeedPartnerNum + "");
                            //组团人数下限
                            tourBean.setMinNeedPartnerNum(minNeedPartnerNum + "");
                            // The next screen reads the bean from the "data" bundle under the key
                            // "tourInfo".
                            bundle.putParcelable("tourInfo", tourBean);
                            intentNext.putExtra("data", bundle);
                            startActivity(intentNext);
                        } else {
                            UIUtil.showToast(this, "请输入往返时间");
                        }
                    } else {
                        UIUtil.showToast(this, "请输入目的地");
                    }
                }

                break;
        }
    }

    /**
     * Goes through every tag and keeps the id of the last one that matches, so -1 means that no
     * tag matched.
     */
    private int getIndexOfTag(String tagStr) {
        int result = -1;
        for (DefinedTag tag : tagList) {
            if (tag.getArrName() == tagStr) {
                result = tag.getId();
            }
        }
        return result;
    }

    /**
     * Toggles a tag by its label text. Tapping a selected tag deselects it; a new tag is added
     * only while fewer than three are selected. tv_sign is then rebuilt from every selected label,
     * for example "A B ".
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
     * Resets the look of the tag views only; userStrList and tv_sign are left as they are.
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
        if (REQUEST_CODE == requestCode && RESULT_CODE_DEST == resultCode) {
            // The returned point names are joined with "-", so X, Y and Z show as "X-Y-Z",
            // replacing any text set from the intent.
            tourPointList = data.getParcelableArrayListExtra("dest");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < tourPointList.size(); i++) {
                if (i == tourPointList.size() - 1) {
                    sb.append(tourPointList.get(i).getName());
                } else {
                    sb.append(tourPointList.get(i).getName() + "-");
                }
            }
            String destText = sb.toString();
            tv_dest.setText(destText);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
