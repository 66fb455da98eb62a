/*
 * Adapts speech recognizer callbacks for the dialog into presenter calls. onReadyForSpeech starts
 * a fresh VoiceRecognitionResult and tells the presenter that listening has begun. Partial word
 * lists pass straight through when they are non-null. A final result or an error is stored in that
 * result and handed to the presenter, and then the result is cleared.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.voicerecorder.recognitor.VoiceRecognitionError;
import com.weather.voicerecorder.recognitor.VoiceRecognitionListener;

import java.util.List;

import javax.annotation.Nullable;

class VRDFragmentDialogVoiceRecognitionListener implements VoiceRecognitionListener {

    private final VRDPresenter presenter;

    @Nullable
    private VoiceRecognitionResult result;

    VRDFragmentDialogVoiceRecognitionListener(VRDPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPartialResultString(@Nullable List<String> earlyRecognizedWords) {
        // Empty lists and blank first entries are filtered out later by the presenter.
        if (earlyRecognizedWords != null) {
            presenter.handleVoiceRecognitionViewPartialResult(earlyRecognizedWords);
        }
    }

    @Override
    public void onReadyForSpeech() {
        result = new VoiceRecognitionResult();
        presenter.handleVoiceRecognitionViewOnReadyForSpeech();
    }

    @Override
    public void onEndOfSpeech() {
        //DO NOTHING
    }

    @Override
    public void onBeginningOfSpeech() {
        //DO NOTHING
    }

    @Override
    public void onRecordError(VoiceRecognitionError error) {
        // An error that arrives before onReadyForSpeech, or after the session's outcome was
        // already delivered, is ignored.
        if (result != null) {
            result.setError(error);
            handleEndSequence();
        }
    }

    @Override
    public void onResultString(@Nullable List<String> recognizedWords) {
        if (result != null) {
            result.setRecognizedWords(recognizedWords);
            handleEndSequence();
        }
    }

    private void handleEndSequence() {
        if (result != null) {
            presenter.handleVoiceRecognitionViewSearchResult(result);
            // Clearing here means at most one outcome reaches the presenter for each
            // onReadyForSpeech.
            result = null;
        }
    }
}
