/*
 * Sends a single "welcome to your new location" notification after the device has moved far enough
 * since the coordinates LocationAlertEvents saved. Follow-me location changes arrive on the event
 * bus and pass a privacy check. The next gate requires the saved flag, no airplane mode, and the
 * remote feature and local setting both on. The saved and current coordinates are then compared
 * against a remotely configured distance in miles. The flag is cleared after every checked change,
 * so each saved location produces at most one alert. Title, message and distance come from the
 * remote feature configuration, with defaults.
 */
package com.weather.Weather.locationalerts;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.annotation.VisibleForTesting;
import androidx.core.app.NotificationCompat;

import com.google.common.collect.ImmutableMap;
import com.ibm.airlock.common.data.Feature;
import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.airlock.AirlockValueUtilKt;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.alerts.LocationAlertsAttribute;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.daybreak.MainActivity;
import com.weather.Weather.push.AlertResponseField;
import com.weather.Weather.push.AugmentedAlertProductType;
import com.weather.corgikit.notifications.ChannelInfo;
import com.weather.Weather.util.BitmapUtils;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.dal2.locations.LocationChange;
import com.weather.dal2.locations.SavedLocation;
import com.weather.privacy.manager.PrivacyManager;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.device.DeviceUtils;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.rx.SchedulerProvider;

import java.util.Set;

import javax.inject.Inject;

public final class LocationAlertNotifier {
    @Inject
    PrivacyManager privacyManager;

    @Inject
    SchedulerProvider schedulerProvider;


    private static final LocationAlertNotifier INSTANCE = new LocationAlertNotifier();

    private LocationAlertNotifier() {
        // Field injection runs in the constructor, so privacyManager is set before the singleton
        // can receive events.
        FlagshipApplication.getInstance().getAppDiComponent().inject(this);
    }

    public static LocationAlertNotifier getInstance() {
        return INSTANCE;
    }

    public static boolean isLocationAlertFeatureOn() {
        return getLocationAlertFeature().isOn();
    }

    private static Feature getLocationAlertFeature() {
        return AirlockManager.getInstance().getFeature("engagement.location alerts");
    }

    /**
     * Reads "distance_limit" from the feature configuration and falls back to 100 miles.
     */
    private static int alertDisplacementRange() {
        final String ALERT_DISPLACEMENT_RANGE_IN_MILES = "distance_limit";
        final int DEFAULT_ALERT_DISTANCE = 100;
        return AirlockValueUtilKt.getConfigurationIntValue(getLocationAlertFeature().getConfiguration(), ALERT_DISPLACEMENT_RANGE_IN_MILES, DEFAULT_ALERT_DISTANCE);
    }

    @Subscribe
    public synchronized void onLocationChange(LocationChange change) {
        Set<LocationChange.Flags> flagsSet = change.getFlags();
        if (!flagsSet.contains(LocationChange.Flags.FOLLOW_ME_DEACTIVATED) && flagsSet.contains(LocationChange.Flags.FOLLOW_ME_CHANGE)) {
            SavedLocation savedLocation = change.getLocation();
            if (savedLocation != null && !privacyManager.isRegimeRestricted()) {
                checkToSendLocationAlert(savedLocation);
            }
        }
    }

