/*
 * A state machine for IMA video playback that moves between playing content, preparing an ad,
 * displaying an ad and a content error. Each constant overrides processEvent to map a MediaEvent
 * to the next state and logs every result, including events that leave the state unchanged.
 * Callers must keep the returned value as their new state, because the enum constants hold no
 * per-player data. Events a state does not handle leave that state unchanged.
 */
package com.weather.Weather.video;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * PLAY_CONTENT is regardless is this is a NORMAL or RETRY of content
 */
public enum ImaPlayerState {
    /**
     * Terminal state: every event returns ERROR_CONTENT, so no event leads out of a content error.
     */
    ERROR_CONTENT("Content error") {
        @Override
        public ImaPlayerState processEvent(MediaEvent e) {
            debugStateTransition(this, this, e);
            return this;
        }
    },
    /**
     * Both LOADED and REQUEST_AD lead to ad preparation, while PLAY_AD goes straight to
     * DISPLAYING_AD without passing through PREPARING_AD.
     */
    PLAY_CONTENT("Play Content") {
        @Override
        public ImaPlayerState processEvent(MediaEvent e) {
            switch(e){
                case LOADED:
                    debugStateTransition(this, PREPARING_AD, e);
                    return PREPARING_AD;

                case REQUEST_AD:
                    debugStateTransition(this, PREPARING_AD, e);
                    return PREPARING_AD;

                case PLAY_AD:
                    debugStateTransition(this, DISPLAYING_AD, e);
                    return DISPLAYING_AD;

                case CONTENT_ERROR:
                    debugStateTransition(this, ERROR_CONTENT, e);
                    return ERROR_CONTENT;

                default:
                    debugStateTransition(this, this, e);
                    return this;
            }
        }
    },
    /**
     * A repeated LOADED keeps preparing. An ad error, a timeout or a content request abandons the
     * ad and returns to content.
     */
    PREPARING_AD("Preparing ad") {
        @Override
        public ImaPlayerState processEvent(MediaEvent e) {
            switch(e){
                case LOADED:
                    debugStateTransition(this, this, e);
                    return this;

                case PLAY_AD:
                    debugStateTransition(this, DISPLAYING_AD, e);
                    return DISPLAYING_AD;

                case CONTENT_ERROR:
                    debugStateTransition(this, ERROR_CONTENT, e);
                    return ERROR_CONTENT;

                // These three cases fall through to one return, so each moves back to
                // PLAY_CONTENT.
                case AD_ERROR:
                case TIMEOUT:
                case CONTENT_REQUEST_REQ:
                    debugStateTransition(this, PLAY_CONTENT, e);
                    return PLAY_CONTENT;

                default:
                    debugStateTransition(this, this, e);
                    return this;
            }
        }
    },
    /**
     * Only a content error or an event that ends the ad leaves this state. Any other event,
     * including another PLAY_AD, keeps the ad on screen.
     */
    DISPLAYING_AD("Displaying ad") {
        @Override
        public ImaPlayerState processEvent(MediaEvent e) {
            switch(e){

                case CONTENT_ERROR:
                    debugStateTransition(this, ERROR_CONTENT, e);
                    return ERROR_CONTENT;

                // A skipped or completed ad ends the same way as an ad error or timeout, by
                // resuming content.
                case AD_ERROR:
                case TIMEOUT:
                case CONTENT_REQUEST_REQ:
                case SKIPPED_AD:
                case COMPLETE_AD:
                    debugStateTransition(this, PLAY_CONTENT, e);
                    return PLAY_CONTENT;

                default:
                    debugStateTransition(this, this, e);
                    return this;
            }
        }
    };

    /**
     * Returns the next state for event e; the constant itself is never changed.
     */
    public abstract ImaPlayerState processEvent(MediaEvent e);

    @Override
    public String toString() {
        return "ImaPlayerState {" + stateName + "} ";
    }

    private static final String TAG = ImaPlayerState.class.getSimpleName();
    /**
     * Readable label set by each constant and shown only through toString.
     */
    private final String stateName;

    private ImaPlayerState(String s) {
        stateName = s;
    }

    /**
     * Arguments are expected in the order from-state, to-state, event, filling the three %s in
     * that order.
     */
    private static void debugStateTransition(final Object... args){
        LogUtil.d(TAG, LoggingMetaTags.TWC_VIDEOS, "State change: %s -> %s"+" because %s.", args);
    }
}
