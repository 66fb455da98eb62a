/*
 * Declares the effects RadarRoute depends on, grouped into streams it collects (location
 * availability, radar configuration, modal state), fire-and-forget presentation calls, and suspend
 * calls that produce one value. Flow members return values that change over time, while suspend
 * members must be called from a coroutine.
 */
package com.weather.corgikit.ui.impl.radar

import androidx.annotation.DrawableRes

import com.weather.corgikit.context.AppState
import com.weather.corgikit.maps.TropicalTrackPointTime
import com.weather.corgikit.maps.config.RadarConfiguration

import kotlinx.coroutines.flow.Flow

/**
 * Every side effect [RadarRoute] needs from the outside world, bundled into one facade.
 */
interface RadarEffects {

    // --- Reads ----------------------------------------------------------------------------

    /** Emits whether location is available. */
    fun locationAvailability(): Flow<Boolean>

    // --- Presentation ---------------------------------------------------------------------

    /** Show an upsell with the given page key. */
    fun showUpsell(pageKey: String)

    /** Show the premium upsell. */
    fun showPremiumUpsell()

    /** Show the places search. */
    fun openPlacesSearch()

    /** Show a weather alert's details. */
    fun showAlertDetails(geocode: String)

    /** Show the registration prompt. */
    fun requestRegistration()

    /** Snapshot of the keys needed to render the map, or null when a key is missing. */
    suspend fun mapKeys(): RadarMapKeys?

    // --- Weather icons --------------------------------------------------------------------

    /** Drawable resource id for a weather [iconCode]. */
    @DrawableRes
    fun weatherIcon(iconCode: Int?): Int

    // --- Actions --------------------------------------------------------------------------

    /** Close whatever modals are open. */
    suspend fun dismissAllModals()

    /**
     * A null segment id is allowed by the signature.
     */
    fun updateLotame(segmentId: String?)
    /**
     * Takes a transform from the current AppState to a new one rather than a finished value, so
     * each change is expressed relative to the current state.
     */
    fun updateAppState(transform: AppState.() -> AppState)
    fun radarConfiguration(): Flow<RadarConfiguration>
    fun isModalOpen(): Flow<Boolean>
    /**
     * Returns null when no point time can be produced from the given properties.
     */
    suspend fun tropicalPointTime(properties: Map<String, Any>): TropicalTrackPointTime?
}
