package com.weather.Weather.tablet.app;

import android.view.View;

import com.weather.Weather.app.ObveFenBaseActivity;
import com.weather.ads2.ui.PageAdHolder;
import com.weather.dal2.DataAccessLayer;

/**
 * Base of the tablet screens: their page ad, and their {@code @Subscribe} methods registered on the
 * data bus while the screen is resumed.
 */
public abstract class TabletBaseActivity extends ObveFenBaseActivity {

    private final PageAdHolder adHolder = new PageAdHolder();

    /**
     * Shows the ad of {@code adSlotName} in {@code content}, the screen's root view.
     */
    protected void initAd(View content, String adSlotName) {
        adHolder.init(content, adSlotName);
        adHolder.setVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adHolder.resume();
        DataAccessLayer.BUS.register(this);
    }

    @Override
    protected void onPause() {
        adHolder.pause();
        DataAccessLayer.BUS.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adHolder.destroy();
        super.onDestroy();
    }

    /**
     * Sends the screen's display beacon; each screen says which, if any (none here).
     */
    public void sendDisplayPageBeacon() {
    }
}
