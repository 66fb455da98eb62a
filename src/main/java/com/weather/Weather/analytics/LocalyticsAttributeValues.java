package com.weather.Weather.analytics;

/**
 * Values recorded for Localytics attributes.
 */
public final class LocalyticsAttributeValues {

    private LocalyticsAttributeValues() {
    }

    public enum AttributeValue {
        BOOLEAN_YES("yes"),
        BOOLEAN_NO("no");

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
