package com.weather.helios.core

/**
 * Passes the segment id of an [HeliosEvent.UpdateLotame] event to the service's Lotame instance, if any.
 */
internal suspend fun HeliosCoreService.updateLotameSegment(event: HeliosEvent) {
  // Callers must pass an UpdateLotame event, or the cast throws.
  lotame?.setCurrentSegment((event as HeliosEvent.UpdateLotame).lotameSegmentId)
}
