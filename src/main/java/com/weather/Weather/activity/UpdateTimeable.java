package com.weather.Weather.activity;

/**
 * A screen that shows when its data was last updated and refreshes that label on its own
 * (NowFragment, ForecastFragment). {@link UpdateTimeableHandler} calls it back after a delay.
 */
public interface UpdateTimeable {
    /**
     * Shows the time of the last update and schedules the next refresh of the label.
     */
    void updateLastUpdateTime();
}
