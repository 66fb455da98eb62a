/*
 * Cancels the main feed animation when a location search is performed. It forwards
 * LocationSearchListener's onSearchPerformed to the MainFeedAnimationManager supplied in the
 * constructor.
 */
package com.weather.Weather.daybreak.toolbar;

import com.weather.Weather.daybreak.homescreen.cardfeedanim.MainFeedAnimationManager;

public class HomeScreenToolbarLocationSearchListener implements LocationSearchListener {
    private final MainFeedAnimationManager mainFeedAnimationManager;

    public HomeScreenToolbarLocationSearchListener(final MainFeedAnimationManager mainFeedAnimationManager) {
        this.mainFeedAnimationManager = mainFeedAnimationManager;
    }

    @Override
    public void onSearchPerformed() {
        mainFeedAnimationManager.cancelAnimation();
    }
}
