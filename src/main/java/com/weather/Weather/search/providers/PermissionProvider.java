package com.weather.Weather.search.providers;

import android.view.View;

/**
 * Starts the permission check that a search action needs (location for the follow-me search,
 * the microphone for voice search) when its icon is tapped.
 */
public interface PermissionProvider {
    void startPermissionCheck(View iconClicked);
}
