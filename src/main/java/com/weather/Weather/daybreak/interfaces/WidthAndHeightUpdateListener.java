/*
 * A callback that receives a UI component code and a view's new Dimension.
 */
package com.weather.Weather.daybreak.interfaces;

import com.weather.util.ui.Dimension;

public interface WidthAndHeightUpdateListener {
    void onViewWidthAndHeightUpdate(int uiComponent, Dimension dimension);
}
