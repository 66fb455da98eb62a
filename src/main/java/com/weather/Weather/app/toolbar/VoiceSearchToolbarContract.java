/*
 * Gives voice listeners the toolbar text view and a way to set search-bar text together with its
 * input source.
 */
package com.weather.Weather.app.toolbar;

import com.weather.Weather.search.SearchViewState;
import com.weather.Weather.ui.StackableTextView;

public interface VoiceSearchToolbarContract {
    StackableTextView getStackableTextView();

    void setSearchBarText(String text, SearchViewState.TextInputSource textInputSource);
}
