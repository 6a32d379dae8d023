/*
 * Shows selectable cities as tappable text chips inside a flow layout, in one of two modes. In
 * foreign mode each row is a country followed by its cities. In domestic mode a single row holds
 * every city in the China list. A chip is highlighted when its location id appears in the
 * selection list, and a tap reports the country index, city index and continent value to the
 * listener. The lists, the mode and the selection must be set before binding, and changes only
 * show on the next bind.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.ChinaCityInfo;
import com.pelveza.taotu.UI.tour.bean.CityInfo;
import com.pelveza.taotu.UI.tour.bean.CountryAndCity;
import com.pelveza.taotu.UI.tour.bean.CountryInfo;
import com.pelveza.taotu.UI.tour.bean.TourPoint;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.widget.FlowLayout;

import java.util.List;

public class CountryAndCityAdapter extends RecyclerView.Adapter<CountryAndCityAdapter.MyViewHolder> {
    Context mContext;
    List<CountryAndCity> mList;
    List<ChinaCityInfo> mChinaCityInfos;
    /**
     * True gives one row per country from mList; false gives the single domestic row built from
     * mChinaCityInfos.
     */
    boolean isShowForeign;
    /**
     * Location entries whose ids mark chips as selected; while it is null, no chip is highlighted.
     */
    List<TourPoint> selectDataList;
    boolean isSearch = false;
    int index;
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelectDataList(List<TourPoint> selectDataList) {
        this.selectDataList = selectDataList;
    }



    public void setList(List<CountryAndCity> list) {
        mList = list;
    }

    public void setChinaCityInfos(List<ChinaCityInfo> chinaCityInfos) {
        mChinaCityInfos = chinaCityInfos;
    }

    public void setShowForeign(boolean showForeign) {
        isShowForeign = showForeign;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_country_city_info,parent,false);
        return new MyViewHolder(view);
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (isShowForeign) {
            holder.mTvCountry.setVisibility(View.VISIBLE);
            CountryAndCity data = mList.get(position);
            CountryInfo countryInfo = data.getPar();
            List<CityInfo> cityInfoList = data.getSon();
            holder.mTvCountry.setText(countryInfo.getCountry());
            // Chips left by a recycled row must be removed before this row's chips are added, or
            // cities would pile up.
            holder.mFlCityContainer.removeAllViews();
            for(int i = 0;i<cityInfoList.size();i++){
                // The row position doubles as the country index, so showCityInfo can find the same
                // city again in mList.
                showCityInfo(cityInfoList.get(i).getCity(),holder, position,i,data.getPar().getContinental());
            }
        } else {
            holder.mTvCountry.setVisibility(View.GONE);
            holder.mFlCityContainer.removeAllViews();
            for(int i = 0;i<mChinaCityInfos.size();i++){
                ChinaCityInfo data = mChinaCityInfos.get(i);
                // Entries with no city, or with the literal text null, get no chip. Their index i
                // is still passed for the others, so cityId always points into the full list.
                if(data.getCity()!=null && !data.getCity().equals("null")){
                    // -1 marks a domestic chip. The continent value comes from the first entry;
                    // get(0) is only reached inside the loop, so an empty list is never indexed.
                    showCityInfo(data.getCity(),holder, -1,i,mChinaCityInfos.get(0).getContinental());
                }
            }
        }
    }
    /**
     * Builds one chip. countryId is a row index into mList, or -1 for the domestic list. cityId
     * indexes the matching city list, and index carries a continent value, not the field of the
     * same name.
     */
    private void showCityInfo(String city, final MyViewHolder holder, final int countryId, final int cityId,final int index){
        boolean isSelect = false;
        if(selectDataList != null){
            // Scans every selected entry without stopping early, so the chip counts as selected if
            // any entry matches its location id. For example, countryId 2 and cityId 3 compare
            // mList.get(2).getSon().get(3).getId() with each entry.
            for(int j = 0;j<selectDataList.size();j++){
                if(countryId == -1){// 表示国内城市
                    if(mChinaCityInfos.get(cityId).getId()== selectDataList.get(j).getLocationId()){
                        isSelect = true;
                    }
                }else{ // 表示国外城市
                    if(mList.get(countryId).getSon().get(cityId).getId() == selectDataList.get(j).getLocationId()){
                        isSelect = true;
                    }
                }

            }
        }

        // mContext is set in onCreateViewHolder, which runs before any binding, so it is available
        // here.
        TextView tv = new TextView(mContext);
        tv.setText(city);
        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(SizeUtils.dp2px(mContext,12),0,SizeUtils.dp2px(mContext,12),0);
        tv.setTextColor(mContext.getResources().getColor(R.color.txt_color_normal));
        tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Selected chips switch to the deep background with button-colored text; the rest keep a
        // white background with normal text.
        if(!isSelect){
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv.setTextColor(mContext.getResources().getColor(R.color.txt_color_normal));
        }else{
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.txt_color_deep));
            tv.setTextColor(mContext.getResources().getColor(R.color.txt_color_btn));
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onClick(v,countryId,cityId,index);
                }
            }
        });

        // The dp sizes are converted to pixels, giving a chip 28dp tall with 12dp gaps above and
        // to the left.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = SizeUtils.dp2px(mContext,28);
        params.topMargin = SizeUtils.dp2px(mContext,12);
        params.leftMargin =SizeUtils.dp2px(mContext,12);
        holder.mFlCityContainer.addView(tv,params);
    }

    @Override
    public int getItemCount() {
        // Domestic mode has exactly one row once the China list is set, even when that list is
        // empty.
        int i=0;
        if(isShowForeign){
            if(mList!=null){
                i = mList.size();
            }
        }else{
            if(mChinaCityInfos!=null){
                i = 1;
            }
        }

        return i;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_country)
        TextView mTvCountry;
        @Bind(R.id.fl_city_container)
        FlowLayout mFlCityContainer;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



    public interface OnCityClickListener{
        void onClick(View view,int countryId,int cityId,int index);
    }
    /**
     * Optional; while it is null, chip taps do nothing.
     */
    OnCityClickListener mListener;
    public void setListener(OnCityClickListener listener) {
        mListener = listener;
    }
}
