/*
 * Settings screen for the floating quick menu. onCreate() puts a toolbar above the preference
 * list, loads the preferences and wires the main switch and the use-everywhere switch. The main
 * switch starts or stops QuickMenuAddButtonService, first starting QuickMenuRestrictionService
 * when the menu should not show everywhere. The use-everywhere switch starts or stops the
 * restriction service, and both switches store their values in QuickMenuPrefs. On Marshmallow and
 * later, onResume() checks usage-stats permission and asks for it before the use-everywhere switch
 * can change. onStop() reports a toggled main switch and finishes.
 */
package com.weather.Weather.quickmenu;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weather.Weather.R;
import com.weather.Weather.settings.SettingsActivity;
import com.weather.Weather.settings.SettingsFragment;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.util.device.DeviceUtils;
import com.weather.util.device.LocaleUtil;

@SuppressLint("Registered")
public class QuickMenuSettingsActivity extends PreferenceActivity {
    /**
     * Flipped on each accepted change of the main switch, so two toggles cancel out and onStop()
     * reports nothing.
     */
    private boolean isUpdated;
    private SwitchPreference quickMenuPref;
    private SwitchPreference useQuickMenuEverywhere;
    /**
     * Set only in onResume(), so it is still false while onCreate() runs. On Marshmallow and
     * later, initQuickMenuPreference() therefore always takes the click-listener branch first.
     */
    private boolean usageStatPermission;
    /**
     * Holds the latest usage-access dialog so its cancel button can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Climbs three levels from the list view to the container that holds it, relying on the
        // PreferenceActivity layout, so the toolbar can be inserted above the list at index 0.
        final ViewGroup mContainer = (ViewGroup) findViewById(android.R.id.list).getParent().getParent().getParent();
        final LayoutInflater inflater = LayoutInflater.from(this);

        final AppBarLayout bar = (AppBarLayout) inflater.inflate(R.layout.toolbar, mContainer, false);
        Toolbar mToolbar = (Toolbar) bar.findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_abc_ic_ab_back_holo_light);
        mToolbar.setNavigationOnClickListener(getNavigationClickListener());
        mToolbar.setTitle(R.string.menu_home_settings_screen);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.twcWhite));
        mContainer.addView(bar, 0);

        addPreferencesFromResource(R.xml.settings_quick_menu);
        initQuickMenuPreference();
    }

    @NonNull
    private View.OnClickListener getNavigationClickListener() {
        final Intent intent = new Intent(this, SettingsActivity.class);
        // If SettingsActivity is already in the task, CLEAR_TOP closes the activities above it,
        // and this screen finishes as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                QuickMenuSettingsActivity.this.startActivity(intent);
                QuickMenuSettingsActivity.this.finish();
            }
        };
    }


    private void initQuickMenuPreference() {

        quickMenuPref = (SwitchPreference) findPreference("switch_quick_menu");
        useQuickMenuEverywhere = (SwitchPreference) findPreference("settings_quick_menu_everywhere");
        final PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("settings_quick_menu_screen");

        if (quickMenuPref != null) {
            // Below Marshmallow the code treats overlay drawing as allowed.
            boolean isEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(getApplicationContext()) : true;

            // The switch shows on only when overlay drawing is allowed and the stored preference
            // is true.
            boolean value = isEnabled && QuickMenuPrefs.getInstance().getBoolean(QuickMenuPrefs.Keys.USE_QUICK_MENU, false);
            quickMenuPref.setChecked(value);
            quickMenuPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean boolValue = (Boolean) newValue;
                    boolean retVal = false;
                    // Turning the switch on without overlay permission unchecks it, shows the
                    // enable dialog and returns false, so the new value is not kept.
                    if (boolValue && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())) {
                        quickMenuPref.setChecked(false);
                        QuickMenuSettingsPreference.displayEnableFloatingShortcutsDialog(QuickMenuSettingsActivity.this);

                    } else {
                        isUpdated = !isUpdated;
                        if (boolValue) {
                            // When the menu is restricted, the restriction service starts first
                            // and the add-button service starts 1000 ms later, after which the
                            // menu is hidden. When the menu may show everywhere, only the
                            // add-button service starts.
                            if (!useQuickMenuEverywhere.isChecked()) {
                                QuickMenuSettingsActivity.this.startService(new Intent(QuickMenuSettingsActivity.this, QuickMenuRestrictionService.class));
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        QuickMenuSettingsActivity.this.startService(new Intent(QuickMenuSettingsActivity.this, QuickMenuAddButtonService.class));
                                        QuickMenuHelper.getInstance().setVisible(false);
                                    }
                                }, 1000);

                            } else {
                                QuickMenuSettingsActivity.this.startService(new Intent(QuickMenuSettingsActivity.this, QuickMenuAddButtonService.class));
                            }

                        } else {
                            QuickMenuSettingsActivity.this.stopService(new Intent(QuickMenuSettingsActivity.this, QuickMenuAddButtonService.class));
                        }

                        QuickMenuPrefs.getInstance().putBoolean(QuickMenuPrefs.Keys.USE_QUICK_MENU,
                                                                boolValue);
                        // The use-everywhere switch is shown only while the main switch is on.
                        if (preferenceScreen != null && useQuickMenuEverywhere != null && boolValue) {
                            preferenceScreen.addPreference(useQuickMenuEverywhere);
                        } else if (preferenceScreen != null && useQuickMenuEverywhere != null) {
                            preferenceScreen.removePreference(useQuickMenuEverywhere);
                        }
                        // Returning true lets the switch keep the new value.
                        retVal = true;
                    }
                    return retVal;
                }
            });
        }

        if (useQuickMenuEverywhere != null) {
            // Both branches stop the restriction service and differ only in showing or hiding the
            // use-everywhere switch. With no screen, neither branch runs.
            if (preferenceScreen != null
                    && QuickMenuPrefs.getInstance().getBoolean(QuickMenuPrefs.Keys.USE_QUICK_MENU, false)) {
                preferenceScreen.addPreference(useQuickMenuEverywhere);
                stopService(new Intent(QuickMenuSettingsActivity.this, QuickMenuRestrictionService.class));
            } else if (preferenceScreen != null
                    && !QuickMenuPrefs.getInstance().getBoolean(QuickMenuPrefs.Keys.USE_QUICK_MENU, false)) {
                preferenceScreen.removePreference(useQuickMenuEverywhere);
                stopService(new Intent(QuickMenuSettingsActivity.this, QuickMenuRestrictionService.class));
            }
            useQuickMenuEverywhere.setChecked(QuickMenuPrefs.getInstance()
                                                              .getBoolean(QuickMenuPrefs.Keys.USE_QUICK_MENU_EVERYWHERE,
                                                                          false));

            // Without usage-stats permission, clicking the switch shows the permission dialog
            // instead of going through the change listener.
            if (DeviceUtils.isAtLeastMarshmallow() && !usageStatPermission) {
                useQuickMenuEverywhere.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        //user shouldn't be able to click
                        useQuickMenuEverywhere.setChecked(true);
                        displayDialogEnableUsageStats();
                        return true;
                    }
                });
            } else {
                useQuickMenuEverywhere.setOnPreferenceChangeListener(getUseEverywhereOnPreferenceChangeListener());
            }
        }

        //remove on non-US devices
        if (!LocaleUtil.isDeviceInUS() && preferenceScreen != null) {
            Preference quickLocalVideoPreference = findPreference("quick_setting_local_video");
            preferenceScreen.removePreference(quickLocalVideoPreference);
        }
    }

    @NonNull
    private Preference.OnPreferenceChangeListener getUseEverywhereOnPreferenceChangeListener() {
        return new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                final Boolean boolValue = (Boolean) newValue;
                // Turning the switch off starts the restriction service. Turning it on stops that
                // service and makes the menu visible through QuickMenuHelper.
                if (!boolValue) {
                    startService(new Intent(QuickMenuSettingsActivity.this, QuickMenuRestrictionService.class));
                } else {
                    QuickMenuSettingsActivity.this.stopService(new Intent(QuickMenuSettingsActivity.this, QuickMenuRestrictionService.class));
                    QuickMenuHelper.getInstance().setVisible(true);
                }

                QuickMenuPrefs.getInstance().putBoolean(QuickMenuPrefs.Keys.USE_QUICK_MENU_EVERYWHERE, boolValue);
                return true;
            }
        };
    }

    @Override
    @TargetApi(23)
    protected void onResume() {
        super.onResume();
        if (DeviceUtils.isAtLeastMarshmallow()) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as
            // granted, so a default mode reads as not granted.
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                             Process.myUid(), getPackageName());
            usageStatPermission = (mode == AppOpsManager.MODE_ALLOWED);
            // The dialog reappears on every resume while the permission is missing and
            // use-everywhere is off. Once permission is granted, the click listener is cleared and
            // normal change handling is installed.
            if (!usageStatPermission && !QuickMenuPrefs.getInstance().getBoolean(QuickMenuPrefs.Keys.USE_QUICK_MENU_EVERYWHERE, false)) {
                displayDialogEnableUsageStats();
            } else if (usageStatPermission){
                useQuickMenuEverywhere.setOnPreferenceClickListener(null);
                useQuickMenuEverywhere.setOnPreferenceChangeListener(getUseEverywhereOnPreferenceChangeListener());
            }
        }
    }

    private void displayDialogEnableUsageStats() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.usage_settings_dialog_title);
        builder.setMessage(R.string.usage_settings_dialog_message);
        // The dialog is not cancelable, so only its two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(21)
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent;
                // The usage-access settings screen exists from API 21; below that, the security
                // settings open instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                } else {
                    //Element not supported in SDK < 21
                    intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {

                dialog.dismiss();
            }
        });

        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onStop() {
        if (quickMenuPref != null && isUpdated) {
            boolean state = !quickMenuPref.isChecked();
            SettingsFragment.fireQuickNavEvents(state, LocalyticsEvent.FLOATING_NAV_SETTINGS.getName());
        }
        super.onStop();
        // Finishing in onStop() closes the screen whenever it leaves view, so coming back needs a
        // fresh launch.
        finish();
    }

}
