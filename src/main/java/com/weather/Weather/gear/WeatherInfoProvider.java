/*
 * Serves as an accessory agent that answers JSON requests from a connected wearable peer with
 * current weather, an hourly forecast table and base64-encoded weather icons. Each socket's
 * onReceive stores the raw request and its connection, may start a location and weather refresh,
 * and posts the request to a background handler. That handler routes it by substring to the
 * current-weather, hourly or app-launch path. A broadcast receiver registered in onCreate replays
 * the stored request or pushes weather extras from a broadcast over the same connection. The reply
 * builders share mutable fields, so the handlers that write them are synchronized, and later
 * replies reuse values left by earlier ones.
 */
package com.weather.Weather.gear;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.daybreak.MainActivity;
import com.weather.Weather.facade.HourlyWeather;
import com.weather.Weather.facade.WeatherDataManager;
import com.weather.Weather.facade.WxIconItem;
import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.lbs.sensorKit.events.SensorKitEvents;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.weatherconnections.RequestManager;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every reply is serialized through GearJsonModelImpl and sent on one channel id. The fields below
 * carry state between requests, so the hour table and sun positions from an hourly reply are also
 * embedded in the next current-weather reply.
 */
@SuppressLint("Registered")
@Instrumented
public class WeatherInfoProvider extends SAAgent {

    private static final String TAG = "WeatherInfoProvider";
    /**
     * Minute wrap value used when the device clock is shifted by an offset difference in
     * getCurrentTimeForLocation.
     */
    private static final int SIXTY_MINUTE = 60;
    private static final int TWELVE_HOUR = 12;
    private static final int TWENTY_FOUR_HOUR = 24;
    /**
     * Subtracted from the minute part of an hhmm offset difference when that minute part exceeds
     * 60.
     */
    private static final int EXCESS_MINUTES = 40;
    /**
     * Socket class handed to the agent superclass in the constructor; onServiceConnectionResponse
     * casts each connected socket to it.
     */
    private static final Class<WeatherProviderConnection> SASOCKET_CLASS = WeatherProviderConnection.class;
    /**
     * Reason codes sent in replies: 0 after an icon was encoded or scaled, 2 otherwise.
     */
    private static final int REASON_OK = 0;
    private static final int REASON_IMAGE_ID_INVALID = 2;
    private final IBinder binder = new LocalBinder();
    private static final String CHARSET_NAME = "UTF-8";
    private static final String REASON_SUCCESS = "success";
    /**
     * Starts invalid and is reset to invalid at the start of each request handler. Only
     * setDataFromBroadcastToGear, after decoding an icon, and a completed pullDownscaledImg set it
     * to REASON_OK.
     */
    private int reason = REASON_IMAGE_ID_INVALID;
    private Bitmap currentWeatherIcon = null;
    private SA accessory;
    /**
     * Connection that most recently delivered a request. The broadcast receiver and
     * setDataFromBroadcastToGear reply on it, so broadcasts produce no reply before a peer has
     * sent something.
     */
    private WeatherProviderConnection providerConnection;
    /**
     * Open sockets keyed by the id assigned in onServiceConnectionResponse. The map is created on
     * the first successful connection and emptied by closeConnection.
     */
    private SparseArray<WeatherProviderConnection> connectionsMap;
    /**
     * Incremented for each accepted connection, so ids stay unique for the life of this service
     * instance.
     */
    private int nextConnectionId;
    /**
     * Base64 PNG strings for the normal and always-on icons in the next reply. The current-weather
     * and hourly handlers clear them to empty first, so a missing icon is sent as an empty string.
     */
    private String imgData;
    private String alwaysOnImgData;
    /**
     * Hour of the first hourly row in 24-hour form. sendHourlyDataToGear sets it, and both reply
     * types include it.
     */
    private String firstHour;
    /**
     * Status string, "success" or "failure", sent in every reply; onCreate starts it as failure.
     */
    private String result;
    /**
     * Rows of the hourly reply, with current conditions always first. The same list is reused and
     * cleared on each hourly request.
     */
    private List<GearJsonModelImpl.TBHourJson> hourTb;
    private Bitmap alwaysOnWeatherIcon = null;
    private String currentTemp;
    private String maxTemp;
    private String minTemp;
    private String windSpeed;
    private String sunrise;
    private String sunset;
    /**
     * Last location recorded by the handlers; launchTWCApp overwrites it before reading it.
     */
    private SavedLocation savedLocation;
    private String alertTitle;
    /**
     * In the current-weather path, severity and alertSize are -1 when no alert exists. In the
     * broadcast path, a severity above 0 marks an alert.
     */
    private int severity;
    private int alertSize;
    private String precipitation;
    // Handle the sunrise and sunset position
    private int sunrisePos;
    /**
     * Both positions are -1 unless the event falls one to four rows after the location's current
     * hour; see getSunrisePos.
     */
    private int sunsetPos;
    // Handle the JSON data from Gear
    private String reqData;

