package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutineEntityMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implementation of [RoutinesRepository] that fetches routines through [UpsxLib]
 * and persists them to the local database.
 *
 * ## Data Flow
 *
 * ### refreshFromServiceInternal()
 * - Fetches fresh routines from the API
 * - Converts DTOs to domain objects
 * - Replaces all database-cached routines (delete all, insert new)
 * - Replaces the in-memory cache with the fresh API result
 */
internal class MainRoutinesRepository : RoutinesRepository {

    private val upsxLib: UpsxLib = getModule().upsxLib
    private val routineMapper: RoutineMapper = getModule().routineMapper
    private val routinesDao: RoutinesDao = getModule().routinesDao
    private val timeProvider: TimeProvider = getModule().timeProvider
    private val logger =
        getPluginModule()
            .getExtension(Logger::class)

    /**
     * This state comes from the shared RoutinesStateStore, so every holder of that store sees each
     * change made here.
     */
    private val cacheState: MutableStateFlow<RoutinesCacheState> =
        getPluginModule()
            .getExtension(RoutinesStateStore::class)
            .cacheState

    /**
     * Returns the fetch result. On failure the state becomes Error even when Success was showing
     * before, so the earlier routines are dropped from the state.
     */
    private suspend fun refreshFromServiceInternal(): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.routines) { "refreshFromService: starting" }
        // Don't reset to Loading if we already have data — keeps existing UI alive during refresh
        if (cacheState.value !is RoutinesCacheState.Success) {
            cacheState.value = RoutinesCacheState.Loading
        }

        // 1. Fetch routine DTOs via UpsxLib
        return upsxLib.getRoutines().map { dtos ->
            val now = timeProvider.getMillis()
            logger.d(TAG, LoggingMetaTags.routines) { "refreshFromService: API returned ${dtos.size} routines (ids=${dtos.map { it.id }})" }

            // 2. Skip DTOs missing timezone
            val persistable = dtos.filter { RoutineEntityMapper.canPersist(it) }
            val skipped = dtos.size - persistable.size
            if (skipped > 0) {
                logger.w(TAG, LoggingMetaTags.routines) { "refreshFromService: skipped $skipped routines missing timezone" }
            }

            // 3. Convert DTOs to domain objects for filtering before caching.
            // Invalid routines are skipped instead of failing the entire refresh.
            val existingLocations = routinesDao.getAll().associate { it.id to it.locationPlaceId }
            val allRoutines = persistable.mapNotNull { dto ->
                try {
                    // Passing the stored locationPlaceId for the same id lets a routine keep the
                    // location it already had on the device.
                    routineMapper.toDomain(dto, existingLocation = existingLocations[dto.id])
                } catch (e: Exception) {
                    logger.e(e, TAG, LoggingMetaTags.routines) {
                        "refreshFromService: skipped routine ${dto.id} with invalid data: ${e.message}"
                    }
                    // A routine dropped here is also left out of the database, because
                    // entitiesToSave keeps only ids found in freshRoutines.
                    null
                }
            }
            val freshRoutines = allRoutines.filterNot { it.hasPermanentlyExpired(now) }
            // Counts only expired routines. Routines without a timezone or with invalid data were
            // already removed. For example, 5 mapped and 1 expired gives 1.
            val filteredCount = allRoutines.size - freshRoutines.size
            if (filteredCount > 0) {
                logger.d(TAG, LoggingMetaTags.routines) { "refreshFromService: filtered out $filteredCount expired routines" }
            }

            // 4. Save to database — replaceAll deletes ALL routines on the device and
            // replaces them with the DTOs of the routines that survived filtering.
            val entitiesToSave = RoutineEntityMapper.toEntities(
                routines = persistable.filter { dto -> freshRoutines.any { it.id == dto.id } },
                existingLocations = existingLocations
            )
            logger.d(TAG, LoggingMetaTags.routines) { "refreshFromService: ⚠️ replaceAll with ${entitiesToSave.size} routines (will DELETE all existing then insert)" }
            // existingLocations must be read before this call, which deletes every row. An empty
            // list leaves the table empty.
            routinesDao.replaceAll(entitiesToSave)
            logger.d(TAG, LoggingMetaTags.routines) { "refreshFromService: saved ${entitiesToSave.size} routines to database" }

            // 5. Update cache state — replace the existing in-memory cache with the
            // fresh map built from the API response only (no merge).
            cacheState.value = RoutinesCacheState.Success(
                routines = freshRoutines.associateBy { it.id },
            )
            // associateBy keeps the last routine for a repeated id.
            logger.d(TAG, LoggingMetaTags.routines) { "refreshFromService success: count=${freshRoutines.size}" }
        }.onFailure { error ->
            cacheState.value = RoutinesCacheState.Error(error.message ?: "Unknown error")
            logger.e(error, TAG, LoggingMetaTags.routines) { "refreshFromService failed" }
        }
    }

    companion object {
        private const val TAG = "MainRoutinesRepository"
    }
}
