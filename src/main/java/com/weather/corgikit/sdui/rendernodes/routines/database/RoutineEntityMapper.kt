/*
 * Converts routine payloads into the flattened Room entities of the routines table and back again.
 * A location timezone acts as the gate in both directions: payloads without one are filtered out
 * or rejected when saving, and entities without one are skipped when reading. Missing values are
 * replaced with defaults on each side, so a stored routine may not read back exactly as it was
 * saved.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database

import com.weather.upsx.model.LocationPayload
import com.weather.upsx.model.RepeaterPayload
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SchedulePayload

object RoutineEntityMapper {

    /**
     * Returns true if the payload has a location timezone, which is required to persist it.
     */
    fun canPersist(payload: RoutinePayload): Boolean = payload.location.timezone != null

    /**
     * Payloads without a timezone are dropped before mapping, so the result can be shorter than
     * the input. Each local place id is looked up by the payload's id.
     */
    fun toEntities(
        payloads: List<RoutinePayload>,
        localPlaceIds: Map<String, String> = emptyMap(),
    ): List<RoutineEntity> = payloads
        .filter { canPersist(it) }
        .map { toEntity(it, localPlaceIds[it.id]) }

    /**
     * Throws IllegalArgumentException if the timezone is missing, so callers must check canPersist
     * first. A null id is stored as the empty string, userId and platform are always stored as
     * null, and null lead hours are stored as an empty list.
     */
    fun toEntity(
        payload: RoutinePayload,
        localPlaceId: String? = null,
        isActive: Boolean = true,
    ): RoutineEntity {
        val timezone = payload.location.timezone
            ?: throw IllegalArgumentException("Cannot persist routine '${payload.id}': location timezone is required")
        return RoutineEntity(
            id = payload.id ?: "",
            userId = null,
            platform = null,
            name = payload.name,
            type = payload.type,
            locationLatitude = payload.location.latitude,
            locationLongitude = payload.location.longitude,
            locationDisplayName = payload.location.displayName,
            locationTimezone = timezone,
            locationPlaceId = localPlaceId,
            scheduleStartsAtUtc = payload.schedule.startsAtUTC,
            scheduleDurationMinutes = payload.schedule.durationMinutes,
            repeaterIsActive = payload.schedule.repeater.isActive,
            repeaterDays = payload.schedule.repeater.days,
            scheduleLeadHours = payload.schedule.leadHours ?: emptyList(),
            createdAt = payload.createdAt,
            updatedAt = payload.updatedAt,
            isActive = isActive,
        )
    }

    /**
     * Returns null if the entity has no location timezone.
     */
    fun toPayload(entity: RoutineEntity): RoutinePayload? {
        // Returning null here is what lets toPayloads skip the row.
        val timezone = entity.locationTimezone ?: return null
        // Nullable columns fall back to "", 0.0 or 0. An empty lead-hours list reads back as null,
        // which mirrors how toEntity stores a null list.
        return RoutinePayload(
            id = entity.id,
            name = entity.name,
            type = entity.type,
            location = LocationPayload(
                displayName = entity.locationDisplayName ?: "",
                latitude = entity.locationLatitude ?: 0.0,
                longitude = entity.locationLongitude ?: 0.0,
                timezone = timezone,
            ),
            schedule = SchedulePayload(
                startsAtUTC = entity.scheduleStartsAtUtc ?: "",
                durationMinutes = entity.scheduleDurationMinutes ?: 0,
                repeater = RepeaterPayload(
                    isActive = entity.repeaterIsActive,
                    days = entity.repeaterDays,
                ),
                leadHours = entity.scheduleLeadHours.ifEmpty { null },
            ),
            createdAt = entity.createdAt,
            updatedAt = entity.updatedAt,
        )
    }

    /**
     * Rows without a timezone are left out without any error.
     */
    fun toPayloads(entities: List<RoutineEntity>): List<RoutinePayload> =
        entities.mapNotNull { toPayload(it) }
}
