/*
 * Decides on each call whether to show a survey prompt and, if so, shows it on the UI thread.
 * showPopUps loads the rating properties and calls isShowNPSDialog, which counts a launch and
 * records the first-launch time in the "apprater" preferences. shouldShowNPSDialog then applies a
 * chain of gates in order: a stop flag, version codes, language, API level, prompt count, a
 * persisted random bucket, an enable flag and launch/day thresholds. The dialog's buttons report
 * through a callback: the yes button sets the stop flag, and the no button bumps the prompt count
 * and timestamp that later checks read.
 */
package com.weather.commons.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.commons.R;
import com.weather.commons.config.ConfigurationManagers;
import com.weather.dal2.DalPrefs;
import com.weather.util.config.ConfigException;
import com.weather.util.device.LocaleUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class NpsAppRater {

    /**
     * Read once when the class is initialised and fixed for the life of the loaded class, so a
     * later change of the stored account id is not picked up; "NL" is used when none is stored.
     */
    private static final String VISITOR_ID = DalPrefs.getInstance().getString(DalPrefs.Keys.LOGGED_IN_ACCOUNT_ID, "NL");

    /**
     * Replaces every occurrence of the literal {VISITOR_ID} token; a null url throws
     * NullPointerException.
     */
    public static String replaceVisitorIdPlaceholder(String url) {
        return url.replace("{VISITOR_ID}", VISITOR_ID);
    }

    /**
     * Returns false at the first gate that fails, so later gates (and their logs) are skipped.
     * dateFirstLaunch must be non-null because it is unboxed in the day arithmetic. launchCount is
     * the value already incremented by isShowNPSDialog.
     */
    private static boolean shouldShowNPSDialog(Activity activity, Properties props, Long dateFirstLaunch, long launchCount) {

        LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "NPS Checks");

        final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // Set only by the onOK callback in showPopUps, so after the user accepts once, this
        // returns false for good.
        if (prefs.getBoolean("nps_dontshowagain_v4", false)) {
            LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Exiting since the user already clicked and dont show preference is returning true");
            return false;
        }

        // Integer.parseInt throws NumberFormatException on a non-numeric property; nothing in this
        // method or its callers catches it.
        final boolean npsAskToBeRated = Boolean.parseBoolean(props.getProperty("nps_ask_to_be_rated", "false"));
        final int npsDaysUntilPrompt = Integer.parseInt(props.getProperty("nps_days_until_prompt", "50"));
        final int npsLaunchesUntilPrompt = Integer.parseInt(props.getProperty("nps_launches_until_prompt", "100"));
        final int npsDaysUntilReprompt = Integer.parseInt(props.getProperty("nps_days_until_reprompt", "100"));
        final int npsStartPrompt = Integer.parseInt(props.getProperty("nps_start_prompt_value", "0"));
        // With the defaults (start 0, end -1), the range check below rejects every bucket, so the
        // prompt stays off unless nps_end_prompt_value is configured.
        final int npsEndPrompt = Integer.parseInt(props.getProperty("nps_end_prompt_value", "-1"));
        final int npsNumberOfPrompts = Integer.parseInt(props.getProperty("nps_number_of_prompts", "1"));
        final String languages = props.getProperty("nps_languages", "").trim();
        final int apiLevel = Integer.parseInt(props.getProperty("nps_supported_api_level", "8"));
        // Built here only for the debug log; showPopUps builds the URL it actually uses
        // separately.
        final String npsURL = props.getProperty("nps_phone_url",
                "http://survey.foreseeresults.com/survey/display?cid=YOUR_FORESEE_CID&sid=YOUR_SURVEY_ID&cpp[visitorid]={VISITOR_ID}&cpp[device]=android_phone").replace(
                "{VISITOR_ID}", VISITOR_ID);
        final String versionCodes = props.getProperty("nps_version_codes", "").trim();

        if (LogUtil.isLoggable(LoggingMetaTags.TWC_UI, Log.DEBUG)) {
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "** Values from property file **");
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps askToBeRated: %s", npsAskToBeRated);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps daysUntilPrompt: %s", npsDaysUntilPrompt);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps launchesUntilPrompt: %s", npsLaunchesUntilPrompt);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps daysUntilReprompt: %s", npsDaysUntilReprompt);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps startPrompt: %s", npsStartPrompt);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps endPrompt: %s", npsEndPrompt);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps numberOfPrompts: %s", npsNumberOfPrompts);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps versionCodes: %s", versionCodes);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "languages: %s", languages);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "apiLevel: %s", apiLevel);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "npsURL: %s", npsURL);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "*********************************");
        }
        if (!isValidVersionForAppRating(activity, versionCodes)) {
            return false;
        }

        if (!isValidLanguage(languages)) {
            return false;
        }

        if (!isValidAPILevel(apiLevel)) {
            return false;
        }

        final SharedPreferences.Editor editor = prefs.edit();

        // Incremented only by onCancel. Because the test is strict, with nps_number_of_prompts = 1
        // this gate passes at counts 0 and 1 and fails from 2.
        final long promptCount = prefs.getLong("nps_prompt_count", 0);
        if (promptCount > npsNumberOfPrompts) {
            LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Exiting since we reached the number of prompts already");
            return false;
        }

        // A per-install bucket in [0, 100) that is kept across launches, so the same install
        // always lands in or out of a given range.
        final int storedRandomValue = getStoredRandomValue();

        // 0 when the user has never declined, which only matters in the reprompt branch, where
        // promptCount is above 0.
        final Long lastPromptTime = prefs.getLong("nps_date_lastprompt", 0);
        if (LogUtil.isLoggable(LoggingMetaTags.TWC_UI, Log.DEBUG)) {
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "** Values from settings **");
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps storedRandomValue: %s", storedRandomValue);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps dateFirstLaunch is: %s", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(dateFirstLaunch));
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps launchCount is: %s", launchCount);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "nps promptCount is: %s", promptCount);
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "lastPromptTime is: %s", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(lastPromptTime));
        }

        // Half-open range [start, end): with start 20 and end 30, bucket 25 passes and bucket 30
        // fails, giving roughly ten percent of installs.
        if (storedRandomValue < npsStartPrompt || storedRandomValue >= npsEndPrompt) {
            LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Exiting because random value is not in range.");
            return false;
        }

        // Checked after the bucket, so a disabled prompt still logs the earlier gates before
        // returning false.
        if (!npsAskToBeRated) {
            LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Ask To be Rated is false");
            editor.apply();
            return false; // not enabled
        }

        boolean showNPSDialog = false;

        // The first prompt needs both thresholds. With the defaults, that means at least 100
        // launches and at least 50 days, that is 4,320,000,000 ms, since the first launch. After a
        // decline, only the days since the last prompt count, 100 by default.
        if (promptCount == 0) {
            if (launchCount >= npsLaunchesUntilPrompt) {
                if (System.currentTimeMillis() >= dateFirstLaunch + TimeUnit.DAYS.toMillis(npsDaysUntilPrompt)) {
                    showNPSDialog = true;
                } else {
                    LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Not enough time to prompt user for the first time");
                }
            } else {
                LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Not enough number of launches to prompt user");
            }
        } else {
            if ((System.currentTimeMillis() >= lastPromptTime + TimeUnit.DAYS.toMillis(npsDaysUntilReprompt))) {
                showNPSDialog = true;
            } else {
                LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Enough time has not passed to reprompt");
            }
        }

        editor.apply();
        return showNPSDialog;
    }

    /**
     * Builds a dialog from the layout and the title, summary and button ids and texts that the
     * config supplies, then wires the two buttons. The no button dismisses and then calls
     * onCancel. The yes button opens the config's market URL, dismisses and then calls onOK. Must
     * run on the UI thread, which showPopUps arranges.
     */
    static void showNPSDialog(final Activity activity, final NPSSurveyConfig npsSurveyConfig) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View mainLayout = activity.getLayoutInflater().inflate(2130968908, new LinearLayout(activity), false);

        final TextView titleView = (TextView) mainLayout.findViewById(R.id.apprate_title);
        final TextView summaryView = (TextView) mainLayout.findViewById(R.id.apprate_summary);

        final ForeSeeSurveyCallback surveyCallback = npsSurveyConfig.getSurveyCallback();

        titleView.setText(npsSurveyConfig.getNpsTitleResId());
        summaryView.setText(npsSurveyConfig.getNpsTextResId());

        builder.setView(mainLayout);

        final AlertDialog dialog = builder.create();

        TextView noView = (TextView) mainLayout.findViewById(npsSurveyConfig.getNpsNoResId());
        noView.setText(npsSurveyConfig.getNpsNoResTextId());

        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                surveyCallback.onCancel();
            }
        });

        TextView takeNPSSurvey = (TextView) mainLayout.findViewById(npsSurveyConfig.getNpsYesResId());
        takeNPSSurvey.setText(npsSurveyConfig.getNpsYesResTextId());
        takeNPSSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // If no activity handles the URL, startActivity throws ActivityNotFoundException
                // before the dismiss and onOK run, so the stop flag is not set.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(npsSurveyConfig.getMarketURL())));
                dialog.dismiss();
                surveyCallback.onOK();
            }
        });

        // Back presses and outside touches cannot close the dialog, so the only way out is a
        // button, and with it that button's callback.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * True when the running SDK is at or above the configured minimum, which defaults to 8.
     */
    private static boolean isValidAPILevel(final int apiLevel) {
        if (Build.VERSION.SDK_INT >= apiLevel) {
            return true;
        }
        return false;
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private static boolean isValidVersionForAppRating(Context context, String versionCodes) {
        if (versionCodes.isEmpty()) {
            LogUtil.w("NpsAppRater", LoggingMetaTags.TWC_UI, "Continuing. versionCodes in props file is missing or empty");
        } else {
            try {
                final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                final String currentVersionCode = String.valueOf(pi.versionCode);
                LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "currentVersionCode is: %s", currentVersionCode);
                // The list is split on any non-digit characters and each entry is compared whole.
                if (!Arrays.asList(versionCodes.split("\\D+")).contains(currentVersionCode)) {
                    LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "Exiting because currentVersionCode %s is not in props file", currentVersionCode);
                    return false;
                }
            } catch (final PackageManager.NameNotFoundException e) {
                LogUtil.w("NpsAppRater", LoggingMetaTags.TWC_UI, "Exiting because we got a NameNotFoundException");
                return false;
            }
        }
        return true;
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private static boolean isValidLanguage(String languages) {
        if (languages.isEmpty()) {
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "Continuing. languages in props file is missing or empty");
        } else {
            final String language = LocaleUtil.getLocale().getLanguage();
            LogUtil.d("NpsAppRater", LoggingMetaTags.TWC_UI, "language is: %s", language);
            // The list is split on any non-letter characters and each entry is compared whole.
            if (!Arrays.asList(languages.split("[^A-Za-z]+")).contains(language)) {
                LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Exiting because language " + language + " is not in props file");
                return false;
            }
        }
        return true;
    }

    // Returns a persisted value in [0, 100), generated once on first use.
    static int getStoredRandomValue() {
        // -1 marks "not yet generated". nextInt(100) never returns -1, so once a value is stored
        // it is never re-rolled. It lives in TwcPrefs, so clearing the "apprater" preferences
        // keeps the same bucket.
        int storedRandomValue = TwcPrefs.getInstance().getInt(TwcPrefs.Keys.RANDOM_INT, -1);
        if (storedRandomValue == -1) {
            storedRandomValue = new Random().nextInt(100);
            TwcPrefs.getInstance().putInt(TwcPrefs.Keys.RANDOM_INT, storedRandomValue);
        }
        return storedRandomValue;
    }

    /**
     * Show an app rating survey dialog, if certain conditions are satisfied.
     */
    public void showPopUps(final Activity activity) {
        Properties props;
        try {
            props = ConfigurationManagers.getInstance().getAppRatingConfig();
        } catch (ConfigException e) {
            LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Retrieving app rater config threw exception", e);
            return;
        }

        final boolean showNPSDialog = isShowNPSDialog(activity, props);

        final String npsURL = replaceVisitorIdPlaceholder(props
                .getProperty("nps_phone_url", "http://survey.foreseeresults.com/survey/display?cid=YOUR_FORESEE_CID&sid=YOUR_SURVEY_ID&cpp[visitorid]={VISITOR_ID}&cpp[device]=android_phone"));

        // The two callbacks write the state that shouldShowNPSDialog reads on later calls. onOK
        // sets the stop flag; onCancel increments the prompt count and stamps the current time as
        // the start of the reprompt wait.
        final ForeSeeSurveyCallback surveyCallback = new ForeSeeSurveyCallback() {

            @Override
            public void onOK() {

                final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = prefs.edit();

                if (editor != null) {
                    editor.putBoolean("nps_dontshowagain_v4", true);
                    editor.apply();
                }
            }

            @Override
            public void onCancel() {

                final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = prefs.edit();

                if (editor != null) {
                    final long promptCount = prefs.getLong("nps_prompt_count", 0) + 1;
                    editor.putLong("nps_prompt_count", promptCount);
                    final long lastPromptTime = System.currentTimeMillis();
                    editor.putLong("nps_date_lastprompt", lastPromptTime);
                    editor.apply();
                }

            }
        };

        // The abandonment survey is tried first; when it shows, the prompt is skipped for this
        // call even though a launch was already counted. The try block only logs failures while
        // building or showing the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ForeSeeSurvey survey = new ForeSeeSurvey(activity, ConfigurationManagers.getInstance());
                if (!survey.showAbandonmentSurvey()) {
                    try {
                        if (showNPSDialog) {
                            showNPSDialog(activity, new NPSSurveyConfig(npsURL, 2131297664, 2131297663, 2131822367,
                                    2131822368, 2131296811, 2131297665, surveyCallback));
                        }
                    } catch (Throwable e) {
                        LogUtil.e("NpsAppRater", LoggingMetaTags.TWC_UI, "show dialog threw exception", e);
                    }
                }
            }
        });
    }

    /**
     * Counts a launch as a side effect, like showPopUps, so calling both in one session counts two
     * launches. A config failure returns false without counting.
     */
    public boolean isShowNPSDialog(final Activity activity) {
        Properties props;
        try {
            props = ConfigurationManagers.getInstance().getAppRatingConfig();
        } catch (ConfigException e) {
            LogUtil.i("NpsAppRater", LoggingMetaTags.TWC_UI, "Retrieving app rater config threw exception", e);
            return false;
        }
        return isShowNPSDialog(activity, props);
    }

    /**
     * The launch counter and first-launch date are applied before the gates run, so launches are
     * counted even while the prompt is disabled or out of range. On the first call, the count
     * becomes 1 and the first launch is set to now.
     */
    private boolean isShowNPSDialog(final Activity activity, final Properties props) {
        final SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        final long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        // Get date of first launch
        Long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 is the "never stored" default, so only the first call records a timestamp and later
        // calls reuse it.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", dateFirstLaunch);
        }
        editor.apply();

        return shouldShowNPSDialog(activity, props, dateFirstLaunch, launchCount);
    }
}
