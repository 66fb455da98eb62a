/*
 * Applies a configured override title to the module's title view, leaving the layout's own title
 * when the config gives none.
 */
package com.weather.Weather.news.module;

import android.widget.TextView;

import com.weather.Weather.app.ModuleParameters;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class BreakingNowModuleHelper {

	private static final String TAG = "BreakingNowModuleHelper";

	/**
	 * titleView must be non-null whenever an override title is set, since setText is called on it.
	 */
	static void possiblySetTitle(TextView titleView, ModuleParameters moduleParameters) {
		String overrideTitle = moduleParameters.getConfig().getOverrideTitle();
		if ( overrideTitle != null) {
			LogUtil.d(TAG, LoggingMetaTags.TWC_BREAKING_NEWS, "override title with %s", overrideTitle);
			titleView.setText(overrideTitle);
		}

	}

}
