package com.weather.Weather.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weather.Weather.app.FlagshipApplication;
import com.weather.util.app.AbstractTwcApplication;

/**
 * The first-run screen of the gen-2 main screen (WeatherController): it comes up on the first
 * launch or when there is no place to show. The app's own start (its launcher screen, with the
 * onboarding that records the first launch and adds the first place) does that work now, so this
 * screen hands on to it.
 */
public final class StartupActivity extends Activity {

    /**
     * Whether the app has not yet been through its first start, as the app state records it (false
     * when the running application is not the app's, e.g. a bare test application).
     */
    public static boolean isFirstTimeLaunch() {
        Context app = AbstractTwcApplication.getRootContext();
        return app instanceof FlagshipApplication && ((FlagshipApplication) app).isFirstTimeLaunch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
