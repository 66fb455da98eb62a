/*
 * The radar map menu: one lazy list holding the saved-preferences note, the map theme options, the
 * overlay add-on cards and the map type section (opacity slider, reorder hint and the reorderable
 * layer rows). The rows themselves are AddOnCard and MapLayerRow; RadarAddOnListItem and
 * RadarMapLayerItemContent wire them to the menu actions.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import kotlinx.coroutines.Job

/** Key of the map type heading, the item the menu scrolls to when asked. */
private const val MAP_TYPE_KEY = "mapType"

/** Lazy-list key of a layer row. */
internal fun overlayKey(id: String): String = LAYER_ROW_KEY_PREFIX + id

/** Lazy-list key of an add-on card. */
internal fun addOnItemKey(item: RadarAddOnItemData): String = "addOn:" + item.id

/**
 * The radar map menu's rows, [menuWidth] wide when it is set (the side card) and as wide as the
 * container otherwise.
 */
@Composable
fun RadarMapMenu(
    data: RadarMapMenuData,
    actions: RadarMapMenuActions,
    modifier: Modifier = Modifier,
    menuWidth: Dp = 0.dp,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val haptics = LocalHapticFeedback.current
    val latestActions = rememberUpdatedState(actions)
    val section = data.mapType
    val layersById = remember(section.layers) { section.layers.associateBy { it.id } }
    // The live order of the layer rows; a drag rewrites it, new data resets it.
    val order = remember(section.layers) { mutableStateOf(section.layers.map { it.id }) }
    val overscrollJob = remember { mutableStateOf<Job?>(null) }
    val reorder = remember(listState) { LayerReorderState(listState) }
    val layerContent = RadarMapLayerItemContent(
        order.value, layersById, reorder, section, haptics, latestActions, scope, listState, actions, order, overscrollJob,
    )

    LaunchedEffect(data.scrollToMapType) {
        if (data.scrollToMapType) {
            // The map type heading follows the optional note, the two theme items, the overlays
            // heading and the add-on cards.
            val index = (if (data.preferencesSaved != null) 1 else 0) + 3 + data.overlays.items.size
            listState.animateScrollToItem(index)
        }
    }

    val widthModifier = if (menuWidth > 0.dp) Modifier.width(menuWidth) else Modifier.fillMaxWidth()
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .then(widthModifier)
            .testTagId("radarMapMenu"),
    ) {
        data.preferencesSaved?.let { saved ->
            item(key = "preferencesSaved") { PreferencesSavedNote(saved, actions.onRequestRegistration) }
        }
        item(key = "themeHeading") { SectionHeading(data.theme.title) }
        item(key = "themeOptions") { ThemeOptions(data.theme.options, actions.onThemeSelected) }
        item(key = "overlaysHeading") { SectionHeading(data.overlays.title, data.overlays.description) }
        items(
            count = data.overlays.items.size,
            key = { addOnItemKey(data.overlays.items[it]) },
        ) { index ->
            RadarAddOnListItem(data.overlays.items, index, actions, data.overlays)
        }
        item(key = MAP_TYPE_KEY) { SectionHeading(section.title) }
        item(key = "opacity") {
            OpacityRow(section.opacity, actions.onOpacityChange, actions.onOpacityChangeFinished)
        }
        item(key = "reorderHint") { ReorderHint(section.reorderHint, actions.onRequestRegistration) }
        items(count = order.value.size, key = { overlayKey(order.value[it]) }) { index ->
            layerContent(this, index)
        }
    }
}

@Composable
private fun SectionHeading(title: String, description: String? = null) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        Text(
            text = title,
            style = AppTheme.typography.bodyLBold,
            color = getAppColors().panther,
            modifier = Modifier.semantics { heading() },
        )
        if (!description.isNullOrBlank()) {
            Text(
                text = description,
                style = AppTheme.typography.captionSRegular,
                color = getAppColors().koala50,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
}

@Composable
private fun PreferencesSavedNote(data: RadarPreferencesSavedData, onAction: () -> Unit) {
    val appColors = getAppColors()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(appColors.whale4)
            .padding(12.dp)
            .testTagId("radarPreferencesSaved"),
    ) {
        Text(
            text = data.message,
            style = AppTheme.typography.captionSRegular,
            color = appColors.panther,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = data.actionLabel,
            style = AppTheme.typography.captionMBold,
            color = appColors.panther,
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable(onClick = onAction),
        )
    }
}

@Composable
private fun ThemeOptions(options: List<RadarThemeOptionData>, onSelected: (RadarMenuTheme) -> Unit) {
    val appColors = getAppColors()
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
        options.forEach { option ->
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (option.selected) appColors.panther else appColors.koala30)
                    .clickable { onSelected(option.theme) }
                    .semantics { selected = option.selected }
                    .testTagId("radarTheme_" + option.theme.name),
            ) {
                Text(
                    text = option.label,
                    style = AppTheme.typography.bodyMBold,
                    color = if (option.selected) appColors.dove else appColors.panther,
                )
            }
        }
    }
}

