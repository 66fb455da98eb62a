package com.weather.Weather.alertcenter;

import com.weather.util.lbs.LbsUtil;

import java.util.concurrent.Executor;

/**
 * Tells a screen whether real-time (location-following) alerts can work: each time notifying
 * starts, it checks whether the device's location services are on and runs onAvailable or
 * onUnavailable on the executor. After stopNotifying, a check still pending runs nothing.
 */
public class RealTimeAlertsAvailableNotifier {

    private final Executor executor;
    private final Runnable onAvailable;
    private final Runnable onUnavailable;
    private volatile boolean notifying;

    public RealTimeAlertsAvailableNotifier(Executor executor, Runnable onAvailable, Runnable onUnavailable) {
        this.executor = executor;
        this.onAvailable = onAvailable;
        this.onUnavailable = onUnavailable;
    }

    public void startNotifying() {
        notifying = true;
        executor.execute(() -> {
            if (!notifying) {
                return;
            }
            if (LbsUtil.getInstance().isLbsEnabledForDevice()) {
                onAvailable.run();
            } else {
                onUnavailable.run();
            }
        });
    }

    public void stopNotifying() {
        notifying = false;
    }
}
