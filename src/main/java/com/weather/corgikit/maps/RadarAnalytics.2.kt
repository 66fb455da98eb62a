/*
 * Turns radar-screen actions into analytics events through extension functions on AnalyticsLogger.
 * Each function builds one InteractionEvent, ToolTipEvent or ModuleViewedEvent and passes it to
 * logEvent. Most interaction events use the same string for elementId and contentId. Layer and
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
    type = if (expanded) InteractionType.Expand else InteractionType.Collapse,
    elementId = "floating_overlay",
    contentId = "floating_overlay"
  ))
}

/**
 * Entering and leaving are told apart by the id, since the type is Click either way.
 */
fun AnalyticsLogger.logFullscreenToggledEvent(entering: Boolean, isPremium: Boolean) {
  val baseId = if (entering) "radar_fullscreen_enter" else "radar_fullscreen_exit"
  logEvent(InteractionEvent(
    type = InteractionType.Click,
    elementId = baseId,
    contentId = baseId,
  ))
}

fun AnalyticsLogger.logLayerMenuOpened() {
  logEvent(InteractionEvent(
    type = InteractionType.Expand,
    elementId = "radar_layer_menu",
    contentId = "radar_layer_menu",
  ))
}

/**
 * The new layer and the previous one both go through maplayerId, so previousLayer can be compared
 * with the event's ids. With no previous layer, the map still holds the key, with a null value.
 */
fun AnalyticsLogger.logMaplayerSelectedEvent(overlayId: String, previousOverlayId: String?) {
  val id = RadarAnalytics.maplayerId(overlayId)
  logEvent(InteractionEvent(
    type = InteractionType.Click,
    elementId = id,
    contentId = id,
    customParams = mapOf("previousLayer" to previousOverlayId?.let { RadarAnalytics.maplayerId(it) }),
  ))
}

fun AnalyticsLogger.logOverlaysToggledEvent(addOnId: String, selected: Boolean) {
  val id = RadarAnalytics.overlaysId(addOnId)
  logEvent(InteractionEvent(
    type = if (selected) InteractionType.ToggleOn else InteractionType.ToggleOff,
    elementId = id,
    contentId = id,
  ))
}

/**
 * The three tooltip functions share one module id and differ only in the trigger action.
 */
fun AnalyticsLogger.logRadarMapMenuTooltipDismissed() {
  logEvent(ToolTipEvent(moduleId = "radar_mapmenu_tooltip", triggerAction = TriggerAction.Close))
}

fun AnalyticsLogger.logRadarMapMenuTooltipSoftClosed() {
  logEvent(ToolTipEvent(moduleId = "radar_mapmenu_tooltip", triggerAction = TriggerAction.SoftClose))
}

fun AnalyticsLogger.logRadarMapMenuTooltipViewed() {
  logEvent(ToolTipEvent(moduleId = "radar_mapmenu_tooltip", triggerAction = TriggerAction.View))
}

fun AnalyticsLogger.logRecenterButtonTapped() {
  val id = "radar-recenter-button"
  logEvent(InteractionEvent(
    type = InteractionType.Click,
    elementId = id,
    contentId = id,
  ))
}

fun AnalyticsLogger.logRecenterButtonViewed() {
  logEvent(ModuleViewedEvent(moduleId = "radar-recenter-button", contentId = null))
}

fun AnalyticsLogger.logScrubberScrolled() {
  logEvent(InteractionEvent(
    type = InteractionType.Scroll,
    elementId = "radar_scrubber",
    contentId = "radar_scrubber",
  ))
}

/**
 * The speed appears only in contentId, so every speed change shares one elementId.
 */
fun AnalyticsLogger.logSpeedChangeEvent(speed: RadarAnimationSpeed) {
  logEvent(InteractionEvent(
    type = InteractionType.Click,
    elementId = "radar_speed_change",
    contentId = "radar_speed_change_${RadarAnalytics.speedValue(speed)}",
  ))
}

fun AnalyticsLogger.logTransparencyChanged(percent: Int) {
  logEvent(InteractionEvent(
    type = InteractionType.Scroll,
    elementId = "radar_layer_transparency",
    contentId = "radar_layer_transparency_$percent",
  ))
}
