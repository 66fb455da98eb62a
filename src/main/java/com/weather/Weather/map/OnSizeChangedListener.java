package com.weather.Weather.map;

import android.view.View;

/**
 * 
 * Use this when you need to handle size changes inside a StaticMapView
 */
public interface OnSizeChangedListener {

    /**
     * Called before the view's own size handling. id is the view's id.
     */
    public void OnResize(View v, int id, int w, int h, int oldw, int oldh);

}
