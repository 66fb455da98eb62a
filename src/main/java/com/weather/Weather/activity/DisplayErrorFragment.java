/*
 * A weather fragment that shows the display_error layout for a location and reports its own slot
 * name. Everything else, including location tracking and state saving, is inherited from
 * BaseWeatherFragment.
 */
package com.weather.Weather.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weather.Weather.R;
import com.weather.dal.locations.TwcLocation;

public class DisplayErrorFragment extends BaseWeatherFragment {

    private static final String TAG = "DisplayErrorFragment";

    /**
     * Name and location are set through setters rather than arguments. After recreation they are
     * restored from saved state.
     */
    public static DisplayErrorFragment newInstance(TwcLocation location) {
        DisplayErrorFragment fragment = new DisplayErrorFragment();
        fragment.setLocation(location);
        fragment.setFragmentName("display error fragment");
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "OnCreateView of display error fragment");
        return inflater.inflate(R.layout.display_error, container, false);
    }


    @Override
    protected String getSlotName() {
        return "weather.display_error";
    }


    @Override
    public void updateOnVisible() {
        Log.i(TAG, "updateOnVisible in " + getSlotName() + ", v?=" + isVisible());
        // Refresh work is skipped while the fragment is not visible.
        if (!isVisible()) return;
    }

}
