package com.weather.commons.facade;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

/**
 * The day-by-day forecast of a place, today first.
 */
public class DailyWeatherFacade {
    public final List<DailyWeather> dailyWeatherList;

    public DailyWeatherFacade(final Collection<DailyWeather> dailyWeatherList) {
        this.dailyWeatherList = ImmutableList.copyOf(Preconditions.checkNotNull(dailyWeatherList));
    }
}
