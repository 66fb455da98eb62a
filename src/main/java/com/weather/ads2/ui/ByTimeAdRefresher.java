package com.weather.ads2.ui;

/**
 * Refreshes an ad now and then while its screen is shown (an ad service stand-in: the refreshes go
 * to {@link AdHolder#refresh()}, where no ad is served).
 */
public interface ByTimeAdRefresher {

    /** Starts the refreshes. */
    void start();

    /** Stops them. */
    void stop();
}
