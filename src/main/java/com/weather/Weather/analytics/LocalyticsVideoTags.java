package com.weather.Weather.analytics;

/**
 * Names of the attributes of the video Localytics events.
 */
public final class LocalyticsVideoTags {

    private LocalyticsVideoTags() {
    }

    /**
     * Attributes of the video summary and of the video ad events.
     */
    public enum VideoSummaryTagName implements Attribute {
        VIDEO_AD_CIRCUMVENT_METHOD("video ad circumvent method"),
        VIDEO_FEED_MODE("video feed mode"),
        VIDEO_AD_SKIPPABLE("video ad skippable");

        private final String attributeName;

        VideoSummaryTagName(String attributeName) {
            this.attributeName = attributeName;
        }

        @Override
        public String getAttributeName() {
            return attributeName;
        }
    }
}
