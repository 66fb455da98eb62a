/*
 * Records a ski module click on the ski summary recorder of the shared LocalyticsHandler instance.
 */
package com.weather.Weather.ski;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.commons.analytics.ski.SkiTags;

public class SkiModuleLocalyticsRecorder {

	public SkiModuleLocalyticsRecorder() {

	}

	public void recordModuleClickLocalytics (String localyticsString) {
			// Empty strings are skipped, and a null argument would throw here.
			if (!localyticsString.isEmpty()) {
				LocalyticsHandler.getInstance().getSkiModuleSummaryRecorder().putValue(SkiTags.SkiAttributes.CLICKED_SKI_MODULE, localyticsString);
			}
	}

}
