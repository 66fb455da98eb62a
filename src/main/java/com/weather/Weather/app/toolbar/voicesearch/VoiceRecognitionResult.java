/*
 * Holds one recognition outcome: an optional error and the list of recognized words, whose first
 * entry is taken as the result.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.voicerecorder.recognitor.VoiceRecognitionError;

import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class VoiceRecognitionResult {
    @Nullable
    private VoiceRecognitionError error;

    @Nullable
    private List<String> recognizedWords;

    public boolean hasError() {
        return error != null;
    }

    @CheckForNull
    public String getFirstResult() {
        // A null list and an empty list both give null, so a result with no error can still yield
        // null.
        return recognizedWords != null && !recognizedWords.isEmpty() ? recognizedWords.get(0) : null;
    }

    @CheckForNull
    public VoiceRecognitionError getError() {
        return error;
    }

    public void setError(@Nullable final VoiceRecognitionError error) {
        this.error = error;
    }

    public void setRecognizedWords(List<String> results) {
        recognizedWords = results;
    }
}
