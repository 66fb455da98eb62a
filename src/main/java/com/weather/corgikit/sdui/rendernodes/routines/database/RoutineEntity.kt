package com.weather.corgikit.sdui.rendernodes.routines.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored form of a routine, with the location and schedule fields flattened.
 */
@Entity(tableName = "routines")
data class RoutineEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "user_id")
    val userId: String?,
    @ColumnInfo(name = "platform")
    val platform: Int?,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "type")
    val type: String,

    // Location
    @ColumnInfo(name = "location_latitude")
    val locationLatitude: Double?,
    @ColumnInfo(name = "location_longitude")
    val locationLongitude: Double?,
    @ColumnInfo(name = "location_display_name")
    val locationDisplayName: String?,
    /** Timezone of the routine's location, taken from the payload. */
    @ColumnInfo(name = "location_timezone")
    val locationTimezone: String?,
    /** Local saved-place identifier, if known. */
    @ColumnInfo(name = "location_place_id")
    val locationPlaceId: String? = null,

    // Schedule
    @ColumnInfo(name = "schedule_starts_at_utc")
    val scheduleStartsAtUtc: String?,
    @ColumnInfo(name = "schedule_duration_minutes")
    val scheduleDurationMinutes: Int?,

    // Repeater settings
    @ColumnInfo(name = "repeater_is_active")
    val repeaterIsActive: Boolean,
    @ColumnInfo(name = "repeater_days")
    val repeaterDays: List<Int>,

    // Notification preferences
    @ColumnInfo(name = "schedule_lead_hours")
    val scheduleLeadHours: List<Int>,

    // Metadata
    @ColumnInfo(name = "created_at")
    val createdAt: String?,
    @ColumnInfo(name = "updated_at")
    val updatedAt: String?,
    @ColumnInfo(name = "is_active", defaultValue = "1")
    val isActive: Boolean = true
)
