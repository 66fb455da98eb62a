package com.weather.Weather.daybreak.toolbar;

/**
 * Told when the home screen's navigation drawer opens.
 */
public interface DrawerActionListener {
    void onDrawerOpened();
}
