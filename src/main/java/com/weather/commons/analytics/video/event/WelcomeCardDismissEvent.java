package com.weather.commons.analytics.video.event;

/**
 * Welcome card has been dismissed, by the user or otherwise.
 */
public class WelcomeCardDismissEvent implements VideoAnalyticsEvent {

    private final boolean userInitiated;

    /**
     * false means the card was dismissed by something other than the user.
     */
    public WelcomeCardDismissEvent(boolean userInitiated) {
        this.userInitiated = userInitiated;
    }

    public boolean isUserInitiated() {
        return userInitiated;
    }

}
