/*
 * Keeps the Activity passed at construction in a final field and defines no other behavior.
 */
package com.weather.Weather.map.interactive.pangea.onboarding;

import android.app.Activity;

public class BaseMapOnboarding {

    private final Activity activity;

    public BaseMapOnboarding(Activity activity) {
        this.activity = activity;
    }

}
