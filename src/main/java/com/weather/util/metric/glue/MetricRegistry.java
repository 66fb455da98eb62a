package com.weather.util.metric.glue;

import android.os.SystemClock;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.HashMap;
import java.util.Map;

/**
 * The process's named timers. No metrics service is in the tree, so a stopped timer writes its
 * reading to the log.
 */
public final class MetricRegistry {
    private static final String TAG = "MetricRegistry";
    private static final MetricRegistry INSTANCE = new MetricRegistry();

    private final Map<String, Timer> timers = new HashMap<>();

    private MetricRegistry() {
    }

    public static MetricRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The timer of this name, made on first use.
     */
    public synchronized Timer timer(String name) {
        Timer timer = timers.get(name);
        if (timer == null) {
            timer = new Timer(name);
            timers.put(name, timer);
        }
        return timer;
    }

    public static final class Timer {
        private final String name;
        private long startMillis = -1L;
        private long elapsedMillis;

        Timer(String name) {
            this.name = name;
        }

        public synchronized Timer reset() {
            startMillis = -1L;
            elapsedMillis = 0L;
            return this;
        }

        public synchronized Timer start() {
            startMillis = SystemClock.elapsedRealtime();
            return this;
        }

        /**
         * Adds the time since start; a timer that is not running keeps its reading.
         */
        public synchronized Timer stop() {
            if (startMillis >= 0L) {
                elapsedMillis += SystemClock.elapsedRealtime() - startMillis;
                startMillis = -1L;
                LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "%s: %d ms", name, elapsedMillis);
            }
            return this;
        }
    }
}
