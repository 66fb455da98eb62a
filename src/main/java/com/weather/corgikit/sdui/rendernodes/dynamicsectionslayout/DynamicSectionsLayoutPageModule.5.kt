/*
 * Composables for the FAB on the dynamic sections page. FabItemContent draws either a single item
 * icon or a plus icon followed by a fading label. It reads its animated values from State objects
 * during composition, so each animation frame recomposes it. FabScrim covers the screen with a
 * tappable overlay, and isAtScrollEnd checks a list's scroll position. The previews render
 * DynamicSectionsLayoutPage with icon keys mapped to drawables.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.persistentListOf

// ---------------------------------------------------------------------------
// FAB item content (pill and circle variants)
// ---------------------------------------------------------------------------

private val FAB_PILL_ICON_LABEL_GAP = 8.dp
/**
 * Circle mode always uses this fixed size, while the pill's plus icon takes its size from
 * circleIconSizeState.
 */
private val FAB_CIRCLE_ICON_SIZE = 32.dp

/**
 * All the State parameters are read through .value inside this function, so a change in any of
 * them recomposes it.
 */
@Composable
private fun FabItemContent(
    isCircle: Boolean,
    item: FloatButtonItem?,
    resourceProvider: ResourceProvider,
    iconFabItemStartEndMargin: State<Dp>,
    showSetupPrompt: Boolean,
    setupPromptText: String?,
    isTooltipVisible: Boolean,
    tooltipText: String?,
    iconRotation: State<Float>,
    textAlphaState: State<Float>,
    circleIconSizeState: State<Dp>
) {
    // Circle mode also needs a non-null item, so a null item falls back to the pill layout even
    // when isCircle is true.
    if (isCircle && item != null) {
        // Circle mode: single icon only — no label, no + icon
        Icon(
            painter = painterResource(resourceProvider.drawable(item.icon)),
            contentDescription = null,
            modifier = Modifier.size(FAB_CIRCLE_ICON_SIZE),
            tint = appColors.dove
        )
    } else {
        // Pill mode: [+ icon] then [label] while the label is visible
        Row(
            modifier = Modifier.padding(horizontal = iconFabItemStartEndMargin.value),
            horizontalArrangement = Arrangement.spacedBy(FAB_PILL_ICON_LABEL_GAP),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The + icon rotates with the animated rotation state.
            Icon(
                painter = painterResource(R.drawable.ic_plus_bold_rounded),
                contentDescription = when {
                    // The setup prompt takes priority, so its text is announced even while the
                    // tooltip is visible.
                    showSetupPrompt -> setupPromptText
                    // The tooltip text becomes the icon's description only once the label has
                    // fully faded out. At alpha 0.5 the visible Text already carries the words, so
                    // the description is null and the text is not announced twice.
                    isTooltipVisible && textAlphaState.value <= 0f -> tooltipText
                    else -> null
                },
                modifier = Modifier
                    .size(circleIconSizeState.value)
                    .graphicsLayer { rotationZ = iconRotation.value },
                tint = appColors.dove
            )
            // The label leaves the Row entirely at alpha 0, so spacedBy leaves no gap after the
            // icon.
            if (textAlphaState.value > 0f && tooltipText != null) {
                Text(
                    text = tooltipText,
                    modifier = Modifier.alpha(textAlphaState.value),
                    color = appColors.dove,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodyMBold
                )
            }
        }
    }
}

// Translucent full-screen overlay; a tap on it calls onClick.
@Composable
private fun AnimatedVisibilityScope.FabScrim(onClick: () -> Unit) {
    // The indication is null, so a tap shows no ripple. The remembered interaction source survives
    // recomposition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.pureWhite.copy(alpha = 0.93f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
    )
}

/**
 * This is true only at the bottom of a list that has scrolled. A list whose content fits the
 * screen can scroll neither way, so it returns false.
 */
private fun isAtScrollEnd(listState: LazyListState): Boolean =
    !listState.canScrollForward && listState.canScrollBackward

// ---------------------------------------------------------------------------
// FAB @Preview composables
// ---------------------------------------------------------------------------

@Composable
@ScreenClasses
private fun DynamicSectionsLayoutPageFabClosedPreview() {
    // These keys are the icon names that resourceProvider.drawable resolves when FabItemContent
    // paints an item.
    val resourceProvider = PreviewResourceProvider(
        mapOf(
            "ic_routine_calendar" to R.drawable.ic_calendar,
            "place_saved" to R.drawable.ic_location
        )
    )
    PreviewDependencyProvider {
        val listState = rememberLazyListState()
        // Both FloatButtonItem icon keys, "ic_routine_calendar" and "place_saved", appear in the
        // map above, so their icons resolve in the preview.
        DynamicSectionsLayoutPage(
            persistentListOf(),
            null,
            persistentListOf(),
            listState,
            persistentListOf(),
            0,
            {},
            FloatButtonItem("activity", "Routine:Activity", "ic_routine_calendar"),
            persistentListOf(FloatButtonItem("place", "Places:place", "place_saved")),
            false,
            {},
            {},
            resourceProvider,
            true
        )
    }
}

/**
 * This preview delegates fully to PreviewFabPage, so what it renders depends on that function and
 * the argument it receives.
 */
@Composable
@ScreenClasses
private fun DynamicSectionsLayoutPageFabCirclePreview() {
    PreviewFabPage(5)
}
