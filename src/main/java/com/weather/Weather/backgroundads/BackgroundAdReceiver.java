/*
 * Responds to any broadcast it receives by asking BackgroundAdService to run its config download
 * once, five seconds later, through a one-shot alarm.
 */
package com.weather.Weather.backgroundads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class BackgroundAdReceiver extends BroadcastReceiver {

    private static final String TAG = "BackgroundAdReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "bkad- onReceive start");

        Log.i(TAG, "bkad- onReceive about to call scheduleBackgroundAdServiceSingle");
        BackgroundAdService.scheduleBackgroundAdServiceSingle(context, 5000); // in 5 seconds
    }
}
