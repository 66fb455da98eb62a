/*
 * Supplies the dialog's status and detail text for a dialog state and an optional error, plus an
 * animation URL; any of these may be null.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.voicerecorder.recognitor.VoiceRecognitionError;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public interface VoiceRecognitionResourceProvider {
    @CheckForNull
    String getStatusString(DialogState currentDialogState, @Nullable VoiceRecognitionError vre);

    @CheckForNull
    String getDetailedString(DialogState currentDialogState, @Nullable VoiceRecognitionError vre);

    @CheckForNull
    String getAnimationUrl();
}
