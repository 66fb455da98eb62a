package com.weather.Weather.analytics;

import com.google.common.base.Ticker;

/**
 * A LocalyticsRecorder whose stopwatches may run on a given ticker (tests pass a fake one).
 */
public class BaseRecorder extends LocalyticsRecorder {

    public BaseRecorder() {
        super();
    }

    public BaseRecorder(Ticker ticker) {
        super(ticker);
    }
}
