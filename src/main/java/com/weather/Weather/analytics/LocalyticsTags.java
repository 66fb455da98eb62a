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
     * The screens and modules an event tells it came from; getName() (also getAttributeName()) is
     * what is recorded.
     */
    public enum ScreenName implements Attribute {
        BREAKING_NEWS_AUTOPLAY("breaking news autoplay"),
        FRONT_PAGE("front page"),
        MAIN_FEED_PLUS_THREE("main feed plus three"),
        MODULE("module"),
        ONGOING_TEMPERATURE_ALERTS("ongoing temperature alerts"),
        RELATED_NEWS_ARTICLE("related news article"),
        RIGHT_NOW_AUTOPLAY("right now autoplay"),
        RIGHT_NOW_MODULE("right now module"),
        RUN_FORECAST_MODULE("run forecast module"),
        SHARE_TYPE("share type"),
        SHARE_VIDEO("share video"),
        SNAPSHOT("snapshot"),
        VIDEO_3UP_AUTOPLAY("video 3up autoplay"),
        VIDEO_MODULE("video module");

        private final String name;

        ScreenName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getAttributeName() {
            return name;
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
