/*
 * Resolves a radar layer name to a per-layer override and applies it on top of the global radar
 * settings. resolveLayerOverride looks the name up among overlay and add-on ids and keeps only
 * available options. effectiveOverlay and effectiveAddOns then merge that result with the global
 * selection. isTropicalTracks checks the type of the override's add-on against the settings list.
 */
@file:JvmName("RadarLayerOverrideKt")

package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.maps.config.OverlayConfiguration
import com.weather.corgikit.maps.config.TropicalTrackConfiguration
import com.weather.corgikit.ui.impl.radar.premium.RadarLockState
import com.weather.corgikit.ui.impl.radar.settings.RadarAddOnOption
import com.weather.corgikit.ui.impl.radar.settings.RadarOverlayOption
import com.weather.corgikit.ui.impl.radar.settings.RadarSettingsState

/**
 * Returns the add-on options list with [RadarAddOnOption.isSelected] overridden by [override].
 * No override → global selection unchanged. With override → the available add-on matching
 * [RadarLayerOverride.addOnId] is marked selected; all other options are left unchanged.
 */
internal fun RadarSettingsState.effectiveAddOns(override: RadarLayerOverride): List<RadarAddOnOption> {
    // A null add-on id returns the original list instance, so no options are copied.
    val target = override.addOnId ?: return addOns
    return addOns.map { opt ->
        when {
            // The target is added alongside the globally selected add-ons; a target that is not
            // Available stays as it was.
            opt.addOn.id == target && opt.lockState == RadarLockState.Available -> opt.copy(selected = true)
            else -> opt
        }
    }
}

/** Resolves the effective overlay: per-layer override (if set), otherwise global. */
internal fun RadarSettingsState.effectiveOverlay(override: RadarLayerOverride): OverlayConfiguration? =
    override.overlay ?: selectedOverlay

/**
 * Returns true if the override targets a tropical-tracks add-on.
 */
internal fun RadarLayerOverride.isTropicalTracks(settings: RadarSettingsState): Boolean {
    if (addOnId != null) {
        // An id missing from the settings gives false, the same as having no add-on id.
        val addOnOption = settings.addOns.firstOrNull { it.addOn.id == addOnId }
        return (addOnOption?.addOn is TropicalTrackConfiguration)
    }
    return false
}

/**
 * Resolves the override for a layer name.
 *
 * The name is matched against the first overlay *id* (matching [RadarOverlayOption.overlay].id)
 * and the first add-on *id* (matching [RadarAddOnOption.addOn].id); a match counts only when that
 * option is available. Returns null when neither matches an available option, so the global
 * selection is rendered.
 */
internal fun resolveLayerOverride(layerName: String, settings: RadarSettingsState): RadarLayerOverride? {
    val overlay = settings.overlays
        .firstOrNull { it.overlay.id == layerName }
        ?.takeIf { it.lockState == RadarLockState.Available }
        ?.overlay
    val addOn = settings.addOns
        .firstOrNull { it.addOn.id == layerName }
        ?.takeIf { it.lockState == RadarLockState.Available }
        ?.addOn
    if (overlay == null && addOn == null) return null
    // A layer name can match both an overlay and an add-on, which gives an override carrying both.
    return RadarLayerOverride(overlay = overlay, addOnId = addOn?.id)
}
