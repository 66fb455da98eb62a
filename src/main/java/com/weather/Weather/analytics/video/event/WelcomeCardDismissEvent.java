/*
 * Otto event for dismissing the welcome card, holding only a flag for whether the dismissal was
 * user initiated.
 */
package com.weather.Weather.analytics.video.event;

public class WelcomeCardDismissEvent  implements VideoAnalyticsEvent {

    private final boolean userInitiated;

    public WelcomeCardDismissEvent(boolean userInitiated) {
        this.userInitiated = userInitiated;
    }

    public boolean isUserInitiated() {
        return userInitiated;
    }
}
