/*
 * Builds the settings screen from one of two preference XML layouts, then attaches click handlers
 * for location following, the ObveFen points program, a film link and a hidden server switch.
 * onCreate must load the XML before any handler looks up a key. Most handlers act as soon as they
 * are clicked, but the units choice and the location flag are only written back by
 * savePreferences, which onPause calls. Six taps on the version entry switch between test and
 * production servers, and updateActionBarTitle repaints the bar to show which one is active.
 */
package com.weather.Weather.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.obvefen.api.ext.ObveFen;
import com.weather.Weather.R;
import com.weather.Weather.dfpp.ads.TwcCfgObject;
import com.weather.Weather.dfpp.ads.UserSelectionUtils;
import com.weather.Weather.lbs.LocationUtil;
import com.weather.util.prefs.TwcPrefs;
import com.weather.Weather.util.DataConverter;
import com.weather.Weather.util.FindMeUtil;
import com.weather.Weather.util.FlagshipApplication;
import com.weather.util.ui.UIUtil;
import com.weather.Weather.view.GAFilmPreference;
import com.weather.dal.locations.SavedLocations;
import com.weather.util.SystemUtils;

/**
 * The PreferenceActivity methods used here, such as addPreferencesFromResource and findPreference,
 * are deprecated in the platform.
 */
