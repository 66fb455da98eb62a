package com.weather.Weather.dfpp.ads;

import android.view.View;

import javax.annotation.CheckForNull;

/**
 * A screen that lends a view to the sponsored background: taps on it open the background ad.
 */
public interface RemoteTouchableArea {
    @CheckForNull
    View getTouchableView();
}
