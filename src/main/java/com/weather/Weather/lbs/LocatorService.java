/*
 * An IntentService that handles each location delivery and alarm aimed at it, one Intent at a time
 * on its worker thread. Each Intent's extras are first checked for a location fix, which is
 * filtered by accuracy, age and change, then stored in the location preferences, with a targeting
 * fetch scheduled 3.5 seconds later. The action then decides the rest: end the GPS one-shot,
 * reschedule or redo the passive registration, or fetch targeting data as JSON using the stored
 * coordinates and write it to the targeting preferences. Reads of stored coordinates and targeting
 * are gated on the user's location permission flag.
 */
package com.weather.Weather.lbs;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.io.CharStreams;
import com.weather.helios.utils.RmidUtils;
import com.weather.util.prefs.TwcPrefs;
import com.weather.dal2.TwcDataServer;
import com.weather.dal.net.NetRequest;
import com.weather.dal.net.UnCachedConnection;
import com.weather.dal.util.ExceptionUtil;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service used to react to location events and to AlarmManager events scheduled by the LocationUtil
 *
 */

public final class LocatorService extends IntentService {

    private static final String TAG = "LocatorService";

    // public for use by LocationUtil
    public static final String ACTION_PASSIVE_LOCATION_UPDATE = "location-from-passive-provider"; 
    /**
     * Each action string becomes the Intent action in getPendingIntent, so it alone keeps the
     * PendingIntents apart and selects the branch in onHandleIntent.
     */
    public static final String ACTION_PASSIVE_REQUEST_UPDATES = "request-updates-from-passive-provider"; 
    public static final String ACTION_GPS_ONESHOT = "gps-oneshot";
    public static final String ACTION_GPS_ONESHOT_CANCEL = "cancel-gps-oneshot";
    public static final String ACTION_DS2_TARGETING = "ds2-targeting";


    /**
     * The targeting file holds the fetched key/value targeting plus a fetch time; the location
     * file holds the last accepted fix under the keys below.
     */
    public static final String SHARED_PREFS_LOCAL_TARGETING = "adloc";
    public static final String TARGETING_PREF_KEY_TARGETING = "tgt";
    public static final String SHARED_PREFS_LBS_LOCATION = "loc";
    public static final String LOCATION_PREF_KEY_LATITUDE = "lat";
    public static final String LOCATION_PREF_KEY_LONGITUDE = "long";
    public static final String LOCATION_PREF_KEY_ACCURACY = "a";
    /**
     * Holds the accepted fix's own timestamp, not the time it was saved; LocationUtil reads it to
     * throttle GPS requests.
     */
    public static final String LOCATION_PREF_KEY_TIMESTAMP_SUCCESS = "t";
    /**
     * Time the last GPS one-shot was issued, written only by LocationUtil.
     */
    public static final String LOCATION_PREF_KEY_TIMESTAMP_REQUEST = "r";