@SuppressWarnings("deprecation")
public final class SettingsActivity extends SherlockPreferenceActivity {
    private static final String TAG = "SettingsActivity";
    /**
     * If the app_name resource differs from this string, the version entry's title is replaced
     * with app_name.
     */
    private static final String APPNAME_TWC = "The Weather Channel";
    /**
     * Cast in onCreate without a null check, so both XML layouts must contain settings_units;
     * savePreferences reads it on every pause.
     */
    private ListPreference mUnits;
    /**
     * Null when the loaded XML has no settings_lbs entry, so every use checks for null first.
     */
    private CheckBoxPreference useLBS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        // Phones are locked to portrait, while tablets keep free rotation.
        if (!UIUtil.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The preferences must be loaded before any findPreference call below. "settings_units"
        // and the ObveFen, film and version keys are cast and used without null checks, so both
        // XML files must define them.
        if (LocationUtil.isOGKindle()) {
            addPreferencesFromResource(R.xml.preferences_nolbs);
        } else {
            addPreferencesFromResource(R.xml.preferences);
        }

        handleObveFenHowItWorksClick();
        handleObveFenPortalClick();
        handleEnableMPointsClick();

        // Enabling Up makes android.R.id.home reach onOptionsItemSelected, which finishes the
        // activity.
        final ActionBar actionBar = updateActionBarTitle();
        actionBar.setDisplayHomeAsUpEnabled(true);

        mUnits = (ListPreference) findPreference("settings_units");
        // Shows the stored units, so savePreferences writes back the same value unless the user
        // picks another.
        mUnits.setValue(DataConverter.getUnits(this));

        useLBS = (CheckBoxPreference) findPreference("settings_lbs");
        if (useLBS != null) {
            // Starts from the stored USE_LBS flag, which defaults to false when it was never
            // saved.
            useLBS.setChecked(TwcPrefs.get().getBoolean(TwcPrefs.Keys.USE_LBS, false));
            useLBS.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference arg0) {
                    boolean retval = false;
                    if (arg0 instanceof CheckBoxPreference) {
                        CheckBoxPreference checkboxPref = (CheckBoxPreference) arg0;
                        // The platform toggles the checkbox before calling this listener, so
                        // isChecked is already the new state. If location is unavailable, the box
                        // stays checked, and savePreferences still stores true.
                        if (checkboxPref.isChecked()) {
                            if (SystemUtils.lbsIsAvailable()) {
                                SavedLocations.get().activateLbs(-1);
                            } else {
                                FindMeUtil.showLBSDisabledDialogFragment(SettingsActivity.this);
                            }
                        } else {
                            SavedLocations.get().removeFollowMe();
                        }
                        // Returns true, marking the click handled, only when the preference is a
                        // checkbox.
                        retval = true;
                    }
                    return retval;
                }
            });
        }

        handleGAFilmPreferenceClick();
        handleVersionNumberClick();

        // Setup app version number
        try {
            // Missing keys, resources or package info all land in the catch below, which only logs
            // a warning and leaves the summary unset.
            final Preference versionInfo = findPreference("version_number");
            final String buildType = getString(R.string.BUILD_TYPE);
            final String buildGitCommit7 = getString(R.string.GIT_COMMIT_ABBREV7);
            final String appName = getString(R.string.app_name);

            final PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // For example, versionName 4.1, versionCode 123, commit abc1234 and build type release
            // give "4.1 123 (abc1234 release)".
            String versionNameAndBuildInfo = pi.versionName + " " + pi.versionCode + " (" + buildGitCommit7 + " " + buildType + ")";
            if (!APPNAME_TWC.equals(appName)) {
                versionInfo.setTitle(appName);
            }
            versionInfo.setSummary(getString(R.string.settings_version_summary) + versionNameAndBuildInfo);
        } catch (Exception ex) {
            Log.w(TAG, "onCreate ex=" + ex);
        }
    }

    @Override
    protected void onStart() {
        // Each ObveFen lifecycle call runs only when the flag is set and is paired with the
        // matching super call.
        if (FlagshipApplication.isUseObveFen()) {
            ObveFen.getInstance().onActivityStart(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (FlagshipApplication.isUseObveFen()) {
            ObveFen.getInstance().onActivityStop(this);
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Saving on pause stores the choices whenever the screen leaves the foreground, including
        // when it finishes through Up or Back.
        savePreferences();
        if (FlagshipApplication.isUseObveFen()) {
            ObveFen.getInstance().onActivityPause(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (FlagshipApplication.isUseObveFen()) {
            ObveFen.getInstance().onActivityResume(SettingsActivity.this);
        }
        super.onResume();
    }

    private void handleGAFilmPreferenceClick() {
        final GAFilmPreference film = (GAFilmPreference) findPreference("ga_film");
        film.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // The link comes from a string resource and opens through an ACTION_VIEW intent,
                // so whichever app handles the URL shows it.
                String url = getString(R.string.settings_gaFilm_url);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                return true;
            }
        });
    }

    private void handleEnableMPointsClick() {
        // A checked box means the user takes part, which is the opposite of the library's
        // opted-out flag.
        final CheckBoxPreference pref = (CheckBoxPreference) findPreference("settings_obvefen_opt_in_out");
        final ObveFen obveFen = ObveFen.getInstance();

        // if they are opted out then preference checked should be false
        pref.setChecked(!obveFen.getUser().isOptedOut());

        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // inverse the pref bc opt out api is opposite
                obveFen.getUser().setOptedOut(!pref.isChecked());
                return true;
            }
        });
    }

    private void handleObveFenHowItWorksClick() {
        final Preference pref = findPreference("settings_obvefen_howitworks");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Shows the library's introduction screen, and the portal handler below does the
                // same for the portal screen.
                ObveFen.getInstance().presentActivity(com.obvefen.api.ObveFen.ActivityType.INTRODUCTION);
                return true;
            }
        });
    }

    private void handleObveFenPortalClick() {
        final Preference pref = findPreference("settings_obvefen_portal");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                ObveFen.getInstance().presentActivity(com.obvefen.api.ObveFen.ActivityType.PORTAL);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and reports the item as handled, while other items go to the
        // superclass.
        boolean retval = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        default:
            retval = super.onOptionsItemSelected(item);
            break;
        }
        return retval;
    }

    private void savePreferences() {
        // save preferences
        if (useLBS != null) {
            // The flag is written only when the checkbox exists, so layouts without it leave the
            // stored value unchanged.
            TwcPrefs.get().putBoolean(TwcPrefs.Keys.USE_LBS, useLBS.isChecked());
        }
        String newunits = mUnits.getValue();
        // Units are written on every pause, even when they have not changed.
        DataConverter.setUnits(newunits, this);
        if ((useLBS != null) && useLBS.isChecked()) {
            // A one-shot GPS request is scheduled on every pause while following is checked, not
            // only when it was just turned on.
            LocationUtil.scheduleGpsOneShotRequest(this);
        }
    }

    private ActionBar updateActionBarTitle() {
        final ActionBar actionBar = getSupportActionBar();
        String title = getResources().getString(R.string.app_name);
        // Only SERVER_TEST gets the suffix and a red bar. Every other server type, production
        // included, gets a black bar and the plain name.
        TwcCfgObject.ServerType currentServerType = UserSelectionUtils.getServerType(getApplicationContext());
        if (currentServerType == TwcCfgObject.ServerType.SERVER_TEST) {
            title += " --- TEST";
            GradientDrawable actionBarBackgroundServerTest = new GradientDrawable();
            actionBarBackgroundServerTest.setColor(Color.RED);
            actionBar.setBackgroundDrawable(actionBarBackgroundServerTest);
        } else {
            GradientDrawable actionBarBackgroundServerProd = new GradientDrawable();
            actionBarBackgroundServerProd.setColor(Color.BLACK);
            actionBar.setBackgroundDrawable(actionBarBackgroundServerProd);
        }
        actionBar.setTitle(title);

        return actionBar;
    }

    /**
     * Kept per instance, so a recreated activity starts counting from zero again.
     */
    private int onClickCount = 0;

    private void handleVersionNumberClick() {
        final Preference versionNumber = findPreference("version_number");
        versionNumber.setEnabled(true);
        versionNumber.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                // Logs the count before the increment below, so the six logged values run from 0
                // to 5.
                Log.i(TAG, "onPreferenceClick for version_number: " + onClickCount);
                // The pre-increment makes the sixth click reach 6 and trigger the switch. After
                // that the count goes back to 0, so another six clicks are needed.
                if (++onClickCount >= 6) {
                    Toast.makeText(SettingsActivity.this, "Resetting test/prod mode", Toast.LENGTH_LONG).show();
                    // Toggle server type
                    TwcCfgObject.ServerType type = null;
                    // Production switches to test, and any other stored type switches to
                    // production.
                    if (UserSelectionUtils.getServerType(getApplicationContext()) == TwcCfgObject.ServerType.SERVER_PRODUCTION) {
                        type = TwcCfgObject.ServerType.SERVER_TEST;
                    } else {
                        type = TwcCfgObject.ServerType.SERVER_PRODUCTION;
                    }
                    UserSelectionUtils.setServerType(getApplicationContext(), type);

                    // Repaints the title and colour at once, so the new mode shows without leaving
                    // the screen.
                    updateActionBarTitle();

                    onClickCount = 0;

                    // If settings_about is a nested screen whose dialog is open, that dialog is
                    // dismissed, which takes the user back to the main settings list.
                    final Preference about = findPreference("settings_about");
                    if (about instanceof PreferenceScreen) {
                        final PreferenceScreen aboutScreen = (PreferenceScreen) about;
                        final Dialog dialog = aboutScreen.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }
}
