package com.weather.Weather.daybreak.toolbar;

/**
 * Told when the home screen toolbar's location search runs a search.
 */
public interface LocationSearchListener {
    void onSearchPerformed();
}
