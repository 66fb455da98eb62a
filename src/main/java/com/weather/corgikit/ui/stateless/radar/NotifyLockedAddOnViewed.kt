/*
 * Reports to the menu actions that a locked add-on was shown, by id.
 */
package com.weather.corgikit.ui.stateless.radar

internal suspend fun notifyLockedAddOnViewed(actions: RadarMapMenuActions, item: RadarAddOnItemData) {
    actions.onLockedAddOnViewed(item.id)
}
