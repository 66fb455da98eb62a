package com.weather.voicerecorder.recognitor;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Hears how a voice recognition goes: ready, speech begins and ends, partial and final results
 * (the candidates, best first), or the error that ended it.
 */
public interface VoiceRecognitionListener {
    void onResultString(@Nullable List<String> list);

    void onPartialResultString(@Nullable List<String> list);

    void onRecordError(VoiceRecognitionError voiceRecognitionError);

    void onReadyForSpeech();

    void onEndOfSpeech();

    void onBeginningOfSpeech();
}
