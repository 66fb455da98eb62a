/*
 * Handles a tap on the toolbar voice icon: it records the icon-touch event and then passes the
 * tapped view to the permission provider to start the permission check.
 */
package com.weather.Weather.app.toolbar;

import android.view.View;

import com.weather.Weather.search.providers.PermissionProvider;

public class MenuItemVoiceSearchOnClickListener implements View.OnClickListener {

    private final PermissionProvider provider;

    private final MenuItemVoiceSearchTouchClickToCallTracker menuItemVoiceSearchTouchClickToCallTracker;

    public MenuItemVoiceSearchOnClickListener(PermissionProvider provider, MenuItemVoiceSearchTouchClickToCallTracker menuItemVoiceSearchTouchClickToCallTracker) {
        this.provider = provider;
        this.menuItemVoiceSearchTouchClickToCallTracker = menuItemVoiceSearchTouchClickToCallTracker;
    }

    @Override
    public void onClick(View view) {
        // Recorded before the permission check starts, so the tap is counted whatever the check's
        // outcome.
        menuItemVoiceSearchTouchClickToCallTracker.record();
        provider.startPermissionCheck(view);
    }
}
