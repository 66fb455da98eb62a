package com.weather.Weather.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.weather.Weather.R;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.util.SystemUtils;
import com.weather.util.prefs.TwcPrefs;

/**
 * The "find me" (follow me) location: the dialogs that turn it on, and turning it on when the user
 * chose it.
 */
public final class FindMeUtil {

    /**
     * The request code of the location settings screen; WeatherController's onActivityResult turns
     * find me on when location services are on after it.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 1;

    private static final String LBS_DISABLED_TAG = "lbsDisabledDialog";

    private FindMeUtil() {
    }

    /**
     * Asks whether to use the device's location. Yes records the choice (TwcPrefs USE_LBS) and turns
     * find me on, or, with location services off, asks to turn them on.
     */
    public static void showLBSDialog(Context context, final Activity activity) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.find_me_dialog_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USE_LBS, true);
                        if (SystemUtils.lbsIsAvailable()) {
                            SavedLocations.get().activateLbs(-1);
                        } else {
                            showLBSDisabledDialogFragment(activity);
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Tells that location services are off and offers the system's location settings.
     */
    public static void showLBSDisabledDialogFragment(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new LbsDisabledDialogFragment().show(activity.getFragmentManager(), LBS_DISABLED_TAG);
    }

    /**
     * Turns find me on when the user chose it (TwcPrefs USE_LBS), it is not on in {@code snapshot}
     * and location services are on.
     */
    public static void activateLBSIfNeeded(SavedLocationsSnapshot snapshot) {
        if (snapshot.getFollowMeStatus() == null
                && TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.USE_LBS, false)
                && SystemUtils.lbsIsAvailable()) {
            SavedLocations.get().activateLbs(-1);
        }
    }

    /** The "location services are off" dialog; its button opens the location settings. */
    public static final class LbsDisabledDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.lbs_disabled_message)
                    .setPositiveButton(R.string.lbs_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                        REQUEST_LOCATION_SETTINGS);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
