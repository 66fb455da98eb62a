package com.weather.Weather.analytics.video;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * Action - to control when the ContentFeedSummaryEvent is published (recorded).
 * Specifically handles clicking back.
 */
public final class WhenToPublishContentFeedSummaryEventDecider {

    private static final String TAG = "WhenToPublishDecider";

    private WhenToPublishContentFeedSummaryEventDecider() {
    }


    /**
     * A clicked playlist always gives false, whatever the other flags are. Otherwise the result is
     * false only for back away from a non-root page, e.g. clickedBack=true, root=false.
     */
    public static boolean shouldPublishContentFeedSummaryEvent(boolean clickedPlaylist, boolean clickedBack, boolean root) {
        if (clickedPlaylist) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS,
                    "shouldPublishContentFeedSummaryEvent clicked playlist do not publish(clickedPlaylist=%b clickedBack=%b root=%b)",
                    clickedPlaylist, clickedBack, root);
            return false;

        }
        //when back was pressed, publish only if going to the root page
        boolean result = !clickedBack || root;
            LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "shouldPublishContentFeedSummaryEvent RESULT=%b (clickedPlaylist=%b clickedBack=%b root=%b)",
                    result, clickedPlaylist, clickedBack, root);

        return result;
    }


}
