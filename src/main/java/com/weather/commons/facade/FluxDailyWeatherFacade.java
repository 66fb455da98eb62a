/*
 * Holds a list of daily flux weather entries together with an optional saved location. Each
 * constructor rejects a null collection and copies it into a Guava immutable list, so later
 * changes to the caller's collection do not show through.
 */
package com.weather.commons.facade;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.weather.dal2.locations.SavedLocation;

import java.util.Collection;
import java.util.List;

public class FluxDailyWeatherFacade {
    public final List<FluxDailyWeather> fluxDailyWeatherList;
    private final SavedLocation savedLocation;

    public FluxDailyWeatherFacade(final Collection<FluxDailyWeather> fluxDailyWeatherList, final SavedLocation savedLocation) {
        this.fluxDailyWeatherList = ImmutableList.copyOf(Preconditions.checkNotNull(fluxDailyWeatherList));
        this.savedLocation = Preconditions.checkNotNull(savedLocation);
    }

    /**
     * Unlike the two-argument form, which rejects a null location, this form always leaves
     * savedLocation null.
     */
    public FluxDailyWeatherFacade(final Collection<FluxDailyWeather> fluxDailyWeatherList){
        this.fluxDailyWeatherList = ImmutableList.copyOf(Preconditions.checkNotNull(fluxDailyWeatherList));
        this.savedLocation = null;
    }
}
