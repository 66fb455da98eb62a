/*
 * Feeds voice recognition callbacks into the search view presenter. A non-blank final result
 * becomes the search text, tagged as voice input. Readiness for speech shows a prompt state with
 * the text watcher off and keyboard focus avoided. Partial results, record errors and end of
 * speech are ignored.
 */
package com.weather.Weather.search;

import com.weather.Weather.search.model.SearchItem;
import com.weather.Weather.search.modules.VoiceSearchListener;
import com.weather.util.StringUtils;
import com.weather.voicerecorder.recognitor.VoiceRecognitionError;

import javax.annotation.Nullable;

/**
 * TODO -- clear existing search results??  Clear the EditText?
 */

class DefaultVoiceSearchListener<SearchItemT extends SearchItem> implements VoiceSearchListener {

    private final SearchViewPresenter<SearchItemT> presenter;

    DefaultVoiceSearchListener(SearchViewPresenter<SearchItemT> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultString(@Nullable String stringWithHighestConfident) {
        // Null or blank results are dropped, so the presenter's text is left unchanged for an
        // empty recognition.
        if (!StringUtils.isBlank(stringWithHighestConfident)) {
            presenter.setEditText(stringWithHighestConfident, SearchViewState.TextInputSource.VOICE);
        }
    }

    @Override
    public void onPartialResultString(@Nullable String partialResults) {
        // do nothing with this yet
    }

    @Override
    public void onRecordError(VoiceRecognitionError error) {
    }

    @Override
    public void onReadyForSpeech() {
        // Built fresh on each readiness callback and handed to the presenter to render.
        SearchViewState state = new SearchViewState(
                "say something now",
                SearchViewState.TextWatcherFeature.TEXT_WATCHER_OFF,
                SearchViewState.RequestKeyboardFocusFeature.AVOID_KEYBOARD_FOCUS_AFTER_TEXT_OP,
                SearchViewState.TextInputSource.INTERNAL);
        presenter.handleShowWith(state);
    }

    @Override
    public void onEndOfSpeech() {
    }
}
