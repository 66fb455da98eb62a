package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList

/** Height of the radar timeline sheet in full screen, as on the radar screen's compact timeline. */
val timeLineCompactSize = 56.dp

/** Height of the radar timeline sheet outside full screen, as on the radar screen's timeline. */
val timeLineExpandedSize = 112.dp

/**
 * The radar's add-on layers as a column of round toggle buttons, each showing its add-on's icon
 * and its selected state. A tap reports the tapped selection; a long press anywhere on the column
 * runs [onLongClick]. The column fades with [parentFrameAlpha], and its buttons take taps only
 * while [isEnabled].
 */
@Composable
fun RadarAddOnToggleColumn(
    addOns: ImmutableList<RadarSettingsViewModel.AddOnSelection>,
    onAddOnSelected: (RadarSettingsViewModel.AddOnSelection) -> Unit,
    parentFrameAlpha: Float,
    isEnabled: Boolean,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val provider = LocalResourceProvider.current
    Column(
        modifier = modifier
            .alpha(parentFrameAlpha)
            .pointerInput(onLongClick) { detectTapGestures(onLongPress = { onLongClick() }) }
            .testTagId("radarAddOnToggleColumn"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End,
    ) {
        addOns.forEach { selection ->
            RoundButton(
                modifier = Modifier.testTagId("radarAddOn_${selection.addOn.analyticsName.orEmpty()}"),
                contentDescription = selection.addOn.descriptionTKey,
                enabled = isEnabled,
                isSelected = selection.selected,
                icon = provider.drawable(selection.addOn.icon),
                onClick = { onAddOnSelected(selection) },
            )
        }
    }
}
