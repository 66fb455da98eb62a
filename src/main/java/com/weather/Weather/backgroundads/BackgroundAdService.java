/*
 * Runs the background ad config download on an IntentService worker thread and schedules that work
 * through AlarmManager. Both scheduling methods build an equal PendingIntent carrying the bkad
 * action. As a result, an alarm set by either method replaces the alarm set earlier by the other.
 * onHandleIntent ignores intents with any other action.
 */
package com.weather.Weather.backgroundads;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import javax.annotation.Nonnull;

public final class BackgroundAdService extends IntentService {

    private static final String TAG = "BackgroundAdService";

    private static final String ACTION_GET_BACKGROUND_ADS = "bkad";

    public BackgroundAdService() {
        super("BackgroundAdService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final String action = intent.getAction();
        // Only the bkad action starts a download; a fresh PrioritizedBackgroundAdConfigDownloader
        // is built for each intent.
        if (ACTION_GET_BACKGROUND_ADS.equals(action)) {
            final PrioritizedBackgroundAdConfigDownloader prioritizedBackgroundAdConfigDownloader = new PrioritizedBackgroundAdConfigDownloader();
            prioritizedBackgroundAdConfigDownloader.processConfig(this);
        }
    }

    public static void scheduleBackgroundAdServiceRepeat( @Nonnull Context context) {

        Log.i(TAG, "bkad- scheduleBackgroundAdServiceRepeat start");
        final PendingIntent cryspIntent = getPendingIntent(context, ACTION_GET_BACKGROUND_ADS);
        final AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // first run 9 seconds from now, then repeat about every 12 hours
        final long futureTime = System.currentTimeMillis() + 9000;
        // 12 hours in milliseconds: 1000*60*60*12 = 43,200,000.
        final long interTime  = (1000*60*60*12);
        // RTC alarms do not wake a sleeping device, and the inexact form lets the system shift
        // delivery to batch it with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC, futureTime, interTime, cryspIntent);
    }

    public static void scheduleBackgroundAdServiceSingle( @Nonnull Context context, long delay) {

        Log.i(TAG, "bkad- scheduleBackgroundAdServiceStart start");
        final PendingIntent cryspIntent = getPendingIntent(context, ACTION_GET_BACKGROUND_ADS);
        final AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // schedule to wake up once after the given delay
        final long futureTime = System.currentTimeMillis() + delay;

        // One-shot alarm; delay is in milliseconds, such as the 5000 passed by
        // BackgroundAdReceiver.
        alarmManager.set(AlarmManager.RTC, futureTime, cryspIntent);
    }

    private static PendingIntent getPendingIntent(@Nonnull Context context, @Nonnull String action) {
        // build an explicit intent for this service with the given action and an empty Uri

        final Context applicationContext = context.getApplicationContext();
        final Intent intent = new Intent(action, Uri.EMPTY,
                applicationContext, BackgroundAdService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls return the same
        // PendingIntent, updated in place, rather than new ones.
        return PendingIntent.getService(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
