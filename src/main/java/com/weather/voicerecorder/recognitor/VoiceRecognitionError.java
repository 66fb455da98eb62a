package com.weather.voicerecorder.recognitor;

import android.speech.SpeechRecognizer;

import com.weather.voicerecorder.R;

/**
 * Why a recognition ended without a result: one constant for each error of Android's
 * SpeechRecognizer.
 */
public enum VoiceRecognitionError implements ResourceBase {
    NETWORK_TIMEOUT("vra_error_network_timeout", R.string.vra_error_network_timeout),
    NETWORK("vra_error_network", R.string.vra_error_network),
    AUDIO("vra_error_audio", R.string.vra_error_audio),
    SERVER("vra_error_server", R.string.vra_error_server),
    CLIENT("vra_error_client", R.string.vra_error_client),
    SPEECH_TIMEOUT("vra_error_speech_timeout", R.string.vra_error_speech_timeout),
    NO_MATCH("vra_error_no_match", R.string.vra_error_no_match),
    RECOGNIZER_BUSY("vra_error_recognizer_busy", R.string.vra_error_recognizer_busy),
    INSUFFICIENT_PERMISSIONS("vra_error_insufficient_permissions", R.string.vra_error_insufficient_permissions);

    private final String stringId;
    private final int fallbackId;

    VoiceRecognitionError(String stringId, int fallbackId) {
        this.stringId = stringId;
        this.fallbackId = fallbackId;
    }

    @Override
    public String getStringId() {
        return stringId;
    }

    @Override
    public int getId() {
        return fallbackId;
    }

    /**
     * The error of a SpeechRecognizer error code; a code it does not know counts as a client error.
     */
    public static VoiceRecognitionError fromSpeechRecognizerError(int error) {
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return NETWORK_TIMEOUT;
            case SpeechRecognizer.ERROR_NETWORK:
                return NETWORK;
            case SpeechRecognizer.ERROR_AUDIO:
                return AUDIO;
            case SpeechRecognizer.ERROR_SERVER:
                return SERVER;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return SPEECH_TIMEOUT;
            case SpeechRecognizer.ERROR_NO_MATCH:
                return NO_MATCH;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                return RECOGNIZER_BUSY;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return INSUFFICIENT_PERMISSIONS;
            default:
                return CLIENT;
        }
    }
}
