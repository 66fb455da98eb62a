/*
 * Builds and posts the ongoing temperature notification, with the forecast, weather alerts and an
 * optional video image, as background work. createOnGoingNotification packs the current and daily
 * facades, location and video into a Bundle and records its analytics properties. It then enqueues
 * that Bundle to NotificationApi24 or NotificationApi19, chosen by API level. onHandleWork drops
 * bundles with no alerts and no phrase, then sendNotification posts at once or after Picasso loads
 * the image at the video URL. Subclasses build the Notification and fill the collapsed layout, and
 * the static helpers supply pending intents, bitmaps, icons and colors. Every post and cancel uses
 * NOTIFICATION_ID, so each notification replaces the one before it.
 */
package com.weather.Weather.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.app.JobIntentService;
import androidx.core.app.TwcJobIntentService;
import androidx.core.content.ContextCompat;

import com.google.common.collect.ImmutableList;
import com.ibm.airlock.common.notifications.PendingNotification;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.weather.Weather.R;
import com.weather.Weather.analytics.AirlyticsUtils;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsTags.ScreenName;
import com.weather.Weather.app.Navigator;
import com.weather.Weather.app.SplashScreenActivity;
import com.weather.Weather.daybreak.MainActivity;
import com.weather.Weather.daybreak.daily.DailyPresenterHelper;
import com.weather.Weather.facade.BasicWeatherAlertInfo;
import com.weather.Weather.facade.CurrentWeatherFacade;
import com.weather.Weather.facade.DailyWeatherFacade;
import com.weather.Weather.facade.TurboWeatherAlertFacade;
import com.weather.Weather.inapp.InAppPurchaseDetailScreenActivity;
import com.weather.Weather.map.MapLayerId;
import com.weather.Weather.push.notifications.channels.ChannelInfo;
import com.weather.Weather.ui.WeatherIntentSupport;
import com.weather.Weather.video.VideoActivity;
import com.weather.Weather.video.VideoActivityStarter;
import com.weather.Weather.video.VideoMessage;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.android.ApiUtils;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue.ON_GOING_ALERT_ADFREE;
import static com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue.ON_GOING_ALERT_CURRENT_CONDITION;
import static com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue.ON_GOING_ALERT_DAILY;
import static com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue.ON_GOING_ALERT_HOURLY;
import static com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue.ON_GOING_ALERT_RADAR;
import static com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue.ON_GOING_ALERT_VIDEO;
import static com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue.WIDGET_VIDEO;

//jobintent service
@SuppressWarnings("squid:MaximumInheritanceDepth")
public abstract class AbstractNotificationService extends TwcJobIntentService {
    /**
     * Used by both notify and cancel, so there is at most one of these notifications at a time and
     * each new one replaces the last.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * A packed ARGB color, not a resource id; it starts transparent and, being protected,
     * subclasses can read or change it.
     */
    @ColorInt
    protected int iconBackgroundColor = Color.TRANSPARENT;
    /**
     * inBitmap is null when the bundle has no video URL, and otherwise is the image Picasso
     * loaded. notificationDetails is the JSON string from getNotificationPropertiesAndSend and is
     * null if building that JSON failed.
     */
    protected abstract Notification createNotification(Context context, Bundle data,
                                                       @Nullable Bitmap inBitmap, String notificationDetails);

    /**
     * Variant that builds the notification from a PendingNotification instead of a Bundle; it is
     * public so it can be called from outside the service.
     */
    public abstract Notification createNotification(Context context, PendingNotification notification,
                                                    String notificationDetails);

    /**
     * Kept in a field so the Target stays reachable while a load is in flight. It is created once
     * and reused, and it always forwards to whatever listener loadListener holds when the load
     * completes.
     */
    private Target loadTarget;

    /**
     * Replaced on every video send, so a load that finishes after a newer send posts with the
     * newer bundle's listener, not the one active when that load started.
     */
    private DataAvailableListener loadListener;

    protected AbstractNotificationService() {}

    public interface DataAvailableListener {
        void onDataAvailableEvent(Bitmap bitmap);
    }

