package com.weather.Weather.daybreak.cards.news

import android.database.Cursor

/**
 * Model-side news states; Results carries a raw Cursor and Error the failure.
 */
sealed class NewsState {
    object Loading : NewsState()
    data class Error(val error: Throwable): NewsState()
    data class Results(val cursor: Cursor) : NewsState()
}
