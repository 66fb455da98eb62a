package com.weather.Weather.alertcenter.facade;

import com.weather.Weather.push.AlertServiceManager;
import com.weather.Weather.push.AugmentedAlertProductType;
import com.weather.util.prefs.TwcPrefs;

/**
 * Alert settings changes that several screens make.
 */
public final class AlertsFacade {

    private AlertsFacade() {
    }

    /**
     * Turns off the alerts that follow the device's location (real-time rain), for when location
     * services are off, and marks the subscriptions for a sync.
     */
    public static void turnOffLocationBasedServicesDependent() {
        TwcPrefs.Keys key = AugmentedAlertProductType.PRODUCT_REAL_TIME_RAIN.getTwcPrefsKey();
        if (key != null) {
            TwcPrefs.getInstance().putBoolean(key, false);
        }
        AlertServiceManager.getInstance().setNeedsSync(true);
    }
}
