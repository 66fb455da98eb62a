/*
 * Passes player events to one optional listener and works out when a video has fully finished.
 * Most saw* methods forward their event when a listener is set and drop it otherwise. Completion
 * works differently: sawContentEnded and sawAllAdsEnded each set a flag and then check whether
 * content has ended and, for a player with ad support, ads have ended too. In either order, once a
 * listener is set, the second of these two calls triggers videoCompleted.
 */
package com.weather.Weather.video;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.weather.Weather.video.ima.ImaPlayerStateParameters;
import com.weather.commons.video.AdPlayer;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * Manages the state of all the media players
 */
public final class MediaState {
	private final AdPlayer adPlayer;
	private HighLevelMediaStateListener mediaStateListener;
	/**
	 * These end flags are set but never cleared, so once both are true each further call to
	 * sawContentEnded or sawAllAdsEnded reports completion again.
	 */
	private boolean contentEnded;
	private boolean adsEnded;

	public interface HighLevelMediaStateListener {
		void adStarted(AdEvent adEvent);

		void adCompleted(AdEvent adEvent);

		void videoPaused();

		void adSkipped(boolean skippedByClickingButton);

		void contentBegan();

		void adKilled(Ad ad);

		void videoFailed(ImaPlayerStateParameters stateParameters);

		void videoCompleted();
	}

	public MediaState(AdPlayer adPlayer) {
		this.adPlayer = adPlayer;
	}

	public void setHighLevelMediaControlCallback(HighLevelMediaStateListener highLevelMediaControlCallback) {
		this.mediaStateListener = highLevelMediaControlCallback;
	}

	public boolean isAllAdsEnded() {
		return adsEnded;
	}

	public void sawContentBegan() {
		if (mediaStateListener != null){
			mediaStateListener.contentBegan();
		}
	}

	public void sawContentEnded() {
		debug("sawContentEnded()");

		contentEnded = true;
		notifyIfNeeded();
	}

	public void sawAllAdsEnded() {
		debug("sawAllAdsEnded()");

		adsEnded = true;
		notifyIfNeeded();
	}

	public void sawVideoPaused() {
		debug("sawVideoPaused()");
		if (mediaStateListener != null){
			mediaStateListener.videoPaused();
		}
	}

    public void sawAdKilled(Ad ad) {
        debug("sawAdKilled()");
        if (mediaStateListener != null){
            mediaStateListener.adKilled(ad);
        }
    }
	public void sawAdSkipped(boolean skippedByButtonClick) {
		debug("sawAdSkipped()");
		if (mediaStateListener != null){
			mediaStateListener.adSkipped(skippedByButtonClick);
		}
	}

    public void sawContentFailed(ImaPlayerStateParameters imaPlayerStateParameters){
    	if (mediaStateListener != null){
	    	mediaStateListener.videoFailed(imaPlayerStateParameters);
    	}
    }

	/**
	 * Done once the content has ended and, when ads are supported, all ads have ended too.
	 */
	private boolean playerAllDone() {
		return contentEnded && (!adPlayer.isAdSupport() || adsEnded);
	}

	private void notifyIfNeeded() {
		// A listener attached after both flags are set hears of completion only when one of the
		// two end methods is called again.
		if (mediaStateListener != null && playerAllDone()) {
			debug("call videoCompleted()");
			mediaStateListener.videoCompleted();
		}
	}

	public void sawAdStarted(AdEvent adEvent) {
		if (mediaStateListener != null) {
			mediaStateListener.adStarted(adEvent);
		}
	}

	public void sawAdCompleted(AdEvent adEvent) {
		if (mediaStateListener != null) {
			mediaStateListener.adCompleted(adEvent);
		}
	}

	private void debug(String msg, Object... args) {
		// toString() and the thread name tag each line, so output from several instances and
		// threads can be told apart.
		LogUtil.d("MediaState", LoggingMetaTags.TWC_VIDEOS, toString() + " [" + Thread.currentThread().getName() + "] " + msg, args);
	}

}
