package com.weather.commons.facade;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

/**
 * The weather alerts in force for a place.
 */
public class WeatherAlertsFacade {
    public final List<WeatherAlert> alertsList;
    /**
     * The lowest severity number of the alerts (1 is the most severe), 0 when there are none.
     */
    public final int lowestSeverityNumber;

    public WeatherAlertsFacade(final Collection<WeatherAlert> alerts) {
        this.alertsList = ImmutableList.copyOf(alerts);
        int lowest = 0;
        for (WeatherAlert alert : alertsList) {
            if (lowest == 0 || alert.getSeverity() < lowest) {
                lowest = alert.getSeverity();
            }
        }
        this.lowestSeverityNumber = lowest;
    }
}
