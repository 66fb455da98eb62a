package com.weather.Weather.video;

import java.util.Stack;

/**
 * Error, retry and play/pause information carried alongside the IMA player state.
 */
public class ImaPlayerStateParameters {

    /**
     * Values for errorReason. ERROR_NONE is the default.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NETWORK_NOT_AVAILABLE = 1;
    public static final int ERROR_VIDEO_CONTENT = 2;

    public int errorReason = ERROR_NONE;
    public boolean isAContentRetry;
    public long retryContentPosition;
    public boolean skipAdBecauseOfContentError;

    private final Stack<Boolean> contentPlayPauseState = new Stack<>();

    public void pushPlayPauseState(boolean isPlaying) {
        // Only the first push is kept. Later pushes are ignored until it is popped, so the saved
        // value is the play state before the first interruption.
        if (contentPlayPauseState.isEmpty()) {
            contentPlayPauseState.push(isPlaying);
        }
    }

    /**
     * If the state was asked, then it was by PLAYING_CONTENT and false was a junk value returned because there was none saved.
     * It would not hurt to play the content again and get the event that the state wanted the content in
     * @return the bool stating if it was playing or not
     */
    public boolean popPlayPauseState() {
        if (!contentPlayPauseState.isEmpty()) {
            return contentPlayPauseState.pop();
        }
        // An empty stack also returns false, so "was paused" and "nothing saved" read the same.
        return false;
    }

    public boolean peekPlayPauseState() {
        // Same as popPlayPauseState but leaves the saved value in place.
        if (!contentPlayPauseState.isEmpty()) {
            return contentPlayPauseState.peek();
        }
        return false;
    }

    @Override
    public String toString() {
        return "ImaPlayerStateParameters{ " +
                "errorReason=" + errorReason +
                ", isAContentRetry=" + isAContentRetry +
                ", retryContentPosition=" + retryContentPosition +
                ", skipAd=" + skipAdBecauseOfContentError +
                ", contentPlayPauseState=" + (contentPlayPauseState.isEmpty() ? "empty" : contentPlayPauseState.peek()) +
                " }";
    }
}
