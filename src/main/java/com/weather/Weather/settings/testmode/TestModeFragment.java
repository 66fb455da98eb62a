/*
 * Builds the hidden test-mode settings screen from the testing preference XML and gives each entry
 * a handler. Server and config entries show their stored choice as a summary. When clicked, they
 * open a list dialog, and the chosen index is written back to TwcPrefs and shown in the summary.
 * The alerts entry opens a dialog whose index picks which test alert the shared generator sends.
 * Other entries open a fragment or an activity, or run a logout task. All wiring happens once in
 * onCreate, after the XML is inflated, because every preference lookup depends on it.
 */
package com.weather.Weather.settings.testmode;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weather.Weather.R;
import com.weather.airlock.sdk.ui.GroupsManagerActivity;
import com.weather.commons.config.ConfigPrefs;
import com.weather.commons.locations.LocationManager;
import com.weather.commons.push.TestModeSettingsAlertGenerator;
import com.weather.personalization.TaskBusBuilder;
import com.weather.personalization.profile.login.LoginActivity;
import com.weather.personalization.profile.login.ProfileAsyncTask;
import com.weather.personalization.profile.logout.LogoutProcessPropertiesBag;
import com.weather.personalization.profile.logout.LogoutTaskFactory;
import com.weather.personalization.profile.signup.SignUpActivity;
import com.weather.personalization.profile.task.TaskWithOutInput;
import com.weather.personalization.profile.task.eventbus.TaskBus;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.app.FragmentHelper;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.prefs.TwcPrefs.Keys;

/**
 * Handlers are attached once per onCreate. Dialog listeners keep the preference and key they were
 * built with, so they update the right summary and setting.
 */
public class TestModeFragment extends PreferenceFragment {
    /**
     * The settings store. Its values set the starting summaries and checkbox state, and the dialog
     * and checkbox listeners write the user's choices back to it.
     */
    private final Prefs<TwcPrefs.Keys> prefs = TwcPrefs.getInstance();
    /**
     * Built when the fragment is constructed, from the application root context rather than the
     * activity, so it is ready before any dialog can be shown.
     */
    private final TestModeSettingsAlertGenerator alertGenerator = new TestModeSettingsAlertGenerator(AbstractTwcApplication.getRootContext(), LocationManager.getLocationManager());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        final ActionBar actionBar = activity.getActionBar();
        final Resources resources = activity.getResources();
        // The title is set only if the host activity has an action bar and resources; otherwise
        // the screen keeps its default title.
        if (actionBar != null && resources != null) {
            actionBar.setTitle(resources.getString(R.string.menu_settings_testmode_name));
        }
        // This must come before every findPreference call below, because lookups return null until
        // the XML has been inflated.
        addPreferencesFromResource(R.xml.testing);

        Preference dsx_turbo = findPreference("test_dsx_turbo");

        Preference dsxProfileSecure = findPreference("test_dsx_secure");
        Preference config  = findPreference("test_config");
        Preference ads = findPreference("test_qa");
        Preference alert = findPreference("test_alerts");
        Preference alertsLogging = findPreference("test_alerts_logging");
        Preference airlockUserGroups = findPreference("test_airlock_user_groups");
        Preference airlock = findPreference("test_airlock");
        Preference memory = findPreference("test_memory");
        Preference obveFen = findPreference("obvefen_banners");

        // The data server passes false, so picking a server also updates TURBO_SERVER. The profile
        // server passes true, so only its own key changes.
        addServerListener(dsx_turbo, Keys.DSX_DATA_SERVER, false);
        addServerListener(dsxProfileSecure, Keys.DSX_PROFILE_SERVER, true);

