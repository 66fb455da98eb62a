/*
 * Listens on an event bus for system events and, just before the device may lose or stop location
 * updates, records the last known coordinates for a later location alert. It sets a shared "send
 * notification" preference flag, which LocationAlertNotifier reads and clears when the next
 * follow-me location change arrives.
 */
package com.weather.Weather.locationalerts;

import android.content.Intent;

import com.squareup.otto.Subscribe;
import com.weather.dal2.DalPrefs;
import com.weather.dal2.system.SystemEvent;
import com.weather.util.prefs.TwcPrefs;

public final class LocationAlertEvents {
    private static final LocationAlertEvents INSTANCE = new LocationAlertEvents();

    private LocationAlertEvents(){
        super();
    }

    public static LocationAlertEvents getInstance() {
        return INSTANCE;
    }

    @Subscribe
    public void onSystemEvent(SystemEvent event){
        saveLocation(event.getIntent(), event.getCause());
    }

    /**
     * Does nothing if the flag is already set, so the first airplane-mode or shutdown event keeps
     * its coordinates until the notifier consumes them. The location-alert feature and setting
     * must also both be on.
     */
    private void saveLocation(Intent intent, SystemEvent.Cause cause) {
        if(!shouldSendLocationNotification() && LocationAlertNotifier.isLocationAlertFeatureOn() && LocationAlertNotifier.isLocationAlertSettingsOn()) {

            // The airplane-mode broadcast's "state" extra is true when airplane mode is being
            // turned on. A missing extra counts as off.
            boolean isAirplaneModeOnEvent = intent.getBooleanExtra("state", false);

            if((SystemEvent.Cause.AIRPLANE_MODE_CHANGED == cause && isAirplaneModeOnEvent)
                    || (SystemEvent.Cause.DEVICE_SHUTTING_DOWN == cause)) {

                TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.LOCATION_ALERTS_SEND_NOTIFICATION, true);

                // When no last location was ever stored, 200 is copied through. The displacement
                // check treats 200 as an unknown location.
                TwcPrefs.getInstance().putDouble(TwcPrefs.Keys.LOCATION_ALERTS_LAST_KNOWN_LOCATION_LATITUDE,
                        DalPrefs.getInstance().getDouble(DalPrefs.Keys.LAST_LATITUDE, 200));
                TwcPrefs.getInstance().putDouble(TwcPrefs.Keys.LOCATION_ALERTS_LAST_KNOWN_LOCATION_LONGITUDE,
                        DalPrefs.getInstance().getDouble(DalPrefs.Keys.LAST_LONGITUDE, 200));
            }
        }
    }

    static boolean shouldSendLocationNotification() {
        return TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.LOCATION_ALERTS_SEND_NOTIFICATION, false);
    }

}
