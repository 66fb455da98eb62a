/*
 * Gives empty bodies for the high-level media state callbacks declared here, so a concrete
 * listener extends it and overrides only the events it cares about. Content start, pause,
 * completion and failure, and ad request, load, start, completion, kill, abort and user skip all
 * do nothing by default, so any event a subclass does not override is silently ignored.
 */
package com.weather.Weather.video.videoplayerview;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.weather.Weather.video.MediaStateListener;
import com.weather.commons.analytics.LocalyticsVideoAttributeValues;
import com.weather.commons.video.MediaStateParameters;

public abstract class DefaultVideoPlayerViewHighLevelMediaStateListener implements MediaStateListener.HighLevelMediaStateListener {

    @Override
    public void contentBegan() {
    }

    @Override
    public void videoPaused(boolean adPlaying) {
    }

    @Override
    public void videoCompleted(final MediaStateParameters parameters) {
    }
    
    @Override
    public void videoFailed(final MediaStateParameters parameters) {
    }
    
    @Override
    public void adStarted(final AdEvent adEvent) {
    }
    
    @Override
    public void adCompleted(final AdEvent adEvent) {
    }

    @Override
    public void adKilled(Ad adInfo, final LocalyticsVideoAttributeValues adKillReason) {
    }
    
    @Override
    public void adAborted(final boolean adSkippable) {
    }

    @Override
    public void adSkippedByUserClick() {
    }
    
    @Override 
    public void adRequested() { }
    
    @Override
    public void adLoaded() { }
}
