/*
 * Gives empty bodies for eleven HighLevelMediaStateListener callbacks, so a subclass overrides
 * only the media and ad events it cares about and inherits no-ops for the rest.
 */
package com.weather.Weather.video;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.weather.Weather.analytics.LocalyticsVideoAttributeValues;

/**
 * HighLevelMediaVideoAnalyticsReporter calls super.videoFailed and
 * VideoContentHighLevelMediaStateListener calls super.videoCompleted; both bodies are empty, so
 * code added to them would also run in those subclasses.
 */
public class BaseHighLevelMediaStateListener implements HighLevelMediaStateListener {
    @Override
    public void videoBegan(MediaStateParameters parameters) {

    }

    @Override
    public void videoPaused(boolean adIsPlaying, MediaStateParameters parameters) {

    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void videoCompleted(MediaStateParameters parameters) {

    }

    @Override
    public void videoFailed(MediaStateParameters parameters) {

    }

    @Override
    public void adRequested() {

    }

    @Override
    public void adStarted(AdEvent event, boolean isBumper, MediaStateParameters parameters) {

    }

    @Override
    public void adSkippedByUserClick() {

    }

    @Override
    public void adCompleted(AdEvent event, MediaStateParameters stateParameters) {

    }

    @Override
    public void adKilled(Ad ad, LocalyticsVideoAttributeValues reason) {

    }

    @Override
    public void adRelease() {

    }
}
