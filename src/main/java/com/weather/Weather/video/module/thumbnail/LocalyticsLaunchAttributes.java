/*
 * Immutable holder for the analytics values attached to a video launch. It holds the feed and
 * module ids plus two pairs of previous screen and start method, one pair for an ordinary launch
 * and one for an auto-preview launch. Every field is set once in the constructor and read only
 * through getters. No value is null-checked, so any getter may return null.
 */
package com.weather.Weather.video.module.thumbnail;

import com.weather.Weather.analytics.LocalyticsAttributeValues.LocalyticsAttributeValue;
import com.weather.Weather.analytics.LocalyticsTags;

public class LocalyticsLaunchAttributes {

    private final String feedId;
    private final String moduleId;
    private final LocalyticsTags.ScreenName previousScreen;
    private final LocalyticsAttributeValue startMethod;
    private final LocalyticsAttributeValue startMethodAutoPreview;
    private final LocalyticsTags.ScreenName previousScreenAutoPreview;

    /**
     * The auto-preview previous screen comes fifth and its start method sixth, the reverse of the
     * field order. Swapping them would not compile, because the types differ.
     */
    public LocalyticsLaunchAttributes(String feedId, String moduleId, LocalyticsTags.ScreenName previousScreen,
                                      LocalyticsAttributeValue startMethod,
                                      LocalyticsTags.ScreenName previousScreenAutoPreview,
                                      LocalyticsAttributeValue startMethodAutoPreview) {
        this.feedId = feedId;
        this.moduleId = moduleId;
        this.previousScreen = previousScreen;
        this.startMethod = startMethod;
        this.previousScreenAutoPreview = previousScreenAutoPreview;
        this.startMethodAutoPreview = startMethodAutoPreview;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public LocalyticsTags.ScreenName getPreviousScreen() {
        return previousScreen;
    }

    public LocalyticsAttributeValue getStartMethod() {
        return startMethod;
    }

    public LocalyticsTags.ScreenName getPreviousScreenAutoPreview() {
        return previousScreenAutoPreview;
    }

    public LocalyticsAttributeValue getStartMethodAutoPreview() {
        return startMethodAutoPreview;
    }

}
