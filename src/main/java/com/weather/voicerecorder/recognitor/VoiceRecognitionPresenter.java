package com.weather.voicerecorder.recognitor;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.List;

/**
 * Runs the recorder for the recording view: a click starts a recognition (or stops the one
 * running), and each recognizer callback updates the view and is handed on to the listener.
 */
public class VoiceRecognitionPresenter implements VoiceRecognitionContract.Presenter, RecognitionListener {

    /**
     * The recognizer's speech level (RMS dB) runs from about -2 (silence) to 10 (loud).
     */
    private static final float MIN_RMS_DB = -2F;
    private static final float MAX_RMS_DB = 10F;

    private final VoiceRecognitionContract.View view;
    private final Recorder recorder;
    private final VoiceRecognitionListener listener;
    private boolean listening;

    public VoiceRecognitionPresenter(VoiceRecognitionContract.View view, Recorder recorder,
                                     VoiceRecognitionListener listener) {
        this.view = view;
        this.recorder = recorder;
        this.listener = listener;
    }

    @Override
    public void onVoiceButtonClick() {
        if (listening) {
            onStopRecognition();
        } else {
            listening = true;
            view.updateViewToResetAndPlayAnimation();
            recorder.startListening(this);
        }
    }

    @Override
    public void onStopRecognition() {
        if (listening) {
            listening = false;
            recorder.stopListening();
            view.updateViewToResetAndPauseAnimation();
        }
    }

    @Override
    public void onAttach() {
        view.setPresenter(this);
    }

    @Override
    public void onDetach() {
        listening = false;
        recorder.destroy();
        view.setPresenter(null);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        view.updateViewWhenReadyForSpeech();
        listener.onReadyForSpeech();
    }

    @Override
    public void onBeginningOfSpeech() {
        view.updateViewWhenBeginningOfSpeech();
        listener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        float level = (rmsdB - MIN_RMS_DB) / (MAX_RMS_DB - MIN_RMS_DB);
        view.updateViewWhenRmsChange(1F + Math.max(0F, Math.min(1F, level)));
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        view.updateViewWhenEndOfSpeech();
        listener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        listening = false;
        view.updateViewWhenRecordError();
        listener.onRecordError(VoiceRecognitionError.fromSpeechRecognizerError(error));
    }

    @Override
    public void onResults(Bundle results) {
        listening = false;
        view.updateViewToResetAndPauseAnimation();
        listener.onResultString(candidates(results));
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        listener.onPartialResultString(candidates(partialResults));
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    private static List<String> candidates(Bundle results) {
        return results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
    }
}
