/*
 * Otto event that closes a content feed session. ContentFeedSummaryRecorder pauses its time
 * stopwatch on it and copies the DMA, previous screen and last orientation into summary attributes
 * not yet set.
 */
package com.weather.Weather.analytics.video.event;

public class ContentFeedEndEvent implements VideoAnalyticsEvent {
    private final String dma;
    private final String previousScreen;
    private final boolean lastOrientationLandscape;

    public ContentFeedEndEvent(String dma, String previousScreen, boolean lastOrientationLandscape) {

        this.dma = dma;
        this.previousScreen = previousScreen;
        this.lastOrientationLandscape = lastOrientationLandscape;
    }

    public String getDma() {
        return dma;
    }

    public String getPreviousScreen() {
        return previousScreen;
    }

    public boolean isLastOrientationLandscape() {
        return lastOrientationLandscape;
    }
}
