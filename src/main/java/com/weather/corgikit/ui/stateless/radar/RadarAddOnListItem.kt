/*
 * Renders one add-on card of a lazy list, wiring its toggle and locked-tap callbacks to the menu
 * actions and tagging it by id for tests and navigation.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.util.ui.testTagId

@Composable
internal fun LazyItemScope.RadarAddOnListItem(
    items: List<RadarAddOnItemData>,
    index: Int,
    actions: RadarMapMenuActions,
    overlays: RadarOverlaysSectionData,
) {
    val item = items[index]
    if (item.lock == RadarLockState.Locked) {
        // Keyed on the id, so the report fires once per locked id while this item stays composed,
        // not on every recomposition.
        LaunchedEffect(item.id) { notifyLockedAddOnViewed(actions, item) }
    }
    AddOnCard(
        data = item,
        cardTheme = overlays.cardTheme,
        premiumLightningArt = overlays.premiumLightningArt,
        onToggle = remember(actions, item) { AddOnToggledLambda(actions, item) },
        onLockedTap = remember(actions, item) { LockedTapLambda(actions, item) },
        modifier = Modifier
            .testTagId(item.id)
            .navigatorTarget(item.id),
    )
}
