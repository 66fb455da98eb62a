/*
 * Renders a modal sheet in which the user toggles health and safety options shown as chips, then
 * saves or dismisses. RoutinesHealthSafetyModal builds the modal's top shelf and lays out one
 * HealthSafetyChip per item in a wrapping row. The modal holds no selection state of its own: the
 * caller passes the current selection in as selectedIds and changes it only in response to
 * onItemToggled. Three previews render six sample items, with either none or all of them selected.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.bluebird50
import com.weather.resources.panther
import com.weather.resources.pureWhite
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * RoutinesHealthSafetyModal
 * - Parameters:
 *   - `items`: the list of [HealthSafetyItem] options.
 *   - `selectedIds`: the set of currently-selected item IDs.
 *   - `onItemToggled`: callback when an item is toggled on/off.
 */
@Composable
fun RoutinesHealthSafetyModal(
    texts: RoutinesHealthSafetyTexts,
    items: ImmutableList<HealthSafetyItem>,
    selectedIds: ImmutableSet<String>,
    onItemToggled: (HealthSafetyItem) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The shelf has three actions: the leading close action calls onDismiss, the trailing text
    // action calls onSave, and the centered title is given a no-op click. The bottom padding is
    // 34dp plus the modal decorations' safe bottom inset. For example, an inset of 20dp gives
    // 54dp, which keeps the last row of chips clear of the bottom edge.
    ModalScaffold(
        ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(onClick = onDismiss),
            center = ShelfAction.TextAction(
                text = texts.title,
                textStyle = AppTheme.typography.bodyMBold,
                onClick = {}
            ),
            trailing = ShelfAction.TextAction(
                text = texts.saveButton,
                textStyle = AppTheme.typography.bodyMRegular,
                onClick = onSave,
            )
        ),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = 34.dp + LocalModalDecorations.current.safeBottomPadding,
        ),
    ) {
        // The caller's modifier is applied to this Column rather than to the scaffold, so any size
        // or offset it carries affects only the chip area and not the shelf.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Chips fill each line left to right and wrap onto a new line when the width runs out,
            // with 13dp gaps both between chips and between lines. An empty items list leaves this
            // row empty, so only the shelf and padding show.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = 13.dp),
                verticalArrangement = Arrangement.spacedBy(space = 13.dp),
            ) {
                // A chip's selected flag is recomputed from selectedIds on every recomposition, so
                // a tap changes the chip's colors only after the caller updates the set. Items
                // that share an id always show the same selected state.
                items.forEach { item ->
                    HealthSafetyChip(
                        text = item.label,
                        selected = item.id in selectedIds,
                        onClick = { onItemToggled(item) },
                    )
                }
            }
        }
    }
}

/**
 * Draws one tappable option. The order of the modifiers matters: clip comes before background so
 * the fill is rounded, and clickable comes after clip so the touch feedback stays inside the 6dp
 * corners.
 */
@Composable
private fun HealthSafetyChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Selected chips use bluebird50 with pureWhite text. Unselected chips use a fixed literal fill
    // with panther text.
    val containerColor = if (selected) bluebird50 else Color(0xFFF2F2F2)
    val contentColor = if (selected) pureWhite else panther

    // Padding is applied last, inside the clickable modifier. As a result, the whole 12dp margin
    // around the text responds to taps, not just the text itself.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(containerColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The -0.28sp letter spacing is added on top of bodySRegular, which slightly tightens the
        // label compared with the theme style.
        LocalizedText(
            text = text,
            style = AppTheme.typography.bodySRegular.copy(letterSpacing = (-0.28).sp),
            color = contentColor,
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesHealthSafetyModalPreview() {
    // Wrapping the modal in PreviewDependencyProvider supplies what the modal needs at preview
    // time; the callbacks are no-ops, so tapping a chip changes nothing.
    PreviewDependencyProvider {
        RoutinesHealthSafetyModal(
            texts = RoutinesHealthSafetyTexts(
                title = "Health and Personal Safety",
                saveButton = "Save",
            ),
            items = persistentListOf(
                HealthSafetyItem("face_mask", "Face mask"),
                HealthSafetyItem("air_quality", "Air quality"),
                HealthSafetyItem("heat_safety", "Heat safety"),
                HealthSafetyItem("wind_dust", "Wind/Dust"),
                HealthSafetyItem("no_swimming", "No swimming"),
                HealthSafetyItem("uv_protection", "UV protection"),
            ),
            selectedIds = persistentSetOf(),
            onItemToggled = {},
            onSave = {},
            onDismiss = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesHealthSafetyModalEmptyPreview() {
    // Renders the same six items with an empty selection, so every chip uses the unselected
    // colors.
    PreviewDependencyProvider {
        RoutinesHealthSafetyModal(
            texts = RoutinesHealthSafetyTexts(
                title = "Health and Personal Safety",
                saveButton = "Save",
            ),
            items = persistentListOf(
                HealthSafetyItem("face_mask", "Face mask"),
                HealthSafetyItem("air_quality", "Air quality"),
                HealthSafetyItem("heat_safety", "Heat safety"),
                HealthSafetyItem("wind_dust", "Wind/Dust"),
                HealthSafetyItem("no_swimming", "No swimming"),
                HealthSafetyItem("uv_protection", "UV protection"),
            ),
            selectedIds = persistentSetOf(),
            onItemToggled = {},
            onSave = {},
            onDismiss = {},
        )
    }
}

@ScreenClasses
@Composable
private fun RoutinesHealthSafetyModalAllSelectedPreview() {
    // Every item's id appears in selectedIds, so all six chips render with the selected colors.
    PreviewDependencyProvider {
        RoutinesHealthSafetyModal(
            texts = RoutinesHealthSafetyTexts(
                title = "Health and Personal Safety",
                saveButton = "Save",
            ),
            items = persistentListOf(
                HealthSafetyItem("face_mask", "Face mask"),
                HealthSafetyItem("air_quality", "Air quality"),
                HealthSafetyItem("heat_safety", "Heat safety"),
                HealthSafetyItem("wind_dust", "Wind/Dust"),
                HealthSafetyItem("no_swimming", "No swimming"),
                HealthSafetyItem("uv_protection", "UV protection"),
            ),
            selectedIds = persistentSetOf(
                "face_mask", "air_quality", "heat_safety",
                "wind_dust", "no_swimming", "uv_protection",
            ),
            onItemToggled = {},
            onSave = {},
            onDismiss = {},
        )
    }
}
