package com.weather.voicerecorder.recognitor;

import javax.annotation.Nullable;

/**
 * The recording view and the presenter that runs the recognizer for it.
 */
public interface VoiceRecognitionContract {

    interface View {
        void setPresenter(@Nullable Presenter presenter);

        /**
         * The speech volume changed; [changeValue] runs from 1 (silence) to 2 (loudest).
         */
        void updateViewWhenRmsChange(float changeValue);

        void updateViewWhenEndOfSpeech();

        void updateViewWhenBeginningOfSpeech();

        void updateViewWhenReadyForSpeech();

        void updateViewWhenRecordError();

        void updateViewToResetAndPlayAnimation();

        void updateViewToResetAndPauseAnimation();
    }

    interface Presenter {
        /**
         * Starts a recognition, or stops the one running.
         */
        void onVoiceButtonClick();

        void onStopRecognition();

        void onAttach();

        void onDetach();
    }
}