        // These three entries use the same production/QA toggle handler, and each is wired only if
        // it exists in the XML.
        if(config != null){
            addAdsConfigListener(config, Keys.QA_CONFIG_ENABLED);
        }
        if (ads != null) {
            addAdsConfigListener(ads, Keys.AD_TEST_ENABLED);
        }
        if (airlock != null) {
            addAdsConfigListener(airlock, Keys.AIRLOCK_TEST_ENABLED);
        }
        // addAlertsListener and addMemoryListener check for null. The airlock groups and alerts
        // logging helpers call the preference directly, so those keys must be present in the XML.
        addAlertsListener(alert);
        addAirlockUserGroupsListener(airlockUserGroups);
        addAlertsLoggingListener(alertsLogging);
        addMemoryListener(memory);
        // The cast requires "obvefen_banners" to be a CheckBoxPreference.
        addObveFenListener((CheckBoxPreference)obveFen);
        addProfileSdkListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view comes from the superclass. A white background is applied only if a view
        // was actually created.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(view!=null){
            view.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
        return view;
    }

    /**
     * Shows the stored server as the summary. A missing value defaults to "dsx", which is shown as
     * the production label, and an unknown value leaves the summary as the XML set it. The mapping
     * matches ServerSelectionClickListener: for example, dialog index 2 stores "dsx-int", and that
     * value is shown here with the dev label.
     */
    private void addServerListener(Preference pref, Keys prefKey, boolean isDsxProfile){
        if(pref!=null){
            String serverKey = prefs.getString(prefKey, "dsx");
            switch(serverKey){
                case("dsx"):
                    pref.setSummary(getString(R.string.prod_label));
                    break;
                case("dsx-stage"):
                    pref.setSummary(getString(R.string.stage_label));
                    break;
                case("dsx-int"):
                    pref.setSummary(getString(R.string.dev_label));
                    break;
                case("dsx-dev"):
                    pref.setSummary(getString(R.string.int_label));
                    break;
                default:
                    break;
            }
            // The listener captures the preference, its key and the profile flag, so one class
            // serves both server entries.
            pref.setOnPreferenceClickListener(new ServerSettingClickListener(pref, prefKey, isDsxProfile));
        }
    }

    private void addAlertsListener(Preference alertsPrefs){
        if(alertsPrefs!=null){
            alertsPrefs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    // The order of these titles must match the case numbers in AlertClickListener.
                    // Index 0 sends the severe alert and index 14 the winter news alert, so adding
                    // a title shifts every alert after it.
                    String[]types = new String[]{getString(R.string.title_severe_weather_alert),
                                                 getString(R.string.title_pollen_alert),
                                                 getString(R.string.title_snow_rain_alert),
                                                 getString(R.string.title_breaking_news_alert),
                                                 getString(R.string.title_real_time_rain),
                                                 getString(R.string.title_lightning),
                                                 getString(R.string.title_personal_feed_heavy_rain),
                                                 getString(R.string.title_personal_feed_thunderstorm),
                                                 getString(R.string.title_personal_feed_extreme_heat),
                                                 getString(R.string.title_personal_feed_high_wind),
                                                 getString(R.string.title_personal_feed_dense_fog),
                                                 getString(R.string.title_personal_feed_extreme_cold),
                                                 getString(R.string.title_personal_feed_heavy_snow_fall),
                                                 getString(R.string.title_personal_feed_ice),
                                                 getString(R.string.title_winter_news_alert)
                    };
                    new AlertDialog.Builder(getActivity()).
                            setTitle("Choose alert type").
                            setItems(types, new AlertClickListener()).
                            show();
                    // Returning true marks the click as handled.
                    return true;
                }
            });
        }
    }

    /**
     * Opens the airlock user groups screen. Returning false lets the preference go on with its
     * default click handling.
     */
    private void addAirlockUserGroupsListener(Preference airlockUserGroups){
        airlockUserGroups.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(getActivity(), GroupsManagerActivity.class));
                return false;
            }
        });
    }
    
    /**
     * Opens the alerts log screen on top of this one.
     */
    private void addAlertsLoggingListener(Preference alertsLogging){
        alertsLogging.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                AlertsLoggingFragment alertsLoggingFragment = new AlertsLoggingFragment();
                // This commits a transaction with no operations. It only adds a back stack entry
                // named after this class before FragmentHelper switches to the new fragment.
                TestModeFragment.this.getFragmentManager().beginTransaction().addToBackStack(TestModeFragment.this.getClass().getName()).commit();
                FragmentHelper.switchToNewFragment(TestModeFragment.this.getFragmentManager(), alertsLoggingFragment);
                return true;
            }
        });
    }

    /**
     * The stored boolean picks the summary: true shows the QA label, false or missing shows
     * production. In the dialog, index 0 is production and index 1 is QA, which match the false
     * and true cases in ConfigClickListener.
     */
    private void addAdsConfigListener(Preference configPref, Keys prefKey){

        if(prefs.getBoolean(prefKey, false)){
            configPref.setSummary(R.string.qa_dfp_label);
        } else {
            configPref.setSummary(R.string.prod_label);
        }
        configPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The same array is given to the listener, so the summary it sets uses exactly the
                // text the user picked.
                String[]types = new String[]{
                        getString(R.string.prod_label),
                        getString(R.string.qa_dfp_label)
                };

                new AlertDialog.Builder(getActivity()).
                        setTitle("Select config file").
                        setItems(types, new ConfigClickListener(configPref, prefKey, types)).
                        show();
                return true;
            }
        });
    }

    /**
     * Opens the memory test screen, using the same back stack step as the alerts log entry.
     */
    private void addMemoryListener(Preference memoryPrefs){
        if(memoryPrefs!=null){
            memoryPrefs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    MemoryTestModeFragment memoryFragment = new MemoryTestModeFragment();
                    TestModeFragment.this.getFragmentManager().beginTransaction().addToBackStack(TestModeFragment.this.getClass().getName()).commit();
                    FragmentHelper.switchToNewFragment(TestModeFragment.this.getFragmentManager(), memoryFragment);
                    return true;
                }
            });
        }
    }

    /**
     * Sets the checkbox from the stored OBVEFEN_BANNERS flag, defaulting to false, so the screen
     * shows the value in TwcPrefs.
     */
    private void addObveFenListener(CheckBoxPreference pref){
        if(pref!=null){
            pref.setChecked(prefs.getBoolean(Keys.OBVEFEN_BANNERS, false));
            pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // A CheckBoxPreference passes its new state as a Boolean, so the cast unboxes
                    // it. Returning true lets the checkbox take the new state.
                    boolean setTo = (boolean) newValue;
                    prefs.putBoolean(Keys.OBVEFEN_BANNERS, setTo);
                    return true;
                }
            });
        }
    }

    /**
     * The login, sign-up and sign-out entries are looked up without null checks, so the XML must
     * define all three. The activity is read once, and both intent handlers use it.
     */
    private void addProfileSdkListeners(){
        final Activity activity = this.getActivity();
        final Preference testNewLoginButton = this.findPreference("test_new_login");
        testNewLoginButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(activity, LoginActivity.class);
                TestModeFragment.this.startActivity(intent);
                return false;
            }
        });

        final Preference testNewSignUpButton = this.findPreference("test_new_signup");
        testNewSignUpButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(activity, SignUpActivity.class);
                TestModeFragment.this.startActivity(intent);
                return false;
            }
        });
        // Each click builds a new task bus, stores it in a logout properties bag, builds a logout
        // task from that bag, and runs the task through ProfileAsyncTask. The click returns false.
        final Preference testSignOut =  this.findPreference("test_new_sig_out");
        testSignOut.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                TaskBusBuilder taskBusBuilder = new TaskBusBuilder();
                TaskBus taskBus = taskBusBuilder.build();
                LogoutProcessPropertiesBag logoutProcessPropertiesBag = new LogoutProcessPropertiesBag();
                logoutProcessPropertiesBag.setDualBus(taskBus);
                LogoutTaskFactory logoutTaskFactory = new LogoutTaskFactory();
                TaskWithOutInput task = logoutTaskFactory.build(logoutProcessPropertiesBag);
                ProfileAsyncTask asyncTask = new ProfileAsyncTask(task);
                asyncTask.execute();
                return false;
            }
        });
    }

    /**
     * Handles a choice in the production/QA dialog for one boolean key. It writes the key, updates
     * the summary, and then calls ConfigPrefs.clearAll after every choice, including an index with
     * no matching case.
     */
    private class ConfigClickListener implements DialogInterface.OnClickListener {
        private final Preference configPref;
        private final TwcPrefs.Keys prefKey;
        private final String[] types;

        public ConfigClickListener(Preference configPref, TwcPrefs.Keys prefKey, String[] types) {
            this.configPref = configPref;
            this.prefKey = prefKey;
            this.types = types;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is closed first, so it is dismissed before any setting is written.
            dialog.dismiss();
            switch (which) {
                case 0:
                    TwcPrefs.getInstance().putBoolean(prefKey, false);
                    break;
                case 1:
                    TwcPrefs.getInstance().putBoolean(prefKey, true);
                    break;
                default:
                    break;
            }
            // The dialog only reports indices of items it shows, so which stays within the bounds
            // of types.
            configPref.setSummary(types[which]);
            ConfigPrefs.clearAll();
        }
    }

    /**
     * Handles a choice in the server dialog. It stores the environment matching the chosen index,
     * then shows that index's label as the summary.
     */
    private class ServerSelectionClickListener implements DialogInterface.OnClickListener{

        private final Preference pref;
        private final Keys prefKey;
        private final boolean isDsxProfile;
        private final String[] types;

        ServerSelectionClickListener(Preference pref, Keys prefKey, boolean isDsxProfile, String[] types){
            this.pref = pref;
            this.prefKey = prefKey;
            this.isDsxProfile = isDsxProfile;
            this.types = types;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Each index pairs a DSX environment with a turbo environment. For example, index 1
            // stores "dsx-stage" and, for the data server only, "stageapi" as TURBO_SERVER. The
            // indices follow the order of the types array built in ServerSettingClickListener.
            switch (which) {
                case 0:
                    setPreference(prefKey, "dsx", "api", isDsxProfile);
                    break;
                case 1:
                    setPreference(prefKey, "dsx-stage", "stageapi", isDsxProfile);
                    break;
                case 2:
                    setPreference(prefKey, "dsx-int", "qaapi", isDsxProfile);
                    break;
                case 3:
                    setPreference(prefKey, "dsx-dev", "devapi", isDsxProfile);
                    break;
                default:
                    break;
            }

            pref.setSummary(types[which]);
        }

        /**
         * Both branches write dsxEnv under the given key. Only the non-profile branch also writes
         * turboEnv under TURBO_SERVER, so a profile server choice leaves the turbo server as it
         * was.
         */
        private void setPreference(Keys prefKey, String dsxEnv, String turboEnv, boolean isDsxProfile) {
            if(isDsxProfile){
                prefs.putString(prefKey, dsxEnv);
            } else {
                prefs.putString(prefKey, dsxEnv);
                prefs.putString(Keys.TURBO_SERVER, turboEnv);
            }
        }
    }

    /**
     * Opens the server dialog for one server entry, passing on the preference, key and profile
     * flag it was built with.
     */
    private class ServerSettingClickListener implements Preference.OnPreferenceClickListener{
        private final Preference pref;
        private final Keys prefKey;
        private final boolean isDsxProfile;

        ServerSettingClickListener(Preference pref, Keys prefKey, boolean isDsxProfile){
            this.pref = pref;
            this.prefKey = prefKey;
            this.isDsxProfile = isDsxProfile;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // This order sets the indices used by ServerSelectionClickListener. The third entry is
            // the dev label, but choosing it stores "dsx-int", and the summary code shows
            // "dsx-int" with that same label.
            String[]types = new String[]{
                    getString(R.string.prod_label),
                    getString(R.string.stage_label),
                    getString(R.string.dev_label),
                    getString(R.string.int_label)
            };

            new AlertDialog.Builder(getActivity()).
                    setTitle("Select server").
                    setItems(types, new ServerSelectionClickListener(pref, prefKey, isDsxProfile, types)).
                    show();
            // Returning true marks the click as handled.
            return true;
        }
    }

    /**
     * Maps a chosen alert index to one send call on the shared generator. An index outside 0 to 14
     * only closes the dialog.
     */
    private class AlertClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog closes before the alert is sent, so it is gone whatever the send does.
            dialog.dismiss();

            switch (which) {
                case 0:
                    alertGenerator.sendSevereAlert();
                    break;
                case 1:
                    alertGenerator.sendPollenAlert();
                    break;
                case 2:
                    alertGenerator.sendRainSnowAlert();
                    break;
                case 3:
                    alertGenerator.sendBreakingNewsAlert();
                    break;
                case 4:
                    alertGenerator.sendRealTimeRainAlert();
                    break;
                case 5:
                    alertGenerator.sendLightningAlert();
                    break;
                case 6:
                    alertGenerator.sendHeavyRainAlert();
                    break;
                case 7:
                    alertGenerator.sendThunderstormAlert();
                    break;
                case 8:
                    alertGenerator.sendExtremeHeatAlert();
                    break;
                case 9:
                    alertGenerator.sendHighWindAlert();
                    break;
                case 10:
                    alertGenerator.sendDenseFogAlert();
                    break;
                case 11:
                    alertGenerator.sendExtremeColdAlert();
                    break;
                case 12:
                    alertGenerator.sendHeavySnowfallAlert();
                    break;
                case 13:
                    alertGenerator.sendIceAlert();
                    break;
                case 14:
                    alertGenerator.sendWinterNewsAlert();
                    break;
                default:
                    break;
            }
        }
    }
}
