/*
 * Turns the radar page's semantic analytics calls into concrete logger calls on one
 * AnalyticsLogger. Some methods delegate to ready-made maps helpers. Others build InteractionEvent
 * or ModuleViewedEvent objects through the private helpers nativeClick, moduleViewed, interaction
 * and unlock. Upsell placements come from the id maps in RadarPageAnalyticsKt. When a placement is
 * found, it is also stored as the sourceUpsellPlacement context value before the event is logged.
 */
package com.weather.corgikit.ui.impl.radar.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.ModuleViewedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.util.logNativePageViewedEvent
import com.weather.corgikit.analytics.util.logUnlockEvent
import com.weather.corgikit.maps.RadarAnalytics
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.logFloatingOverlayToggledEvent
import com.weather.corgikit.maps.logFullscreenToggledEvent
import com.weather.corgikit.maps.logLayerMenuOpened
import com.weather.corgikit.maps.logMaplayerSelectedEvent
import com.weather.corgikit.maps.logOverlaysToggledEvent
import com.weather.corgikit.maps.logRadarMapMenuTooltipDismissed
import com.weather.corgikit.maps.logRadarMapMenuTooltipSoftClosed
import com.weather.corgikit.maps.logRadarMapMenuTooltipViewed
import com.weather.corgikit.maps.logRecenterButtonTapped
import com.weather.corgikit.maps.logRecenterButtonViewed
import com.weather.corgikit.maps.logScrubberScrolled
import com.weather.corgikit.maps.logSpeedChangeEvent
import com.weather.corgikit.maps.logTransparencyChanged

