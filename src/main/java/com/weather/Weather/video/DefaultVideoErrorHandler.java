/*
 * Turns the error reason in the shared media state parameters into analytics and user-facing text
 * for the player's error view. Both trackVideoFailure and getErrorFullString get the reason string
 * through getReason, which needs a live activity to load string resources.
 */
package com.weather.Weather.video;

import android.app.Activity;

import com.google.android.libraries.mediaframework.layeredvideo.control.VideoErrorHandler;
import com.weather.Weather.R;
import com.weather.Weather.video.model.VideoModel;
import com.weather.commons.video.MediaStateParameters;

public class DefaultVideoErrorHandler implements VideoErrorHandler {

    private final VideoModel videoModel;
    private final MediaStateParameters parameters;
    private final VideoAnalyticsReporter analyticsReporter;

    public DefaultVideoErrorHandler(final VideoModel videoModel, final MediaStateParameters parameters, final VideoAnalyticsReporter analyticsReporter) {
        this.videoModel = videoModel;
        this.parameters = parameters;
        this.analyticsReporter = analyticsReporter;
    }

    @Override
    public void trackVideoFailure() {
        analyticsReporter.trackVideoFailure(getReason());
    }

    @Override
    public String getErrorFullString() {
        final Activity activity = parameters.getActivityHelper().getActivity();
        String failureMessage = "";
        // Without an activity no resources can be loaded, so the message stays the empty string.
        if (null != activity) {
            final int errorMessageResId;
            // PiP mode gets its own message template; every other mode uses the general loading
            // error.
            switch (videoModel.getVideoPlayerModel().getVideoPlayerMode()) {
                case PIP:
                    errorMessageResId = R.string.video_loading_error_pip;
                    break;
                default:
                    errorMessageResId = R.string.video_loading_error;
                    break;
            }
            final String reason = getReason();
            // The reason fills the template's format argument, and a null reason becomes an empty
            // argument.
            failureMessage = activity.getString(errorMessageResId, reason != null ? reason : "");
        }
        return failureMessage;
    }

    private String getReason() {
        // Only codes 1 and 2 map to text; any other code, or a missing activity, returns null,
        // which trackVideoFailure passes on as is.
        String reason = null;
        final Activity activity = parameters.getActivityHelper().getActivity();
        if (activity != null) {
            // error reason 1: playback, 2: content
            if (parameters.getErrorReason() == 1) {
                reason = activity.getString(R.string.video_presenter_view_error_playback);
            } else if (parameters.getErrorReason() == 2) {
                reason = activity.getString(R.string.video_presenter_view_error_content);
            }
        }
        return reason;
    }
}
