package com.weather.ads2.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Builds the {@link ByTimeAdRefresher} of an {@link AdHolder}: while started it refreshes the holder's
 * ad every {@link #setIntervalMillis(long) interval} (60 seconds unless set), on the main thread.
 */
public class ByTimeAdRefresherBuilder {

    private final AdHolder adHolder;
    private long intervalMillis = TimeUnit.SECONDS.toMillis(60);

    public ByTimeAdRefresherBuilder(AdHolder adHolder, DfpAd dfpAd) {
        this.adHolder = adHolder;
    }

    public ByTimeAdRefresherBuilder setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public ByTimeAdRefresher build() {
        final AdHolder holder = adHolder;
        final long interval = intervalMillis;
        return new ByTimeAdRefresher() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            private final Runnable tick = new Runnable() {
                @Override
                public void run() {
                    holder.refresh();
                    handler.postDelayed(this, interval);
                }
            };

            @Override
            public void start() {
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, interval);
            }

            @Override
            public void stop() {
                handler.removeCallbacks(tick);
            }
        };
    }
}
