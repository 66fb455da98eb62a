/*
 * Decides from three navigation flags whether a content feed summary event should be published
 * now, and logs the inputs and the outcome. A playlist click blocks publishing outright. Otherwise
 * it publishes unless the user clicked back from a screen that is not the root.
 */
package com.weather.commons.analytics.video;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class WhenToPublishContentFeedSummaryEventDecider {

    public static boolean shouldPublishContentFeedSummaryEvent(boolean clickedOnPlaylist, boolean clickedBack, boolean isRootScreen) {

        if (clickedOnPlaylist) {
            LogUtil.d("WhenToPublishDecider", LoggingMetaTags.TWC_VIDEOS,
                      "shouldPublishContentFeedSummaryEvent clicked playlist do not publish(clickedPlaylist=%b clickedBack=%b root=%b)",
                      clickedOnPlaylist, clickedBack, isRootScreen);
            return false;
        }
        // Worked cases: (false, true, true) yields true because back landed on the root screen;
        // (false, true, false) yields false; (false, false, either) yields true.
        boolean returnVal;
        if (!clickedBack) {
            // we did not click back and didn't come from playlist (which was already covered), so publish now
            returnVal = true;
        } else if (isRootScreen) {
            returnVal = true;
        } else {
            returnVal = false;
        }
        LogUtil.d("WhenToPublishDecider", LoggingMetaTags.TWC_VIDEOS,
                  "shouldPublishContentFeedSummaryEvent RESULT=%b (clickedPlaylist=%b clickedBack=%b root=%b)", returnVal, clickedOnPlaylist,
                  clickedBack, isRootScreen);
        return returnVal;

    }


}