    /**
     * Decides whether to report a "notification received" event, then serializes extras to JSON.
     * The event is sent only on API 26+ with a non-null manager, and only when no active
     * notification already sits on the extras' "system" channel, or on the ongoing temperature
     * channel when system is "twc". Passing a null manager therefore skips the event but still
     * stores and returns the JSON. It returns null if any value can't go into a JSONObject.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getNotificationPropertiesAndSend(
            Map<String, Object> extras,
            @Nullable NotificationManager notificationManager) {
        boolean isNotificationShown = false;
        // Starts as "shown" and is switched off by the first matching active notification; on
        // older APIs or with no manager it stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            isNotificationShown = true;
            StatusBarNotification[] activeNoti =  notificationManager.getActiveNotifications();
            for (StatusBarNotification statusBarNotification : activeNoti) {
                String channelId = statusBarNotification.getNotification().getChannelId();
                String system = (String)extras.get("system");
                boolean channelIdMatched = channelId.equals(system);
                boolean temperatureChannelIdMatched = channelId.equals(ChannelInfo.ONGOING_TEMP.getChannelId()) && system != null && system.equals("twc");
                if (channelIdMatched || temperatureChannelIdMatched) {
                    isNotificationShown = false;
                    break;
                }
            }
        }
        if (isNotificationShown) {
            AirlyticsUtils.Companion.sendNotificationReceived(extras);
        }

        JSONObject obj = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry: extras.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }
            // The string is taken before receivedDate is added. The caller gets the properties
            // without a timestamp, while the copy saved in prefs as the last notification shown
            // carries the current time in milliseconds.
            String result = obj.toString();
            obj.put("receivedDate", System.currentTimeMillis());
            TwcPrefs.getInstance().putString(TwcPrefs.Keys.LAST_NOTIFICATION_SHOWN,   obj.toString());
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Inflates the custom_notification layout and leaves filling its views to the subclass.
     */
    protected RemoteViews getCollapsedRemoteViews(Context context, Bundle data) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        populateCollapsedRemoteViews(context, data, rv);
        return rv;
    }

    protected abstract void populateCollapsedRemoteViews(Context context, Bundle data, RemoteViews rv);

    /**
     * Upper-cases with the default locale, so a label such as "Hourly" comes back as "HOURLY".
     */
    protected String getTranslatedLabel(Context context, @StringRes int label) {
        return context.getResources().getString(label).toUpperCase(Locale.getDefault());
    }

    /**
     * SRC_IN keeps the source's alpha and replaces every visible pixel's color with the resource
     * color, giving a flat silhouette. The result is a new bitmap of the same size and config, and
     * the source is not changed. A null source returns null.
     */
    protected Bitmap paintBitmapWithColor(Context context, Bitmap srcBitmap, @ColorRes int color) {
        if (null == srcBitmap) {
            return null;
        }
        Paint paint = new Paint();
        ColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        Bitmap resultBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        return resultBitmap;
    }

    /** Performs the "resize background, center foreground" operation for the given image bitmap */
    public static Bitmap adjustBitmapSize(Context context, Bitmap bm, int color) {
        Resources resources  = context.getResources();
        int padding          = resources.getDimensionPixelOffset(R.dimen.notifications_icon_padding);
        int maxDim           = Math.max(resources.getDimensionPixelOffset(android.R.dimen.notification_large_icon_width),
                resources.getDimensionPixelOffset(android.R.dimen.notification_large_icon_height));
        // The canvas is a square whose side is the larger of the system large-icon width and
        // height; the content area leaves 'padding' on each side.
        final int CANVAS_DIM = maxDim; // our canvas is a square
        final int CONTENT_DIM = CANVAS_DIM - 2 * padding; // 'padding' on each side

        // find the optimal scale to fit foreground bitmap in the content area of canvas
        // so that it exactly fits along its bounding dimension
        int newContentHeight;
        int newContentWidth;
        // Only the longer side is pinned to CONTENT_DIM, and the other side is scaled by integer
        // division, so it is truncated. For example, if CONTENT_DIM were 48, a 100x50 bitmap takes
        // the else branch and gets width 48 and height 48*50/100 = 24. A square bitmap also takes
        // the else branch and fills the whole content area.
        if (bm.getWidth() < bm.getHeight()) {
            // found the optimal scale, leaving empty space (padding) along the width
            newContentHeight = CONTENT_DIM;
            newContentWidth  = CONTENT_DIM * bm.getWidth() / bm.getHeight();
        } else {
            // found the optimal scale, leaving empty space (padding) along the height
            newContentWidth  = CONTENT_DIM;
            newContentHeight = CONTENT_DIM * bm.getHeight() / bm.getWidth();
        }

        // Uses the source's config, and the fill color shows through as background wherever the
        // scaled content does not cover.
        Bitmap returnedBitmap = Bitmap.createBitmap(CANVAS_DIM, CANVAS_DIM, bm.getConfig());
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(color);

        // create rect for content area of the canvas
        int dstLeft = (CANVAS_DIM - newContentWidth)/2;
        // Right and bottom mirror left and top, which centers the content. With a 64 canvas and
        // height 24, top is 20 and bottom is 44. If the leftover is odd, e.g. 64-47=17, left is 8
        // and right is 56, so the drawn width becomes 48, one pixel more than computed.
        int dstRight = CANVAS_DIM - dstLeft;
        int dstTop = (CANVAS_DIM - newContentHeight)/2;
        int dstBottom = CANVAS_DIM - dstTop;

        Rect srcRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        Rect dstRect = new Rect(dstLeft, dstTop, dstRight, dstBottom);
        // drawBitmap stretches the whole source rect into dstRect; the null paint means no
        // filtering or tint.
        canvas.drawBitmap(bm, srcRect, dstRect, null);
        return returnedBitmap;
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap by setting its bounds
     * to the full canvas before drawing. A null drawable returns null.
     */
    protected static Bitmap getBitmap(Drawable drawable) {
        if (null == drawable) {
            return null;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Maps a temperature to an entry of notification_weather_icons by adding 59, so -59 is index 0
     * and 140 is index 199. For example, 72 gives index 131. A missing key, a value outside
     * -59..140, or an index the array does not fill all fall back to the white logo. The
     * TypedArray is recycled after the single lookup.
     */
    @DrawableRes
    protected static int getTemperatureIcon(Context context, Bundle bundle) {
        int currentTemperatureIcon = R.drawable.ic_twc_logo_white;
        if (bundle.containsKey("com.weather.Weather.ui.TEMPERATURE_VALUE")) {
            int temperature = bundle.getInt("com.weather.Weather.ui.TEMPERATURE_VALUE");
            final int TEMPERATURE_OFFSET = 59;
            temperature += TEMPERATURE_OFFSET;
            final int MAX_ICONS = 200;
            if (temperature >= 0 && temperature <= MAX_ICONS -1) {
                TypedArray icons = context.getResources().obtainTypedArray(R.array.notification_weather_icons);
                currentTemperatureIcon = icons.getResourceId(temperature, R.drawable.ic_twc_logo_white);
                icons.recycle();
            }
        }
        return currentTemperatureIcon;
    }

    /**
     * Returns null instead of throwing when the resource id does not resolve, and logs the
     * exception.
     */
    protected static Drawable getDrawable(Context context, @DrawableRes int resId) {
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            Log.e("AbstractNotificationSer", e.toString(), e);
            drawable = null;
        }
        return drawable;
    }

    @SuppressLint("NewApi")
    public static void createOnGoingNotification(Context context, DailyWeatherFacade dailyFacade,
                                                 CurrentWeatherFacade currentFacade, SavedLocation location, VideoMessage video) {
        Class notificationServiceClass;
        // API 24 and above get NotificationApi24 and older devices NotificationApi19; the same
        // class is used for the intent and for the enqueue.
        if (ApiUtils.INSTANCE.is24ndAbove()) {
            notificationServiceClass = NotificationApi24.class;
        } else {
            notificationServiceClass = NotificationApi19.class;
        }

        Bundle bundle = WeatherIntentSupport.makeExtras(currentFacade, location, video);
        // Marks the bundle as coming from the ongoing temperature path.
        bundle.putBoolean("com.weather.Weather.service.ON_GOING_TEMPERATURE_NOTIFICATION", true);

        TurboWeatherAlertFacade turboWeatherAlertsFacade = currentFacade.getTurboWeatherAlertsFacade();
        // A missing alert facade is treated as an empty list, so no alert keys are written.
        List<BasicWeatherAlertInfo> alerts = turboWeatherAlertsFacade == null
                ? ImmutableList.of()
                : turboWeatherAlertsFacade.getSunAlertList();
        if (!alerts.isEmpty()) {
            // if there are any weather alerts, grab the details of the most severe one
            if (turboWeatherAlertsFacade != null && turboWeatherAlertsFacade.getHighestPrioritySunAlert() != null) {
                bundle.putString("com.weather.Weather.ui.ALERT_TITLE", turboWeatherAlertsFacade.getHighestPrioritySunAlert().getAlertTitle());
                bundle.putString("alertType",  turboWeatherAlertsFacade.getHighestPrioritySunAlert().getPhenomenaCode());
                bundle.putString("com.weather.Weather.ui.ALERT_HEADLINE", turboWeatherAlertsFacade.getHighestPrioritySunAlert().getHeadline());
                bundle.putInt("com.weather.Weather.ui.ALERT_ICON_KEY", turboWeatherAlertsFacade.getHighestPrioritySunAlert().getIconCode().getIconId());
            }
            // The headline list skips null headlines but the title and icon lists do not. The
            // lists can differ in length, so their indices may not line up.
            bundle.putStringArrayList("com.weather.Weather.service.ALERT_MESSAGE_LIST", getAlertsHeadline(alerts));
            bundle.putStringArrayList("com.weather.Weather.service.ALERT_TITLES_LIST", getAlertsTitle(alerts));
            bundle.putIntegerArrayList("com.weather.Weather.service.ALERT_ICONS_LIST", getAlertsIcon(alerts));
        }

        // The phrase is read from day 0 whenever the list holds at least one day, so an empty
        // list gives no forecast string.
        if (dailyFacade.dailyWeatherList.size() > 0) {
            bundle.putString("com.weather.Weather.ui.FORECAST_STRING", dailyFacade.dailyWeatherList.get(0).getPhrase());
        }
        // With a null manager the received event is never sent from here; the JSON is only stored
        // and passed along under notificationShownProperties.
        String notificationPropertiesString = getNotificationPropertiesAndSend(AirlyticsUtils.Companion.createNotificationReceivedData(bundle), null);
        bundle.putString("notificationShownProperties", notificationPropertiesString);
        Intent notificationIntent = new Intent(context, notificationServiceClass);
        notificationIntent.putExtras(bundle);
        // JobIntentService expects a single job id per service class, so 4 must stay the same for
        // each enqueue to these classes.
        JobIntentService.enqueueWork(context, notificationServiceClass, 4, notificationIntent);
    }



    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        // nothing to show without alerts or a forecast phrase
        if (null == bundle || (bundle.getInt("com.weather.Weather.ui.ALERT_COUNT_KEY") <= 0
                && !bundle.containsKey("com.weather.Weather.ui.PHRASE_KEY"))) {
            return;
        }

        // The application's root context is used for the notification rather than the service
        // itself.
        Context rootContext = AbstractTwcApplication.getRootContext();

        LogUtil.logServiceStart(this);
        sendNotification(rootContext, bundle);
    }

    /**
     * Collects each alert's icon id in the list's order; the list is sized to the alert count.
     */
    private static ArrayList<Integer> getAlertsIcon(Collection<BasicWeatherAlertInfo> alerts) {
        ArrayList<Integer> alertsIcon = new ArrayList<>(alerts.size());
        for (BasicWeatherAlertInfo al : alerts) {
            alertsIcon.add(al.getIconCode().getIconId());
        }
        return alertsIcon;
    }

    /**
     * One title per alert, nulls included, so it stays index-aligned with the icon list.
     */
    private static ArrayList<String> getAlertsTitle(Collection<BasicWeatherAlertInfo> alerts) {
        ArrayList<String> alertsTitle = new ArrayList<>(alerts.size());
        for (BasicWeatherAlertInfo alertInfo : alerts) {
            alertsTitle.add(alertInfo.getAlertTitle());
        }
        return alertsTitle;
    }

    /**
     * Null headlines are left out, so this list can be shorter than the alerts passed in.
     */
    private static ArrayList<String> getAlertsHeadline(Collection<BasicWeatherAlertInfo> alerts) {
        ArrayList<String> alertsMsg = new ArrayList<>(alerts.size());
        for (BasicWeatherAlertInfo alertInfo : alerts) {
            String headline = alertInfo.getHeadline();
            if (null != headline) {
                alertsMsg.add(headline);
            }
        }
        return alertsMsg;
    }

    /**
     * Removes the notification posted under NOTIFICATION_ID; nothing happens if the notification
     * service is unavailable.
     */
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Without a video URL the notification is posted at once with no bitmap. With a URL, posting
     * waits for Picasso, and a failed load posts nothing at all.
     */
    private void sendNotification(Context context, Bundle data) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == notificationManager) {
            return;
        }
        if (data.getString("com.weather.Weather.ui.VIDEO_URL_KEY") == null) {
            String notificationPropertiesString = getNotificationPropertiesAndSend(AirlyticsUtils.Companion.createNotificationReceivedData(data), notificationManager);
            notificationManager.notify(NOTIFICATION_ID, createNotification(context, data, null, notificationPropertiesString));
        } else {
            // The listener captures this call's bundle and manager, so the JSON properties are
            // computed only when the bitmap arrives.
            DataAvailableListener dataAvailableListener = bitmap -> {
                String notificationPropertiesString = getNotificationPropertiesAndSend(AirlyticsUtils.Companion.createNotificationReceivedData(data), notificationManager);
                notificationManager.notify(NOTIFICATION_ID, createNotification(context, data, bitmap, notificationPropertiesString));
            };
            loadListener = dataAvailableListener;
            // Created once per service instance and reused for later loads.
            if(loadTarget == null) {
                loadTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        loadListener.onDataAvailableEvent(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // left empty intentionally, we don't need any activity here
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolder) {
                        // left empty intentionally, we don't need any activity here
                    }
                };
            }
            // onHandleWork runs off the main thread, and Picasso's into(Target) must be called on
            // the main thread, so the load is posted to the main looper.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> Picasso.with(context).load(data.getString("com.weather.Weather.ui.VIDEO_URL_KEY")).into(loadTarget));
        }
    }

    /**
     * Writes the video attribute into the caller's bundle, which changes it, then copies the
     * bundle onto the video launch intent. The back stack is built from VideoActivity's parent
     * chain. It shares request code 2000000111 with the default content intent, and
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent.
     */
    @SuppressWarnings("deprecation")
    protected PendingIntent getVideoPendingContentIntent(Context context, Bundle data) {
        Intent launchIntent = getVideoIntent(context, data.getString("com.weather.Weather.ui.VIDEO_ID_KEY"),
                data.getString("com.weather.Weather.ui.VIDEO_PLAY_LIST_KEY", ""));
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        data.putString("com.weather.Weather.service.ON_GOING_TEMPERATURE_NOTIFICATION", String.valueOf(ON_GOING_ALERT_VIDEO));
        launchIntent.putExtras(data);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(VideoActivity.class);
        stackBuilder.addNextIntent(launchIntent);
        PendingIntent pi = stackBuilder.getPendingIntent(2000000111,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    /**
     * Builds an {@link Intent} that will start the video activity
     *
     * @param context context
     * @param videoId id of the video to play
     * @param playlistId id of the playlist the video belongs to
     *
     * @return an {@link Intent}
     */
    private static Intent getVideoIntent(Context context, String videoId, String playlistId) {
        // The source is fixed as "notification", with the ongoing-temperature screen name and the
        // widget-video attribute.
        return VideoActivityStarter.buildIntent("AbstractNotificationSer", context,
                videoId, playlistId, "notification", ScreenName.ONGOING_TEMPERATURE_ALERTS, WIDGET_VIDEO, null);
    }

    /**
     * Tapping opens SplashScreenActivity, which carries the real destination nested as
     * EXTRA_INTENT. Both intents get the bundle's extras and NEW_TASK|CLEAR_TOP. A null bundle
     * still builds the pair, with no extras.
     */
    protected static PendingIntent getPendingIntentWithBundle(Context context, Bundle bundle,
                                                           Class <? extends Activity> targetClass, int requestCode) {

        Intent launchIntent = new Intent(context, targetClass);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent splashIntent = new Intent(context, SplashScreenActivity.class);
        if (null != bundle) {
            launchIntent.putExtras(bundle);
            // Local notifications tag the nested launch intent with a category taken from "name",
            // defaulting to "localNotification".
            if (bundle.getString("source", "").equals("localNotification")) {
                launchIntent.addCategory(bundle.getString("name", "localNotification"));
            }
            launchIntent.putExtras(bundle);
            splashIntent.putExtras(bundle);
        }
        splashIntent.putExtra(Intent.EXTRA_INTENT, launchIntent);
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT means a later call with the same request code and an equal splash
        // intent updates the existing PendingIntent's extras instead of creating a new one.
        PendingIntent autoAlertPendingIntent = PendingIntent.getActivity(context, requestCode, splashIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        LogUtil.d("AbstractNotificationSer", LoggingMetaTags.TWC_UI, "getPendingIntentWithBundle: launchIntent=%s",
                autoAlertPendingIntent);
        return autoAlertPendingIntent;
    }

    /**
     * Chooses the screen a tap opens and writes an analytics attribute into data for each case.
     * Null or empty intentType falls to the default, which opens MainActivity. Each case uses its
     * own request code, so the pending intents of different actions don't overwrite each other's
     * extras.
     */
    protected static PendingIntent getContentIntent(Context context, String intentType, Bundle data) {
        PendingIntent pendingIntent ;
        if (TextUtils.isEmpty(intentType)) {
            intentType = "";
        }
        switch (intentType) {
            case "NotificationHourlyClicked":
                data.putString("com.weather.Weather.service.ON_GOING_TEMPERATURE_NOTIFICATION", String.valueOf(ON_GOING_ALERT_HOURLY));
                int hourlyCode = 2000000333;
                pendingIntent = getPendingIntentWithBundle(context, data, Navigator.getHourlyClass(), hourlyCode);
                break;
            case "NotificationRadarClicked":
                // On Chromebooks the radar tap opens MainActivity at the radar module; elsewhere
                // it opens the radar screen with a title and the radar map layer.
                if (UIUtil.isChromebook()) {
                    data.putString("com.weather.Weather.service.ON_GOING_TEMPERATURE_NOTIFICATION",
                    String.valueOf(LocalyticsAttributeValues.AttributeValue.ON_GOING_ALERT_RADAR));
                    data.putString("com.weather.moduleId",  "radar-ddi" );
                    int radarCode = 2000000222;
                    pendingIntent = getPendingIntentWithBundle(context, data, MainActivity.class, radarCode);
                } else {
                    data.putString("com.weather.Weather.service.ON_GOING_TEMPERATURE_NOTIFICATION", String.valueOf(ON_GOING_ALERT_RADAR));
                    data.putString("title_key",  context.getString(R.string.radar_card_radar_title) );
                    data.putString("map_layer_key", MapLayerId.RADAR.getId());
                    int radarCode = 2000000222;
                    pendingIntent = getPendingIntentWithBundle(context, data, Navigator.getRadarClass(), radarCode);
                }

                break;
            case "NotificationDailyClicked":
                data.putString("com.weather.Weather.service.ON_GOING_TEMPERATURE_NOTIFICATION", String.valueOf(ON_GOING_ALERT_DAILY));
                Class dailyClass = DailyPresenterHelper.Companion.getDailyClass();
                pendingIntent = getPendingIntentWithBundle(context, data, dailyClass,
                        2000000444);
                break;
            case "NotificationAdFreeClicked":
                // Unlike the other cases, the ad-free tap writes its attribute under its own key.
                data.putString("com.weather.Weather.service.ON_GOING_ADFREE_NOTIFICATION", String.valueOf(ON_GOING_ALERT_ADFREE));
                Class adFreeClass =  InAppPurchaseDetailScreenActivity.class;
                pendingIntent = getPendingIntentWithBundle(context, data, adFreeClass,
                                    2000000555);
                break;
            default:
                data.putString("com.weather.Weather.service.ON_GOING_TEMPERATURE_NOTIFICATION", String.valueOf(ON_GOING_ALERT_CURRENT_CONDITION));
                int requestCode = 2000000111;
                pendingIntent = getPendingIntentWithBundle(context, data, MainActivity.class, requestCode);
                break;
        }
        return pendingIntent;
    }

    @ColorRes
    protected int getSeverityColor(int severity) {
        int textColorId;
        switch (severity) {
            case 0:
                textColorId = R.color.notification_dark_blue;
                break;
            case 1:
            case 2:
                textColorId = R.color.notification_dark_red_alert;
                break;
            default:
                textColorId = R.color.notification_dark_amber_alert;
                break;
        }
        return textColorId;
    }
}
