package com.weather.ads2.ui;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * The ad of a page (a fragment of the older screens): a DfpAd in the page's root view, for the
 * ad slot the page names, refreshed while the page is both resumed and visible. It goes through
 * the ad layer's stand-in, so no ad is served.
 */
public class PageAdHolder {

    @Nullable
    private AdHolder adHolder;
    private boolean visible;
    private boolean resumed;

    /** Ties the holder to the page's root view and its ad slot. */
    public void init(View root, String adSlotName) {
        DfpAd dfpAd = DfpAd.builder().build();
        dfpAd.init(root);
        adHolder = new AdHolder(dfpAd);
        adHolder.init(adSlotName);
        update();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }

    public void resume() {
        resumed = true;
        update();
    }

    public void pause() {
        resumed = false;
        update();
    }

    public void destroy() {
        resumed = false;
        if (adHolder != null) {
            adHolder.destroy();
            adHolder = null;
        }
    }

    private void update() {
        if (adHolder == null) {
            return;
        }
        if (resumed && visible) {
            adHolder.resume();
        } else {
            adHolder.pause();
        }
    }
}
