package com.weather.Weather.weatherconnections;

import com.weather.baselib.util.units.UnitType;
import com.weather.dal2.weatherdata.DailyForecastItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The day-by-day forecast of a location (the data layer's {@link
 * com.weather.dal2.weatherdata.DailyForecast}), today first, one {@link Field} a day.
 */
public final class DailyForecast {

    /** One day of the forecast. */
    public static final class Field {
        private final DailyForecastItem day;
        private final TemperatureField temperatures;

        Field(DailyForecastItem day, @Nullable UnitType unit) {
            this.day = day;
            temperatures = new TemperatureField(Arrays.asList(TemperatureField.toFahrenheit(day.getTemperatureMax(), unit),
                                                              TemperatureField.toFahrenheit(day.getTemperatureMin(), unit)));
        }

        public DateField getDate() {
            return new DateField(day.getValidTimeLocal());
        }

        /** The day's high (reading 0) and low (reading 1); today's high is gone by the evening. */
        public TemperatureField getTemperatures() {
            return temperatures;
        }

        /** The day's icon, the night's when the day half is over. */
        public WxIconField getWxIcon() {
            com.weather.dal2.weatherdata.DailyForecast.DayPart part = day.getDayPart() != null ? day.getDayPart() : day.getNightPart();
            return new WxIconField(part == null ? null : part.getIconCode());
        }

        /** The day's narrative. */
        public TextField getNarrative() {
            return new TextField(day.getNarrative());
        }

        @Override
        public String toString() {
            return "DailyForecast.Field{" + day + '}';
        }
    }

    private final List<Field> days;

    /** {@code forecast} as fetched in {@code unit}. */
    public DailyForecast(com.weather.dal2.weatherdata.DailyForecast forecast, @Nullable UnitType unit) {
        List<Field> list = new ArrayList<>();
        for (DailyForecastItem item : forecast.getDailyForecast()) {
            list.add(new Field(item, unit));
        }
        days = Collections.unmodifiableList(list);
    }

    public int size() {
        return days.size();
    }

    /** Day {@code index} (0: today). */
    public Field get(int index) {
        return days.get(index);
    }

    @Override
    public String toString() {
        return "DailyForecast" + days;
    }
}
