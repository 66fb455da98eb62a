/*
 * Draws an optional pollen section title as localized text, tagged for tests by a tag derived from
 * that title, and offers previews for null, one-word and long titles.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag

@Composable
fun PollenSectionHeader(title: String?) {
    // Null, empty or whitespace-only titles draw nothing, so callers can pass a missing title
    // without checking it first.
    if (title.isNullOrBlank())
        return

    // After the blank check, title is smart-cast to non-null, so it can be used directly for both
    // the text and its test tag.
    LocalizedText(
        title,
        modifier = Modifier.testTagId(title.toTestTag()),
        style = AppTheme.typography.titleSmall,
        color = appColors.panther
    )
}

/**
 * Covers the early return, so this preview draws nothing.
 */
@ScreenClasses
@Composable
private fun PollenSectionHeaderNullTitlePreview() {
    PreviewDependencyProvider {
        PollenSectionHeader(null)
    }
}

@ScreenClasses
@Composable
private fun PollenSectionHeaderPreview() {
    PreviewDependencyProvider {
        PollenSectionHeader(LoremIpsum(1).values.first())
    }
}

@ScreenClasses
@Composable
private fun PollenSectionHeaderLongTitlePreview() {
    PreviewDependencyProvider {
        PollenSectionHeader(LoremIpsum(15).values.first())
    }
}
