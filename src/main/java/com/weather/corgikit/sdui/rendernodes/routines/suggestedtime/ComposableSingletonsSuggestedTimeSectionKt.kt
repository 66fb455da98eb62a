/*
 * Holds fixed lambdas that draw SuggestedTimeSection in its success, loading and error states. Two
 * further lambdas hold section content: the localized unavailable message and the loading
 * skeleton. The success previews build their state from previewSuccess and previewSummary. Loading
 * and error pass a bare UiState object and no summary, so summary falls back to its default.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/** Section content for the suggested time previews, plus the skeleton and unavailable message. */
internal object ComposableSingletonsSuggestedTimeSectionKt {
    /**
     * Differs from successPreview only in passing a null subtitle.
     */
    val successWithoutSubtitlePreview: @Composable () -> Unit = {
            SuggestedTimeSection(
                headline = "Find a better time",
                subtitle = null,
                uiState = previewSuccess(),
                summary = previewSummary(),
            )
        }
    val successPreview: @Composable () -> Unit = {
            SuggestedTimeSection(
                headline = "Find a better time",
                subtitle = "Valuable insight about the suggested time or lack thereof",
                uiState = previewSuccess(),
                summary = previewSummary(),
            )
        }
    /**
     * Passes the Loading object with no summary argument.
     */
    val loadingPreview: @Composable () -> Unit = {
            SuggestedTimeSection(
                headline = "Find a better time",
                subtitle = "Valuable insight about the suggested time or lack thereof",
                uiState = SuggestedTimeViewModel.UiState.Loading,
            )
        }
    /**
     * Fills the full width and carries the suggestedTimeErrorMessage test tag, so UI tests can
     * find the message by that ID. The text comes from the Routine:suggestedTimeUnavailable
     * localization key.
     */
    val unavailableMessage: @Composable () -> Unit = {
            LocalizedText(
                key = "Routine:suggestedTimeUnavailable",
                modifier = Modifier.fillMaxWidth().testTagId(tag = "suggestedTimeErrorMessage"),
                typography = AppTheme.typography.bodyMRegular,
                textColor = appColors.koala50,
                enableAccessibility = true,
            )
        }
    /**
     * Wraps SuggestedTimeSkeleton so it can be passed around as a fixed lambda.
     */
    val skeleton: @Composable () -> Unit = {
            SuggestedTimeSkeleton()
        }
    /**
     * Passes UiState.Error with no summary, the same shape as loadingPreview.
     */
    val errorPreview: @Composable () -> Unit = {
            SuggestedTimeSection(
                headline = "Find a better time",
                subtitle = "Valuable insight about the suggested time or lack thereof",
                uiState = SuggestedTimeViewModel.UiState.Error,
            )
        }
}
