/*
 * Cancels the main feed animation whenever the drawer opens. It forwards DrawerActionListener's
 * onDrawerOpened to the MainFeedAnimationManager given at construction, and the manager does the
 * cancelling.
 */
package com.weather.Weather.daybreak.toolbar;

import com.weather.Weather.daybreak.homescreen.cardfeedanim.MainFeedAnimationManager;

public class HomeScreenDrawerActionListener implements DrawerActionListener {

    private final MainFeedAnimationManager mainFeedAnimationManager;

    public HomeScreenDrawerActionListener(final MainFeedAnimationManager mainFeedAnimationManager) {
        this.mainFeedAnimationManager = mainFeedAnimationManager;
    }

    @Override
    public void onDrawerOpened() {
        mainFeedAnimationManager.cancelAnimation();
    }
}
