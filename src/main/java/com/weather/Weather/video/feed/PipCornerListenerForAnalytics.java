/*
 * Turns finished PIP corner events into analytics, after the logging superclass has run. A
 * finished settle publishes a move event only when the corner changed. A finished dismiss always
 * publishes a swipe-to-dismiss action.
 */
package com.weather.Weather.video.feed;

import com.weather.Weather.analytics.video.PipControlActionValue;
import com.weather.Weather.analytics.video.VideoAnalyticsBus;
import com.weather.Weather.analytics.video.event.PipActionEvent;
import com.weather.Weather.analytics.video.event.PipMovedToDifferentCornerEvent;
import com.weather.Weather.video.drag.Corner;
import com.weather.Weather.video.drag.LoggingCornerSettleListener;

public class PipCornerListenerForAnalytics extends LoggingCornerSettleListener {

    private final VideoAnalyticsBus analytics;

    PipCornerListenerForAnalytics(final VideoAnalyticsBus analytics) {
        this.analytics = analytics;
    }

    @Override
    public void settled(final Corner fromCorner, final Corner toCorner) {
        super.settled(fromCorner, toCorner);
        if (isDifferentCorner(fromCorner, toCorner)) {
            // The event carries fromCorner's analytics value, not the destination's.
            analytics.publish(new PipMovedToDifferentCornerEvent(fromCorner.getAnalyticsValue()));
        }
    }

    @Override
    public void dismissed(final Corner fromCorner, final Corner toCorner) {
        super.dismissed(fromCorner, toCorner);
        analytics.publish(new PipActionEvent(PipControlActionValue.SWIPED_TO_DISMISS, toCorner.getAnalyticsValue()));
    }

    private boolean isDifferentCorner(final Corner fromCorner, final Corner toCorner) {
        // Compares by reference, so settling back into the same Corner instance publishes nothing.
        return fromCorner != toCorner;
    }
}
