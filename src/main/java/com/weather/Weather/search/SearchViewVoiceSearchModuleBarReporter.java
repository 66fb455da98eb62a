/*
 * Records each final voice search result as a call-to-action metric event from the search module.
 * Every other voice callback does nothing, so this listener only reports and never changes the
 * search view.
 */
package com.weather.Weather.search;

import android.content.Context;

import com.weather.Weather.search.model.SearchItem;
import com.weather.Weather.search.modules.VoiceSearchListener;
import com.weather.util.metric.bar.EventBuilders;
import com.weather.util.metric.bar.RecorderHelper;
import com.weather.voicerecorder.recognitor.VoiceRecognitionError;

import javax.annotation.Nullable;

class SearchViewVoiceSearchModuleBarReporter<SearchItemT extends SearchItem> implements VoiceSearchListener {

    /**
     * Context handed to RecorderHelper on every capture.
     */
    private final Context context;

    SearchViewVoiceSearchModuleBarReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onResultString(@Nullable String stringWithHighestConfident) {
        // The recognized text is sent as the event's new value even when null or blank, unlike the
        // default listener, which skips blank results.
        RecorderHelper.capture(context, new EventBuilders.EventCallToActionBuilder()
                .setDataName("search-module-voice-icon-touched")
                .setNewValue(stringWithHighestConfident)
                .setSource("search-module")
                .build());
    }

    @Override
    public void onPartialResultString(@Nullable String partialResults) {
        // do nothing with this.
    }

    @Override
    public void onRecordError(VoiceRecognitionError error) {
        // For capture, we just ignore it.
    }

    @Override
    public void onReadyForSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }
}
