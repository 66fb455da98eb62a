/*
 * Drives the weather screen's pull-to-refresh and module scrolling. A swipe goes through
 * UserRefreshPolicy, which allows a refresh only when more than 2000 ms have passed since the last
 * one. When allowed, the view starts its animation and refresh work and ModulesManager refreshes
 * its modules. Scroll requests are turned into a list position by ModulesManager and handed to the
 * view.
 */
package com.weather.Weather.app.controller;

import com.weather.Weather.feed.ModulesManager;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class Presenter implements WeatherControllerContract.WeatherControllerPresenter {

	private final WeatherControllerContract.WeatherControllerView view;
	private final UserRefreshPolicy userRefreshPolicy;
	private final ModulesManager modulesManager;

    public Presenter (WeatherControllerContract.WeatherControllerView view, ModulesManager modulesManager, UserRefreshPolicy userRefreshPolicy) {
		this.view = view;
        this.userRefreshPolicy = userRefreshPolicy;
        // Stamping the time here means a swipe within 2 seconds of construction is ignored.
        userRefreshPolicy.setLastTimeUserRefreshTimeToCurrent();
        this.view.setPresenter(this);
		this.modulesManager = modulesManager;
    }

	@Override
	public void scrollToModule(final String moduleId) {
		int modulePosition = modulesManager.getModulePosition(moduleId);
		LogUtil.d("presenter", LoggingMetaTags.TWC_UI, "scrollToModule: moduleName=%s, modulePosition=%s",  moduleId, modulePosition);
		view.updatePositionTo(modulePosition);
	}


	@Override
	public void handleOnSwipeRefresh() {
		runRefresh();
		// The stop timer starts even when runRefresh skipped the refresh, so a spinner shown by
		// the swipe is still cleared later.
		view.updateRefreshingAnimationTimerToStart();
	}

	private void runRefresh() {
		if (userRefreshPolicy.shouldRefresh()) {
			userRefreshPolicy.setLastTimeUserRefreshTimeToCurrent();
			view.updateRefreshingAnimationToStart();
			view.executeRefreshProcesses();
			modulesManager.runRefresh();
		}
	}
}
