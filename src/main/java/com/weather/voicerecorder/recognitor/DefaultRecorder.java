package com.weather.voicerecorder.recognitor;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import javax.annotation.Nullable;

/**
 * A recorder on Android's SpeechRecognizer: free-form speech in the device's language, with
 * partial results, on behalf of the calling package.
 */
public class DefaultRecorder implements Recorder {

    private final Context context;
    private final String callingPackage;
    @Nullable
    private SpeechRecognizer speechRecognizer;

    public DefaultRecorder(Context context, String callingPackage) {
        this.context = context;
        this.callingPackage = callingPackage;
    }

    @Override
    public void startListening(RecognitionListener listener) {
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        }
        speechRecognizer.setRecognitionListener(listener);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPackage);
        speechRecognizer.startListening(intent);
    }

    @Override
    public void stopListening() {
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
        }
    }

    @Override
    public void destroy() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }
}
