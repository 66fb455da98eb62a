/*
 * Publishes a WelcomeCardDismissEvent on the video presenter's analytics bus when the welcome card
 * closes: true for a manual dismiss and false for an automatic one. The bus is fetched from the
 * presenter on each call.
 */
package com.weather.Weather.video.feed;

import com.weather.Weather.analytics.video.event.WelcomeCardDismissEvent;
import com.weather.Weather.video.VideoPresenter;

public class WelcomeCardDismissAction implements WelcomeCardDismissActionCallback {

    private final VideoPresenter videoPresenter;

    public WelcomeCardDismissAction(VideoPresenter videoPresenter) {
        this.videoPresenter = videoPresenter;
    }

    @Override
    public void manuallyDismissed() {
        videoPresenter.getAnalyticsBus().publish(new WelcomeCardDismissEvent(true));
    }

    @Override
    public void automaticallyDismissed() {
        videoPresenter.getAnalyticsBus().publish(new WelcomeCardDismissEvent(false));
    }
}
