package com.weather.corgikit.sdui.rendernodes.routines.database

/**
 * Stored form of a routine, with the location and schedule fields flattened.
 */
data class RoutineEntity(
    val id: String,

    val userId: String?,
    val platform: Int?,
    val name: String,
    val type: String,

    // Location
    val locationLatitude: Double?,
    val locationLongitude: Double?,
    val locationDisplayName: String?,
    /** Timezone of the routine's location, taken from the payload. */
    val locationTimezone: String?,
    /** Local saved-place identifier, if known. */
    val locationPlaceId: String? = null,

    // Schedule
    val scheduleStartsAtUtc: String?,
    val scheduleDurationMinutes: Int?,

    // Repeater settings
    val repeaterIsActive: Boolean,
    val repeaterDays: List<Int>,

    // Notification preferences
    val scheduleLeadHours: List<Int>,

    // Metadata
    val createdAt: String?,
    val updatedAt: String?,
    val isActive: Boolean = true
)