    /**
     * Runs request handling on the WeatherProvider thread created in onCreate instead of the
     * socket callback thread; onDestroy quits its looper.
     */
    private Handler backgroundHandler;
    /**
     * Handles the three actions registered in onCreate. Each branch does nothing until a peer
     * request has set providerConnection and reqData, and open-app requests are never replayed.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(final Context context, final Intent intent) {

            String action = intent.getAction();
            boolean appInForeground;
            switch (action) {
                case "com.weather.gear.action.UPDATE_WEATHER":
                    if (providerConnection != null) {
                        if (reqData != null && !reqData.contains("twc-open-req")) {
                            // Asks GearDataHelper to refresh its weather data, passing the
                            // location-services preference so it picks follow-me or fixed data.
                            boolean useLbs = TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.USE_LBS, false);
                            GearDataHelper.getInstance().setGearWeatherInfo(useLbs);
                        }
                    }
                    break;
                case "com.weather.Weather.gear.action.UPDATE":
                    if (providerConnection != null) {
                        if (reqData != null && !reqData.contains("twc-open-req")) {
                            // Replays the stored request through the normal dispatch path, but
                            // only when the broadcast's info extra is "gear" in any letter case.
                            String info = intent.getStringExtra("info");
                            if (info.equalsIgnoreCase("gear")) {
                                onDataAvailableOnChannel(providerConnection, reqData);
                            }
                        }
                    }
                    break;
                case "com.weather.Weather.gear.action.REFRESH":
                    // Only refresh the weather data if the app is not in the foreground
                    appInForeground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                    if (providerConnection != null && !appInForeground) {
                        // Requests current weather for the follow-me and current locations, then
                        // picks the location whose nickname the broadcast must match. That is the
                        // first fixed location when location services are off, the follow-me
                        // location when they are on, or a freshly set current location when none
                        // exists.
                        FlagshipApplication application = FlagshipApplication.getInstance();
                        WeatherDataManager weatherDataManager = application.getWeatherDataManager();
                        LocationManager locationManager = application.getLocationManager();
                        SavedLocation currentLocation;
                        weatherDataManager.getLastFollowMeCurrentWeatherFacade();
                        weatherDataManager.getCurrentWeatherFacade(locationManager.getCurrentLocation());

                        currentLocation = locationManager.getCurrentLocation();
                        if (locationManager.hasLocation()) {
                            //noinspection ConstantConditions
                            if(!TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.USE_LBS, false) && !locationManager.getFixedLocations().isEmpty()) {
                                currentLocation = locationManager.getFixedLocations().get(0);
                            }
                            else if (TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.USE_LBS, false)) {
                                currentLocation = locationManager.getFollowMeLocation();
                            }
                        } else {
                            locationManager.setCurrentLocation();
                            currentLocation = locationManager.getCurrentLocation();
                        }

                        Bundle bundlePayload = intent.getExtras();
                        // Works on a copy of the extras; a broadcast with no extras sends no
                        // reply.
                        Bundle extras = (bundlePayload == null) ? null : (Bundle) bundlePayload.clone();
                        if (extras != null) {

                            savedLocation = locationManager.getCurrentLocation();

                            String locName = extras.getString("com.weather.Weather.gear.LOCATION_NAME_KEY");

                            // A null location compares as an empty nickname, so it only matches an
                            // empty location name. The stored request type decides whether hourly
                            // rows or current weather are built from these extras.
                            if (reqData != null && reqData.contains("widget-data-req") && (currentLocation != null ? currentLocation.getNickname() : "").equalsIgnoreCase(locName)) {
                                sendHourlyDataToGear(providerConnection, reqData, extras);
                            }
                            else if (reqData != null && reqData.contains("weather-data-req") && (currentLocation != null ? currentLocation.getNickname() : "").equalsIgnoreCase(locName)) {
                                setDataFromBroadcastToGear(extras);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }

    };

    public WeatherInfoProvider() {
        // Registers the agent name and the socket class with the superclass.
        super(TAG, SASOCKET_CLASS);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before the accessory is initialized and is unregistered in
        // onDestroy, so each created instance needs a matching destroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.weather.gear.action.UPDATE_WEATHER");
        intentFilter.addAction("com.weather.Weather.gear.action.UPDATE");
        intentFilter.addAction("com.weather.Weather.gear.action.REFRESH");
        this.registerReceiver(this.receiver, intentFilter);
        accessory = new SA();
        connectionsMap = null;
        result = "failure";
        hourTb = new ArrayList<>();
        try {
            // Initialization failures are split. An unsupported-SDK exception goes to
            // processUnsupportedException; any other exception is logged and the service stops
            // itself.
            accessory.initialize(this);
        } catch (SsdkUnsupportedException e) {
            // try to handle SsdkUnsupportedException
            if (processUnsupportedException(e)) {
                return;
            }
        } catch (Exception e) {
            // unknown error generated
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "onCreate Exception " + e);
            stopSelf();
        }

        // Have the Handler Thread Ready to use.
        HandlerThread handlerThread = new HandlerThread("WeatherProvider");
        // getLooper blocks until the started thread has a looper and returns null only if the
        // thread is no longer alive. In that case creation aborts with an exception.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (looper == null) {
            throw new RuntimeException("Could not get Looper from Handler Thread");
        } else {
            backgroundHandler = new Handler(looper);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Local binding returns LocalBinder, which hands callers this service instance.
        return binder;
    }

    @Override
    public void onLowMemory() {
        // On low memory, all open peer sockets are closed before the superclass handles the event.
        closeConnection();
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        accessory = null;
        this.unregisterReceiver(this.receiver);
        if (backgroundHandler != null) {
            // quitSafely lets messages that are already due run before the handler thread's looper
            // stops.
            backgroundHandler.getLooper().quitSafely();
        }
    }

    private void closeConnection() {
        if (connectionsMap != null) {
            // Walks the map from the end because removeAt shifts later entries down. Null entries
            // are removed without being closed.
            for (int i = connectionsMap.size() - 1; i >= 0; i--) {
                WeatherProviderConnection connection = connectionsMap.valueAt(i);
                if (connection != null) {
                    connection.close();
                }
                connectionsMap.removeAt(i);
            }
        }
    }

    @Override
    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
        // 0 - connection succeeded
        if (result == 0) {
            // A non-zero result means the connection failed, and such sockets are never tracked.
            // Each successful socket gets the next id and is stored, so onServiceConnectionLost
            // can remove it.
            WeatherProviderConnection connection = (WeatherProviderConnection) socket;
            if (connectionsMap == null) {
                connectionsMap = new SparseArray<>();
            }
            connection.socketConnectionId = nextConnectionId++;
            connectionsMap.put(connection.socketConnectionId, connection);
        }
    }

    private boolean processUnsupportedException(SsdkUnsupportedException e) {

        LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "processUnsupportedException sdk UnsupportedException");
        int errType = e.getType();
        switch (errType) {

            case 0: // vendor not supported
            case 1: // device not supported

                stopSelf();
                break;

            case 2: // library not installed
                LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "You need to install Accessory SDK to use this application");
                break;

            case 3: // library update is required
                LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "You need to update Accessory SDK to use this application");
                break;

            case 4: // library update is recommended
                LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "recommend that you update your Accessory SDK");
                return false;
        }
        return true;
    }

    private void onDataAvailableOnChannel(final WeatherProviderConnection connection, final String data) {
        // Routes on substrings of the raw request, checked in the order weather, open, widget, so
        // a string containing several markers takes the first match; other strings are ignored.
        // The hourly path gets an empty Bundle, so its broadcast fallbacks read missing keys as
        // null or 0.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.contains("weather-data-req")) {
                    sendCurrentWeatherToGear(connection, data);
                } else if (data != null && data.contains("twc-open-req")) {
                    // The app is launched only when its process lifecycle is below STARTED,
                    // meaning none of its activities is visible.
                    boolean appInForeground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                    if (!appInForeground) {
                        // Launch the app
                        launchTWCApp();
                    }
                } else if (data != null && data.contains("widget-data-req")) {
                    Bundle extras = new Bundle();
                    sendHourlyDataToGear(connection, data, extras);
                }
            }
        });

    }

    private synchronized void setDataFromBroadcastToGear(final Bundle extras) {
        // Fills the shared fields from broadcast extras and replies on providerConnection. Unlike
        // the request path, it encodes icons at their resource size and does not scale them to a
        // requested width and height.
        boolean isAlertAvailable = false;

        currentTemp = extras.getString("com.weather.Weather.gear.TEMPERATURE_KEY");
        maxTemp = extras.getString("com.weather.Weather.gear.HIGH_TEMPERATURE_KEY");
        minTemp = extras.getString("com.weather.Weather.gear.LOW_TEMPERATURE_KEY");
        windSpeed = extras.getString("com.weather.Weather.gear.WIND_SPEED_KEY");
        precipitation = extras.getString("com.weather.Weather.gear.PRECIPITATION_KEY");

        // handle sunrise and sunset time
        sunrise = extras.getString("com.weather.Weather.gear.SUNRISE_KEY");
        sunset = extras.getString("com.weather.Weather.gear.SUNSET_KEY");

        Context context = AbstractTwcApplication.getRootContext();
        // android weather icon
        Integer icon = extras.getInt("com.weather.Weather.gear.ICON_KEY");
        WxIconItem iconItem = new WxIconItem(icon);
        int iconResId = iconItem.getGearIconId();
        currentWeatherIcon = BitmapFactory.decodeResource(context.getResources(), iconResId);
        if (currentWeatherIcon != null) {
            imgData = bitmapToString(currentWeatherIcon);
            // Decoding the main icon is the only thing that marks this reply successful; otherwise
            // result and reason record failure.
            result = REASON_SUCCESS;
            reason = REASON_OK;
        } else {
            result = "failure";
            reason = REASON_IMAGE_ID_INVALID;
        }

        // always on weather icon
        int alwaysOnIconResId = iconItem.getGearBlackWhiteIconId();
        alwaysOnWeatherIcon = BitmapFactory.decodeResource(context.getResources(), alwaysOnIconResId);
        if (alwaysOnWeatherIcon != null) {
            alwaysOnImgData = bitmapToString(alwaysOnWeatherIcon);
        }

        alertTitle = extras.getString("com.weather.Weather.gear.TITLE_KEY");
        severity = extras.getInt("com.weather.Weather.gear.ALERT_SEVERITY_KEY");
        alertSize = extras.getInt("com.weather.Weather.gear.ALERT_COUNT_KEY");

        // Only a severity above zero counts as an alert. A missing severity key reads as 0, so it
        // means no alert.
        if (severity > 0) isAlertAvailable = true;
        sendGearDataRsp(providerConnection, currentTemp, minTemp, maxTemp, windSpeed, precipitation,
                isAlertAvailable, alertTitle, severity, alertSize);

    }

    /**
     *
     * @param connection - a SASocket object to manage a connection-oriented communication channel
     * @param jsonString - a JSON request string received from the Gear
     */
    private synchronized void sendCurrentWeatherToGear(final WeatherProviderConnection connection, final String jsonString) {
        // Starts from a failure state with empty icons, and only pullDownscaledImg moves it to
        // success. A request that fails to parse returns before any reply is sent.
        imgData = "";
        alwaysOnImgData = "";
        result = "failure";
        reason = REASON_IMAGE_ID_INVALID; // error (e.g. Invalid)

        JSONObject jsonReq;
        try {
                jsonReq = JSONObjectInstrumentation.init(jsonString);
        }
        catch (JSONException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "sendCurrentWeatherToGear JSONException " + e);
            return;
        }
        GearJsonModelImpl gmodel = new GearJsonModelImpl();
        try {
                gmodel.fromJSON(jsonReq);
        }
        catch (JSONException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "sendCurrentWeatherToGear JSONException " + e);
            return;
        }

        // Icon size requested by the peer. A width or height of zero or less makes
        // pullDownscaledImg return an empty string.
        int width = gmodel.getWidth();
        int height = gmodel.getHeight();

        GearDataHelper gearDataHelper = GearDataHelper.getInstance();
        // Without helper data, the fields keep whatever the last broadcast or request stored.
        // Icons, temperatures and sun times may then come from an earlier reply.
        if(gearDataHelper.isCurrentWeatherDataFacadeAvailable()){
            currentWeatherIcon = gearDataHelper.getSvgIcon();
            alwaysOnWeatherIcon = gearDataHelper.getAlwaysOnSvgIcon();
            currentTemp = gearDataHelper.getCurrentTemp();
            maxTemp = gearDataHelper.getHiTemp();
            minTemp = gearDataHelper.getLoTemp();
            windSpeed = gearDataHelper.getWind();
            precipitation = gearDataHelper.getPrecipitation();

            // handle sunrise and sunset time
            sunrise = gearDataHelper.getSunrise();
            sunset = gearDataHelper.getSunset();

            // Handle the saved location in GearDataHelper
            savedLocation = gearDataHelper.getSavedLocation();
        }

        // When pullDownscaledImg completes for either icon, it sets result to success and reason
        // to REASON_OK.
        if (currentWeatherIcon != null) {
            imgData = pullDownscaledImg(currentWeatherIcon, width, height);
        } else {
            result = "failure";
            reason = REASON_IMAGE_ID_INVALID;
        }

        if (alwaysOnWeatherIcon != null) {
            alwaysOnImgData = pullDownscaledImg(alwaysOnWeatherIcon, width, height);
        }
        boolean isAlertAvailable = gearDataHelper.isAlertAvailable();
        // When no alert exists, the reply carries an empty title with severity and count of -1.
        if(isAlertAvailable){
            alertTitle = gearDataHelper.getTitle();
            if(alertTitle == null){
                alertTitle = "";
            }
            severity = gearDataHelper.getSev();
            alertSize = gearDataHelper.getAlertSize();
        }
        else {
            alertTitle = "";
            severity = -1;
            alertSize = -1;
        }
        // Null values become empty strings, so the reply never carries nulls for these fields.
        if(windSpeed == null){
            windSpeed = "";
        }
        if(precipitation == null){
            precipitation = "";
        }
        if(currentTemp == null){
            currentTemp = "";
        }
        if(minTemp == null){
            minTemp = "";
        }
        if(maxTemp == null){
            maxTemp = "";
        }
        sendGearDataRsp(connection, currentTemp, minTemp, maxTemp, windSpeed, precipitation, isAlertAvailable, alertTitle, severity, alertSize);
    }

    /**
     *
     * @param connection    - A SASocket object to manage a connection-oriented communication channel
     * @param jsonString    - a JSON request string received from the Gear
     * @param extras        - a Bundle object containing Hourly Data from the Broadcast
     */
    private synchronized void sendHourlyDataToGear(final WeatherProviderConnection connection, final String jsonString, Bundle extras) {
        // Hourly replies always report result "success" with reason 2. The table is rebuilt from
        // scratch with current conditions as its first row.
        imgData = "";
        alwaysOnImgData = "";
        result = "success";
        reason = REASON_IMAGE_ID_INVALID; // error (e.g. Invalid)
        // -1 means no sunrise or sunset inside the table's window. getSunrisePos and getSunsetPos
        // are only called while the position is still -1.
        sunrisePos = -1;
        sunsetPos = -1;
        int i;

        if(!hourTb.isEmpty()) hourTb.clear();
        JSONObject jsonReq;

        try   {
            jsonReq = JSONObjectInstrumentation.init(jsonString);
        }
        catch (JSONException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "sendHourlyDataToGear JSONException " + e);
            return;
        }
        GearJsonModelImpl gmodel = new GearJsonModelImpl();
        try {
            gmodel.fromJSON(jsonReq);
        }
        catch (JSONException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "sendHourlyDataToGear JSONException " + e);
            return;
        }
        // Getting Sunrise and sunset time and the Hourly data from the GearDataHelper
        GearDataHelper gearDataHelper = GearDataHelper.getInstance();
        sunrise = gearDataHelper.getSunrise();
        sunset = gearDataHelper.getSunset();
        // Broadcast sun times are used only when the helper has neither. With the empty Bundle
        // from a peer request, both stay null.
        if(sunrise == null && sunset == null){  // To get Sunrise and sunset from the broadcast
            sunrise = extras.getString("com.weather.Weather.gear.SUNRISE_KEY");
            sunset = extras.getString("com.weather.Weather.gear.SUNSET_KEY");
        }
        List<HourlyWeather> hourlyWeatherData = gearDataHelper.getHourlyData();
        // Current Condition data to be added in the list of hourly data
        String currentTemp = gearDataHelper.getCurrentTemp();
        Bitmap currentIcon = gearDataHelper.getSvgIcon();
        // To get the current temperature data from the broadcast
        if(currentTemp == null){
            currentTemp = extras.getString("com.weather.Weather.gear.TEMPERATURE_KEY");
            Integer icon = extras.getInt("com.weather.Weather.gear.ICON_KEY");
            WxIconItem iconItem = new WxIconItem(icon);
            int iconResId = iconItem.getGearIconId();
            Context context = AbstractTwcApplication.getRootContext();
            currentIcon = BitmapFactory.decodeResource(context.getResources(), iconResId);
        }
        GearJsonModelImpl.TBHourJson dataFromJson;
        String base64 = "";
        if (currentIcon != null) {
            base64 = bitmapToString(currentIcon);
        }

        if(currentTemp == null){
            currentTemp = "";
        }
        // Current-conditions row: the PNG icon as base64 (empty when no icon decoded) and the
        // temperature text.
        GearJsonModelImpl.TBHourJson hourlyData = new GearJsonModelImpl.TBHourJson(base64, currentTemp);
        hourTb.add(hourlyData);
        for (i = 0; i < hourlyWeatherData.size(); i++) {

            String time = hourlyWeatherData.get(i).getFormattedHour();
            // Parses the first row's formatted label according to the device clock setting. For
            // example, "03 PM" in 12-hour mode becomes "15", and "15:00" in 24-hour mode becomes
            // "15".
            if(i == 0){
                if(DateFormat.is24HourFormat(getBaseContext()))
                    firstHour = stringToHourFormat(time); // Handle 24 Hour format
                else
                    firstHour = to24HourFormat(time, "hh a"); // store the first hour in 24 hour format also.
            }

            // Computes the location's current time from each row's own offset, as [hour, minute,
            // am/pm flag]. In 24-hour mode the flag is -1, so the conversion below leaves the hour
            // as it is.
            int[] currentTimeForLocation = getCurrentTimeForLocation(hourlyWeatherData.get(i).getTimeOffset());

            int hrFormat24;
            if(DateFormat.is24HourFormat(getBaseContext()))
                hrFormat24 = Integer.parseInt(stringToHourFormat(time)); // Handle 24 Hour format
            else
                hrFormat24 = Integer.parseInt(to24HourFormat(time, "hh a")); // Handle 12 Hour format

            // Convert the location's current hour to 24 hour format in place.
            if(currentTimeForLocation[2] == 1){    //AM = 0 , PM = 1
                // PM adds 12 to any hour but 12, and 12 AM becomes 0. For example, [3, 20, 1]
                // becomes hour 15.
                if(currentTimeForLocation[0] != 12)
                    currentTimeForLocation[0] = currentTimeForLocation[0] + 12;
            }
            else if(currentTimeForLocation[2] == 0) {
                if(currentTimeForLocation[0] == 12)
                    currentTimeForLocation[0] = 0;
            }

            // Skips the row for the location's current hour, because the current-conditions row
            // already stands for it. For example, rows 14, 15 and 16 with current hour 14 add rows
            // only for 15 and 16.
            if(hrFormat24 != currentTimeForLocation[0]){

                String temp = hourlyWeatherData.get(i).getTemperature().formatShort();
                Integer icon = hourlyWeatherData.get(i).getSky();
                Bitmap hourlyIcon = null;
                if(icon != null){
                    WxIconItem iconItem = new WxIconItem(icon);
                    int iconResId = iconItem.getGearIconId();
                    Context context = AbstractTwcApplication.getRootContext();
                    hourlyIcon = BitmapFactory.decodeResource(context.getResources(), iconResId);
                }
                // Each position is computed on kept rows until it is no longer -1; once found,
                // later rows do not change it.
                if(sunrisePos == -1)
                    sunrisePos = getSunrisePos(currentTimeForLocation);
                if(sunsetPos == -1)
                    sunsetPos = getSunsetPos(currentTimeForLocation);
                // The icon string is reset for each row, so a row with no sky code or no decodable
                // icon sends an empty string instead of the previous row's icon.
                base64 = "";
                if(hourlyIcon != null){
                    ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                    hourlyIcon.compress(Bitmap.CompressFormat.PNG, 80, baos1);
                    base64 = bitmapToString(hourlyIcon);
                }
                dataFromJson = new GearJsonModelImpl.TBHourJson(base64, temp);
                hourTb.add(dataFromJson);
            }
        }

        // Sends the table however many hourly rows were kept; with no hourly data it holds only
        // the current row.
        sendHourListMsg(connection);
    }

    private String bitmapToString(Bitmap bitmap) {
        // Encodes the bitmap as PNG, where the quality value has no effect, then as base64 without
        // line breaks. The string is built before the stream is closed, so close failures are only
        // logged.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        String base64 =  Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        try {
            baos.close();
        }
        catch (IOException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "bitmapToString IOException " + e);
        }
        catch (Exception e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "bitmapToString Exception " + e);
        }
        return base64;
    }

    private String to24HourFormat(String time, String pattern) {

        String _24HourTime = null;
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("H", getResources().getConfiguration().locale);
        SimpleDateFormat _12HourSDF = new SimpleDateFormat(pattern, getResources().getConfiguration().locale);
        Date _24HourDt = null;
        try {
            _24HourDt = _12HourSDF.parse(time);
        } catch (ParseException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "to24HourFormat IOException " + e);
        }
        if(_24HourDt == null){
            return "100";  // To identify that there is no sunrise and sunset time
        }
        else {
            _24HourTime = _24HourSDF.format(_24HourDt);
            return _24HourTime;
        }
    }

    /**
     *
     * @param currentTime   - Current time using the GMT offset
     * @return              - Time difference between sunrise time and Current time
     */
    private int getSunrisePos(int[] currentTime) {
        // Position is the sunrise hour minus the location's current hour plus one, kept only when
        // it lands in 1..4. For example, sunrise 6 at current hour 4 gives 3, while current hour 7
        // gives 0 and so -1.
        String sunriseTime = "";
        if(DateFormat.is24HourFormat(getBaseContext())) // To identify 12 and 24 Hour format
            sunriseTime = stringToHourFormat(sunrise);
        else
            sunriseTime = to24HourFormat(sunrise, "hh:mm a");

        int sunrisePos = -1;
        if(!sunriseTime.isEmpty()){
            int sunriseIntTime = Integer.parseInt(sunriseTime);
            if (sunriseIntTime - currentTime[0] + 1 >= 1 && sunriseIntTime - currentTime[0] + 1 <= 4)
                sunrisePos = sunriseIntTime - currentTime[0] + 1;
        }
        return sunrisePos;
    }

    /**
     *
     * @param offset    - Time zone offset of the location (hhmm)
     * @return          - Array with the current time Hour, current time minutes, am_or_pm value
     */
    private int[] getCurrentTimeForLocation(String offset) {

        // Shifts the device clock by the difference between the device zone offset and the
        // location offset, both read as signed hhmm integers. For example, device +0530 (530) and
        // location -0400 (-400) give diff 930, so Hour 9 and Min 30. At device time 14:10, the
        // borrow gives 13:40, and subtracting 9 hours gives 4:40.
        int hour, am_or_pm = -1;
        Locale locale = Locale.getDefault();

        final Calendar cal_gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"), locale);
        final Date currentTimeGMT = cal_gmt.getTime();

        SimpleDateFormat GMTformat = new SimpleDateFormat("Z", locale);
        // Pattern Z is formatted in the formatter's default zone, not the GMT calendar's zone, so
        // this is the device's own offset. parseInt accepts the leading sign.
        int localTime = Integer.parseInt(GMTformat.format(currentTimeGMT));
        int intOffset = Integer.parseInt(offset);
        int diff = (localTime > intOffset) ? (localTime - intOffset) : (intOffset - localTime);

        // Offsets are in hhmm form
        int Hour = diff / 100;
        int Min = diff % 100;

        int minuteLess = 0;  // if value of minute goes more than 60
        // A minute part above 60 is reduced by EXCESS_MINUTES, for example 75 becomes 35; any
        // other minute part is used as is.
        if(Min>60){
            minuteLess = Min - EXCESS_MINUTES;
        }
        minuteLess = (minuteLess != 0) ? minuteLess : Min;
        Calendar cal = Calendar.getInstance();
        //noinspection ConstantConditions
        if(DateFormat.is24HourFormat(this)) { // 24 Hour format

            int hour24hrformat = cal.get(Calendar.HOUR_OF_DAY); // return the hour in 24 hrs format (ranging from 0-23)
            int min_cur = cal.get(Calendar.MINUTE);
            int min, hrs24;
            if (intOffset < localTime) {        // Behind the local time. Then subtracting the difference
                hrs24 = hour24hrformat;
                min = min_cur - minuteLess;
                if (min < 0) {
                    min = min + SIXTY_MINUTE;
                    hrs24 = hrs24 - 1;
                    hrs24 = format24Hour(hrs24);
                }
                // Whole hours are applied after any minute borrow, and format24Hour wraps the
                // result by one day.
                hrs24 = hrs24 - Hour;
                hrs24 = format24Hour(hrs24);
            } else {    // Ahead of the local time. Then adding the difference
                min = min_cur + minuteLess;

                hrs24 = hour24hrformat;
                if (min > SIXTY_MINUTE) {
                    min = min - SIXTY_MINUTE;
                    hrs24 = hrs24 + 1;
                    hrs24 = format24Hour(hrs24);
                }

                // Same order as the behind branch: a minute carry first, then the whole-hour
                // difference, each wrapped by format24Hour.
                hrs24 = hrs24 + Hour;
                hrs24 = format24Hour(hrs24);// To handle the 25, 26 time values w.r.t to offset time.
            }

            hour = hrs24;
            minuteLess = min;

        }
        else{ // 12 Hour format

            // Works on the 0..11 hour with an AM/PM flag. Each step wraps through format12Hour,
            // and the flag from the final wrap is the one returned.
            hour = cal.get(Calendar.HOUR); // return the hour in 12 hrs format (ranging from 0-11)
            int hr_cur = hour;
            int min_cur = cal.get(Calendar.MINUTE);
            am_or_pm = cal.get(Calendar.AM_PM); // Returns current time for AM_OR_PM (0-AM, 1-PM)
            int hrs, min;
            int[] hours;
            if (intOffset < localTime) {        // Behind the local time. Then subtracting the difference
                hr_cur = hour;
                min = min_cur - minuteLess;
                if (min < 0) {
                    min = min + SIXTY_MINUTE;
                    hr_cur = hr_cur - 1;
                    hr_cur = format12Hour(hr_cur, am_or_pm)[0];
                }
                hours = format12Hour(hr_cur - Hour, am_or_pm);
                hrs = hours[0];
            } else {    // Ahead of the local time. Then adding the difference
                min = min_cur + minuteLess;

                hr_cur = hour;
                if (min > SIXTY_MINUTE) {
                    min = min - SIXTY_MINUTE;
                    hr_cur = hr_cur + 1;
                    hr_cur = format12Hour(hr_cur, am_or_pm)[0];
                }

                hours = format12Hour(hr_cur + Hour,am_or_pm);
                hrs = hours[0];// To handle the 13, 14 time values w.r.t to offset time 1, 2...
            }

            hour = hrs;
            minuteLess = min;
            am_or_pm = hours[1];
        }


        return new int[]{hour, minuteLess, am_or_pm};
    }

    private int format24Hour(int hour_cur) {
        // Wraps by a single day, so 25 becomes 1 and -2 becomes 22.
        if(hour_cur > 23)
            hour_cur = hour_cur - TWENTY_FOUR_HOUR;
        else if(hour_cur < 0)
            hour_cur = hour_cur + TWENTY_FOUR_HOUR;
        return hour_cur;
    }

    private int[] format12Hour(int hr, int am_pm) { // am_pm - 0 (am); 1 (pm)
        // Wraps once by 12 and flips the flag. For example, (13, 0) gives [1, 1] and (-2, 1) gives
        // [10, 0].
        int hrs = hr;
        int am_or_pm = am_pm;
        if(hrs >= TWELVE_HOUR){
            hrs = hrs - TWELVE_HOUR;
            am_or_pm = (am_or_pm == 0) ? 1 : 0;
        }
        else if(hrs < 0){
            hrs = hrs + TWELVE_HOUR;
            am_or_pm = (am_or_pm == 0) ? 1 : 0;
        }
        return new int[]{hrs, am_or_pm};
    }

    private int getSunsetPos(int[] localTime) {
        // Applies the same one-to-four window rule as getSunrisePos to the sunset hour. For
        // example, sunset 19 at current hour 17 gives position 3.
        String sunsetTime = "";
        if(DateFormat.is24HourFormat(getBaseContext()))
            sunsetTime = stringToHourFormat(sunset); // Handle 24Hour format
        else
            sunsetTime = to24HourFormat(sunset, "hh:mm a");

        int sunsetPos = -1;
        if(!sunsetTime.isEmpty()){
            int sunsetIntTime = Integer.parseInt(sunsetTime);
            if (sunsetIntTime - localTime[0] + 1 >= 1 && sunsetIntTime - localTime[0] + 1 <= 4)
                sunsetPos = sunsetIntTime - localTime[0] + 1;
        }
        return sunsetPos;
    }

    private String stringToHourFormat(String str) {
        // Returns the text before the first colon, or, when there is no colon, the text before the
        // first whitespace run. For example, "06:45" gives "06" and "14 h" gives "14"; callers
        // parse the result as an integer.
        Pattern whitespace = Pattern.compile("\\s+");
        Pattern hour = Pattern.compile(":");

        String hourval;
        if(str.contains(":")){
            String[] splitsArray = hour.split(str);
            hourval = splitsArray[0];
        }
        else {
            String[] splitsArray = whitespace.split(str);
            hourval = splitsArray[0];
        }
        return hourval;
    }

    private void sendHourListMsg(final WeatherProviderConnection connection) {
        // Serializes the shared table, sun times and positions with the current result and reason.
        // If JSON building fails, an empty string is sent.
        String hourJsonMsg = "";
        GearJsonModelImpl.TBHourListRespMsg tbHourListJson = null;

        tbHourListJson = new GearJsonModelImpl.TBHourListRespMsg(result, reason, sunrise, sunset , sunrisePos, sunsetPos, firstHour, hourTb.size(), hourTb);
        try {
            hourJsonMsg = tbHourListJson.toJSON().toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "sendHourListMsg JSONException " + e);
        }
        try {
            // Uses the same channel id as sendGearDataRsp; the text is encoded through
            // getBytesFromString.
            connection.send(104, getBytesFromString(hourJsonMsg));
        } catch (IOException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "sendHourListMsg IOException " + e);
        }
    }

    private void sendGearDataRsp(final WeatherProviderConnection connection, final String currentTemp,
                                 final String minTemp, final String maxTemp, final String windSpeed,
                                 final String precipitation, final boolean isAlert, final String alertTitle,
                                 final int severity, final int alertSize) {

        // Builds one message holding both icons, the scalar values, the alert details and the
        // hourly table. A current-weather reply therefore repeats whatever rows and sun positions
        // the latest hourly request left behind.
        String currentWeatherJsonMsg = "";
        GearJsonModelImpl.TBModelJson tbModelJson = new GearJsonModelImpl.TBModelJson("Icon", imgData);
        GearJsonModelImpl.AlwaysOnModelJson ambientModel = new GearJsonModelImpl.AlwaysOnModelJson("alwaysOnIcon", alwaysOnImgData);
        // To get Hourly Data with the current data
        GearJsonModelImpl.TBHourListRespMsg tbHourListJson = new GearJsonModelImpl.TBHourListRespMsg(result, reason, sunrise, sunset , sunrisePos, sunsetPos, firstHour, hourTb.size(), hourTb);
        String reasonCode = Integer.toString(reason);
        GearJsonModelImpl.CurrentWeatherData currentWeatherData = new GearJsonModelImpl.CurrentWeatherData(result, reasonCode, tbModelJson, currentTemp, minTemp, maxTemp, windSpeed, precipitation, isAlert, alertTitle, severity, alertSize, tbHourListJson, ambientModel);

        try {
            currentWeatherJsonMsg = currentWeatherData.toJSON().toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "sendGearDataRsp JSONException " + e);
        }
        try {
            connection.send(104, getBytesFromString(currentWeatherJsonMsg));
        } catch (IOException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "sendGearDataRsp IOException " + e);
        }
    }

    private String pullDownscaledImg(Bitmap drawableResId,final int width,final int height) {
        // Scales the bitmap to exactly width by height without filtering and returns it as base64
        // PNG. Invalid sizes and scaling errors, including out of memory, return an empty string
        // and leave result and reason unchanged. Reaching the end sets both to success.
        String scaledImgData = "";
        Bitmap bmDownSized;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inScaled = false;
        opt.inSampleSize = 4;
        if (width <= 0 || height <= 0) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "pullDownscaledImg invalid size " + width + "x" + height);
            return scaledImgData;
        }
        try {
            bmDownSized = Bitmap.createScaledBitmap(drawableResId, width, height, false);
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "pullDownscaledImg could not scale to " + width + "x" + height + " " + e);
            return scaledImgData;
        }

        if (bmDownSized != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmDownSized.compress(Bitmap.CompressFormat.PNG, 80, baos);
            scaledImgData = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            try {
                baos.close();
            }
            catch (IOException e) {
                LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "pullDownscaledImg IOException " + e);
            }
        }
        result = REASON_SUCCESS;
        reason = REASON_OK; // success
        return scaledImgData;
    }

    private SavedLocation setCurrentLocationForOptionClick(){
        // Makes the same location choice as the refresh broadcast, then sets it as the app's
        // current location with a click-through cause before returning it.
        FlagshipApplication application = FlagshipApplication.getInstance();
        LocationManager lm = application.getLocationManager();
        SavedLocation currentLocation;
        currentLocation = lm.getCurrentLocation();

        if (lm.hasLocation()) {
            //noinspection ConstantConditions
            if(!TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.USE_LBS, false) && !lm.getFixedLocations().isEmpty()) {
                currentLocation = lm.getFixedLocations().get(0);
            }
            else if (TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.USE_LBS, false)) {
                currentLocation = lm.getFollowMeLocation();
            }
        } else {
            lm.setCurrentLocation();
            currentLocation = lm.getCurrentLocation();
        }
        lm.setCurrentLocation(currentLocation, "WeatherInfoProvider", CurrentLocationChangeEvent.Cause.CLICK_THRU);
        return currentLocation;
    }

    private void launchTWCApp(){

        // Runs on the background handler thread and starts the activity from the application
        // context. A non-activity context requires FLAG_ACTIVITY_NEW_TASK, and CLEAR_TASK replaces
        // any task the app already has.
        Context context = AbstractTwcApplication.getRootContext();

        // Setting the current fixed location for clicking on the options
        savedLocation = setCurrentLocationForOptionClick();
        Intent intent = new Intent(context, MainActivity.class);

        // Passing the Saved Location to the Intent.
        if(savedLocation !=null) {
            Bundle payload = new Bundle();
            // The activity receives the chosen location's key under this extra; with no location,
            // the intent carries no extras.
            payload.putString("com.weather.Weather.ui.LOCATION_KEY", savedLocation.getKeyTypeCountry());
            intent.putExtras(payload);
        }
        // Start the Application against the Samsung Gear Device Click
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private byte[] getBytesFromString(final String s) {

        // Encodes outgoing replies as UTF-8 and returns null only if that charset is rejected;
        // getStringFromBytes is the matching decoder for incoming requests.
        byte[] returnArray = null;
        try {
            returnArray = s.getBytes(CHARSET_NAME);
        } catch (UnsupportedEncodingException e1) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, e1, "getBytesFromString: failed");
        }
        return returnArray;
    }

    private String getStringFromBytes(final byte[] s) {
        String msg = null;
        try {
            msg = new String(s, CHARSET_NAME);
        } catch (UnsupportedEncodingException e1) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, e1, "getStringFromBytes: failed");
        }
        return msg;
    }

    /**
     * One instance per peer socket. As an inner class, it writes the service's reqData and
     * providerConnection on every message, so the most recent sender becomes the target of
     * broadcast-driven replies.
     */
    public class WeatherProviderConnection extends SASocket {

        private static final String TAG = "WeatherProviderConnection";
        private int socketConnectionId;

        public WeatherProviderConnection() {
            super(WeatherProviderConnection.class.getName());
        }

        @Override
        public void onError(int channelId, String errorString, int error) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, "onError");
        }

        @Override
        public void onReceive(final int channelId, final byte[] data) {
            // When the app is in the background, a missing current location is set, a single
            // location fix is requested and current-location weather is fetched before the request
            // is dispatched.
            boolean appInForeground;
            String dataStringMsg = getStringFromBytes(data);
            reqData = dataStringMsg;
            providerConnection = this;
            // Only retrieving the data only if the app is not launched
            appInForeground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
            if(!appInForeground){
                FlagshipApplication application = FlagshipApplication.getInstance();
                LocationManager locationManager = application.getLocationManager();
                SavedLocation currentLocation;
                currentLocation = locationManager.getCurrentLocation();
                if (currentLocation == null) {
                    locationManager.setCurrentLocation();
                }
                SensorKitEvents.SINGLE_SHOT.request();

                RequestManager.getInstance().requestCurrentLocationWeather();
            }
            onDataAvailableOnChannel(this, dataStringMsg);
        }

        @Override
        public void onServiceConnectionLost(int reason) {
            // Only removes the socket from the map; providerConnection may still refer to it.
            if (connectionsMap!= null) {
                connectionsMap.remove(socketConnectionId);
            }

        }
    }

    private class LocalBinder extends Binder {
        /**
         * Gives in-process clients the enclosing service instance itself.
         */
        public WeatherInfoProvider getService() {
            return WeatherInfoProvider.this;
        }
    }

}
