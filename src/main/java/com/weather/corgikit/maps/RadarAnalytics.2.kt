/*
 * Turns radar-screen actions into analytics events through extension functions on AnalyticsLogger.
 * Each function builds one InteractionEvent, ToolTipEvent or ModuleViewedEvent and passes it to
 * logEvent. Most interaction events use the same string for interactionElement and moduleId. Layer and
 * overlay ids go through RadarAnalytics helpers first, so the ids reported for the same layer
 * match across calls. The functions keep no state and can be called in any order.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.InteractionEvent.InteractionType
import com.weather.corgikit.analytics.analytics.model.ModuleViewedEvent
import com.weather.corgikit.analytics.analytics.model.ToolTipEvent
import com.weather.corgikit.analytics.analytics.model.ToolTipEvent.TriggerAction

/**
 * One element id serves both directions; the expanded flag only switches the type between Expand
 * and Collapse.
 */
fun AnalyticsLogger.logFloatingOverlayToggledEvent(expanded: Boolean) {
  logEvent(InteractionEvent(
    interactionType = if (expanded) InteractionType.Expand else InteractionType.Collapse,
    interactionElement = "floating_overlay",
    moduleId = "floating_overlay"
  ))
}

/**
 * Entering and leaving are told apart by the id, since the type is Click either way.
 */
fun AnalyticsLogger.logFullscreenToggledEvent(entering: Boolean, isPremium: Boolean) {
  val baseId = if (entering) "radar_fullscreen_enter" else "radar_fullscreen_exit"
  logEvent(InteractionEvent(
    interactionType = InteractionType.Click,
    interactionElement = baseId,
    moduleId = baseId,
  ))
}

fun AnalyticsLogger.logLayerMenuOpened() {
  logEvent(InteractionEvent(
    interactionType = InteractionType.Expand,
    interactionElement = "radar_layer_menu",
    moduleId = "radar_layer_menu",
  ))
}

/**
 * The new layer and the previous one both go through maplayerId, so previousLayer can be compared
 * with the event's ids. With no previous layer, the map still holds the key, with a null value.
 */
@Suppress("UNCHECKED_CAST")
fun AnalyticsLogger.logMaplayerSelectedEvent(overlayId: String, previousOverlayId: String?) {
  val id = RadarAnalytics.maplayerId(overlayId)
  logEvent(InteractionEvent(
    interactionType = InteractionType.Click,
    interactionElement = id,
    moduleId = id,
    additionalAttributes = mapOf("previousLayer" to previousOverlayId?.let { RadarAnalytics.maplayerId(it) }) as Map<String, Any>,
  ))
}

fun AnalyticsLogger.logOverlaysToggledEvent(addOnId: String, selected: Boolean) {
  val id = RadarAnalytics.overlaysId(addOnId)
  logEvent(InteractionEvent(
    interactionType = if (selected) InteractionType.ToggleOn else InteractionType.ToggleOff,
    interactionElement = id,
    moduleId = id,
  ))
}

/**
 * The three tooltip functions share one module id and differ only in the trigger action.
 */
fun AnalyticsLogger.logRadarMapMenuTooltipDismissed() {
  logEvent(ToolTipEvent(tipName = "radar_mapmenu_tooltip", action = TriggerAction.Close))
}

fun AnalyticsLogger.logRadarMapMenuTooltipSoftClosed() {
  logEvent(ToolTipEvent(tipName = "radar_mapmenu_tooltip", action = TriggerAction.SoftClose))
}

fun AnalyticsLogger.logRadarMapMenuTooltipViewed() {
  logEvent(ToolTipEvent(tipName = "radar_mapmenu_tooltip", action = TriggerAction.View))
}

fun AnalyticsLogger.logRecenterButtonTapped() {
  val id = "radar-recenter-button"
  logEvent(InteractionEvent(
    interactionType = InteractionType.Click,
    interactionElement = id,
    moduleId = id,
  ))
}

fun AnalyticsLogger.logRecenterButtonViewed() {
  logEvent(ModuleViewedEvent(id = "radar-recenter-button"))
}

fun AnalyticsLogger.logScrubberScrolled() {
  logEvent(InteractionEvent(
    interactionType = InteractionType.Scroll,
    interactionElement = "radar_scrubber",
    moduleId = "radar_scrubber",
  ))
}

/**
 * The speed appears only in moduleId, so every speed change shares one interactionElement.
 */
fun AnalyticsLogger.logSpeedChangeEvent(speed: RadarAnimationSpeed) {
  logEvent(InteractionEvent(
    interactionType = InteractionType.Click,
    interactionElement = "radar_speed_change",
    moduleId = "radar_speed_change_${RadarAnalytics.speedValue(speed)}",
  ))
}

fun AnalyticsLogger.logTransparencyChanged(percent: Int) {
  logEvent(InteractionEvent(
    interactionType = InteractionType.Scroll,
    interactionElement = "radar_layer_transparency",
    moduleId = "radar_layer_transparency_$percent",
  ))
}