/** Radar page analytics that dispatches to the radar loggers in com.weather.corgikit.maps. */
internal class MainRadarPageAnalytics(
    private val analyticsLogger: AnalyticsLogger,
    private val onNativePageViewed: () -> Unit,
) : RadarPageAnalytics {
    /**
     * The page-view event is logged under PAGE_ID first, and only then does the caller's
     * onNativePageViewed callback run.
     */
    override fun pageViewed() {
        analyticsLogger.logNativePageViewedEvent(RadarAnalyticsIds.PAGE_ID)
        onNativePageViewed()
    }

    override fun recenterButtonViewed() = analyticsLogger.logRecenterButtonViewed()
    override fun recenterButtonTapped() = analyticsLogger.logRecenterButtonTapped()
    override fun dailyDrawerViewed() = moduleViewed(RadarAnalyticsIds.DAILY_DRAWER_MODULE_ID)
    override fun layerMenuOpened() = analyticsLogger.logLayerMenuOpened()
    override fun scrubberScrolled() = analyticsLogger.logScrubberScrolled()
    /**
     * The second argument to logFullscreenToggledEvent is always false from this class.
     */
    override fun fullscreenToggled(entering: Boolean) =
        analyticsLogger.logFullscreenToggledEvent(entering, false)
    override fun legendToggled(expanded: Boolean) = analyticsLogger.logFloatingOverlayToggledEvent(expanded)
    override fun mapMenuTooltipViewed() = analyticsLogger.logRadarMapMenuTooltipViewed()
    override fun mapMenuTooltipDismissed() = analyticsLogger.logRadarMapMenuTooltipDismissed()
    override fun mapMenuTooltipSoftClosed() = analyticsLogger.logRadarMapMenuTooltipSoftClosed()
    /**
     * The id names the action the tap performs, not the prior state. For example, wasPlaying =
     * true logs "radar_pause", and wasPlaying = false logs "radar_play".
     */
    override fun playPauseTapped(wasPlaying: Boolean) = interaction(
        InteractionEvent.InteractionType.Click,
        id = if (wasPlaying) "radar_pause" else "radar_play",
    )

    override fun speedChanged(speed: RadarAnimationSpeed) = analyticsLogger.logSpeedChangeEvent(speed)
    override fun addOnToggled(addOnId: String, selected: Boolean) =
        analyticsLogger.logOverlaysToggledEvent(addOnId, selected)

    override fun basemapViewed(basemap: MapBasemap) =
        interaction(InteractionEvent.InteractionType.View, RadarAnalytics.basemapId(basemap))

    override fun basemapSelected(basemap: MapBasemap) =
        interaction(InteractionEvent.InteractionType.Click, RadarAnalytics.basemapId(basemap))

    override fun addOnViewed(addOnId: String) =
        interaction(InteractionEvent.InteractionType.View, RadarAnalytics.overlaysId(addOnId))

    override fun transparencyChanged(percent: Int) = analyticsLogger.logTransparencyChanged(percent)
    override fun layerViewed(overlayId: String) =
        interaction(InteractionEvent.InteractionType.View, RadarAnalytics.maplayerId(overlayId))

    override fun layerSelected(overlayId: String, previousOverlayId: String?) =
        analyticsLogger.logMaplayerSelectedEvent(overlayId, previousOverlayId)

    /**
     * The placement is looked up by overlay id. For "radar_72hr" it is found and stored as
     * context. For an id that is not in the map, such as "snow_24hr", the placement is null, no
     * context value is set, and the Unlock event is still logged with a null placement.
     */
    override fun lockedLayerTapped(overlayId: String, analyticsName: String) =
        unlock(RADAR_OVERLAY_UPSELL_PLACEMENTS[overlayId], analyticsName)

    /**
     * Only logs a View event. Unlike lockedAddOnTapped, it never sets the sourceUpsellPlacement
     * context. A null analyticsName becomes an empty string, and an unmapped addOnId gives a null
     * placement.
     */
    override fun lockedAddOnViewed(addOnId: String, analyticsName: String?) {
        analyticsLogger.logEvent(
            InteractionEvent(
                interactionType = InteractionEvent.InteractionType.View,
                moduleId = "layers",
                interactionElement = analyticsName.orEmpty(),
                upsellPlacement = RADAR_ADD_ON_UPSELL_PLACEMENTS[addOnId],
            ),
        )
    }

    /**
     * Uses the logUnlockEvent helper rather than the private unlock method. The context value is
     * written before the unlock is logged, and only when addOnId is in
     * RADAR_ADD_ON_UPSELL_PLACEMENTS.
     */
    override fun lockedAddOnTapped(addOnId: String, analyticsName: String?) {
        val placement = RADAR_ADD_ON_UPSELL_PLACEMENTS[addOnId]
        placement?.let { analyticsLogger.setContextValue("sourceUpsellPlacement", it) }
        analyticsLogger.logUnlockEvent(
            moduleId = "layers",
            interactionElement = analyticsName.orEmpty(),
            upsellPlacement = placement,
        )
    }

    override fun wildfireTapped() = mapFeatureTapped(RadarAnalyticsIds.WILDFIRES_MODULE_ID)
    override fun stormCellTapped() = mapFeatureTapped(RadarAnalyticsIds.STORM_CELLS_MODULE_ID)
    override fun nowPulseViewed() = interaction(InteractionEvent.InteractionType.View, "radar_now_pulse")

    override fun stormCellUpsellTapped() = nativeClick(RadarAnalyticsIds.STORM_CELL_UPSELL_MODULE_ID)

    /**
     * Shared by the wildfire and storm-cell taps. It logs a Click and then a ModuleViewedEvent for
     * the same module id, in that order.
     */
    private fun mapFeatureTapped(moduleId: String) {
        nativeClick(moduleId)
        moduleViewed(moduleId)
    }

    /**
     * The same id fills both the node id and parentId.
     */
    private fun nativeNode(id: String) = AnalyticsNode(nodeId = id, parentId = id)

    private fun nativeClick(moduleId: String) = analyticsLogger.logEvent(
        InteractionEvent(
            interactionType = InteractionEvent.InteractionType.Click,
            moduleId = nativeNode(moduleId),
            interactionElement = "radar",
        ),
    )

    private fun moduleViewed(moduleId: String) =
        analyticsLogger.logEvent(ModuleViewedEvent(id = nativeNode(moduleId)))

    /**
     * The id is passed positionally right after the type, and again as interactionElement. For example,
     * nowPulseViewed produces a View event whose interactionElement is "radar_now_pulse".
     */
    private fun interaction(type: InteractionEvent.InteractionType, id: String) =
        analyticsLogger.logEvent(InteractionEvent(type, id, interactionElement = id))

    /**
     * The context value is set before logging, and only when a placement is non-null. The event
     * itself is always logged as type Unlock under module "layers".
     */
    private fun unlock(placement: String?, analyticsName: String) {
        placement?.let { analyticsLogger.setContextValue("sourceUpsellPlacement", it) }
        analyticsLogger.logEvent(
            InteractionEvent(
                interactionType = InteractionEvent.InteractionType.Unlock,
                moduleId = "layers",
                interactionElement = analyticsName,
                upsellPlacement = placement,
            ),
        )
    }
}
