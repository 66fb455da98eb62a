package com.weather.ads2.targeting;

/**
 * Posted on the app's event bus when the ads on screen should refresh (their targeting changed);
 * subscribers reset their ad state.
 */
public final class AdRefreshEvent {

    private final String reason;

    public AdRefreshEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "AdRefreshEvent{" + reason + "}";
    }
}
