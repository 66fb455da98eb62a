package com.weather.Weather.util;

import android.content.res.Resources;

import com.weather.Weather.R;

/**
 * The main screen's tab names in the device's language.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /**
     * The tab names in tab order: Maps, Now, Video, Forecast (WeatherController's MAP_TAB, NOW_TAB,
     * VIDEO_TAB, FORECAST_TAB).
     */
    public static String[] buildTabs(Resources resources) {
        return new String[] {
                resources.getString(R.string.tab_maps),
                resources.getString(R.string.tab_now),
                resources.getString(R.string.tab_video),
                resources.getString(R.string.tab_forecast)
        };
    }
}
