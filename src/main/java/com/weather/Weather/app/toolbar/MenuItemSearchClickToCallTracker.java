/*
 * Records a tap on the toolbar search icon; SearchOnClickListener calls it before search opens. It
 * captures a call-to-action event with source "search-bar" from the application context. It then
 * marks the PLUS button attribute as yes in the main feed summary recorder.
 */
package com.weather.Weather.app.toolbar;

import android.content.Context;

import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.commons.analytics.feed.LocalyticsFeedButton;
import com.weather.util.metric.bar.EventBuilders;
import com.weather.util.metric.bar.RecorderHelper;

class MenuItemSearchClickToCallTracker implements TrackEventFire {

	@Override
	public void record() {
		// The application context is used because record receives no view or activity.
		final Context ctx = FlagshipApplication.getInstance().getApplicationContext();

		final EventBuilders.EventCallToActionBuilder eventCallToActionBuilder = new EventBuilders.EventCallToActionBuilder();
		eventCallToActionBuilder.setSource("search-bar");
		eventCallToActionBuilder.setDataName("search-bar-search-icon-touched");
		RecorderHelper.capture(ctx, eventCallToActionBuilder.build());

		LocalyticsHandler.getInstance().getMainFeedSummaryRecorder().putValue(LocalyticsFeedButton.PLUS,
				LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
	}

}
