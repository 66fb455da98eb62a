/*
 * Event carrying the state captured when the content feed is exited: whether PIP was on, the dma
 * string, the previous screen and whether the last orientation was landscape. All four are final
 * and set once by the constructor. The strings are stored as passed, with no null check.
 */
package com.weather.commons.analytics.video.event;

/**
 * Raised when exiting.
 */
public class ContentFeedEndEvent implements VideoAnalyticsEvent {

    private final boolean pipMode;
    private final String dma;
    private final String previousScreen;
    private final boolean lastOrientationLandscape;

    public ContentFeedEndEvent(boolean pipMode, String dma, String previousScreen, boolean lastOrientationLandscape) {
        this.pipMode = pipMode;
        this.dma = dma;
        this.previousScreen = previousScreen;
        this.lastOrientationLandscape = lastOrientationLandscape;
    }

    public boolean isLastOrientationLandscape() {
        return lastOrientationLandscape;
    }

    public String getPreviousScreen() {
        return previousScreen;
    }

    public String getDma() {
        return dma;
    }

    public boolean isPipMode() {
        return pipMode;
    }

}
