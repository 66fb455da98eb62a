package com.weather.Weather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.ImmutableSortedSet;
import com.weather.Weather.R;
import com.weather.Weather.dfpp.ads.TwcCfgObject;
import com.weather.Weather.dfpp.ads.UserSelectionUtils;
import com.weather.Weather.util.AppRaterConfigConnection;
import com.weather.util.ui.UIUtil;
import com.weather.dal.fileconnections.ConfigConnectionKey;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;

/**
 * Decides once per launch whether to show the rating dialog. Per-install counters live in the
 * "apprater" SharedPreferences. Thresholds come from a fetched properties file.
 */
public class AppRater {
    private static final String PREF_APPRATER = "apprater";
    /**
     * Renaming this key discards every stored opt-out, so users who already rated would be
     * prompted again.
     */
    private static final String PREF_DONTSHOWAGAIN = "dontshowagain_v4";
    private static final String PREF_LAUNCH_COUNT = "launch_count";
    private static final String PREF_DATE_FIRSTLAUNCH = "date_firstlaunch";
    private static final String PREF_PROMPT_COUNT = "prompt_count";
    private static final String PREF_STORED_RANDOM_VALUE = "stored_random_value";
    private static final String PREF_LAST_PROMPT_TIME = "date_lastprompt";

    private static final long MILLISECONDS_PER_DAY = 86400000L;
    /**
     * Matched against the lowercased language of the default locale, so "en_GB" and "en_US" both
     * qualify.
     */
    private static final ImmutableSortedSet<String> appRatingLanguages = ImmutableSortedSet.of("en", "es", "fr", "pt");

