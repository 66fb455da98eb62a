package com.weather.voicerecorder.recognitor;

import android.speech.RecognitionListener;

/**
 * Records speech and recognizes it, telling a RecognitionListener how it goes.
 */
public interface Recorder {
    void startListening(RecognitionListener listener);

    void stopListening();

    /**
     * Releases the recognizer; the recorder is not used after this.
     */
    void destroy();
}
