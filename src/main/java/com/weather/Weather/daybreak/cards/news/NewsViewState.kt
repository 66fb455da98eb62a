/*
 * UI-side news states; Results pairs the Cursor with a partner logo URL, where an empty URL means
 * no logo.
 */
package com.weather.Weather.daybreak.cards.news

import android.database.Cursor

sealed class NewsViewState {
    object Loading : NewsViewState()
    data class Error(val error: Throwable): NewsViewState()
    data class Results(val cursor: Cursor, val logoUrl: String) : NewsViewState()
}
