/*
 * Records Localytics data for the running module of the main feed, building on
 * MainFeedLocalyticsModuleHandler and pointing its feed summary recorder at the main feed weather
 * summary recorder.
 */
package com.weather.Weather.run;

import android.os.Handler;

import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.commons.analytics.feed.LocalyticsFeedButton;
import com.weather.commons.analytics.feed.LocalyticsModuleViewedAttribute;
import com.weather.commons.analytics.feed.MainFeedLocalyticsModuleHandler;

/**
 * Wrapper around the localytics handler for the RWI module.
 */
public class RWILocalyticsModuleHandler extends MainFeedLocalyticsModuleHandler {

	public RWILocalyticsModuleHandler(LocalyticsTags.ScreenName moduleScreen, LocalyticsModuleViewedAttribute moduleViewedAttribute, LocalyticsHandler localyticsHandler, Handler handler) {
		super(moduleScreen, moduleViewedAttribute, localyticsHandler, handler);
	}

	/**
	 * Each click calls putValue with the same yes value under RUNNING_DETAILS in the weather
	 * summary recorder chosen by getFeedSummaryRecorder below.
	 */
	public void recordButtonClicked() {
		getFeedSummaryRecorder().putValue(LocalyticsFeedButton.RUNNING_DETAILS, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
	}

	@Override
	protected LocalyticsRecorder getFeedSummaryRecorder() {
		return localyticsHandler.getMainFeedWeatherSummaryRecorder();
	}
}
