/*
 * Immutable values for one daily column, already formatted as display strings, plus an icon
 * drawable resource id. An empty precipitation string tells the column to hide that row.
 */
package com.weather.baselib.views.forecasttable.data;

import com.weather.baselib.R;

public class DailyData {

    private final String dayOfWeek;
    private final String highTemperature;
    private final String lowTemperature;
    private final String precipitation;
    private final int iconResource;

    public DailyData(
            String dayOfWeek,
            String highTemperature,
            String lowTemperature,
            String precipitation,
            int iconResource) {
        this.dayOfWeek = dayOfWeek;
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
        this.precipitation = precipitation;
        this.iconResource = iconResource;
    }

    /**
     * The placeholder state: every string is empty, which hides precipitation, and the icon is the
     * default skycode drawable.
     */
    public DailyData() {
        this("", "", "", "", R.drawable.ic_twc_skycode_44);
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public int getIconResource() {
        return iconResource;
    }
}
