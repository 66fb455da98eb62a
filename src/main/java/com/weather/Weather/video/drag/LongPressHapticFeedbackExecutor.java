/*
 * Gives a CardView long-press feedback: a haptic pulse plus a raised elevation, with the previous
 * elevation kept so unelevate can restore it. -1 marks that no elevation is saved.
 */
package com.weather.Weather.video.drag;

import android.view.HapticFeedbackConstants;

import androidx.annotation.VisibleForTesting;
import androidx.cardview.widget.CardView;

import com.weather.Weather.R;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

class LongPressHapticFeedbackExecutor {

    private static final String LOG_TAG = "HapticFeedbackExecutor";
    private final int highElevationInPixels;
    private final CardView layoutToElevate;
    private float elevationWas = -1f;

    @VisibleForTesting
    LongPressHapticFeedbackExecutor(CardView cardView, int elevationInPixels) {
        this.layoutToElevate = cardView;
        this.highElevationInPixels = elevationInPixels;
    }

    LongPressHapticFeedbackExecutor(CardView cardView) {
        // The raised elevation comes from the video_pip_longpressed_elevation dimension, in
        // pixels.
        this(cardView, cardView.getContext().getResources().getDimensionPixelSize(R.dimen.video_pip_longpressed_elevation));
    }

    void vibrateAndElevate() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "onTouchEventb: vibrateAndElevate to %d", highElevationInPixels);
        vibrate();
        elevate();
    }

    private void vibrate() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "vibrate");
        // FLAG_IGNORE_GLOBAL_SETTING asks the system to ignore the user's global haptic setting.
        layoutToElevate.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    private void elevate() {
        // The current elevation is saved before raising, so unelevate can put it back.
        elevationWas = layoutToElevate.getCardElevation();
        layoutToElevate.setCardElevation(highElevationInPixels);
    }

    void unelevate() {
        // The float elevation is truncated before comparing, e.g. 12.7 compares as 12. Restoring
        // happens only while the card is still raised, so the unelevate that follows every
        // ACTION_UP does nothing when no long press raised it.
        if ((int)layoutToElevate.getCardElevation() == highElevationInPixels) {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "unelevate to %f", elevationWas);
            layoutToElevate.setCardElevation(elevationWas);
            elevationWas = -1f;
        } else {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_PIP, "do not unelevate current elevation is = %f", layoutToElevate.getCardElevation());
        }
    }
}
