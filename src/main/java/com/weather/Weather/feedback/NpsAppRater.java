/*
 * Counts app launches in a private preferences file and, on each call to showPopUps, uses a loaded
 * rating configuration to decide whether to show a store-rating dialog, a survey dialog or
 * neither, never both. The two shouldShow checks share the launch count, the first-launch time and
 * one per-install random value in 0..99. They apply version, language and timing gates read from
 * the same Properties. Each dialog's buttons write either a prompt count and time or a don't-show
 * flag back into the same preferences file, and the next launch's checks read those values.
 */
package com.weather.Weather.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adobe.mobile.Analytics;
import com.weather.Weather.R;
import com.weather.commons.config.ConfigurationManagers;
import com.weather.commons.ui.fonts.TextViewWithFont;
import com.weather.util.config.ConfigException;
import com.weather.util.device.LocaleUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.prefs.TwcPrefs.Keys;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Decides whether to prompt for a Net Promoter Score survey or for rating the app in the Play Store
 */
@SuppressLint("CommitPrefEdits")
public class NpsAppRater {
    private static final String TAG = "NpsAppRater";
    private static final String GOOGLE_MARKET_URL = "market://details?id=com.weather.Weather";
    private static final String NPS_URL = "http://survey.foreseeresults.com/survey/display?cid=YOUR_CID&sid=YOUR_SURVEY_ID"
            + "&cpp[visitorid]={VISITOR_ID}&cpp[device]=android_phone";

    /**
     * Read once when the class is initialized; it replaces the {VISITOR_ID} placeholder in the
     * survey URL.
     */
    private static final String VISITOR_ID = Analytics.getTrackingIdentifier();

    /**
     * Keys in the "apprater" preferences file. The rating and NPS flows keep separate don't-show
     * flags, prompt counts and last-prompt times, but share the launch count and first-launch
     * date.
     */
    private static final String PREF_DONTSHOWAGAIN = "dontshowagain_v4";
    private static final String PREF_NPS_DONTSHOWAGAIN = "nps_dontshowagain_v4";
    private static final String PREF_LAST_PROMPT_TIME = "date_lastprompt";
    private static final String PREF_NPS_LAST_PROMPT_TIME = "nps_date_lastprompt";
    private static final String PREF_DATE_FIRSTLAUNCH = "date_firstlaunch";
    private static final String PREF_LAUNCH_COUNT = "launch_count";
    private static final String PREF_PROMPT_COUNT = "prompt_count";
    private static final String PREF_NPS_PROMPT_COUNT = "nps_prompt_count";
    private static final String PREF_APPRATER = "apprater";
    private static final String PREF_STORED_RANDOM_VALUE = "stored_random_value";

