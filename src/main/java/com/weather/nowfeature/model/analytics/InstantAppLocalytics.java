/*
 * Keeps one shared instance, created lazily through a nested holder class. It forwards setup and
 * event tagging to the Localytics library's static methods.
 */
package com.weather.nowfeature.model.analytics;

import android.app.Application;

import com.localytics.android.Localytics;

public class InstantAppLocalytics {

    public static InstantAppLocalytics getInstance() {
        return InstantAppLocalyticsLazyLoader.INSTANCE;
    }

    /**
     * Entry point to Localytics.
     * @param application
     */
    public void init(Application application) {
        Localytics.autoIntegrate(application, "YOUR_LOCALYTICS_APP_KEY");
    }

    public void tagEvent(String localyticsAnalyticsCounterString) {
        Localytics.tagEvent(localyticsAnalyticsCounterString);
    }

    /**
     * The JVM initializes this holder class once, and only when getInstance first reads INSTANCE,
     * so the lazy creation needs no explicit locking.
     */
    private static class InstantAppLocalyticsLazyLoader {
        private static final InstantAppLocalytics INSTANCE = new InstantAppLocalytics();
    }
}