    private static final String GOOGLE_MARKET_URL = "market://details?id=com.weather.Weather";
    private static final String TAG = "AppRater";
    private static boolean isTestMode = false;
    /**
     * Used only to format timestamps for the log lines below.
     */
    private static final SimpleDateFormat sdf  = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);

    // Call this function from the onCreate of each of the launch Activities.
    // It will perform all the needed checks to see if it's "OK" to show the app rater dialog.
    public static void app_launched(final Activity activity) {

        final Context context = activity;

        // only care about this if it is Ice Cream Sandwich or more
        if (!UIUtil.isIceCreamSandwich(context)) {
            Log.i(TAG, "AppRater is for only ICS and above devices only");
            return;
        }

        // only care about this if it is triggered for user in this languages
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase(Locale.US);
        boolean isCurrentAppRatingSupportedLanguage = appRatingLanguages.contains(language);

        if(!isCurrentAppRatingSupportedLanguage) {
            Log.i(TAG, "Language not supported by app ratings");
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREF_APPRATER, 0);
        // Don't show rater if prior preference says don't show
        boolean dontShowAgain = prefs.getBoolean(PREF_DONTSHOWAGAIN, false);

        if (dontShowAgain) {
            Log.i(TAG, "Exiting since the user already clicked and dont show preference is returning true");
            return;
        }

        // Static and read by isValidVersionForAppRating, so it must be set before that call.
        isTestMode = (UserSelectionUtils.getServerType(context) == TwcCfgObject.ServerType.SERVER_TEST);

        final String appRatingsProductionURL = context.getString(R.string.app_ratings_url);
        final String appRatingsTestURL = context.getString(R.string.app_ratings_test_url);
        String appRatingsURL = appRatingsProductionURL;

        if (isTestMode) {
            Log.i(TAG, "In test mode");
            appRatingsURL = appRatingsTestURL;
        } else {
            Log.i(TAG, "In production mode");
        }

        final String appRatingsRawFilename = context.getString(R.string.app_ratings_rawfilename);

        Log.i(TAG, "appRatingsProductionURL : " + appRatingsProductionURL);
        Log.i(TAG, "appRatingsTestURL       : " + appRatingsTestURL);
        Log.i(TAG, "appRatingsRawFilename   : " + appRatingsRawFilename);
        Log.i(TAG, "appRatingsURL used: " + appRatingsURL);

        final ConfigConnectionKey appRaterPropertiesFileConfigKey = new ConfigConnectionKey(appRatingsURL, appRatingsRawFilename);

        Properties props = new Properties();
        // create a connection to the properties
        try {
            // If the fetch fails, props stays empty and every value below takes its default;
            // ask_to_be_rated then defaults to false, so no dialog is shown.
            props = AppRaterConfigConnection.get().fetch(appRaterPropertiesFileConfigKey);
        } catch(Exception e) {
            Log.i(TAG, "AppRaterConfigConnection fetch threw exception: " + e.toString());
            e.printStackTrace();
        }

        // config values from the file
        final boolean askToBeRated = Boolean.parseBoolean(props.getProperty("ask_to_be_rated", "false"));
        // A non-numeric value in the file throws NumberFormatException out of app_launched.
        final int daysUntilPrompt = Integer.parseInt(props.getProperty("days_until_prompt", "50"));
        final int launchesUntilPrompt = Integer.parseInt(props.getProperty("launches_until_prompt", "100"));
        final int daysUntilReprompt = Integer.parseInt(props.getProperty("days_until_reprompt", "100"));
        final int startPrompt = Integer.parseInt(props.getProperty("start_prompt_value", "0"));
        // With the defaults (start 0, end -1), the range check below rejects every stored value,
        // so nothing shows unless the file sets end_prompt_value.
        final int endPrompt = Integer.parseInt(props.getProperty("end_prompt_value", "-1"));
        final int numberOfPrompts = Integer.parseInt(props.getProperty("number_of_prompts", "1"));
        final String marketURL = props.getProperty("market_url", GOOGLE_MARKET_URL);
        // Empty means every app version qualifies.
        final String versionCodes = props.getProperty("version_codes", "").trim();

        Log.i(TAG, "** Values from property file **");
        Log.i(TAG, "askToBeRated: " + askToBeRated);
        Log.i(TAG, "daysUntilPrompt: " + daysUntilPrompt);
        Log.i(TAG, "launchesUntilPrompt: " + launchesUntilPrompt);
        Log.i(TAG, "daysUntilReprompt: " + daysUntilReprompt);
        Log.i(TAG, "startPrompt: " + startPrompt);
        Log.i(TAG, "endPrompt: " + endPrompt);
        Log.i(TAG, "numberOfPrompts: " + numberOfPrompts);
        Log.i(TAG, "versionCodes: " + versionCodes);
        Log.i(TAG, "marketURL: " + marketURL);

        Log.i(TAG, "*********************************");

        if(!isValidVersionForAppRating(context, versionCodes)) {
            return;
        }


        // OK, it's "appRating" time - create SharePreference Editor
        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong(PREF_LAUNCH_COUNT, 0);
        // These edits are committed before the random-range return and at the end. The early
        // return at the prompt-count check drops them, including a new launch count.
        launch_count++;
        editor.putLong(PREF_LAUNCH_COUNT, launch_count);

        // Get prompt counter
        long prompt_count = prefs.getLong(PREF_PROMPT_COUNT, 0);
        // The dialog stays possible while prompt_count <= numberOfPrompts. With the default of 1,
        // it can appear at counts 0 and 1 and stops once "Not now" has raised the count to 2.
        if(prompt_count > numberOfPrompts) {
            // already been prompted the maximum number of times
            Log.i(TAG, "Exiting since we reached the number of prompts already");
            return;
        }

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong(PREF_DATE_FIRSTLAUNCH, 0);
        // 0 means no first launch has been recorded yet.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong(PREF_DATE_FIRSTLAUNCH, date_firstLaunch);
        }

        // get (or create) the stored random value
        int storedRandomValue = prefs.getInt(PREF_STORED_RANDOM_VALUE, -1);
        // -1 cannot come from getRange(100), which returns 0..99, so it marks "not yet drawn".
        if(storedRandomValue == -1) {
            storedRandomValue = getRange(100);
            editor.putInt(PREF_STORED_RANDOM_VALUE, storedRandomValue);
        }

        // Get date of last prompt
        Long lastPromptTime = prefs.getLong(PREF_LAST_PROMPT_TIME, 0);

        Log.i(TAG, "** Values from settings **");
        Log.i(TAG, "storedRandomValue: " + storedRandomValue);
        Log.i(TAG, "dateFirstLaunch is: " + sdf.format(date_firstLaunch));
        Log.i(TAG, "launchCount is: " + launch_count);
        Log.i(TAG, "promptCount is: " + prompt_count);
        Log.i(TAG, "lastPromptTime is: " + sdf.format(lastPromptTime));

        // decision to display
        boolean chooseToShowRateDialog = false;

        // do the random range check :-
        if ((storedRandomValue < startPrompt ) || (storedRandomValue >= endPrompt ) ) {
            // outside the range so we are done
            Log.i(TAG, "Exiting because random value is not in range.");
            editor.commit();
            return;
        }

        if (askToBeRated) {
            if (prompt_count ==0) {
                // this is the first time so check launches and days
                if (launch_count >= launchesUntilPrompt) {
                    // daysUntilPrompt is widened to long by the multiplication. 50 days is
                    // 4,320,000,000 ms, which is beyond the int range.
                    if (System.currentTimeMillis() >= (date_firstLaunch + (daysUntilPrompt * MILLISECONDS_PER_DAY))) {
                        chooseToShowRateDialog = true;
                    } else {
                        Log.i(TAG, "Not enough time to prompt user for the first time");
                    }
                } else {
                    Log.i(TAG, "Not enough number of launches to prompt user");
                }
            } else {
                // ok, not the first time, so check if you need to prompt again
                if (System.currentTimeMillis() >= (lastPromptTime + (daysUntilReprompt * MILLISECONDS_PER_DAY))) {
                    chooseToShowRateDialog = true;
                } else {
                    Log.i(TAG, "Enough time has not passed to reprompt");
                }
            }
        } else {
            Log.i(TAG, "Ask To be Rated is false");
        }

        // commit the preferences
        editor.commit();
        if (chooseToShowRateDialog) {
            // The dialog is built on the UI thread. Any Throwable is caught so that a failed
            // dialog does not break the launch Activity.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        showRateDialog(context, marketURL);
                    } catch (Throwable e) {
                        Log.e(TAG, "on Exception");
                    }
                }
            });
        }
    }

    /**
     * Not cancelable, so the user must pick one of the two buttons; each button updates the stored
     * state.
     */
    public static void showRateDialog(final Context context, final String marketURL) {
        final Dialog dialog = new Dialog(context);

        String RATE_TITLE = context.getString(R.string.apprater_rate);
        String RATE_TEXT = context.getString(R.string.apprater_text);
        String NOT_NOW = context.getString(R.string.apprater_notnow);

        dialog.setTitle(RATE_TITLE);
        dialog.setCancelable(false);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(context);
        tv.setText(RATE_TEXT);
        tv.setWidth(240);
        tv.setPadding(5, 10, 5, 10);
        ll.addView(tv);

        // 'Rate this app' Button
        Button b1 = new Button(context);
        b1.setText(RATE_TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Choosing to rate opens the store page and turns off all future prompts.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL)));
                } catch (ActivityNotFoundException e) {
                    Log.i(TAG, "No activity to open market URL: " + e.toString());
                }
                dialog.dismiss();

                // turn off future prompts
                SharedPreferences prefs = context.getSharedPreferences(PREF_APPRATER, 0);

                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putBoolean(PREF_DONTSHOWAGAIN, true);
                    editor.commit();
                }
            }
        });
        ll.addView(b1);

        // 'Not now' Button
        Button b2 = new Button(context);
        b2.setText(NOT_NOW);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // "Not now" counts a prompt and restarts the reprompt timer from this moment.
                dialog.dismiss();

                SharedPreferences prefs = context.getSharedPreferences(PREF_APPRATER, 0);

                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    // increment the number of prompts
                    long prompt_count = prefs.getLong(PREF_PROMPT_COUNT, 0);
                    prompt_count++;
                    editor.putLong(PREF_PROMPT_COUNT, prompt_count);
                    // reset the date for the next prompt we can do
                    long date_lastprompt = System.currentTimeMillis();
                    editor.putLong(PREF_LAST_PROMPT_TIME, date_lastprompt);

                    editor.commit();
                }

            }
        });
        ll.addView(b2);

        dialog.setContentView(ll);

        dialog.show();
    }

    /**
     * Returns a value in 0..max-1. max must be positive, because 0 throws ArithmeticException from
     * %.
     */
    private static int getRange(int max) {
        SecureRandom sr = new SecureRandom();

        // go grab 4 random bytes out of it.
        int intFromBytes = 0;
        byte[] b = new byte[4];
        sr.nextBytes(b);
        // build an int from the bytes and clear the sign bit
        intFromBytes = b[0] << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF);
        // Clearing the sign bit keeps the % result non-negative.
        intFromBytes = intFromBytes & (2147483647);
        // mod (%) by the target value
        intFromBytes = intFromBytes % max;

        return intFromBytes;
    }

    // get the versionCode field from the manifest file and compare it to the list of versions for app ratings
    private static boolean isValidVersionForAppRating(Context context, String versionCodes) {

        boolean validVersionForAppRating = true;

        // An empty list allows every version.
        if(versionCodes.equals("")) {
            Log.i(TAG, "Continuing because versionCode in props file is missing or empty");
            return validVersionForAppRating;
        }

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String currentVersionCode = String.valueOf(pi.versionCode);

            if (isTestMode) Log.i(TAG, "currentVersionCode is: " + currentVersionCode);

            // The list is split on any non-digit characters and each entry is compared whole.
            if(!Arrays.asList(versionCodes.split("\\D+")).contains(currentVersionCode)) {
                Log.i(TAG, "Exiting because versionCode is not in props file");
                validVersionForAppRating = false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // convert it to false here
            Log.i(TAG, "Exiting because we got an exception");
            // A package lookup failure counts as not eligible.
            validVersionForAppRating = false;
        }

        return validVersionForAppRating;
    }

}