    /**
     * The flag is reset whether or not an alert was sent, so a move with airplane mode on, or
     * below the distance limit, still consumes the saved location.
     */
    private void checkToSendLocationAlert(SavedLocation loc) {
        if (LocationAlertEvents.shouldSendLocationNotification() && !DeviceUtils.isAirplaneModeEnabled(AbstractTwcApplication.getRootContext())
                && isLocationAlertFeatureOn() && isLocationAlertSettingsOn()) {
            sendAlertIfDisplacementHappened(loc);
        }
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.LOCATION_ALERTS_SEND_NOTIFICATION, false);
    }

    /**
     * The setting defaults to on when the user has never changed it.
     */
    static boolean isLocationAlertSettingsOn() {
        return TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.LOCATION_ALERTS, true);
    }

    private void sendAlertIfDisplacementHappened(final SavedLocation loc) {
        final double lastLatitude = TwcPrefs.getInstance().getDouble(TwcPrefs.Keys.LOCATION_ALERTS_LAST_KNOWN_LOCATION_LATITUDE, 200);
        final double lastLongitude = TwcPrefs.getInstance().getDouble(TwcPrefs.Keys.LOCATION_ALERTS_LAST_KNOWN_LOCATION_LONGITUDE, 200);
        final double currentLatitude = loc.getLat();
        final double currentLongitude = loc.getLng();

        final boolean displacementHappened = isDisplacementMoreThanXBetweenTwoLocations(lastLatitude, lastLongitude, currentLatitude,
                currentLongitude, alertDisplacementRange());
        if (displacementHappened) {
            sendAlert(loc);
        }
    }

    private void sendAlert(SavedLocation loc) {
        NotificationManager notificationManager = (NotificationManager) AbstractTwcApplication.getRootContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // A fixed id of 0 means a newer location alert replaces any earlier one still shown.
            notificationManager.notify(0, getNotification(loc));
            LocalyticsHandler.getInstance().tagEvent(LocalyticsEvent.ALERT_SETTINGS, ImmutableMap.of(LocationAlertsAttribute.LocationAlertAttribute.LOCATION_ALERT_SENT,
                    LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue()));
            final String fmt = "sent location alert for %s";
            final String tag = "LocationAlertNotifier";
            LogUtil.d(tag, LoggingMetaTags.TWC_ALERTS, fmt, loc.getDisplayName());
        }
    }

    // displacement is in miles
    @VisibleForTesting
    static boolean isDisplacementMoreThanXBetweenTwoLocations(final double latitude1, final double longitude1, final double latitude2, final double longitude2,
                                                             final double displacement) {
        boolean displacementHappened = false;
        // 200 is a default value that the location provider will never return, meaning no known location.
        if (!(latitude1 == 200) && !(latitude2 == 200) && !(longitude1 == 200) && !(longitude2 == 200)) {
            // distanceBetween writes the result into element 0 of the array, in meters.
            final float[] distance = new float[1];
            Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, distance);
            // For example, 200,000 m × 0.000621371 ≈ 124.3 miles, which meets the default 100-mile
            // limit. The comparison uses >=, so a distance exactly at the limit counts.
            final float distanceInMile = (float) (distance[0] * 0.000621371); // convert meter to miles
            if (distanceInMile >= displacement) {
                displacementHappened = true;
            }
        }
        return displacementHappened;
    }

    @VisibleForTesting
    public NotificationCompat.Builder createBuilder(final PendingIntent contentIntent, final int color, final CharSequence title, final CharSequence text, final Bitmap largeIcon) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(AbstractTwcApplication.getRootContext(), "alerts");
        builder.setContentIntent(contentIntent);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(text);
        // -1 requests all default notification effects: sound, vibration and lights.
        builder.setDefaults(-1);
        builder.setColor(color);
        builder.setSmallIcon(R.drawable.ic_location_alert);
        // The channel id set here replaces the "alerts" id given to the constructor.
        builder.setChannelId(ChannelInfo.LOCATION_ALERTS.getChannelId());
        return builder;
    }

    private Notification getNotification(SavedLocation loc) {
        final Context context = AbstractTwcApplication.getRootContext();

        final Intent intent = new Intent(context, MainActivity.class);
        // The extra tells MainActivity that the launch came from a location alert.
        intent.putExtra(AlertResponseField.PRODUCT.getFieldName(), AugmentedAlertProductType.PRODUCT_LOCATION_ALERTS.getProductName());
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 3450678, intent, 0);
        final String DEFAULT_LOCATION_ALERT_MESSAGE = "Check the forecast of your new location";
        final String message = AirlockValueUtilKt.getConfigurationStringValue(
                LocationAlertNotifier.getLocationAlertFeature().getConfiguration(), "message", DEFAULT_LOCATION_ALERT_MESSAGE);
        final String DEFAULT_LOCATION_ALERT_TITLE = "Welcome to ";
        // Concatenates the configured or default title prefix, the location's active name and "!".
        // For example, "Welcome to " and "Springfield" give "Welcome to Springfield!".
        final String title = String.format("%s%s%s", AirlockValueUtilKt.getConfigurationStringValue(
                LocationAlertNotifier.getLocationAlertFeature().getConfiguration(), "title", DEFAULT_LOCATION_ALERT_TITLE),loc.getActiveName(false),"!");

        return createBuilder(contentIntent, AbstractTwcApplication.getRootContext().getResources().getColor(R.color.notification_default_color), title, message,
                BitmapUtils.decodeBitmap(AbstractTwcApplication.getRootContext().getResources(), R.drawable.ic_location_alert)).build();
    }
}
