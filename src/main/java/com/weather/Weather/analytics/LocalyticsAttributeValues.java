package com.weather.Weather.analytics;

/**
 * Values recorded for Localytics attributes.
 */
public final class LocalyticsAttributeValues {

    private LocalyticsAttributeValues() {
    }

    public enum AttributeValue {
        BOOLEAN_YES("yes"),
        BOOLEAN_NO("no"),
        NOT_APPLICABLE("n/a"),
        CALENDAR_CANCEL("calendar cancel"),
        CALENDAR_NOT_NOW("calendar not now"),
        CALENDAR_SYNC("calendar sync"),
        DYNAMIC_CARD_VIEWED_HOURLY("dynamic card viewed hourly"),
        DYNAMIC_CARD_VIEWED_RADAR("dynamic card viewed radar"),
        ON_GOING_ALERT_ADFREE("ongoing alert ad free"),
        ON_GOING_ALERT_CURRENT_CONDITION("ongoing alert current condition"),
        ON_GOING_ALERT_DAILY("ongoing alert daily"),
        ON_GOING_ALERT_HOURLY("ongoing alert hourly"),
        ON_GOING_ALERT_RADAR("ongoing alert radar"),
        ON_GOING_ALERT_VIDEO("ongoing alert video"),
        SHARE_TYPE_VIDEO("video"),
        VIDEO_ATTEMPT_POSITION_PLUS_THREE("plus three"),
        VIDEO_ATTEMPT_POSITION_VIDEO_PAGE_PLAYLIST("video page playlist"),
        VIDEO_SOURCE_CARD_IN_FEED("card in feed"),
        VIDEO_START_METHOD_AUTO("auto"),
        VIDEO_START_METHOD_BREAKING_NEWS_AUTOPLAY("breaking news autoplay"),
        VIDEO_START_METHOD_DETAIL_CLICK("detail click"),
        VIDEO_START_METHOD_MODULE_CLICK("module click"),
        VIDEO_START_METHOD_PLUS_3_CLICK("plus 3 click"),
        VIDEO_START_METHOD_RIGHT_NOW_AUTOPLAY("right now autoplay"),
        VIDEO_START_METHOD_SNAPSHOT_CLICK("snapshot click"),
        VIDEO_START_METHOD_USER_INITIATED("user initiated"),
        WIDGET_VIDEO("widget video");

        private final String attributeValue;

        AttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }

        public String getAttributeValue() {
            return attributeValue;
        }

        /**
         * BOOLEAN_YES for true, BOOLEAN_NO for false.
         */
        public static AttributeValue getYesNo(boolean yes) {
            return yes ? BOOLEAN_YES : BOOLEAN_NO;
        }
    }

    /**
     * Values of the video and feed attributes; getValue() is what is recorded.
     */
    public enum LocalyticsAttributeValue {
        BOOLEAN_YES("yes"),
        BOOLEAN_NO("no"),
        ON("on"),
        LANDSCAPE("landscape"),
        PORTRAIT("portrait"),
        VIDEO_ATTEMPT_POSITION_VIDEO_PAGE_PLAYLIST("video page playlist"),
        VIDEO_SOURCE_CARD_IN_FEED("card in feed"),
        VIDEO_START_METHOD_AUTO("auto"),
        VIDEO_START_METHOD_DETAIL_CLICK("detail click"),
        VIDEO_START_METHOD_MODULE_CLICK("module click");

        private final String value;

        LocalyticsAttributeValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * BOOLEAN_YES for true, BOOLEAN_NO for false.
         */
        public static LocalyticsAttributeValue getYesNo(boolean yes) {
            return yes ? BOOLEAN_YES : BOOLEAN_NO;
        }

        public static LocalyticsAttributeValue getOrientation(boolean landscape) {
            return landscape ? LANDSCAPE : PORTRAIT;
        }
    }
}
