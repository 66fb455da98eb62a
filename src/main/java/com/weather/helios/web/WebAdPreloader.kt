package com.weather.helios.web

import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdSlot
import com.weather.helios.ui.backfill.withoutBackfillSlot

internal fun isStalePreload(wasAttached: Boolean, key: String, nextKey: String): Boolean =
    !wasAttached && key != nextKey

/**
 * The slots the background preloader warms up eagerly, in priority order.
 *
 * When the general config defines `preloadOrder`, it takes precedence. Otherwise, fall back to
 * slots that opt in via `properties.webPreload`. In both cases only web-rendered slots
 * (`properties.isWebRendered`) are returned, and the backfill slot is excluded.
 */
internal fun webPreloadSlots(adConfigs: AdConfigs?): List<String> {
    val slots = adConfigs?.adConfig?.adSlot.orEmpty()
    val rendered = slots.filter { it.properties?.isWebRendered() == true }.map { it.name }.toSet()
    val order = adConfigs?.heliosGeneralConfig?.config?.preloadOrder?.distinct()
        ?: slots.filter { it.properties?.webPreload == true }.map { it.name }
    return order.filter { it in rendered }.withoutBackfillSlot()
}
