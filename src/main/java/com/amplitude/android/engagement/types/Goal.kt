package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

/**
 * What counts as a nudge's goal being reached; decoded by its "type" (cta_clicked,
 * element_clicked, event_tracked, page_visited).
 */
@Serializable
sealed class Goal
