package com.weather.Weather.app.controller;

import android.content.Context;
import android.content.Intent;

import com.weather.Weather.app.BaseView;

/**
 * Pairs the home screen view with its presenter. Presenter hands itself to the view through
 * setPresenter in its own constructor.
 */
public interface WeatherControllerContract {
	interface WeatherControllerView extends BaseView<WeatherControllerContract.WeatherControllerPresenter> {
		/**
		 * Starts a Handler, when the Runnable gets executed, it checks if the UI is still refreshing, if so it stops refresh
		 */
		void updateRefreshingAnimationTimerToStart();

		/**
		 * Starts the refresh UI without running the refresh processes
		 */
		void updateRefreshingAnimationToStart();

		/**
		 * Executes all the refresh processes
		 */
		void executeRefreshProcesses();

		/**
		 * Moves the view to the given module position
		 * @param modulePosition The position of the module
		 */
		void updatePositionTo(final int modulePosition);
	}

	interface WeatherControllerPresenter {
		void handleOnSwipeRefresh();

		/**
		 * Given the name of the module, scroll to that module
		 * @param moduleName The Name of the module
		 */
		void scrollToModule(String moduleName);

	}


	/**
	 * These methods belong to the contract type itself, not to the nested view or presenter
	 * interfaces.
	 */
	Context getApplicationContext();

	void startActivity(final Intent intent);

	Context getActivityContext();

	void scrollToModule(final String moduleName);
}
