/*
 * Logs a debug entry with the card's _id each time this composable composes, using a Koin-provided
 * logger by default; it renders no UI.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableMap
import org.koin.androidx.compose.get

/**
 * Log tag shared by this file's log calls.
 */
private const val TAG = "NextRoutineInstanceCardModule"

/**
 * Composable for the next routine instance card; currently it only logs its composition.
 */
@Composable
fun NextRoutineInstanceCardModule(
    _id: String,
    label: String?,
    modifier: Modifier = Modifier,
    extras: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    logger: Logger = get()
) {
    // Runs on every recomposition, so the entry repeats.
    logger.d(TAG, LoggingMetaTags.module) { "composition of NextRoutineInstanceCardModule with _id=$_id" }
}
