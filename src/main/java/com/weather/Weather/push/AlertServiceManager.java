package com.weather.Weather.push;

/**
 * Tracks whether the alert subscriptions must be synced with the server: screens that change an
 * alert setting, and a refreshed push token, mark it.
 */
public class AlertServiceManager {

    private static final AlertServiceManager INSTANCE = new AlertServiceManager();

    private volatile boolean needsSync;

    protected AlertServiceManager() {
    }

    public static AlertServiceManager getInstance() {
        return INSTANCE;
    }

    public boolean getNeedsSync() {
        return needsSync;
    }

    public void setNeedsSync(boolean needsSync) {
        this.needsSync = needsSync;
    }
}
