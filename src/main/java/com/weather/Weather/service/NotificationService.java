/*
 * Supplies the notification base class with the activity that a tapped notification opens and adds
 * the app name as each notification's content info.
 */
package com.weather.Weather.service;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.mapbox.mapboxsdk.R;
import com.weather.Weather.app.WeatherController;
import com.weather.commons.service.AbstractNotificationService;

public class NotificationService extends AbstractNotificationService {

    public NotificationService() {
        super(NotificationService.class.getSimpleName());
    }

    @Override
    protected Class<? extends Activity> getRespondingActivity() {
        return WeatherController.class;
    }

    @Override
    protected void customizeNotification(NotificationCompat.Builder mBuilder, Context mContext) {
        // Runs for each notification the base class builds, so every one shows the same app-name
        // label.
        mBuilder.setContentInfo(mContext.getString(R.string.app_name));
    }
}
