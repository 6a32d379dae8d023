// Stand-in for the Baidu Map SDK's TextureMapView (com.baidu.mapapi.map): a plain view holding a BaiduMap; draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class TextureMapView extends View {

    private final BaiduMap map = new BaiduMap();

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A pale land colour, so the map's place shows on screen.
        setBackgroundColor(Color.rgb(0xE9, 0xEF, 0xE4));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