@Composable
private fun OpacityRow(data: RadarOpacityData, onChange: (Float) -> Unit, onChangeFinished: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().testTagId("radarOpacity")) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Text(
                text = data.label,
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().panther,
                modifier = Modifier.weight(1f),
            )
            Text(text = data.valueLabel, style = AppTheme.typography.bodyMBold, color = getAppColors().panther)
        }
        Slider(
            value = data.value.coerceIn(data.range),
            onValueChange = onChange,
            onValueChangeFinished = onChangeFinished,
            valueRange = data.range,
        )
    }
}

@Composable
private fun ReorderHint(data: RadarReorderHintData, onRequestRegistration: () -> Unit) {
    // Signed-out users cannot reorder; the hint then asks them to register.
    Text(
        text = data.text,
        style = AppTheme.typography.captionSRegular,
        color = getAppColors().koala50,
        modifier = Modifier
            .fillMaxWidth()
            .then(if (data.signedOut) Modifier.clickable(onClick = onRequestRegistration) else Modifier)
            .testTagId("radarReorderHint"),
    )
}

/**
 * One overlay add-on: its label and a switch, drawn in the colours of [cardTheme]. A locked add-on
 * shows its lock and [RadarAddOnItemData.lockedDescription] instead of the switch, and a tap calls
 * [onLockedTap]. [premiumLightningArt] marks the lightning add-ons with the lightning art.
 */
@Composable
fun AddOnCard(
    data: RadarAddOnItemData,
    cardTheme: RadarMenuTheme,
    premiumLightningArt: Boolean,
    onToggle: (Boolean) -> Unit,
    onLockedTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val appColors = getAppColors()
    val background = when (cardTheme) {
        RadarMenuTheme.Light -> appColors.dove
        RadarMenuTheme.Dark -> appColors.panther
        RadarMenuTheme.Satellite -> appColors.koala
    }
    val textColor = if (cardTheme == RadarMenuTheme.Light) appColors.panther else appColors.pureWhite
    val locked = data.lock == RadarLockState.Locked
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .border(1.dp, appColors.koala30, RoundedCornerShape(12.dp))
            .clickable { if (locked) onLockedTap() else onToggle(!data.selected) }
            .semantics { selected = data.selected }
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        if (premiumLightningArt && data.id.contains("lightning")) {
            Image(
                painter = painterResource(R.drawable.ic_lightning_yellow),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(8.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(text = data.label, style = AppTheme.typography.bodyMBold, color = textColor)
            if (locked && data.lockedDescription.isNotBlank()) {
                Text(text = data.lockedDescription, style = AppTheme.typography.captionSRegular, color = textColor)
            }
        }
        if (locked) {
            Icon(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = data.lockedDescription,
                tint = textColor,
                modifier = Modifier.size(20.dp),
            )
        } else {
            Switch(checked = data.selected, onCheckedChange = onToggle)
        }
    }
}

/**
 * One layer of the map type section: its thumbnail, name and description, a mark when selected
 * or the premium label when locked, and the drag handle ([dragModifier] carries the gesture,
 * [dragHandleDescription] names it). [controls] are the move up/down actions offered to
 * accessibility services; a divider follows the row when [showDivider].
 */
@Composable
fun MapLayerRow(
    layer: RadarMapLayerItemData,
    dragHandleDescription: String,
    controls: List<CustomAccessibilityAction>,
    onClick: () -> Unit,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    dragModifier: Modifier = Modifier,
) {
    val appColors = getAppColors()
    Column(modifier = modifier.fillMaxWidth().background(appColors.dove)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .semantics {
                    selected = layer.selected
                    if (controls.isNotEmpty()) customActions = controls
                }
                .padding(vertical = 8.dp),
        ) {
            val thumbnail = when (val source = layer.thumbnail) {
                is RadarLayerThumbnail.Bundled -> source.drawable
                RadarLayerThumbnail.Placeholder -> RadarLayerThumbnail.PLACEHOLDER
                is RadarLayerThumbnail.Remote -> source.placeholder
            }
            Image(
                painter = painterResource(thumbnail),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .then(
                        if (layer.selected) Modifier.border(2.dp, appColors.panther, RoundedCornerShape(8.dp)) else Modifier
                    ),
            )
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(text = layer.name, style = AppTheme.typography.bodyMBold, color = appColors.panther)
                if (layer.description.isNotBlank()) {
                    Text(text = layer.description, style = AppTheme.typography.captionSRegular, color = appColors.koala50)
                }
            }
            if (layer.lock == RadarLockState.Locked) {
                Text(
                    text = layer.premiumLabel,
                    style = AppTheme.typography.captionMBold,
                    color = appColors.panther,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(appColors.koala30)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_draggable),
                contentDescription = dragHandleDescription,
                tint = appColors.koala50,
                modifier = dragModifier.padding(start = 8.dp).size(24.dp),
            )
        }
        if (showDivider) {
            Box(Modifier.fillMaxWidth().height(1.dp).background(appColors.koala30))
        }
    }
}
