/*
 * Holds one snapshot of display-ready weather values: current temperature text, phrase, high/low
 * text, an icon resource id, the hourly and daily rows and ad parameters. The constructor is
 * package-private, so NowDataBuilder in this package creates it. The fields are final, but the
 * lists and map are stored as passed, not copied.
 */
package com.weather.nowfeature.model.data.weather;

import com.weather.baselib.views.forecasttable.data.DailyData;
import com.weather.baselib.views.forecasttable.data.HourlyData;

import java.util.List;
import java.util.Map;

public class NowData {

    private final String temperature;
    private final String phrase;
    private final String highLow;
    private final int weatherIcon;
    private final List<HourlyData> hourlyData;
    private final List<DailyData> dailyData;
    private final Map<String, String> adParams;

    NowData(String temperature, String phrase, String highLow, int weatherIcon, List<HourlyData> hourlyData, List<DailyData> dailyData, Map<String, String> adParams) {
        this.temperature = temperature;
        this.phrase = phrase;
        this.highLow = highLow;
        this.weatherIcon = weatherIcon;
        this.hourlyData = hourlyData;
        this.dailyData = dailyData;
        this.adParams = adParams;
    }

}
