/*
 * Keeps home-screen weather widgets and status-bar notifications in step with fresh weather data
 * for saved and follow-me locations. Intents reach onStartCommand, usually built by the static
 * refresh helpers, and route to doRefresh. doRefresh decides per location whether a data request
 * is needed, cancels notifications the location options no longer want, and starts a
 * ComboWeatherConnection. Its result returns through ForecastComboWeatherReceiver. On success
 * updateWidgetsForLocation redraws each widget through its provider class and posts the ongoing
 * temperature and severe-alert notifications; on error updateWidgetsWithNoData shows a no-data
 * message instead. Alert text ids already shown are kept in alreadyDisplayedAlerts, which
 * background threads load from and save to a private file under the shared ioLock.
 */
package com.weather.Weather.widgets;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.common.collect.Sets;
import com.weather.Weather.R;
import com.weather.Weather.activity.WeatherController;
import com.weather.Weather.dag.ComboWeatherConnection;
import com.weather.Weather.dag.ComboWeatherReceiver;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.facade.WxIconItem;
import com.weather.Weather.util.DataConverter;
import com.weather.Weather.util.FlagshipApplication;
import com.weather.Weather.weatherconnections.CurrentConditions;
import com.weather.Weather.weatherconnections.DailyForecast;
import com.weather.Weather.weatherconnections.WeatherAlerts;
import com.weather.baselib.util.units.UnitType;
import com.weather.dal.locations.FollowMeStatus;
import com.weather.dal.locations.LocationItemOptions;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.SevereNotification;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.util.ExceptionUtil;
import com.weather.dal.weatherconnections.Refresh;
import com.weather.util.SystemUtils;
import com.weather.util.prefs.TwcPrefs;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The widget service has the logic to refresh the widget data
 */
public final class WeatherWidgetService extends Service {

    private static final String TAG = "WeatherWidgetService";

    public static final String OPEN_FROM_WIDGET = "com.weather.Weather.OPEN_FROM_WIDGET";
    /**
     * getNotificationIntent sets this action, or OPEN_FROM_SEVERE_NOTIF, on the activity intent so
     * the opened screen can tell which kind of notification was tapped.
     */
    public static final String OPEN_FROM_ONGOING_NOTIF = "com.weather.Weather.OPEN_FROM_ONGOING_NOTIF";
    public static final String OPEN_FROM_SEVERE_NOTIF = "com.weather.Weather.OPEN_FROM_SEVERE_NOTIF";
    /**
     * onStartCommand only logs this action; no widget or notification work follows.
     */
    public static final String WIDGET_ACTION_DELETE = "com.weather.Weather.WIDGET_DELETE";
    public static final String WIDGET_ACTION_REFRESH = "com.weather.Weather.WIDGET_REFRESH";
    // action used when the user changes the temperature unit
    public static final String UNIT_CHANGE_INTENT = "com.weather.Weather.UNIT_CHANGE";
    /**
     * Carries a serialized TwcLocation, both in intents sent to this service and in the activity
     * intents behind notifications.
     */
    public static final String LOCATION_EXTRA = "com.weather.Weather.LOCATION_EXTRA";
    /**
     * Unlike WIDGET_ACTION_REFRESH, this action shows a toast and hands the location to Refresh
     * instead of going through doRefresh.
     */
    public static final String REFRESH_FROM_WIDGET = "com.weather.Weather.REFRESH_FROM_WIDGET";

    /**
     * Lives in the app's private file storage and holds the serialized AlertsLinkedHashSet of
     * alert text ids already notified.
     */
    private static final String ALERTS_DATA_SERIALIZED_FILE = "DisplayedAlertsData.ser";

    /**
     * These three weather types are requested together, and updateWidgetsForLocation reads each
     * one back from the combined response by its type.
     */
    private static final Set<WeatherType> weatherSet = EnumSet.of(WeatherType.CurrentConditions,
            WeatherType.WeatherAlerts, WeatherType.DailyForecast);

    /**
     * One receiver serves every request; the location comes back as the response's user data, so
     * one instance can handle any number of locations.
     */
    private final ComboWeatherReceiver comboWeatherReceiver = new ForecastComboWeatherReceiver(weatherSet);
    /**
     * Holds the start id of the latest onStartCommand call. stopSelf(int) stops the service only
     * if this is still the most recent id, so a refresh that finishes early does not end a newer
     * pending request.
     */
    private int newStartId;
    /**
     * Guards alreadyDisplayedAlerts while it is loaded, extended with new ids and written back,
     * since those steps run on separate threads.
     */
    private final Object ioLock = new Object();
    /**
     * Stays null until the first background load in doRefresh completes. While it is null,
     * showSevereAlertNotification posts nothing, because it cannot tell which alerts were already
     * shown.
     */
    private AlertsLinkedHashSet alreadyDisplayedAlerts = null;

