/*
 * Supplies two helpers for the hourly list: a composable that finds the widest rendered label
 * built from the list's item rows, and a mapping from a data fetch state to the list's load state.
 * The width helper measures during composition, so each string keeps a remembered width that a
 * measurement callback fills in.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.resources.AppTheme
import com.weather.util.ui.compose.MeasureTextWidth

@Composable
fun HourlyListViewModel.measureLongestString(
    style: TextStyle = AppTheme.typography.bodyMRegular,
    computeString: (@Composable (String) -> String)? = null,
    transform: (HourlyRowViewData.Item) -> String
): Float {
    // Widest measured text so far; starts at zero
    var maxWidth = 0.dp

    // Only Item rows are measured, so headers and ads are skipped. Duplicate strings are dropped
    // before computeString runs, so each label is measured once. With no items, the result stays
    // 0.
    hourlyDataList
        .filterIsInstance<HourlyRowViewData.Item>()
        .map(transform)
        .distinct()
        .map { computeString?.invoke(it) ?: it }
        .forEach { str ->
            var width by remember { mutableStateOf(0.dp) }

            // The callback writes into remembered state, which triggers recomposition. Until a
            // width is reported it reads 0.dp, so the maximum can grow across passes.
            MeasureTextWidth(
                str,
                style,
                { measuredWidth: Dp -> width = measuredWidth }
            )

            if (width > maxWidth) {
                maxWidth = width
            }
        }

    // The Dp is returned as a plain Float, so 42.dp gives 42f.
    return maxWidth.value
}

/**
 * NotRequested is treated like Available and shows Content. Only Loading gives the loading state.
 */
fun DataState<*>.toHourlyListLoadState(): HourlyListViewModel.LoadState = when (this) {
    is DataState.Available ->
        HourlyListViewModel.LoadState.Content

    DataState.NotRequested ->
        HourlyListViewModel.LoadState.Content

    DataState.Loading ->
        HourlyListViewModel.LoadState.Loading

    is DataState.DecodeError,
    is DataState.ValidationFailed,
    DataState.Offline,
    is DataState.Timeout,
    is DataState.ServerError ->
        // Offline, server, timeout, decoding and validation failures
        HourlyListViewModel.LoadState.Failed
}
