/*
 * Turns parsed forecast records into a NowData by formatting temperatures, precipitation, icons
 * and times as display strings. A caller creates it with builder, feeds records through the
 * chained observations, hourly, daily and adTargeting steps, then calls build. These steps write
 * separate fields, so their order does not matter. forecastDataType decides which five-row table
 * gets filled, and the other list stays empty. Each step ignores a null record and returns the
 * same builder, so a missing record leaves its fields null, zero or empty.
 */
package com.weather.nowfeature.model.data.weather;

import android.content.Context;
import android.text.format.DateFormat;

import com.weather.baselib.model.weather.AdTargeting;
import com.weather.baselib.model.weather.DailyForecastSunRecord;
import com.weather.baselib.model.weather.HourlyForecastSunRecord;
import com.weather.baselib.model.weather.ObservationSunRecord;
import com.weather.baselib.model.weather.SunDailyForecast;
import com.weather.baselib.model.weather.SunDayNightWeather;
import com.weather.baselib.model.weather.SunHourlyForecast;
import com.weather.baselib.util.date.DateISO8601;
import com.weather.baselib.util.date.TwcDateFormatter;
import com.weather.baselib.util.icons.InstantAppsWxIconItem;
import com.weather.baselib.util.units.PrecipitationRoundedValue;
import com.weather.baselib.util.units.Temperature;
import com.weather.baselib.util.units.UnitType;
import com.weather.baselib.views.forecasttable.data.DailyData;
import com.weather.baselib.views.forecasttable.data.HourlyData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NowDataBuilder {

    private final Context context;
    // 0 fills hourly rows, 1 fills daily rows
    private final int forecastDataType;
    private final UnitType unitType;

    private String temperature;
    private String phrase;
    private String highLow;
    private int weatherIcon;

    /**
     * Starts as an empty map so build never passes null when adTargeting gets no record.
     * adTargeting replaces the whole reference with the record's map instead of copying entries.
     */
    private Map<String, String> attr = new HashMap<>();

    /**
     * Capacity 5 matches the five rows one hourly or daily call adds. Calling either method twice
     * appends five more.
     */
    private final List<HourlyData> hourlyData = new ArrayList<>(5);
    private final List<DailyData> dailyData = new ArrayList<>(5);

    private NowDataBuilder(Context context, int forecastDataType, UnitType unitType) {
        this.context = context;
        this.forecastDataType = forecastDataType;
        this.unitType = unitType;
    }

    public static NowDataBuilder builder(Context context, int forecastDataType, UnitType unitType) {
        return new NowDataBuilder(context, forecastDataType, unitType);
    }

    /**
     * With a null record, temperature and phrase stay null and weatherIcon stays 0. A null phrase
     * inside a record becomes an empty string.
     */
    public NowDataBuilder observations(ObservationSunRecord observationSunRecord) {
        if(observationSunRecord != null) {
            Temperature temp = new Temperature(observationSunRecord.getTemperature(), unitType);
            this.temperature = temp.formatShort();
            this.phrase = observationSunRecord.getPhrase() != null ? observationSunRecord.getPhrase() : "";
            this.weatherIcon = new InstantAppsWxIconItem(observationSunRecord.getIcon()).getIconResId();
        }

        return this;
    }

    public NowDataBuilder hourly(HourlyForecastSunRecord record) {
        // Rows are added only for type 0 and only when the record has at least five entries (count
        // > 4). A record with four entries adds nothing, so the result is an empty list, never a
        // partial one.
        if(record != null && forecastDataType == 0 && record.count() > 4) {
            for(int hour = 0; hour < 5; hour++) {
                SunHourlyForecast sunHourlyForecast = record.getHourlyForecast(hour);
                DateISO8601 isoDate = sunHourlyForecast.getProcessTime();
                // Each hour label is the forecast's process time, shown with that forecast's own
                // UTC offset.
                String formattedTime = formatHour(isoDate.getDate(), isoDate.getUTCOffset());
                int weatherIcon = new InstantAppsWxIconItem(sunHourlyForecast.getWeatherIcon()).getIconResId();
                String temp = new Temperature(sunHourlyForecast.getTemperature(), unitType).formatShort();
                String precip = new PrecipitationRoundedValue(sunHourlyForecast.getPrecipPct()).format();

                hourlyData.add(new HourlyData(formattedTime, temp, precip, weatherIcon));
            }
        }
        return this;
    }

    /**
     * Follows the device's clock setting. The uppercase-H formatter is used when 24-hour format is
     * on, and the lowercase-h one otherwise.
     */
    private String formatHour(Date gmt, String timeOffse) {
        if (DateFormat.is24HourFormat(context)) {
            return TwcDateFormatter.formatH(gmt, timeOffse);
        } else {
            return TwcDateFormatter.formath(gmt, timeOffse);
        }
    }

    public NowDataBuilder daily(DailyForecastSunRecord record) {
        if(record != null) {
            Temperature high = new Temperature(record.getTodayHighTemp(), unitType);
            Temperature low = new Temperature(record.getTodayLowTemp(), unitType);
            // highLow is set for any non-null record, whatever forecastDataType is. It is the two
            // formatShort strings joined by a slash.
            this.highLow = high.formatShort() + "/" + low.formatShort();

            // This uses the same five-entry minimum as hourly, so a short record leaves dailyData
            // empty.
            if (forecastDataType == 1 && record.count() > 4) {
                for (int day = 0; day < 5; day++) {
                    SunDailyForecast sunDailyForecast = record.getSunDailyForecast(day);
                    SunDayNightWeather dayData = sunDailyForecast.getDay();
                    SunDayNightWeather nightData = sunDailyForecast.getNight();

                    String title = getDayOfWeek(sunDailyForecast);

                    // When the day or night part is missing, null is handed to Temperature for
                    // formatting rather than skipping the row.
                    String highTemp = new Temperature(dayData != null ? dayData.getTemperature() : null, unitType).formatShort();
                    String lowTemp = new Temperature(nightData != null ? nightData.getTemperature() : null, unitType).formatShort();
                    // Precipitation and icon come from the day part and fall back to the night
                    // part. If both are absent, they get null input.
                    SunDayNightWeather dayOrNightData = dayData != null ? dayData : nightData;
                    String dayPrecip = new PrecipitationRoundedValue(dayOrNightData != null ? dayOrNightData.getPrecipPct() : null).format();
                    // dayPhrase holds the icon resource id, not text.
                    int dayPhrase = new InstantAppsWxIconItem(dayOrNightData != null ? dayOrNightData.getIcon() : null).getIconResId();

                    dailyData.add(new DailyData(title, highTemp, lowTemp, dayPrecip, dayPhrase));
                }
            }
        }

        return this;
    }

    public NowDataBuilder adTargeting(AdTargeting adTargeting) {
        if(adTargeting != null) {
            this.attr = adTargeting.getAttrs();
        }
        return this;
    }

    /**
     * Shortens the name to its first three characters, so "Monday" becomes "Mon". A null name, or
     * one of two or fewer characters, gives "--".
     */
    private String getDayOfWeek(SunDailyForecast sunDailyForecast) {
        String dayOfWeek = sunDailyForecast.getDayOfWeek();
        return dayOfWeek != null && dayOfWeek.length() > 2 ? dayOfWeek.substring(0, 3) : "--";
    }

    /**
     * The builder's own lists and map go into NowData, so later calls on this builder also change
     * the lists of a NowData already built.
     */
    public NowData build() {
        return new NowData(temperature, phrase, highLow, weatherIcon, hourlyData, dailyData, attr);
    }

}