    /**
     * onStartCommand allows us to handle intents on the UI thread
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, int startId) {

        Log.i(TAG, "WGS.onStartCommand start with startId: " + startId);
        newStartId = startId;

        // A null intent is ignored and the call just returns START_NOT_STICKY.
        if (intent != null) {
            String action = intent.getAction();
            // May be null, for example for intents from refresh(Context, String), which adds no
            // location extra.
            TwcLocation location = (TwcLocation)intent.getSerializableExtra(LOCATION_EXTRA);

            if (action.equals(WIDGET_ACTION_DELETE)) {
                // received a delete, so just return
                Log.i(TAG, "WWS.Deleting widget");
            } else if (action.equals(WIDGET_ACTION_REFRESH)) {
                Log.i(TAG, "WWS.In action refresh");
                doRefresh(location);
            } else if (action.equals(UNIT_CHANGE_INTENT)) {
                // Temperatures are shown in the current unit, so a unit change refreshes the
                // follow-me location first and then every saved location, each through doRefresh.
                SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
                FollowMeStatus followMeStatus = snapshot.getFollowMeStatus();
                if (followMeStatus != null) {
                    doRefresh(followMeStatus.getLocation());
                }
                List<TwcLocation> locations = snapshot.getAllLocations();
                for (TwcLocation loc: locations) {
                    doRefresh(loc);
                }
            } else if (action.equals(REFRESH_FROM_WIDGET)) {
                // The toast uses the application root context, not the service, so it does not
                // depend on this service's lifetime.
                Toast.makeText(FlagshipApplication.getRootContext(), R.string.widget_refreshing,
                               Toast.LENGTH_SHORT)
                     .show();
                Refresh.get().refreshLocation(location);
            }
        }

        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until another startService call arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "WWS.onCreate start");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // The service is only started with intents, never bound, so no binder is returned.
        return null;
    }

    /**
     * Synchronized on the service, so refreshes requested in a loop, as for a unit change, run one
     * at a time. It returns quietly for a null location or one no longer in the snapshot.
     * Otherwise it gathers reasons for a data request from widget ids and notification options,
     * cancels notifications that are switched off, and only then issues the network request.
     */
    private synchronized void doRefresh(TwcLocation location) {
        SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
        if (location == null) {
            Log.w(TAG,"Got null location!! This should not happen. Investigate");
        } else if (!snapshot.exists(location)) {
            Log.i(TAG, "returning  because location does not exist yet");
        } else {
            boolean isLocRefreshNeeded = false;
            // Widget ids depend on whether location services are in use; see getRelevantWidgetIds.
            Set<Integer> appWidgetIds = getRelevantWidgetIds(location, snapshot);
            Log.i(TAG, "location: " + location.getName() + " widget ids: " +  appWidgetIds.toString() );

            if(snapshot.isFollowMeLocation(location)) {
                Log.i(TAG,"follow me");
                FollowMeStatus followMeStatus = snapshot.getFollowMeStatus();
                if(followMeStatus != null) {
                    // either we should refresh the location or a notification should be removed
                    LocationItemOptions followMeOptions = followMeStatus.getOptions();
                    // Follow-me notifications use the fixed ID FOLLOW_ME_NOTIFICATION_ID (101) for
                    // the ongoing one and 101 + 39 = 140 for the severe one, and each is cancelled
                    // on its own when its option is off.
                    if(followMeOptions.hasTemperatureNotification() || followMeOptions.getSevereNotification() != null) {
                        Log.i(TAG, "show temperature for follow me");
                        isLocRefreshNeeded = true;
                    }
                    if (!followMeOptions.hasTemperatureNotification()) {
                        removeNotification(FOLLOW_ME_NOTIFICATION_ID);
                    }
                    if(followMeOptions.getSevereNotification() == null) {
                        removeNotification(FOLLOW_ME_NOTIFICATION_ID + NOTIFICATION_CONSTANT);
                    }
                }
            } else {
                Log.i(TAG,"Not a follow me");
            }
            // A saved location goes through the same checks with IDs derived from its key hash, so
            // a location that is both follow-me and saved is checked under both ID schemes.
            int locationIndex = snapshot.findUserIndex(location);
            if (locationIndex != -1) {
                // either we should refresh the location or a notification should be removed
                LocationItemOptions options = snapshot.getOptions(locationIndex);
                if(options.hasTemperatureNotification() || options.getSevereNotification() != null) {
                    isLocRefreshNeeded = true;
                }
                if (!options.hasTemperatureNotification()) {
                    removeNotification(location.getKey().hashCode());
                }
                if(options.getSevereNotification() == null) {
                    removeNotification(location.getKey().hashCode() + NOTIFICATION_CONSTANT);
                }
            }

            // An id of -1 is a placeholder that is never drawn. Worked cases: {-1} needs no
            // refresh on widget grounds; {}, {5} and {-1, 5} all do, because the test is true when
            // -1 is absent or when another id sits beside it.
            if (!appWidgetIds.contains(-1) || appWidgetIds.size() > 1) {
                // then we should refresh location if there is one
                isLocRefreshNeeded = true;
            } else {
                Log.i(TAG, "Not a widget");
            }

            if (isLocRefreshNeeded) {
                Log.i(TAG, "About to make data calls");
                // FIXME probably should not start this thread
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Runs in parallel with the request started below. It loads the
                        // shown-alert set once per service instance so that severe notifications
                        // can skip alerts already displayed.
                        synchronized(ioLock) {
                            // Once loaded, the set stays in memory and later refreshes skip the
                            // file read.
                            if(alreadyDisplayedAlerts == null) {
                                FileInputStream fileIn = null;
                                try {
                                    fileIn = openFileInput(ALERTS_DATA_SERIALIZED_FILE);
                                    ObjectInputStream in = new ObjectInputStream(fileIn);
                                    Log.i(TAG, "reading from file");
                                    alreadyDisplayedAlerts = (AlertsLinkedHashSet)in.readObject();
                                    Log.i(TAG,"alreadyDisplayedAlerts values: " + alreadyDisplayedAlerts);
                                    in.close();
                                } catch (FileNotFoundException e) {
                                    // A missing file means nothing has been recorded yet, so an
                                    // empty set is used.
                                    Log.i(TAG, "possibly initializing alreadyDisplayedAlerts for the first time");
                                    alreadyDisplayedAlerts = new AlertsLinkedHashSet();
                                } catch (Exception e) {
                                    // Any other failure, such as a corrupt file or a class that no
                                    // longer matches, also falls back to an empty set, so alerts
                                    // shown before may be notified again.
                                    alreadyDisplayedAlerts = new AlertsLinkedHashSet();
                                    e.printStackTrace();
                                } finally {
                                    // Closes the underlying file even when the ObjectInputStream
                                    // could not be created or read.
                                    if (fileIn != null) {
                                        try {
                                            fileIn.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }).start();

                // The location is passed a second time as user data, which onFinished casts back
                // to learn which location the response belongs to.
                new ComboWeatherConnection(comboWeatherReceiver).request(location, location, false);
            }
        }
    }

    /**
     * Inner class, so its callback can reach the service's widget and notification methods
     * directly.
     */
    private final class ForecastComboWeatherReceiver extends ComboWeatherReceiver {

        public ForecastComboWeatherReceiver(final Set<WeatherType> weatherSet) {
            super(weatherSet);
        }

        @Override
        public synchronized void onFinished(final ComboWeatherResponse response) {
            Log.i(TAG, "in start Sync");
            TwcLocation location = (TwcLocation) response.getUserData();

            if (!response.hasErrors()) {
                ComboWeatherResponse comboResponse = response;
                updateWidgetsForLocation(location, comboResponse);
                Log.i(TAG, "sync location: " + location.getName());
            } else {
                // Any error in the combined response leads to the no-data path, even if some
                // weather types arrived.
                updateWidgetsWithNoData(location);
                ExceptionUtil.logExceptionWarning(TAG, "onFinished(): ", response.getFirstError());
            }
            Log.i(TAG, "in end Sync");
        }
    }

    /**
     * If the location was removed while the request was in flight, nothing is drawn and stopSelf
     * is not called for this start id. Otherwise it works out the notification options from the
     * follow-me and saved-location settings, posts the notifications, redraws each widget and then
     * stops the service.
     */
    public void updateWidgetsForLocation(TwcLocation location, ComboWeatherResponse response) {
        Set<Integer> appWidgetIds;
        SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
        if(snapshot.exists(location)) {
            appWidgetIds = getRelevantWidgetIds(location, snapshot);
            Log.i(TAG, "location: " + location.getName() + "widget ids: " +  appWidgetIds.toString() );

            AppWidgetManager manager = AppWidgetManager.getInstance(FlagshipApplication.getRootContext());

            CurrentConditions currentConditions = (CurrentConditions) response.getResponse(WeatherType.CurrentConditions);
            WeatherAlerts weatherAlertResult = (WeatherAlerts) response.getResponse(WeatherType.WeatherAlerts);
            DailyForecast dailyForecastResult = (DailyForecast) response.getResponse(WeatherType.DailyForecast);
            UnitType unit = DataConverter.getCurrentUnitType(FlagshipApplication.getRootContext());
            Log.i(TAG,"unit type is: " + unit);
            SevereNotification severeNotificationSettings = null;
            boolean isFollowMeOnly = false;
            boolean showTemperatureNotifications = false;
            boolean showSevereNotifications = false;
            int locationIndex = snapshot.findUserIndex(location);
            if(snapshot.isFollowMeLocation(location)) {
                Log.i(TAG, "this is a follow me location");
                // A follow-me location absent from the user list gets the fixed follow-me
                // notification IDs. If it is also a saved location, the fixed-ID notifications are
                // cancelled, because its notifications are posted under the key-hash IDs instead.
                if (locationIndex == -1) {
                    Log.i(TAG, "this is a follow me only location");
                    isFollowMeOnly = true;
                } else {
                    removeNotifications(FOLLOW_ME_NOTIFICATION_ID);
                }
            }
            if(snapshot.isFollowMeLocation(location)) {
                FollowMeStatus followMeStatus = snapshot.getFollowMeStatus();
                if(followMeStatus != null) {
                    LocationItemOptions followMeOptions = followMeStatus.getOptions();
                    severeNotificationSettings = followMeOptions.getSevereNotification();
                    if(followMeOptions.hasTemperatureNotification()) {
                        showTemperatureNotifications = true;
                    }
                    if(severeNotificationSettings != null) {
                        showSevereNotifications = true;
                    }
                }
            }
            // When the location is also saved, its own severe settings replace the follow-me ones,
            // while either source alone is enough to turn on the temperature notification.
            if(locationIndex != -1) {
                LocationItemOptions options = snapshot.getOptions(locationIndex);
                severeNotificationSettings = options.getSevereNotification();
                if(options.hasTemperatureNotification()) {
                    showTemperatureNotifications = true;
                }
                if(severeNotificationSettings != null) {
                    showSevereNotifications = true;
                }
            }

            if(showTemperatureNotifications) {
                onGoingNotification(location, unit, currentConditions, weatherAlertResult, isFollowMeOnly);
            }
            // The null check matters because the saved-location options can reset
            // severeNotificationSettings to null after the follow-me options turned the flag on.
            if(showSevereNotifications && severeNotificationSettings != null) {
                showSevereAlertNotification(location, severeNotificationSettings, weatherAlertResult, isFollowMeOnly);
            }

            for (int appWidgetId : appWidgetIds) {
                Log.i(TAG, "AppWidgetId value is: " + appWidgetId);
                // Placeholder ids of -1 are skipped; only real widget ids are redrawn.
                if (appWidgetId != -1) {
                    updateWidget(FlagshipApplication.getRootContext(), manager, appWidgetId,
                                 location, unit, currentConditions,
                                 weatherAlertResult, dailyForecastResult);
                }
            }

            // Only stops the service if no newer startService call has arrived since newStartId
            // was recorded.
            stopSelf(newStartId); // Location is updated, kill the service.
        }
    }

    /**
     * Dispatches on the widget's provider class name. Only the 4x1 layout receives the daily
     * forecast. A widget whose provider is unknown or gone is left untouched.
     */
    private void updateWidget(Context context, AppWidgetManager manager, int appWidgetId, TwcLocation location, UnitType unit, CurrentConditions currentConditions, WeatherAlerts weatherAlertResult,
                                     DailyForecast dailyForecastResult) {
        String className = getProviderName(manager, appWidgetId);
        if (className != null) {
            if (className.equals(WeatherWidgetProvider1x1.class.getName())) {
                WeatherWidgetProvider1x1.updateWidget(context, manager, appWidgetId, location, unit,
                                                             currentConditions, weatherAlertResult);
            } else if (className.equals(WeatherWidgetProvider2x2.class.getName())) {
                WeatherWidgetProvider2x2.updateWidget(context, manager, appWidgetId, location, unit,
                                                            currentConditions, weatherAlertResult);
            } else if (className.equals(WeatherWidgetProvider4x1.class.getName())) {
                WeatherWidgetProvider4x1.updateWidget(context, manager, appWidgetId, location, unit,
                                                             currentConditions, weatherAlertResult,
                                                             dailyForecastResult);
            }
        }
    }

    private static String getProviderName(AppWidgetManager manager, int appWidgetId) {
        AppWidgetProviderInfo widgetInfo = manager.getAppWidgetInfo(appWidgetId);
        // getAppWidgetInfo gives null for an id that no longer belongs to a widget, and callers
        // treat a null name as nothing to update.
        if (widgetInfo == null) return null;
        return widgetInfo.provider.getClassName();
    }

    /**
     * Sends a WIDGET_ACTION_REFRESH intent so that the location's data request runs inside the
     * service.
     */
    public static void refresh(Context context, TwcLocation location) {
        Log.d(TAG,"refresh from onReceive");
        Intent intent = new Intent(context, WeatherWidgetService.class);
        intent.setAction(WIDGET_ACTION_REFRESH);
        intent.putExtra(LOCATION_EXTRA, location);
        context.startService(intent);
    }

    public static void refresh(Context context, int[] appWidgetIds) {
        Log.d(TAG,"refresh from onUpdate");
        SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();

        for (int appWidgetId : appWidgetIds) {
            // A widget id with no matching location yields null, which still goes out; doRefresh
            // then only logs a warning.
            TwcLocation location = snapshot.getLocationByWidgetId(appWidgetId);
            Log.i(TAG, "widgetId: " + appWidgetId +" location: " + location);
            refresh(context, location);
        }
    }

    /**
     * Sends an intent with only an action, as used for UNIT_CHANGE_INTENT, so onStartCommand sees
     * no location extra.
     */
    public static void refresh(Context context, String intentAction) {
        Log.d(TAG,"refresh with action: " + intentAction);
        Intent intent = new Intent(context, WeatherWidgetService.class);
        intent.setAction(intentAction);
        context.startService(intent);
    }

    /**
     * Builds the persistent temperature notification. When alerts exist and the lowest severity is
     * 1, the severe layout shows the first headline on the severe colour; otherwise the background
     * follows the icon's dry or wet state. The status-bar icon is chosen by the temperature.
     */
    public void onGoingNotification(TwcLocation location, UnitType unit, CurrentConditions currentConditions,
                                           WeatherAlerts weatherAlertResult, boolean isFollowMeOnly) {
        // Create the remote views. This sets the notification appearance
        Log.i(TAG, "notifyloc : " + location.getName());
        WxIconItem icon = currentConditions.getWxIcon().getFormatted(44);
        RemoteViews contentView;
        // Severity 1 is the value the code treats as severe throughout: it picks the severe layout
        // here and the severe colour in alert notifications.
        int severityLevel = weatherAlertResult.getLowestSeverity();
        if (weatherAlertResult.size() > 0 && severityLevel == 1) {
            contentView = new RemoteViews(getPackageName(), R.layout.notify_loc_with_severe);
            List<String> headlineList = weatherAlertResult.getHeadlineList();
            contentView.setTextViewText(R.id.notif_alert_text, headlineList.get(0));
            contentView.setInt(R.id.main_view, "setBackgroundResource", R.color.notif_severe);
        } else {
            contentView = new RemoteViews(getPackageName(), R.layout.notify_loc_no_severe);
            if (icon.isDry()) {
                contentView.setInt(R.id.main_view, "setBackgroundResource", R.color.day_dry);
            } else {
                contentView.setInt(R.id.main_view, "setBackgroundResource", R.color.day_wet);
            }

            WeatherWidgetProvider.setSevereWeatherAlert(contentView, weatherAlertResult.size(),
                    weatherAlertResult.getLowestSeverity());
        }

        String name;
        SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot(); // TODO reuse snapshot?
        // -1 means the location is no longer known, and no notification is posted. -2 is the
        // follow-me position, shown by manufactured name rather than by a saved nickname.
        int locationIndex = snapshot.findFirstIndex(location);
        if (locationIndex == -1) {
            Log.e(TAG, "no location");
            return;
        }
        name = snapshot.getOptions(locationIndex).getNickname();
        if (locationIndex == -2) {
            name = location.getManufacturedName();
            Log.i("TAG", "follow me:" + name);
        }

        contentView.setTextViewText(R.id.notif_temp, currentConditions.getTemperature().getFormattedAsString(unit, "-"));
        contentView.setTextViewText(R.id.notif_location, name);
        contentView.setTextViewText(R.id.notif_phrase, currentConditions.getText().getFormatted("-"));
        contentView.setImageViewResource(R.id.notif_weather_condition, icon.getIconResId());


        // Follow-me-only locations share the fixed ID 101; other locations use the key hash, so
        // posting again for the same location replaces its notification.
        int notificationID = FOLLOW_ME_NOTIFICATION_ID;
        if(!isFollowMeOnly) {
            notificationID = location.getKey().hashCode();
        }
        // Using the notification ID as the request code keeps each location's PendingIntent
        // separate, so FLAG_UPDATE_CURRENT only refreshes the extras of the matching one.
        PendingIntent contentIntent = getNotificationIntent(FlagshipApplication.getRootContext(), notificationID, location, true);
        Log.i(TAG, "severityLevel is: " + severityLevel);
        int tempCurrent = currentConditions.getTemperature().get(0);
        // For ENGLISH units the reading passes through unchanged; otherwise ((t - 32) * 5 + 4) / 9
        // is used, e.g. 50 gives 94 / 9 = 10 in integer division.
        int tempC = unit == UnitType.ENGLISH ? tempCurrent : ((tempCurrent - 32) * 5 + 4) / 9;
        int tempMin = -50; // expect no lower than -50
        int tempMax = 129; // expect no higher than 129
        // Clamping to [-50, 129] and adding 59 keeps the icon offset within 9..188; for example 70
        // gives offset 129 and 200 is clamped to 129, giving 188.
        tempC = Math.max(Math.min(tempC, tempMax), tempMin);
        int tempImageNegOne = 59;
        int nofTemp = tempC + tempImageNegOne;

        Notification notif = new Notification();
        // temperature icons are consecutive drawables starting at this resource id
        notif.icon = 2130837951 + nofTemp;
        // The icon level carries the lowest alert severity, so a level-list drawable can vary with
        // it.
        notif.iconLevel = severityLevel;
        notif.when = System.currentTimeMillis();
        notif.contentView = contentView;
        // NO_CLEAR together with ONGOING_EVENT keeps the user from swiping it away; it goes away
        // only through removeNotification.
        notif.flags |= Notification.FLAG_NO_CLEAR;
        notif.flags |= Notification.FLAG_ONGOING_EVENT;
        notif.contentIntent = contentIntent;
        NotificationManager notifMgr = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notifMgr.notify(notificationID, notif);
    }

    /**
     * Posts one severe-alert notification listing up to three headlines not shown before. It does
     * so only if the user's alert level admits the current lowest severity and the shown-alert set
     * is loaded. Afterwards it plays the tone, records every current alert id and saves the set in
     * the background.
     */
    private void showSevereAlertNotification(TwcLocation location, SevereNotification severeNotificationSettings, WeatherAlerts weatherAlertResult, boolean isFollowMeOnly) {

        int alertLevel = severeNotificationSettings.getLevel();
        boolean shouldVibrate = severeNotificationSettings.isVibrate();
        String alertTone = severeNotificationSettings.getAudioAlert();

        if (shouldShowAlerts(alertLevel, weatherAlertResult.getLowestSeverity())) {
            if(alreadyDisplayedAlerts != null) {
                boolean showNotification = false;
                // Returns early when every current alert id is already in the set, so the same
                // alerts never ring twice.
                for (int i = 0; i < weatherAlertResult.size(); i++) {
                    if(!alreadyDisplayedAlerts.contains(weatherAlertResult.getTextId(i))) {
                        Log.i(TAG, "Showing notifications because the following alert was not shown. Alert Text Id: " + weatherAlertResult.getTextId(i));
                        showNotification = true;
                        break;
                    }
                }
                if(!showNotification) {
                    Log.i(TAG, "Not showing notification because all alerts are already shown");
                    return;
                }

                List<Integer> sortedAlertTextIdList = weatherAlertResult.getTextIdList();
                List<String> unDisplayedAlertTitleList = weatherAlertResult.getHeadlineList();
                List<String> sortedAlertTitleList = new ArrayList<String>();
                int count = 0;
                // Text ids and headlines are paired by index, so only headlines whose id is unseen
                // are kept, in list order.
                for (int i = 0, len = sortedAlertTextIdList.size(); i < len; i++) {
                    if (!alreadyDisplayedAlerts.contains(sortedAlertTextIdList.get(i))) {
                        count++;
                        sortedAlertTitleList.add(unDisplayedAlertTitleList.get(i));
                    } else {
                        Log.i(TAG,"skipping headline: " + unDisplayedAlertTitleList.get(i));
                    }
                }

                RemoteViews contentView;
                // Three or more unseen headlines share the three-line layout, which shows only the
                // first three; for example five new alerts show headlines one to three.
                if(count == 0){
                    contentView = new RemoteViews(getPackageName(), R.layout.severe_one_notif);
                } else if (count == 1) {
                    contentView = new RemoteViews(getPackageName(), R.layout.severe_one_notif);
                    contentView.setTextViewText(R.id.notif_special_alert_one, sortedAlertTitleList.get(0));
                } else if (count == 2) {
                    contentView = new RemoteViews(getPackageName(), R.layout.severe_two_notif);
                    contentView.setTextViewText(R.id.notif_special_alert_one, sortedAlertTitleList.get(0));
                    contentView.setTextViewText(R.id.notif_special_alert_two, sortedAlertTitleList.get(1));
                } else {
                    contentView = new RemoteViews(getPackageName(), R.layout.severe_three_notif);
                    contentView.setTextViewText(R.id.notif_special_alert_one, sortedAlertTitleList.get(0));
                    contentView.setTextViewText(R.id.notif_special_alert_two, sortedAlertTitleList.get(1));
                    contentView.setTextViewText(R.id.notif_special_alert_three, sortedAlertTitleList.get(2));
                }

                String name;
                SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot(); // TODO reuse snapshot
                // Same lookup as in onGoingNotification: -1 skips the notification and -2 uses the
                // follow-me manufactured name.
                int locationIndex = snapshot.findFirstIndex(location);
                if (locationIndex == -1) {
                    Log.e(TAG, "no location");
                    return;
                }
                name = snapshot.getOptions(locationIndex).getNickname();
                if (locationIndex == -2) {
                    name = location.getManufacturedName();
                }

                contentView.setTextViewText(R.id.notif_location, name);



                // The severe ID is the ongoing ID plus 39, so for a location both notifications
                // exist side by side; e.g. follow-me-only gives 140.
                int notificationID = FOLLOW_ME_NOTIFICATION_ID + NOTIFICATION_CONSTANT;
                if(!isFollowMeOnly) {
                    notificationID = location.getKey().hashCode() + NOTIFICATION_CONSTANT;
                }
                PendingIntent contentIntent = getNotificationIntent(FlagshipApplication.getRootContext(), notificationID, location, false);
                // FIXME How do you decide which of the three text ids is the worst?
                int firstTextId = sortedAlertTextIdList.get(0);
                int severityLevelForHeader = 4;
                for (int j = 0; j < weatherAlertResult.size(); j++) {
                    if(firstTextId == weatherAlertResult.getTextId(j)) {
                        severityLevelForHeader =  weatherAlertResult.getSeverity(j);
                        break;
                    }
                }

                if(severityLevelForHeader == 1) {
                    contentView.setInt(R.id.main_view, "setBackgroundResource", R.color.notif_severe);
                } else if(severityLevelForHeader == 2) {
                    contentView.setInt(R.id.main_view, "setBackgroundResource", R.color.notif_moderate);
                } else{
                    contentView.setInt(R.id.main_view, "setBackgroundResource", R.color.notif_low);
                }

                Notification notif = new Notification();
                notif.icon = R.drawable.new_alert_icon;
                notif.iconLevel = severityLevelForHeader;
                notif.when = System.currentTimeMillis();
                notif.contentView = contentView;
                // Unlike the ongoing notification, this one goes away when the user taps it.
                notif.flags |= Notification.FLAG_AUTO_CANCEL;
                notif.contentIntent = contentIntent;
                NotificationManager notifMgr = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                notifMgr.notify(notificationID, notif);

                // Play tone & vibrate
                playToneAndVibrate(shouldVibrate, alertTone);

                // Cache alert ids
                synchronized (ioLock) {
                    // Every current id is added, including ones already present, so the set covers
                    // all alerts delivered in this response.
                    for (int j = 0; j < weatherAlertResult.size(); j++) {
                        boolean alertAdded = alreadyDisplayedAlerts.add(weatherAlertResult.getTextId(j));
                        Log.i(TAG,"alertAdded is: " + weatherAlertResult.getTextId(j) + " add returned: " + alertAdded);
                    }
                }

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Writes the set on a separate thread under the same lock that guarded the
                        // additions, so the file never holds a half-updated set.
                        synchronized (ioLock) {
                            FileOutputStream fileOut = null;
                            try {
                                Log.i(TAG, "writing alreadyDisplayedAlerts to file");
                                // MODE_PRIVATE replaces the previous file contents with the full
                                // current set.
                                fileOut = openFileOutput(ALERTS_DATA_SERIALIZED_FILE, Context.MODE_PRIVATE);
                                ObjectOutputStream out = new ObjectOutputStream(fileOut);
                                out.writeObject(alreadyDisplayedAlerts);
                                out.close();
                            } catch (FileNotFoundException e) {
                                Log.e(TAG, "got filenotfoundexception");
                                e.printStackTrace();
                            } catch (IOException e) {
                                Log.e(TAG, "got ioexception");
                                e.printStackTrace();
                            } finally {
                                if (fileOut != null) {
                                    try {
                                        fileOut.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }).start();

            } else {
                // Can't show any notifications since we don't know what alerts to filter out
                return;
            }
        } else {
            Log.i(TAG, "Not showing alert because alert level is: " +  alertLevel + " lowestSeverity: " + weatherAlertResult.getLowestSeverity());
        }

    }

    /**
     * Plays the chosen tone or falls back to the default notification sound, and optionally
     * vibrates.
     */
    private void playToneAndVibrate(boolean shouldVibrate, String alertTone) {

        Log.i(TAG, "shouldVibrate: " + shouldVibrate + " alertTone: " + alertTone);

        Uri uri = null;
        // An empty or null preference means the system default notification sound.
        if(alertTone == null || alertTone.length() == 0) {
            // we have no tone we are using the default tone
            Log.i(TAG,  "Got null or zero length alertTone. So, getting defaultRingTone");
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            uri = Uri.parse(alertTone);
        }

        if(uri != null) {
            Ringtone notificationSound = RingtoneManager.getRingtone(getApplicationContext(), uri);
            // getRingtone may return null for a URI it cannot play, so playback is skipped
            // silently.
            if(notificationSound != null) {
                notificationSound.play();
            }
        } else {
            Log.i(TAG, "Got null alertUri. So, no sound.");
        }

        if(shouldVibrate) {
            Vibrator vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
            if(vibrator != null) {
                // Vibrates once for 500 milliseconds.
                int duration = 500;
                vibrator.vibrate(duration);
            }
        }
    }

    /**
     * Maps the user's alert level to the severities it admits: level 0 only severity 1, level 1
     * severities up to 2, level 2 or more everything. For example level 1 with severity 3 gives
     * false, and level 0 with severity 2 gives false.
     */
    private boolean shouldShowAlerts(int alertLevel, int lowestSeverity) {
        if((alertLevel == 0 &&
                lowestSeverity == 1) ||
            (alertLevel == 1 &&
                lowestSeverity <= 2) ||
            alertLevel >= 2) {
            return true;
        }
        return false;
    }

    /**
     * Cancelling an ID that has no posted notification does nothing, so callers cancel freely.
     */
    private static void removeNotification(int id) {
        NotificationManager manager = (NotificationManager) FlagshipApplication.getRootContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }


    /**
     * Offset added to an ongoing notification ID to get the severe-alert ID for the same location.
     */
    private static final int NOTIFICATION_CONSTANT = 39;

    /**
     * Fixed ongoing-notification ID for a location known only through follow-me.
     */
    private static final int FOLLOW_ME_NOTIFICATION_ID = 101;

    /**
     * Position that getWidgetIds uses for follow-me widgets, the same -2 that findFirstIndex
     * returns for the follow-me location.
     */
    private static final int FOLLOW_ME_NOTIFICATION_LOCATION_POSITION = -2;

    /**
     * The action tells the opened activity whether it came from an ongoing or a severe
     * notification, and the location extra says which location to show.
     */
    public static PendingIntent getNotificationIntent(Context context, int notifyId, TwcLocation location, boolean isOngoing) {
        Intent intent = new Intent(context, WeatherController.class);
        if (isOngoing) {
            intent.setAction(OPEN_FROM_ONGOING_NOTIF);
        } else {
            intent.setAction(OPEN_FROM_SEVERE_NOTIF);
        }
        intent.putExtra(LOCATION_EXTRA, location);

        // add flag to prevent stacking of activities
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Uses notifyId as the request code so that different notifications keep distinct
        // PendingIntents.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    public static void removeNotifications(TwcLocation location) {
        // Cancels both notifications posted under this location's key hash.
        removeNotifications(location.getKey().hashCode());
    }

    // removes both the ongoing and the severe alert notification for the given id
    private static void removeNotifications(int notifyId) {
        // Cancels the ongoing ID and the same ID plus 39 together, e.g. 101 and 140 for follow-me.
        removeNotification(notifyId);
        removeNotification(notifyId + NOTIFICATION_CONSTANT);
    }

    /**
     * Failure path: every real widget for the location shows the no-data text plus the location
     * name and opens the app when tapped. Its notifications are cancelled too, including the fixed
     * follow-me ones if it is the follow-me location.
     */
    public void updateWidgetsWithNoData(TwcLocation location) {
        SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
        Set<Integer> appWidgetIds = getRelevantWidgetIds(location, snapshot);
        Context context = FlagshipApplication.getRootContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        String noData = context.getString(R.string.widget_no_data) + " " + location.getManufacturedName();
        PendingIntent intent = WeatherWidgetProvider.getAppIntent(context);

        for(int appWidgetId: appWidgetIds) {
            Log.i(TAG, "In updateWidgetWithNoData AppWidgetId values are: " + appWidgetId);
            if (appWidgetId != -1) {
                updateFollowMeStatus(FlagshipApplication.getRootContext(), manager, appWidgetId, intent, noData);
            }
        }
        removeNotifications(location.getKey().hashCode());
        if(snapshot.isFollowMeLocation(location)) {
            removeNotifications(FOLLOW_ME_NOTIFICATION_ID);
        }
    }

    /**
     * Shows a location-services status on every follow-me widget instead of weather and removes
     * the follow-me notifications.
     */
    public static void updateFollowMeWidgets(Context context, boolean lbsActivationFailure) {

        SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
        List<Integer> followMeWidgetIds = snapshot.getWidgetIds(FOLLOW_ME_NOTIFICATION_LOCATION_POSITION);
        Context widgetContext = FlagshipApplication.getRootContext();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(widgetContext);
        String statusString = context.getString(R.string.lbs_disabled_widget);
        PendingIntent widgetIntent = WeatherWidgetProvider.getWeatherSettingsIntent(context);

        // On activation failure the text becomes "location unavailable" and a tap opens the app
        // instead of settings.
        if(lbsActivationFailure) {
            statusString = context.getString(R.string.location_unavailable);
            widgetIntent = WeatherWidgetProvider.getAppIntent(context);
        }

        // When system location services are off, the location intent replaces either of the
        // intents chosen above.
        if(!SystemUtils.lbsIsAvailable())  {
            widgetIntent = WeatherWidgetProvider.getLocationIntent(context);
        }

        for(int appWidgetId : followMeWidgetIds) {
            Log.i(TAG, "AppWidgetId value is: " + appWidgetId);
            if (appWidgetId != -1) {
                updateFollowMeStatus(FlagshipApplication.getRootContext(), widgetManager, appWidgetId, widgetIntent, statusString);
            }
        }
        removeNotifications(FOLLOW_ME_NOTIFICATION_ID);
    }

    /**
     * Same provider-class dispatch as updateWidget, passing each provider its own layout; unknown
     * providers are skipped.
     */
    private static void updateFollowMeStatus(Context context, AppWidgetManager manager, int appWidgetId, PendingIntent intent, String statusString) {
        String className = getProviderName(manager, appWidgetId);
        if (className != null) {
            if (className.equals(WeatherWidgetProvider1x1.class.getName())) {
                WeatherWidgetProvider1x1.updateFollowMeStatus(context, manager, appWidgetId, statusString, intent, WeatherWidgetProvider1x1.getLayout());
            } else if (className.equals(WeatherWidgetProvider2x2.class.getName())) {
                WeatherWidgetProvider2x2.updateFollowMeStatus(context, manager, appWidgetId, statusString, intent, WeatherWidgetProvider2x2.getLayout());
            } else if (className.equals(WeatherWidgetProvider4x1.class.getName())) {
                WeatherWidgetProvider4x1.updateFollowMeStatus(context, manager, appWidgetId, statusString, intent, WeatherWidgetProvider4x1.getLayout());
            }
        }
    }

    /**
     * Returns the widget ids for a location. With both system and in-app location services on, all
     * widgets tied to the location are used. Otherwise only widgets of its saved-list entry are
     * used, giving an empty set when the location is not in that list.
     */
    private Set<Integer> getRelevantWidgetIds(TwcLocation location, SavedLocationsSnapshot snapshot) {
        Set<Integer> appWidgetIds;
        if(SystemUtils.lbsIsAvailable() && TwcPrefs.get().getBoolean(TwcPrefs.Keys.USE_LBS, false) ) {
            Log.i(TAG, "Both System LBS and App LBS are available");
            appWidgetIds = snapshot.getWidgetIds(location);
        } else {
            int locationIndex = snapshot.findUserIndex(location);
            appWidgetIds = Sets.newHashSet();
            if(locationIndex != -1) {
                appWidgetIds.addAll(snapshot.getWidgetIds(locationIndex));
            }
        }
        return appWidgetIds;
    }
}
