package com.weather.Weather.video;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.weather.commons.analytics.LocalyticsVideoAttributeValues;
import com.weather.commons.video.AdPlayer;
import com.weather.commons.video.MediaStateParameters;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * Turns low-level player signals into high-level callbacks. Completion is reported only once
 * content has ended and, when ads are supported, all ads have ended too, in either order.
 */
public final class MediaStateListener {

    private final AdPlayer adPlayer;
    private boolean contentEnded;
    private boolean adsEnded;
    /**
     * Null until setHighLevelMediaControlCallback runs. While null, every event is dropped, but
     * the ended flags are still updated.
     */
    private MediaStateListener.HighLevelMediaStateListener mediaStateListener;

    /**
     * @param adPlayer for ads
     */
    public MediaStateListener(final AdPlayer adPlayer) {
        this.adPlayer = adPlayer;
    }

    public void setHighLevelMediaControlCallback(
            final MediaStateListener.HighLevelMediaStateListener callback) {
        mediaStateListener = callback;
    }

    public boolean isAllAdsEnded() {
        return adsEnded;
    }

    /**
     * Call when we first see that the content is playing.
     */
    public void sawContentBegan() {
        if (mediaStateListener != null) {
            debug("sawContentBegan()");
            mediaStateListener.contentBegan();
        }
    }

    public void sawContentEnded(final MediaStateParameters playerState) {
        debug("sawContentEnded() state=%s", playerState);
        // The ended flags are never cleared in this class, so once both are set, each further end
        // call reports videoCompleted again.
        contentEnded = true;
        notifyIfNeeded(playerState);
    }

    public void sawAllAdsEnded(final MediaStateParameters playerState) {
        debug("sawAllAdsEnded()");
        adsEnded = true;
        notifyIfNeeded(playerState);
    }

    private void notifyIfNeeded(final MediaStateParameters state) {
        debug("videoCompleted");
        // Example with ad support: content ends first, so nothing fires; ads end later, so
        // videoCompleted fires with the ads' state. Without ad support, content ending alone
        // completes.
        if (mediaStateListener != null && playerAllDone()) {
            mediaStateListener.videoCompleted(state);
        }
    }

    public void sawVideoPaused() {
        debug("sawVideoPaused (isAdPlaying=%b)", adPlayer.isAdPlaying());
        if (mediaStateListener != null) {
            mediaStateListener.videoPaused(adPlayer.isAdPlaying());
        }
    }

    public void sawAdKilled(final Ad ad, final LocalyticsVideoAttributeValues because) {
        debug("sawAdKilled() because=%s", because);
        if (mediaStateListener != null) {
            mediaStateListener.adKilled(ad, because);
        }
    }

    public void sawAbortAd(final boolean skippable) {
        debug("sawAbortAd skippable=%b", skippable);
        if (mediaStateListener != null) {
            mediaStateListener.adAborted(skippable);
        }
    }

    /**
     * this user has tapped skip ad on our skip ad button
     */
    public void sawUserSkippedAd() {
        debug("sawUserSkippedAd(%b)");
        if (mediaStateListener != null) {
            mediaStateListener.adSkippedByUserClick();
        }
    }

    public void sawContentFailed(final MediaStateParameters playerState) {
        if (mediaStateListener != null) {
            error("sawContentFailed");
            mediaStateListener.videoFailed(playerState);
        }
    }

    // done once content ended and, when ads are supported, all ads ended too
    private boolean playerAllDone() {
        return contentEnded && (!adPlayer.isAdSupport() || adsEnded);
    }

    public void sawAdStarted(AdEvent event, boolean isSkippable) {
        if (mediaStateListener != null) {
            debug("sawAdStarted");
            mediaStateListener.adStarted(event);
        }
    }

    public void sawAdCompleted(final AdEvent event) {
        debug("sawAdCompleted");
        if (mediaStateListener != null) {
            mediaStateListener.adCompleted(event);
        }
    }

    public void sawAdRequested() {
        debug("sawAdRequested");
        if (mediaStateListener != null) {
            mediaStateListener.adRequested();
        }
    }

    public void sawAdLoaded() {
        debug("sawAdLoaded");
        if (mediaStateListener != null) {
            mediaStateListener.adLoaded();
        }
    }

    /**
     * Callback interface used for high level media control operations. This is intended for
     * use in monitoring and analytics
     */
    public interface HighLevelMediaStateListener {

        /**
         * All videos completed
         *
         * @param state pass the event's parameters
         */
        void videoCompleted(MediaStateParameters state);

        /**
         * Stream error. It's up to callback to decide what next.
         */
        void videoFailed(MediaStateParameters state);

        /**
         * Video has paused
         */
        void videoPaused(boolean isAdPlaying);

        /**
         * An ad has started playback.
         */
        void adStarted(AdEvent event);

        /**
         * An ad has completed playback.
         */
        void adCompleted(AdEvent event);

        /**
         * An ad was killed
         */
        void adKilled(Ad ad, LocalyticsVideoAttributeValues because);

        /**
         * An ad was aborted
         */
        void adAborted(boolean skippable);

        /**
         * The user skipped an ad
         */
        void adSkippedByUserClick();

        /**
         * The main content began playing
         */
        void contentBegan();

        /**
         * Ad requested to SDK
         */
        void adRequested();

        /**
         * Ad successfully requested and loaded by SDK
         */
        void adLoaded();
    }

    /**
     * The instance and thread name are prefixed so interleaved logs from several listeners or
     * threads can be told apart.
     */
    private void debug(final String format, final Object... args) {
        LogUtil.d("MediaStateListener", LoggingMetaTags.TWC_VIDEOS, toString() + " [" + Thread.currentThread().getName() + "] " + format, args);
    }

    private void error(final String format, final Object... args) {
        LogUtil.e("MediaStateListener", LoggingMetaTags.TWC_VIDEOS, toString() + " [" + Thread.currentThread().getName() + "] " + format, args);
    }
}
