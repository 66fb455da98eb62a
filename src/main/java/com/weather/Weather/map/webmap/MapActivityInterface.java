/*
 * Lets code reach the WSIMapAPI held by the hosting activity.
 */
package com.weather.Weather.map.webmap;

import com.wsi.android.weather.utils.settings.WSIMapAPI;

public interface MapActivityInterface {
    
    public WSIMapAPI getMapAPI();
}
