/*
 * Provides preview-only fixtures and composables for the dynamic sections layout page. The fixed
 * tabs, floating button item and resource provider feed PreviewFabPage, which wraps
 * DynamicSectionsLayoutPage in a preview dependency scope with empty lists and no-op callbacks.
 * Only the selected index, empty-content flag and button visibility vary between previews.
 * PreviewInterestsGrid draws a static heading and a grid of pills, three per row, and each pill's
 * colors follow its selection flag.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabContent
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Two fixed tabs keep previews deterministic; only the second is selected, and only the first
 * carries a time.
 */
private val previewScaffoldTabs: PersistentList<YouTabContent> = persistentListOf(
    YouTabContent(id = "1", label = "Today", time = "6:00 AM", isSelected = false),
    YouTabContent(id = "2", label = "Daily", time = null, isSelected = true),
)

private val previewFabItem = FloatButtonItem(
    key = FloatButtonKey.WEATHERCAST,
    length = FloatButtonItem.Length.EXTENDED,
    style = FloatButtonItem.Style.DARK,
)

/**
 * One instance is shared by the dependency scope and the page argument, so both read the same
 * preview resources.
 */
private val previewFabResourceProvider = PreviewResourceProvider()

@Composable
private fun PreviewFabPage(selectedIndex: Int, isContentEmpty: Boolean = false, showButton: Boolean = true) {
    PreviewDependencyProvider(resourceProvider = previewFabResourceProvider) {
        // The positional arguments are fixed values, and only the named trailing arguments change
        // per preview.
        DynamicSectionsLayoutPage(
            persistentListOf(),
            null,
            persistentListOf(),
            rememberLazyListState(),
            previewScaffoldTabs,
            0,
            {},
            previewFabItem,
            persistentListOf(),
            false,
            {},
            {},
            previewFabResourceProvider,
            true,
            isContentEmpty = isContentEmpty,
            selectedIndex = selectedIndex,
            showFloatingActionButton = showButton,
        )
    }
}

@Composable
internal fun PreviewInterestsGrid() {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        LocalizedText(
            text = "Pick your interests",
            style = AppTheme.typography.headingH3.copy(fontWeight = FontWeight.Bold),
            color = appColors.panther,
            shouldLocalize = false,
        )
        Spacer(modifier = Modifier.height(4.dp))
        LocalizedText(
            text = "Tap interests below to personalize your weather experience.",
            style = AppTheme.typography.bodyLRegular,
            color = appColors.panther,
            shouldLocalize = false,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Labels are hard-coded pairs of text and selection state, shown as written because each
        // text passes shouldLocalize = false.
        val interests = listOf(
            "Home & Garden" to true,
            "Health" to false,
            "Mood" to true,
            "Climate" to false,
            "Travel" to true,
            "Safety" to false,
            "Fitness" to true,
            "Pets" to false,
            "Skin care" to false,
            "Auto" to false,
            "Electric Vehicles" to false,
        )
        // chunked(3) turns the 11 items into rows of 3, 3, 3 and 2, so the last row holds two
        // pills and starts at the left edge.
        interests.chunked(3).forEach { rowItems ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
            ) {
                // Each Pair is destructured into its label and selection flag.
                rowItems.forEach { (label, isSelected) ->
                    PreviewInterestPill(label = label, isSelected = isSelected)
                }
            }
        }
    }
}

@Composable
private fun PreviewInterestPill(label: String, isSelected: Boolean) {
    // The colors invert on selection: a selected pill uses a primary fill with white text, and an
    // unselected pill uses a koala40 fill with primary text.
    val background = if (isSelected) appColors.primary else appColors.koala40

    // background comes before padding in the chain, so the rounded fill also covers the padded
    // area around the text.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(
                color = background,
                shape = RoundedCornerShape(20.dp),
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.bodyMRegular,
            color = if (isSelected) appColors.white else appColors.primary,
            shouldLocalize = false,
        )
    }
}