    /**
     * Counts a launch and shows the rate dialog or the NPS dialog if one is due.
     * @param activity the activity
     */
    public void showPopUps(Activity activity) {
        // Mode 0 is private mode. The same file is reopened by the checks and by every button
        // handler below, so they all see one set of counters.
        SharedPreferences prefs = activity.getSharedPreferences(PREF_APPRATER, 0);
        Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong(PREF_LAUNCH_COUNT, 0);
        launch_count++;
        // The launch is counted and saved before the configuration is loaded, so a launch still
        // counts when the config load fails and the method returns early.
        editor.putLong(PREF_LAUNCH_COUNT, launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong(PREF_DATE_FIRSTLAUNCH, 0);
        // A stored 0 means no first launch was ever recorded, so the first call stamps the current
        // time and later calls keep that value.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong(PREF_DATE_FIRSTLAUNCH, date_firstLaunch);
        }

        editor.apply();

        Properties config;
        try {
            config = ConfigurationManagers.getInstance().getAppRatingConfig();
        } catch (ConfigException e) {
            Log.i(TAG, "Retrieving app rater config threw exception", e);
            return;
        }


        final String marketURL = config.getProperty("market_url", GOOGLE_MARKET_URL);
        // The configured survey URL may override the built-in one; either way the {VISITOR_ID}
        // placeholder is replaced with the analytics identifier.
        final String npsURL = config.getProperty("nps_phone_url", NPS_URL).replace("{VISITOR_ID}", VISITOR_ID);

        // Both checks run on every call, and their config values are parsed with Integer.parseInt.
        // A non-numeric value throws NumberFormatException here, outside the try below, so it
        // leaves showPopUps.
        final boolean showRateDialog = shouldShowAppRatingDialog(activity, date_firstLaunch, launch_count, config);

        final boolean showNPSDialog = shouldShowNPSDialog(activity, config, date_firstLaunch, launch_count);

        // Dialogs are built and shown on the UI thread. The rating dialog wins when both are due,
        // and any Throwable from building or showing them is logged instead of propagated.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(showRateDialog){
                        showRateDialog(activity, marketURL);
                    } else if (showNPSDialog){
                        showNPSDialog(activity, npsURL);
                    }
                } catch (Throwable t){
                    Log.e(TAG, "show dialog threw exception", t);
                }
            }
        });
    }

    /**
     * Returns true when the rating dialog is due. The checks run in this order: don't-show flag,
     * config values, version list, language list, prompt-count cap, random bucket, then the
     * first-prompt or reprompt timing.
     */
    private static boolean shouldShowAppRatingDialog(Activity activity, Long date_firstLaunch, long launch_count, Properties config){
        //Should we ignore showing the app rating dialog?
        SharedPreferences prefs = activity.getSharedPreferences(PREF_APPRATER, 0);
        // Set only by the "rate now" button, so after that tap no later launch can show the rating
        // dialog.
        if (prefs.getBoolean(PREF_DONTSHOWAGAIN, false)) {
            Log.i(TAG, "Exiting since the user already clicked and PREF_DONTSHOWAGAIN is true");
            return false;
        }

        boolean askToBeRated = Boolean.parseBoolean(config.getProperty("ask_to_be_rated", "false"));
        int daysUntilPrompt = Integer.parseInt(config.getProperty("days_until_prompt", "50"));
        int launchesUntilPrompt = Integer.parseInt(config.getProperty("launches_until_prompt", "100"));
        int daysUntilReprompt = Integer.parseInt(config.getProperty("days_until_reprompt", "100"));
        int startPrompt = Integer.parseInt(config.getProperty("start_prompt_value", "0"));
        // With the default end value of -1, every random value from 0..99 is >= -1. The range
        // check below therefore rejects every install unless end_prompt_value is configured.
        int endPrompt = Integer.parseInt(config.getProperty("end_prompt_value", "-1"));
        int numberOfPrompts = Integer.parseInt(config.getProperty("number_of_prompts", "1"));
        String marketURL = config.getProperty("market_url", GOOGLE_MARKET_URL);
        String languages = config.getProperty("languages","").trim();
        String versionCodes = config.getProperty("version_codes","").trim();

        if(LogUtil.isLoggable(LoggingMetaTags.TWC_UI, Log.DEBUG)) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "** Values from property file **");
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "askToBeRated: %s",askToBeRated);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"daysUntilPrompt: %s",daysUntilPrompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"launchesUntilPrompt: %s",launchesUntilPrompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"daysUntilReprompt: %s",daysUntilReprompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"startPrompt: %s",startPrompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"endPrompt: %s",endPrompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"numberOfPrompts: %s",numberOfPrompts);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"versionCodes: %s",versionCodes);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"languages: %s",languages);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"marketURL: %s", marketURL);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"*********************************");
        }

        if(!isValidVersionForAppRating(activity, versionCodes)) {
            return false;
        }

        if(!isValidLanguage(languages)){
            return false;
        }

        Editor editor = prefs.edit();

        // show prompt for AppRating on the first time once daysUntilPrompt and
        // launchesUntilPrompt have passed, later once daysUntilReprompt has passed
        long promptCount = prefs.getLong(PREF_PROMPT_COUNT, 0);
        // Uses a strict greater-than. With the default of 1 prompt, counts 0 and 1 pass and a
        // count of 2 exits. The count only grows when the user taps "later".
        if (promptCount > numberOfPrompts) {
            Log.i(TAG, "Exiting since we reached the number of prompts already");
            return false;
        }

        // The same stored value is used by the NPS check, so an install falls into the same bucket
        // for both dialogs.
        int randomNumberForApp = getStoredRandomValue();

        // Written by the "later" button. It stays 0 until then, and 0 would format as the epoch in
        // the debug log below.
        Long date_lastPromptToRate = prefs.getLong(PREF_LAST_PROMPT_TIME, 0);


        if(LogUtil.isLoggable(LoggingMetaTags.TWC_UI, Log.DEBUG)) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "** Values from settings **");
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "storedRandomValue: %s",randomNumberForApp);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"dateFirstLaunch is: %s", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(date_firstLaunch));
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"launchCount is: %s",launch_count);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"promptCount is: %s", promptCount);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"lastPromptTime is: %s", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(date_lastPromptToRate));
        }

        // The range is half-open, start inclusive and end exclusive. For example, start 0 and end
        // 20 admits values 0..19, about a fifth of installs.
        if(randomNumberForApp < startPrompt || randomNumberForApp >= endPrompt){
            Log.i(TAG, "Exiting because random value is not in range.");
            return false;
        }

        // A first prompt needs both thresholds. With the defaults of 100 launches and 50 days, it
        // needs launch_count >= 100 and now >= first launch + 4,320,000,000 ms (50 × 86,400,000).
        if (askToBeRated) {
            if (promptCount==0){
                if (launch_count >= launchesUntilPrompt) {
                    if (System.currentTimeMillis() >= date_firstLaunch + TimeUnit.DAYS.toMillis(daysUntilPrompt)) {
                        editor.apply();
                        return true;
                    } else {
                        Log.i(TAG, "Not enough time to prompt user for the first time");
                    }
                }else {
                    Log.i(TAG, "Not enough number of launches to prompt user");
                }
            }else{
                // reprompt if enough days have passed
                if (System.currentTimeMillis() >= date_lastPromptToRate + TimeUnit.DAYS.toMillis(
                        daysUntilReprompt)) {
                    editor.apply();
                    return true;
                } else {
                    Log.i(TAG, "Enough time has not passed to reprompt");
                }
            }
        } else {
            Log.i(TAG, "Ask To be Rated is false");
        }

        editor.apply();
        return false;
    }

    /**
     * Mirrors the rating check but uses the nps_ configuration keys and NPS preference keys, and
     * adds a minimum Android API level gate. It shares the launch data and random value passed in
     * or stored app-wide.
     */
    private static boolean shouldShowNPSDialog(Activity activity, Properties config, Long date_firstLaunch, long launch_count){
        Log.i(TAG, "NPS Checks");
        //Should we ignore showing the NPS dialog?
        SharedPreferences prefs = activity.getSharedPreferences(PREF_APPRATER, 0);
        // Set only by the survey's "yes" button.
        if (prefs.getBoolean(PREF_NPS_DONTSHOWAGAIN, false)) {
            Log.i(TAG, "Exiting since the user already clicked and dont show preference is returning true");
            return false;
        }


        boolean askToBeRated = Boolean.parseBoolean(config.getProperty("nps_ask_to_be_rated","false"));
        int daysUntilPrompt = Integer.parseInt(config.getProperty("nps_days_until_prompt", "50"));
        int launchesUntilPrompt = Integer.parseInt(config.getProperty("nps_launches_until_prompt", "100"));
        int daysUntilReprompt = Integer.parseInt(config.getProperty("nps_days_until_reprompt", "100"));
        int startPrompt = Integer.parseInt(config.getProperty("nps_start_prompt_value", "0"));
        int endPrompt = Integer.parseInt(config.getProperty("nps_end_prompt_value", "-1"));
        int numberOfPrompts = Integer.parseInt(config.getProperty("nps_number_of_prompts", "1"));
        String languages = config.getProperty("nps_languages","").trim();
        // Compared against Build.VERSION.SDK_INT, so the default of 8 passes on any device with
        // API level 8 or higher.
        int supportedApiLevel = Integer.parseInt(config.getProperty("nps_supported_api_level", "8"));
        String npsURL = config.getProperty("nps_phone_url", NPS_URL).replace("{VISITOR_ID}", VISITOR_ID);
        String versionCodes = config.getProperty("nps_version_codes","").trim();

        if(LogUtil.isLoggable(LoggingMetaTags.TWC_UI, Log.DEBUG)) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "** Values from property file **");
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps askToBeRated: %s", askToBeRated);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps daysUntilPrompt: %s", daysUntilPrompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps launchesUntilPrompt: %s", launchesUntilPrompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps daysUntilReprompt: %s", daysUntilReprompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps startPrompt: %s", startPrompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps endPrompt: %s", endPrompt);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps numberOfPrompts: %s", numberOfPrompts);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps versionCodes: %s", versionCodes);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "languages: %s", languages);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "apiLevel: %s", supportedApiLevel);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "npsURL: %s",  npsURL);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "*********************************");
        }

        if(!isValidVersionForAppRating(activity, versionCodes)) {
            return false;
        }

        if(!isValidLanguage(languages)){
            return false;
        }

        // Unlike the rating check, a device below the configured SDK level never sees the survey.
        if(!isValidAPILevel(supportedApiLevel)){
            return false;
        }

        // show prompt for NPS on the first time once daysUntilPrompt and
        // launchesUntilPrompt have passed, later once daysUntilReprompt has passed

        Editor editor = prefs.edit();

        // Incremented only by the "not now" button in showNPSDialog. The cap works like the rating
        // one: with 1 allowed, counts 0 and 1 pass.
        long promptCount = prefs.getLong(PREF_NPS_PROMPT_COUNT, 0);

        if (promptCount > numberOfPrompts) {
            Log.i(TAG, "Exiting since we reached the number of prompts already");
            return false;
        }

        int randomNumberForApp = getStoredRandomValue();

        Long date_lastPromptToRate = prefs.getLong(PREF_NPS_LAST_PROMPT_TIME, 0);


        if(LogUtil.isLoggable(LoggingMetaTags.TWC_UI, Log.DEBUG)) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "** Values from settings **");
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps storedRandomValue: %s",randomNumberForApp);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps dateFirstLaunch is: %s", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(date_firstLaunch));
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps launchCount is: %s",launch_count);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "nps promptCount is: %s", promptCount);
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "lastPromptTime is: %s", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(date_lastPromptToRate));
        }

        // Uses the same stored random value as the rating check. The nps_ start and end values
        // define this flow's own half-open range, with the same -1 default that rejects
        // everything.
        if(randomNumberForApp < startPrompt || randomNumberForApp >= endPrompt){
            Log.i(TAG, "Exiting because random value is not in range.");
            return false;
        }

        if (askToBeRated) {
            if (promptCount ==0){
                if (launch_count >= launchesUntilPrompt) {
                    // Same arithmetic as the rating flow: nps_days_until_prompt days converted to
                    // milliseconds and added to the shared first-launch time.
                    if (System.currentTimeMillis() >= date_firstLaunch + TimeUnit.DAYS.toMillis(
                            daysUntilPrompt)) {
                        editor.apply();
                        return true;
                    } else {
                        Log.i(TAG, "Not enough time to prompt user for the first time");
                    }
                }else {
                    Log.i(TAG, "Not enough number of launches to prompt user");
                }
            }else{
                // reprompt if enough days have passed
                if (System.currentTimeMillis() >= date_lastPromptToRate + TimeUnit.DAYS.toMillis(daysUntilReprompt)) {
                    editor.apply();
                    return true;
                } else {
                    Log.i(TAG, "Enough time has not passed to reprompt");
                }
            }
        } else {
            Log.i(TAG, "Ask To be Rated is false");
        }

        editor.apply();
        return false;
    }

    /**
     * Shows the rate dialog
     * @param activity the activity context
     * @param marketURL the url to fire off once you click "rate now"
     */
    public void showRateDialog(final Activity activity, final String marketURL) {
        // Inflates against a throwaway RelativeLayout so the root's layout parameters resolve.
        // With attachToRoot false, the view is not added to it and is placed into the Dialog
        // instead.
        View apprater = activity.getLayoutInflater().inflate(R.layout.app_rater,new RelativeLayout(activity),false);
        final Dialog dialog = new Dialog(activity,R.style.app_rater_background_style);
        dialog.setContentView(apprater);
        TextViewWithFont rateNowText = (TextViewWithFont) apprater.findViewById(R.id.apprater_rate_now_button);
        rateNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app can open the market URL, the failure is only logged. The dialog
                    // still closes and the don't-show flag is still set, so the rating prompt does
                    // not return.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL)));
                } catch (ActivityNotFoundException e) {
                    Log.i(TAG, "No activity to open market URL: " + e.toString());
                }
                dialog.dismiss();
                SharedPreferences prefs = activity.getSharedPreferences(PREF_APPRATER, 0);
                Editor editor = prefs.edit();
                // Sets only the don't-show flag. The prompt count and last-prompt time are left as
                // they were, because the flag alone stops shouldShowAppRatingDialog.
                if (editor != null) {
                    editor.putBoolean(PREF_DONTSHOWAGAIN, true);
                    editor.apply();
                }
            }
        });
        // "Later" is the path that feeds the reprompt logic. It bumps the prompt count checked
        // against number_of_prompts and stamps the time used for days_until_reprompt.
        TextViewWithFont rateLaterText = (TextViewWithFont) apprater.findViewById(R.id.apprater_later_button);
        rateLaterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferences prefs = activity.getSharedPreferences(PREF_APPRATER, 0);
                Editor editor = prefs.edit();
                if (editor != null) {
                    long promptCount = prefs.getLong(PREF_PROMPT_COUNT, 0);
                    editor.putLong(PREF_PROMPT_COUNT, promptCount + 1);
                    long lastPromptTime = System.currentTimeMillis();
                    editor.putLong(PREF_LAST_PROMPT_TIME, lastPromptTime);
                    editor.apply();
                }
            }
        });
        // Back-press and outside taps cannot close the dialog, so it ends only through one of the
        // two buttons, and each of them records state.
        dialog.setCancelable(false);
        dialog.show();
        // The fixed size from dimension resources is applied after show(), once the dialog's
        // window exists.
        dialog.getWindow().setLayout((int) activity.getResources().getDimension(R.dimen.apprater_dialog_width),
                (int) activity.getResources().getDimension(R.dimen.apprater_dialog_height));
    }


    /**
     * Shows the net promoter score dialog
     * @param activity the activity context
     * @param marketURL the survey url to open once the user agrees to help
     */
    public void showNPSDialog (final Activity activity, final String marketURL) {
        // Builds an AlertDialog around a custom layout, inflated against a throwaway LinearLayout
        // for layout parameters. The marketURL parameter carries the survey URL, not a store link.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View mainLayout = activity.getLayoutInflater().inflate(R.layout.nps_prompt_screen,new LinearLayout(activity),false);
        builder.setView(mainLayout);
        final AlertDialog dialog = builder.create();
        TextViewWithFont notNow = (TextViewWithFont) mainLayout.findViewById(R.id.nps_nothanks);
        // "Not now" mirrors the rating dialog's "later": it increments the NPS prompt count and
        // stamps the NPS last-prompt time that gate a reprompt.
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferences prefs = activity.getSharedPreferences(PREF_APPRATER, 0);
                Editor editor = prefs.edit();
                if (editor != null) {
                    long promptCount = prefs.getLong(PREF_NPS_PROMPT_COUNT, 0);
                    editor.putLong(PREF_NPS_PROMPT_COUNT, promptCount + 1);
                    long lastPromptTime = System.currentTimeMillis();
                    editor.putLong(PREF_NPS_LAST_PROMPT_TIME, lastPromptTime);
                    editor.apply();
                }
            }
        });
        TextViewWithFont takeNPSSurvey = (TextViewWithFont) mainLayout.findViewById(R.id.nps_yes_illhelp);
        takeNPSSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the survey and then permanently suppresses further NPS prompts through the
                // don't-show flag.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL)));
                dialog.dismiss();
                SharedPreferences prefs = activity.getSharedPreferences(PREF_APPRATER, 0);
                Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putBoolean(PREF_NPS_DONTSHOWAGAIN, true);
                    editor.apply();
                }
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons, which keeps
        // the stored state consistent with what the user chose.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * A plain comparison, so equality passes. For example, a configured level of 21 admits devices
     * reporting 21 or higher.
     */
    private static boolean isValidAPILevel(int supportedApiLevel) {
        return  Build.VERSION.SDK_INT >= supportedApiLevel;
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private static boolean isValidVersionForAppRating(Context context, String versionCodes) {
        // An empty list allows every version. Otherwise a value such as "1200, 1201" splits into
        // 1200 and 1201, and the installed versionCode must equal one of them exactly.
        if(versionCodes.isEmpty()){
            Log.w(TAG, "Continuing. versionCodes in props file is missing or empty");
        } else {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String currentVersionCode = String.valueOf(pi.versionCode);
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "currentVersionCode is: %s", currentVersionCode);
                // The list is split on any non-digit characters and each entry is compared whole.
                if(!Arrays.asList(versionCodes.split("\\D+")).contains(currentVersionCode)){
                    LogUtil.d(TAG, LoggingMetaTags.TWC_UI,"Exiting because currentVersionCode %s is not in props file", currentVersionCode);
                    return false;
                }
            } catch (PackageManager.NameNotFoundException nnfe) {
                // If the package's own info cannot be found, the check fails closed and no dialog
                // is shown.
                Log.w(TAG, "Exiting because we got a NameNotFoundException");
                return false;
            }
        }
        return true;
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private static boolean isValidLanguage(String languages){
        if(languages.isEmpty()){
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Continuing. languages in props file is missing or empty");
        } else {
            // Compares only the language part of the locale. For example, "en, es" admits en_US
            // and es_MX alike, but "en_US" in the list would also split into "en" and "US".
            Locale l = LocaleUtil.getLocale();
            String language = l.getLanguage();
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "language is: %s", language);
            // The list is split on any non-letter characters and each entry is compared whole.
            if(!Arrays.asList(languages.split("[^A-Za-z]+")).contains(language)){
                Log.i(TAG, "Exiting because language "+language+" is not in props file");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a value from 0..99, created once and kept in the app-wide TwcPrefs under RANDOM_INT.
     */
    private static int getStoredRandomValue() {
        int storedRandomValue = TwcPrefs.getInstance().getInt(Keys.RANDOM_INT, -1);
        // -1 marks "never generated". nextInt(100) never returns -1, so once a value is stored it
        // stays fixed for every later launch and for both checks.
        if(storedRandomValue == -1){
            storedRandomValue = new Random().nextInt(100);
            TwcPrefs.getInstance().putInt(Keys.RANDOM_INT, storedRandomValue);
        }
        return storedRandomValue;
    }
}
