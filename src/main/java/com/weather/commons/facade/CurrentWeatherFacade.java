package com.weather.commons.facade;

import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.weatherdata.Alert;
import com.weather.dal2.weatherdata.WeatherForLocation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The current weather of a place, as the older (tablet) screens read it: made from the data layer's
 * latest {@link WeatherForLocation} of that place.
 */
public class CurrentWeatherFacade {
    /**
     * True when there are no current conditions for the place (no data yet, or the fetch failed).
     */
    public final boolean isEmpty;
    /**
     * The place's alerts; null when the data brought no alert headlines.
     */
    @Nullable
    public final WeatherAlertsFacade weatherAlertsFacade;

    public CurrentWeatherFacade(@Nullable final SavedLocation location, @Nullable final WeatherForLocation weather) {
        this.isEmpty = weather == null || weather.getCurrentConditions() == null;
        if (weather != null && weather.getAlertHeadlines() != null) {
            String areaName = location == null ? null : location.getPresentationName();
            List<WeatherAlert> alerts = new ArrayList<>();
            for (Alert alert : weather.getAlertHeadlines().getAlerts()) {
                alerts.add(new WeatherAlert(alert, areaName));
            }
            this.weatherAlertsFacade = new WeatherAlertsFacade(alerts);
        } else {
            this.weatherAlertsFacade = null;
        }
    }
}
