/*
 * Analytics handler for the outdoor feed module that keeps all of the main-feed handler's
 * behaviour except the summary recorder. For that recorder it returns the main-feed weather
 * summary recorder instead.
 */
package com.weather.Weather.ski;

import android.os.Handler;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.commons.analytics.feed.LocalyticsModuleViewedAttribute;
import com.weather.commons.analytics.feed.MainFeedLocalyticsModuleHandler;

public class OutdoorModuleLocalyticsHandler extends MainFeedLocalyticsModuleHandler {

	public OutdoorModuleLocalyticsHandler(final LocalyticsTags.ScreenName moduleScreen, final LocalyticsModuleViewedAttribute moduleViewedAttribute, final LocalyticsHandler localyticsHandler, final Handler callBackHandler) {
		super(moduleScreen, moduleViewedAttribute, localyticsHandler, callBackHandler);
	}

	@Override
	protected LocalyticsRecorder getFeedSummaryRecorder() {
		// localyticsHandler is inherited from the base class, so this recorder comes from the
		// handler passed to the constructor.
		return localyticsHandler.getMainFeedWeatherSummaryRecorder();
	}
}
