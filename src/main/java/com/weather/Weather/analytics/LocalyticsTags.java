package com.weather.Weather.analytics;

/**
 * Names of Localytics attributes shared by several events.
 */
public final class LocalyticsTags {

    private LocalyticsTags() {
    }

    public enum Tags implements Attribute {
        /** Where the user came from (the launch source). */
        SOURCE("source");

        private final String attributeName;

        Tags(String attributeName) {
            this.attributeName = attributeName;
        }

        @Override
        public String getAttributeName() {
            return attributeName;
        }
    }

    /**
     * Where a screen was launched from; its tag name is the value recorded under Tags.SOURCE (and
     * passed to the launched screen as that extra).
     */
    public enum LaunchSourceTag {
        CARD_TAP("card tap"),
        GRAPH_TAP("graph tap"),
        SNAPSHOT("snapshot"),
        SNAPSHOT_FEED_CARD("snapshot feed card"),
        WM_ALLERGY_CARD("wm allergy card"),
        WM_ALLERGY_CARD_CTA("wm allergy card cta"),
        WM_FLU_CARD_CTA("wm flu card cta"),
        WM_FLU_CARD_HEALTH_ACTIVITIES("wm flu card health activities"),
        WM_FLU_CARD_MAP("wm flu card map");

        private final String tagName;

        LaunchSourceTag(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
