package com.weather.ads2.ui;

/** A {@link ByTimeAdRefresher} that never refreshes. */
public class NullByTimeAdRefresher implements ByTimeAdRefresher {
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
