package com.weather.commons.facade;

import com.weather.dal2.weatherdata.DailyForecast;
import com.weather.dal2.weatherdata.DailyForecastItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * One day of the forecast, as the older (tablet) screens show it; temperatures in the units of the data.
 */
public class DailyWeather {
    private final DailyForecastItem item;

    public DailyWeather(final DailyForecastItem item) {
        this.item = item;
    }

    /**
     * The day of the week, e.g. "Mon"; "" without a date.
     */
    public String formatDay() {
        Date date = item.getValidTimeLocal().getDate();
        return date == null ? "" : new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
    }

    @Nullable
    public Integer getHighTemperature() {
        return item.getTemperatureMax();
    }

    @Nullable
    public Integer getLowTemperature() {
        return item.getTemperatureMin();
    }

    /**
     * The chance of precipitation in percent: the day's, else the night's (the day part is gone once
     * the day is over).
     */
    @Nullable
    public Integer getPrecipitationInt() {
        DailyForecast.DayPart part = item.getDayPart() != null ? item.getDayPart() : item.getNightPart();
        return part == null ? null : part.getPrecipChance();
    }

    /**
     * The day's narrative ("Sunny. High 75F."); null when none.
     */
    @Nullable
    public String getNarrative() {
        return item.getNarrative();
    }
}
