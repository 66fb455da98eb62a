/*
 * Decides whether the voice search tooltip may be shown, using the stored tooltip data and limits
 * from the search bar feature.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.Weather.search.feature.SearchBarFeature;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class TooltipPolicy {

    boolean checkIfWeCanShow(SearchBarFeature searchBarFeature, TooltipData tooltipData) {
        boolean result;
        // All three conditions must hold: the tooltip was not clicked, it was shown fewer than
        // max_shown_time (default 1) times, and launches exceed times_before_launch (default 0).
        // With the defaults, 0 shown and 1 launch allow it.
        if (!tooltipData.isTooltipAlreadyClicked() &&
                tooltipData.getNumberOfTooltipShown() < searchBarFeature.getTooltipValue("max_shown_time", 1) &&
                tooltipData.getAppLaunchCount() > searchBarFeature.getTooltipValue("times_before_launch", 0)) {
            result = true;
            LogUtil.d("TooltipPolicy", LoggingMetaTags.TWC_UI, "tooltip should show");
        } else {
            result = false;
        }
        return result;
    }

}
