/*
 * Immutable values for one hourly column: formatted time, temperature and precipitation strings,
 * plus a boxed icon resource id. The no-argument constructor gives the blank placeholder with the
 * default skycode icon.
 */
package com.weather.baselib.views.forecasttable.data;

import com.weather.baselib.R;

public class HourlyData {

    private final String time;
    private final String temperature;
    private final String precipitation;
    /**
     * Boxed, but the column unboxes it for setImageResource, so it must be non-null.
     */
    private final Integer iconResource;

    public HourlyData(String time, String temperature, String precipitation, Integer iconResource) {
        this.time = time;
        this.temperature = temperature;
        this.precipitation = precipitation;
        this.iconResource = iconResource;
    }

    public HourlyData() {
        this("", "", "", R.drawable.ic_twc_skycode_44);
    }

    public String getTime() {
        return time;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public Integer getIconResource() {
        return iconResource;
    }
}
