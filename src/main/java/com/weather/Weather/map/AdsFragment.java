package com.weather.Weather.map;

import android.os.Bundle;
import android.view.View;

import com.weather.Weather.tablet.app.BaseWeatherFragment;
import com.weather.ads2.ui.PageAdHolder;
import com.weather.dal2.DataAccessLayer;

import javax.annotation.Nullable;

/**
 * this class exists to consolidate Ad code in one place. It dispatches the fragment's visibility changes
 * and lifecycle events to its ad holder.
 */
public abstract class AdsFragment extends BaseWeatherFragment {

    private final PageAdHolder adHolder = new PageAdHolder();
    /* need this in case the ad does not yet exist when viewbecomesvisible gets called */
    private boolean fragmentIsVisible;

    /**
     * Applies the last visibility seen, so an ad created after onViewBecomesVisible still starts
     * in the right state.
     */
    protected void initAd(View root, String id) {
        adHolder.init(root, id);
        adHolder.setVisible(fragmentIsVisible);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        adHolder.resume();
        // Registered only while resumed; onPause unregisters, keeping each register paired with
        // one unregister.
        DataAccessLayer.BUS.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        adHolder.pause();
        DataAccessLayer.BUS.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The ad is destroyed before the superclass tears the view down.
        adHolder.destroy();
        super.onDestroyView();
    }

    public void onViewBecomesVisible() {
        fragmentIsVisible = true;
        adHolder.setVisible(true);
    }

    public void onViewBecomesInvisible() {
        fragmentIsVisible = false;
        adHolder.setVisible(false);
    }

    protected void pauseAd() {
        adHolder.pause();
    }

    /**
     * Sends the page's display beacon; each page says which, if any.
     */
    public abstract void sendDisplayPageBeacon();
}