    // LBSAds url params: latitude, longitude, RMID, DS2 key
    private static final String LBS_ADS_URL="https://lbs-data.example/wxdata/LBSAds/get.js?lat=%s&lng=%s&rmid=%s&key=%s";
    /**
     * Returned by getLatLon when permission is off or no coordinate is stored; getLbsTargetingUrl
     * treats it as no location.
     */
    private static final String VALUE_NL = "nl";

    
    /**
     * IntentService needs a no-argument constructor; the name labels the worker thread.
     */
    public LocatorService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent == null) {
            Log.i(TAG, "lbs-onHandleIntent intent isnull, skip");
            return;
        }

        // Runs before the action check so a fix carried by any Intent, passive or GPS one-shot,
        // gets stored; alarm Intents carry no location and pass straight through.
        validateAndPersistLocation(this, intent.getExtras());

        String action = intent.getAction();

        LocationManager locMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if ((ACTION_GPS_ONESHOT.equals(action)) || (ACTION_GPS_ONESHOT_CANCEL.equals(action))) {
            // explicitly unregister for this update
            PendingIntent pendingIntentOneshotRemove = getPendingIntent(this, ACTION_GPS_ONESHOT);
            locMgr.removeUpdates(pendingIntentOneshotRemove);
            Log.i(TAG, "lbs-onHandleIntent -- unregistered oneshot");
        }

        else if (ACTION_PASSIVE_LOCATION_UPDATE.equals(action)) {
            // After each passive fix the re-registration is pushed 10 minutes out, keeping the
            // passive registration refreshed while fixes keep arriving.
            Log.i(TAG, "lbs-onHandleIntent -- received location from passive provider");

            // reschedule the re-registration for passive updates
            LocationUtil.schedulePassiveUpdates(this, DateUtils.MINUTE_IN_MILLIS * 10);
        }

        else if (ACTION_PASSIVE_REQUEST_UPDATES.equals(action)) {
            Log.i(TAG, "lbs-onHandleIntent -- re-register for updates from passive provider");

            // The re-registration alarm scheduled in the branch above lands here.
            LocationUtil.requestPassiveUpdates(this);
        }

        else if(ACTION_DS2_TARGETING.equals(action)){
            // Makes the network fetch synchronously; blocking is acceptable because onHandleIntent
            // runs off the main thread.
            getLbsTargetingUpdate(this);
        }
    }

    /**
     * Uses the application context, request code 0 and FLAG_UPDATE_CURRENT, with Uri.EMPTY as
     * fixed data. Two calls with the same action therefore return matching PendingIntents, which
     * removeUpdates and alarm replacement rely on.
     */
    static PendingIntent getPendingIntent(Context context, String action) {
        Context appContext = context.getApplicationContext(); 
        Intent actualIntent = new Intent(action, Uri.EMPTY, appContext, LocatorService.class);
        return PendingIntent.getService(appContext, 0, actualIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Accepts a fix only if its accuracy, rounded to a multiple of 2 m, is at most 99, it is at
     * least 2.5 s newer than the stored fix, and it differs from the stored one. An accepted fix
     * is committed and a targeting fetch is scheduled.
     */
    private static void validateAndPersistLocation(Context context, Bundle extras) {
        if (extras == null) {
            return;
        }

        Object obj = extras.get(LocationManager.KEY_LOCATION_CHANGED);
        if (obj instanceof Location) {
            Location location = (Location) obj;

            // Starting value for fixes without accuracy; it exceeds 99, so such fixes are always
            // rejected.
            int accuracy = 12399;
            if (location.hasAccuracy()) {
                // Example: 98.9 m becomes 98 and passes; 99.5 m becomes 100 and is skipped.
                accuracy = round(location.getAccuracy(), 2);
            }
            Log.i(TAG, "lbs-vapl ---- provider: " + location.getProvider() + ", accuracy: " + accuracy);
            if (accuracy > 99) { // in meters
                Log.i(TAG, "lbs-vapl ------ accuracy bad, skip");
                return;
            }
            SharedPreferences lbsLocationPrefs = getLbsLocationPrefs(context);
            long lastUpdateTime = lbsLocationPrefs.getLong(LOCATION_PREF_KEY_TIMESTAMP_SUCCESS, 0L);
            long fixTimestamp = location.getTime();
            // Drops repeated deliveries of the same or an older fix; with nothing stored,
            // lastUpdateTime is 0 and any real fix passes.
            if (fixTimestamp < lastUpdateTime + 2500) { // 2.5 seconds
                Log.i(TAG, "lbs-vapl ------ timestamp too recent, skip");
                return;
            }

            // Coordinates are cast to float and kept to four decimals with Locale.US so the
            // separator is always a dot, e.g. 40.712776 becomes "40.7128"; comparing these strings
            // ignores movement below that precision.
            String latitude = String.format(Locale.US, "%.4f", (float) location.getLatitude());
            String longitude = String.format(Locale.US, "%.4f", (float) location.getLongitude());
            int lastAccuracy = lbsLocationPrefs.getInt(LOCATION_PREF_KEY_ACCURACY, -1);
            // Skips when both strings match and accuracy moved by less than 10 m; on first run the
            // stored strings are empty, so the match fails and the fix is saved.
            if ((Math.abs(lastAccuracy - accuracy) < 10) &&
                lbsLocationPrefs.getString(LOCATION_PREF_KEY_LATITUDE, "").equals(latitude) &&
                lbsLocationPrefs.getString(LOCATION_PREF_KEY_LONGITUDE, "").equals(longitude)) {
                Log.i(TAG, "lbs-vapl ------ lat/long/acc unchanged, skip");
                return;
            }

            // If we've changed our location targeting, make sure to actually get updated targeting data
            SharedPreferences.Editor editor = lbsLocationPrefs.edit();
            editor.putLong(LOCATION_PREF_KEY_TIMESTAMP_SUCCESS, fixTimestamp);
            editor.putString(LOCATION_PREF_KEY_LATITUDE, latitude);
            editor.putString(LOCATION_PREF_KEY_LONGITUDE, longitude);

            editor.putInt(LOCATION_PREF_KEY_ACCURACY, accuracy);
            editor.commit();

            // Because each call replaces the pending alarm, fixes accepted less than 3.5 s apart
            // lead to a single targeting fetch after the last of them.
            LocationUtil.scheduleTargetingUpdate(context, 3500);

        }
    }

    /**
     * Rounds a non-negative x to the nearest multiple of y by adding half of y and truncating:
     * round(37.3, 2) = (int)(38.3 / 2) * 2 = 38.
     */
    private static int round(float x, int y) {
        return ((int) ((x + (y / 2f)) / y)) * y;
    }


    // DS2 LBS client code
    @CheckForNull private static String getLbsTargetingUrl(Context context) {
        String lat = getLatLon(context, LOCATION_PREF_KEY_LATITUDE);
        if (VALUE_NL.equals(lat)) {
            Log.w(TAG, "lbs-getLbsTargetingUrl nl1, return null url");
            return null;
        }

        String lon = getLatLon(context, LOCATION_PREF_KEY_LONGITUDE);
        if (VALUE_NL.equals(lon)) {
            Log.w(TAG, "lbs-getLbsTargetingUrl nl2, return null url");
            return null;
        }

        String rmid = RmidUtils.getRmid();

		String ds2key = TwcDataServer.getDs2Key();
        String urlString = String.format(LBS_ADS_URL, lat, lon, rmid, ds2key);

        return urlString;
    }

    /**
     * Skips when no URL can be built; any error from the fetch is logged and the stored targeting
     * stays as it was.
     */
    private static void getLbsTargetingUpdate(Context context) {

        String urlString =  getLbsTargetingUrl(context);

        if (TextUtils.isEmpty(urlString)) {
            Log.w(TAG, "lbs-getLbsTargetingUpdate url is null, skip");
            return;
        }

        try {
            HttpResponse response = (new UnCachedConnection()).fetch(urlString);
            SharedPreferences prefs = getLbsTargetingPrefs(context);
            parseAndPersist(response, prefs);
            // parseAndPersist catches its own exceptions, so the response is consumed whenever the
            // fetch itself succeeded.
            NetRequest.consumeContent(response);
        } catch (Throwable th) {
            ExceptionUtil.logExceptionWarning(TAG, "lbs-getLbsTargetingUpdate.fetch: ", th);
        }
    }

    /**
     * Expects a JSON object whose values are arrays of objects with a "value" field and joins each
     * key's values with commas: {"zip":[{"value":"a"},{"value":"b"}]} gives zip="a,b". Keys whose
     * value is not an array, or yields no values, are left out. Returns null only for empty input;
     * a parse error returns whatever was collected before it.
     */
    @CheckForNull private static Map<String, String> parseLbsTargeting(String input) {
        Map<String, String> updatedTargeting = null;
        if (!TextUtils.isEmpty(input)) {
            updatedTargeting = new HashMap<String, String>();
            try {
                JSONObject json = new JSONObject(input);
                @SuppressWarnings("unchecked")
                Iterator<String> iterator = json.keys();
                
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = null;
                    JSONArray jsonValueArray = json.optJSONArray(key);
                    List<String> listValues = getValues(jsonValueArray);
                    if (listValues != null && !listValues.isEmpty()) {
                        value = Joiner.on(',').skipNulls().join(listValues);
                        updatedTargeting.put(key, value);
                    }
                }
                Log.i(TAG, "lbs-parseLbsTargeting targeting: {" + updatedTargeting + "}");
            } catch (JSONException ex) {
                Log.e(TAG, "lbs-parseLbsTargeting ex: " + ex);
                ex.printStackTrace();
            }
        }
        return updatedTargeting;
    }

    /**
     * Reads the whole body as UTF-8 and overwrites only the keys in the new result, so keys
     * missing from a later response keep their old values. Nothing is written, not even the
     * timestamp, when parsing yields no entries.
     */
    private static void parseAndPersist(HttpResponse response, SharedPreferences prefs) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(response.getEntity().getContent(), Charsets.UTF_8);
            String payload = CharStreams.toString(isr);
            Map<String, String> updatedTargeting = parseLbsTargeting(payload);
            if (updatedTargeting != null && !updatedTargeting.isEmpty()) {
                SharedPreferences.Editor editor = prefs.edit();
                for (Map.Entry<String, String> entry : updatedTargeting.entrySet()) {
                    editor.putString(entry.getKey(), entry.getValue());
                }
                // This timestamp goes into the targeting file, separate from the location file's
                // key of the same name.
                editor.putLong(LOCATION_PREF_KEY_TIMESTAMP_SUCCESS, System.currentTimeMillis());
                editor.commit();
            }

        } catch (Exception ex) {
            Log.e(TAG, "lbs-parseAndPersist ex: " + ex);
            ex.printStackTrace();

        } finally {
            if (isr != null) {
                try { isr.close(); } catch (Throwable th) { }
            }
        }
    }

    @CheckForNull
    private static List<String> getValues(JSONArray jsonValueArray) {
        // Returns null when the key did not hold an array, which the caller treats like an empty
        // list; elements that are not objects are skipped.
        List<String> listValues = null;
        if (jsonValueArray != null) {
            listValues = new ArrayList<String>();
            int length = jsonValueArray.length();
            for (int i = 0; i < length; ++i) {
                JSONObject obj = jsonValueArray.optJSONObject(i);
                if (obj != null) {
                    String v = obj.optString("value");
                    if (v != null) {
                        listValues.add(v);
                    }
                }
            }
        }
        return listValues;
    }


    /**
     * Reads a stored coordinate string by key and never returns null: the marker value comes back
     * when permission is off or the key is absent.
     */
    public static @Nonnull String getLatLon(Context context, String latOrLon) {
        String s;
        // Make sure user is ok with us using lbs
        if (!isLbsUsePermittedByUser(context)) {
            Log.w(TAG, "lbs-getLatLon: user has NOT allowed use of lbs, no loc");
            // and if not... return NL
            s = VALUE_NL;
        } else {
            // if we are ok with using this, return it
            SharedPreferences lbsLocationPrefs = getLbsLocationPrefs(context);
            s = lbsLocationPrefs.getString(latOrLon, VALUE_NL);
        }
        return s;
    }

    /**
     * Returns an empty string when permission is off or the key was never fetched, so callers test
     * for emptiness rather than null.
     */
    public static @Nonnull String getLbsTargeting(Context context, String key) {
        String s;
        if (!isLbsUsePermittedByUser(context)) {
            Log.w(TAG, "lbs-getTargeting: user has NOT allowed use of lbs, no targeting");
            s = "";
        } else {
            SharedPreferences pref = getLbsTargetingPrefs(context);
            s = pref.getString(key, "");
        }

        return s;
    }
    
    @SuppressWarnings("deprecation")
	public static boolean isLbsUsePermittedByUser(Context context){
    	// Reads a global preference that defaults to false, so location use stays off until the
    	// user turns it on.
    	return TwcPrefs.get().getBoolean(TwcPrefs.Keys.USE_LBS, false);
    }
    
    public static SharedPreferences getLbsTargetingPrefs(Context context){
    	// MODE_MULTI_PROCESS asks the platform to reload the file when another process may have
    	// changed it.
    	return context.getSharedPreferences(SHARED_PREFS_LOCAL_TARGETING, Context.MODE_MULTI_PROCESS);
    }
    
    public static SharedPreferences getLbsLocationPrefs(Context context){
    	return context.getSharedPreferences(SHARED_PREFS_LBS_LOCATION, Context.MODE_MULTI_PROCESS);
    }
}
