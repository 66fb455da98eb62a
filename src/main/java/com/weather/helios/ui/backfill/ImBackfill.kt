package com.weather.helios.ui.backfill

import com.weather.helios.config.AdSlot
import com.weather.helios.web.WebAdSlotOverride
import com.weather.helios.web.stripAdUnitPrefix
import com.weather.helios.web.withWebOverride

private const val RENDER_TYPE_NATIVE = "native"

/** The slot's own setting wins; without one the global [flag] applies. */
fun backfillRequestsOnReveal(slotProperty: Boolean?, flag: Boolean): Boolean = slotProperty ?: flag

/**
 * The [slot] to request for [path]: the web path applies [adUnitOverride] as a web override, the
 * native path only swaps in the override's ad unit (without [adUnitPrefix]).
 */
fun backfillSlot(
    slot: AdSlot,
    path: BackfillPath,
    adUnitOverride: String?,
    adUnitPrefix: String,
): AdSlot {
    if (path == BackfillPath.Web) {
        // The web path passes the override through even when it is null.
        return slot.withWebOverride(WebAdSlotOverride(slot.name, adUnitOverride), adUnitPrefix)
    }
    // A native path with no override keeps the slot's own ad unit.
    if (adUnitOverride != null) {
        return slot.copy(adUnitSuffix = stripAdUnitPrefix(adUnitOverride, adUnitPrefix))
    }
    return slot
}

/**
 * A null receiver is never a known type, because equals against a non-null string is false.
 */
private fun String?.isKnownRenderType(): Boolean =
    equals("web", ignoreCase = true) || equals(RENDER_TYPE_NATIVE, ignoreCase = true)

/**
 * Picks the render path from the first known render type, [override] before [mewRenderType]. Only a
 * `web` type on a host that [canRenderWebAds] goes web; everything else renders native.
 */
fun resolveBackfillPath(
    mewRenderType: String?,
    override: String?,
    canRenderWebAds: Boolean,
): BackfillPath {
    // The override is checked first, but an unknown override value falls through to mewRenderType
    // instead of forcing native.
    val renderType = listOf(override, mewRenderType).firstOrNull { it.isKnownRenderType() }
        ?: return BackfillPath.Native
    return if (renderType.equals("web", ignoreCase = true) && canRenderWebAds) {
        BackfillPath.Web
    } else {
        BackfillPath.Native
    }
}
