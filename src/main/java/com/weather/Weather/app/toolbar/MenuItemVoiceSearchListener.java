/*
 * Drives the toolbar search text through one voice recognition session. onReadyForSpeech takes the
 * text view from the contract, pushes its label, shows the recording hints and starts a fresh
 * VRInstance. Partial results then overwrite the text with the first non-blank guess. A final
 * result or an error is stored in that instance, and handleEndSequence pops the label. For a
 * non-empty result it also records the tracker event and puts the first recognized string into the
 * search bar as voice input. Result and error callbacks that arrive while instance is null are
 * ignored.
 */
package com.weather.Weather.app.toolbar;

import com.weather.Weather.search.SearchViewState;
import com.weather.Weather.search.feature.SearchBarFeature;
import com.weather.Weather.ui.StackableTextView;
import com.weather.util.StringUtils;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.voicerecorder.recognitor.VoiceRecognitionError;
import com.weather.voicerecorder.recognitor.VoiceRecognitionListener;

import java.util.List;

import javax.annotation.Nullable;

public class MenuItemVoiceSearchListener implements VoiceRecognitionListener {

    private static final String TAG = MenuItemVoiceSearchListener.class.getSimpleName();

    private final VoiceSearchToolbarContract contract;

    private final MenuItemVoiceSearchClickToCallTracker clickToCallTracker;

    /**
     * Read once at construction; when it is null, onReadyForSpeech leaves the text view's text as
     * it was after the push.
     */
    private final String recordingHints;
    /**
     * Non-null from onReadyForSpeech until handleEndSequence ends the session with an error or
     * with non-empty words.
     */
    private VRInstance instance;
    /**
     * Set in onReadyForSpeech; the partial-result and end handling rely on it already being set.
     */
    private StackableTextView textView;

    public MenuItemVoiceSearchListener(VoiceSearchToolbarContract contract, SearchBarFeature searchBarFeature,
                                       MenuItemVoiceSearchClickToCallTracker clickToCallTracker) {
        this.contract = contract;
        this.clickToCallTracker = clickToCallTracker;
        this.recordingHints = searchBarFeature.getRecordingHints();
    }

    @Override
    public void onReadyForSpeech() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "on ready for speech");
        textView = contract.getStackableTextView();
        // Paired with popTextLabel in handleEndSequence, which runs when the session ends.
        textView.pushTextLabel();
        if (recordingHints != null) {
            textView.setText(recordingHints);
        }
        // A new instance for each session discards any words or error left over from an earlier
        // one.
        instance = new VRInstance();
    }

    @Override
    public void onPartialResultString(@Nullable List<String> earlyRecognizedWords) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "on partial result string %s", earlyRecognizedWords);
        // Only the first entry is shown, and blank guesses are skipped so the previous text stays
        // visible.
        if (earlyRecognizedWords != null && !earlyRecognizedWords.isEmpty()) {
            String onePartialResult = earlyRecognizedWords.get(0);
            if (!StringUtils.isBlank(onePartialResult)) {
                textView.setText(onePartialResult);
            }
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        //DO NOTHING
    }

    @Override
    public void onEndOfSpeech() {
        //DO NOTHING
    }

    @Override
    public void onResultString(@Nullable List<String> recognizedWords) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "on result string %s", recognizedWords);
        // A null instance means no session is active, so a late result is dropped.
        if (instance != null) {
            instance.recognizedWords = recognizedWords;
            handleEndSequence();
        }
    }

    @Override
    public void onRecordError(VoiceRecognitionError error) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "on record error %s", error);
        if (instance != null) {
            instance.error = error;
            handleEndSequence();
        }
    }

    private void handleEndSequence() {
        // Only the error field is checked here, so an instance holding both an error and words
        // ends as a failure.
        if (errorExist()) {
            textView.popTextLabel();
            instance = null;
        } else if (instance.recognizedWords != null && !instance.recognizedWords.isEmpty()) {
            String finalText = instance.recognizedWords.get(0);
            // The value must be set before record() so the event carries the text; for example, a
            // list starting with "weather in paris" records and searches "weather in paris".
            clickToCallTracker.setNewValue(finalText);
            clickToCallTracker.record();
            textView.popTextLabel();
            contract.setSearchBarText(finalText, SearchViewState.TextInputSource.VOICE);
            instance = null;
        }
    }

    /**
     * Callers invoke this only after they have checked that instance is non-null.
     */
    private boolean errorExist() {
        return instance.error != null;
    }

    /**
     * Holds the outcome of one session; either field may stay null.
     */
    private static class VRInstance {
        @Nullable
        List<String> recognizedWords;
        @Nullable
        VoiceRecognitionError error;

        VRInstance() {
        }
    }
}
