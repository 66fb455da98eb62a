package com.weather.Weather.tablet.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

/**
 * The screen a {@link TabletBackgroundManager} draws the background of: an activity gives all of
 * these but {@link #getContext()} (itself).
 */
public interface BackgroundManagerController {

    Context getContext();

    Resources getResources();

    void runOnUiThread(Runnable action);

    void startActivity(Intent intent);
}
