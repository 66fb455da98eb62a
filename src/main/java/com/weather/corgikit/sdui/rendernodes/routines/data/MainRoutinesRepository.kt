package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionEntity
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutineEntityMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.RoutinePayload
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.DefaultFilePreference
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implementation of [RoutinesRepository] that fetches routines through [UpsxLib] and persists them
 * to the local database, and keeps routine notification subscriptions on the server in step with
 * the local alert-subscription records, which hold the subscription id used to unsubscribe.
 *
 * ## Data Flow
 *
 * ### refreshFromServiceInternal()
 * - Fetches fresh routines from the API
 * - Converts DTOs to domain objects
 * - Replaces all database-cached routines (delete all, insert new)
 * - Replaces the in-memory cache with the fresh API result
 */
internal class MainRoutinesRepository(
    private val upsxLib: UpsxLib,
    private val routineMapper: RoutineMapper,
    internal val routineDriverItemMapper: RoutineDriverItemMapper,
    private val routinesDao: RoutinesDao,
    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val notificationPrefsStore: RoutineNotificationPrefsStore,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    private val prefs: Prefs
) : RoutinesRepository {

    private val mutex = Mutex()

    private val notificationSubscriptionMutex = Mutex()

    /**
     * Starts as Loading. getCurrentRoutines returns an empty map until a Success state is set.
     */
    private val cacheState = MutableStateFlow<RoutinesCacheState>(RoutinesCacheState.Loading)

    /**
     * Starts empty.
     */
    private val _pendingDeletionIds = MutableStateFlow<Set<String>>(emptySet())

    private suspend fun cacheRoutineLocally(
        payload: RoutinePayload,
        domainRoutine: Routine,
        localPlaceId: String?,
        isActive: Boolean
    ) {
        // The row is written to the database before the in-memory map is updated. A routine with
        // an existing id replaces the old map entry.
        val entity = RoutineEntityMapper.toEntity(payload, localPlaceId, isActive)
        routinesDao.update(entity)
        updateRoutines { routines ->
            routines + (domainRoutine.id to domainRoutine)
        }
    }

    // Routines from the loaded cache, or an empty map while the cache is not loaded.
    private fun getCurrentRoutines(): Map<String, Routine> =
        (cacheState.value as? RoutinesCacheState.Success)?.routines ?: emptyMap()

    private suspend fun persistSubscriptionEnabled(routineId: String, subscriptionId: String) {
        // The row carries ROUTINE_SUBSCRIPTION_TYPE and routineId, tying the subscription id to
        // this routine.
        alertSubscriptionDao.insert(
            AlertSubscriptionEntity(
                subscriptionId,
                ROUTINE_SUBSCRIPTION_TYPE,
                routineId
            )
        )
    }

    private suspend fun persistSubscriptionDisabled(routineId: String, subscriptionId: String) {
        alertSubscriptionDao.deleteBySubscriptionId(subscriptionId)
        // Disabling also clears the saved timings for this routine, so none remain once its
        // subscription row is gone.
        notificationPrefsStore.saveTimings(routineId, emptySet())
    }

    override suspend fun disableNotificationSubscription(routineId: String): Result<Unit> = notificationSubscriptionMutex.withLock {
        val entity = alertSubscriptionDao.getByRoutineId(routineId)
        val result = when {
            entity == null -> {
                logger.logDebug(
                    TAG,
                    "disableNotificationSubscription: DB miss for $routineId, running reconciliation"
                )
                // A missing row doesn't prove there is no subscription. The local table is rebuilt
                // from the server before deciding, so a subscription held only on the server still
                // gets disabled.
                reconcileAndDisable(routineId)
            }

            else -> {
                val unsubResult = upsxLib.unsubscribeAlerts(listOf(entity.subscriptionId))
                // Local state is updated only after the server confirms. On failure the row stays as
                // it was, so a later call takes this direct path again.
                if (unsubResult.isSuccess) {
                    persistSubscriptionDisabled(routineId, entity.subscriptionId)
                    logger.logDebug(
                        TAG,
                        "disableNotificationSubscription success: routineId=$routineId"
                    )
                }
                unsubResult.onFailure { error ->
                    logger.logError(
                        TAG,
                        "disableNotificationSubscription failed: routineId=$routineId",
                        error
                    )
                }
            }
        }

        return result
    }

    private suspend fun reconcileAndDisable(routineId: String): Result<Unit> {
        val fetchResult = upsxLib.getAllAlertSubscriptions()
        if (fetchResult.isFailure) {
            logger.logError(
                TAG,
                "disableNotificationSubscription reconcile: failed to fetch subscriptions",
                null
            )
            // isFailure guarantees a non-null exception here, so the fetch error is passed to the
            // caller unchanged.
            return Result.failure(fetchResult.exceptionOrNull()!!)
        }
        val subscriptions = fetchResult.getOrThrow()
        val notificationSubscriptions =
            subscriptions.filter { it.type.key.toInt() == 31 }

        // Subscriptions without an id can't be unsubscribed, so they are left out of the rebuilt
        // table.
        val entities = notificationSubscriptions.mapNotNull { subscription ->
            val subId = subscription.id ?: return@mapNotNull null
            AlertSubscriptionEntity(
                subId,
                31,
                subscription.routineId
            )
        }

        // This must run before the lookup below, so that the lookup reads the freshly fetched
        // server list rather than stale local rows.
        alertSubscriptionDao.replaceAllByType(31, entities)

        logger.logDebug(
            TAG,
            "disableNotificationSubscription reconcile: synced ${entities.size} subscriptions to DB"
        )

        val match = alertSubscriptionDao.getByRoutineId(routineId)
        if (match == null) {
            logger.logDebug(
                TAG,
                "disableNotificationSubscription reconcile: no subscription found for $routineId after sync — already unsubscribed"
            )
            // Finding no subscription after the sync counts as success, so repeated disable calls
            // stay idempotent.
            return Result.success(Unit)
        }

        return upsxLib.unsubscribeAlerts(listOf(match.subscriptionId))
            .onSuccess {
                persistSubscriptionDisabled(routineId, match.subscriptionId)
                logger.logDebug(
                    TAG,
                    "disableNotificationSubscription reconcile success: routineId=$routineId"
                )
            }
            .onFailure { error ->
                logger.logError(
                    TAG,
                    "disableNotificationSubscription reconcile failed: routineId=$routineId",
                    error
                )
            }
    }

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
            val now = timeProvider.millis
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
                    routineMapper.toDomain(dto, localPlaceId = existingLocations[dto.id])
                } catch (e: Exception) {
                    logger.e(TAG, LoggingMetaTags.routines, e) {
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
                payloads = persistable.filter { dto -> freshRoutines.any { it.id == dto.id } },
                localPlaceIds = buildMap { existingLocations.forEach { (id, placeId) -> if (placeId != null) put(id, placeId) } }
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
            logger.e(TAG, LoggingMetaTags.routines, error) { "refreshFromService failed" }
        }
    }

    private suspend fun updateRoutineInternal(routine: Routine): Result<Routine> {
        logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "updateRoutine: id=${routine.id}" }
        val normalizedRoutine =
            routine.copy(
                updatedAt = timeProvider.millis,
            )
        val payload = routineMapper.toPayload(normalizedRoutine)
        // The place id comes from the caller's routine, not from the server response, and is
        // reused for both mapping and caching.
        val placeIdFromRoutine = routine.location?.placeId
        // Failures thrown while mapping or caching the response are turned into a failed Result
        return upsxLib.updateRoutine(routine.id, payload).mapCatching { updatedPayload ->
            val domainRoutine =
                routineMapper
                    .toDomain(updatedPayload, placeIdFromRoutine)
                    .copy(
                        createdAt = routine.createdAt,
                        updatedAt = timeProvider.millis,
                        isActive = routine.isActive,
                    )
            cacheRoutineLocally(updatedPayload, domainRoutine, placeIdFromRoutine, routine.isActive)
            logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "updateRoutine success: id=${routine.id}" }
            domainRoutine
        }.onFailure { error ->
            logger.e("MainRoutinesRepository", LoggingMetaTags.routines, error) { "updateRoutine failed: id=${routine.id}" }
        }
    }

    override fun activeRoutinesNow(): List<Routine> {
        // Reads the time once so every routine is checked for expiry against the same instant.
        val now = timeProvider.millis
        val excluded = _pendingDeletionIds.value
        return getCurrentRoutines().values.filter { routine ->
            routine.isActive &&
                !routine.hasPermanentlyExpired(now) &&
                routine.id !in excluded
        }
    }

    override suspend fun clearAllData() =
        mutex.withLock {
            logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "clearAllData: clearing database and memory cache" }
            routinesDao.deleteAll()
            prefs.clear()
            // Resets the cache to Loading rather than an empty Success.
            cacheState.value = RoutinesCacheState.Loading
            logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "clearAllData: completed" }
        }

    /**
     * If the cache is not Success, the transform starts from an empty map and the result becomes
     * Success. update may rerun the transform when it races another writer, so the transform must
     * have no side effects.
     */
    private fun updateRoutines(transform: (Map<String, Routine>) -> Map<String, Routine>) {
        cacheState.update { CurrentState ->
            val routines = ((CurrentState as? RoutinesCacheState.Success)?.routines).orEmpty()
            RoutinesCacheState.Success(transform(routines))
        }
    }

    /**
     * The shared mutex keeps the lookup and the write from interleaving with other operations
     * under the same lock.
     */
    override suspend fun deactivateRoutine(routineId: String): Result<Unit> = mutex.withLock {
        logger.d(TAG, LoggingMetaTags.routines) { "deactivateRoutine: id=$routineId" }
        val currentRoutine =
            getCurrentRoutines()[routineId] ?: run {
                logger.e(TAG, LoggingMetaTags.routines) { "deactivateRoutine failed: routine not found id=$routineId" }
                // An unknown id returns a failure from the locked block without writing anything.
                return@withLock Result.failure(IllegalArgumentException("Routine not found: $routineId"))
            }
        val deactivatedRoutine = currentRoutine.copy(updatedAt = timeProvider.millis, isActive = false)
        // The updated routine is discarded, so callers get only success or failure.
        updateRoutineInternal(deactivatedRoutine).map { }
    }

    override suspend fun deleteRoutine(routineId: String): Result<Unit> = mutex.withLock {
        logger.d(TAG, LoggingMetaTags.routines) { "deleteRoutine: id=$routineId" }
        // The remote delete runs first. Local rows, alert subscriptions and the in-memory map
        // change only when it succeeds, so a failure leaves them untouched and returns its Result
        // unchanged.
        val result = upsxLib.deleteRoutine(routineId)
        result.onSuccess {
            routinesDao.deleteById(routineId)
            alertSubscriptionDao.deleteByRoutineId(routineId)
            updateRoutines { routines -> routines - routineId }
            logger.d(TAG, LoggingMetaTags.routines) { "deleteRoutine success: id=$routineId" }
        }
        result.onFailure { error -> logger.e(TAG, LoggingMetaTags.routines, error) { "deleteRoutine failed: id=$routineId" } }
        result
    }

    /**
     * Unsubscribes every type-31 subscription on the server. If the fetch fails, it returns before
     * any stored rows change.
     */
    override suspend fun disableAllNotificationSubscriptions(): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.routines) { "disableAllNotificationSubscriptions" }

        // routine notifications use subscription type 31
        val subscriptionsFetch = upsxLib.getAllAlertSubscriptions()
        if (subscriptionsFetch.isFailure) {
            // isFailure guarantees a non-null exception here.
            val error = subscriptionsFetch.exceptionOrNull()!!
            logger.e(TAG, LoggingMetaTags.routines, error) {
                "disableAllNotificationSubscriptions: failed to fetch subscriptions"
            }
            return Result.failure(error)
        }

        // The null-id check here is what keeps the id!! in the entity mapping below from throwing.
        val routineSubscriptions = subscriptionsFetch.getOrThrow()
            .filter { it.type.key.toInt() == ROUTINE_SUBSCRIPTION_TYPE && it.id != null }

        if (routineSubscriptions.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.routines) {
                "disableAllNotificationSubscriptions: no routine subscriptions found"
            }
            // There is nothing to unsubscribe on the server, so stored type-31 rows are cleared
            // and the call counts as success.
            alertSubscriptionDao.deleteByType(ROUTINE_SUBSCRIPTION_TYPE)
            return Result.success(Unit)
        }

        // persist the subscription IDs before unsubscribing
        alertSubscriptionDao.replaceAllByType(
            type = ROUTINE_SUBSCRIPTION_TYPE,
            entities = routineSubscriptions.map { subscription ->
                AlertSubscriptionEntity(
                    subscriptionId = subscription.id!!,
                    type = ROUTINE_SUBSCRIPTION_TYPE,
                    routineId = subscription.routineId,
                )
            },
        )

        val subscriptionIds = routineSubscriptions.mapNotNull { it.id }
        logger.d(TAG, LoggingMetaTags.routines) {
            "disableAllNotificationSubscriptions: unsubscribing ${subscriptionIds.size} routine subscriptions"
        }

        // The IDs are already stored at this point. Failure leaves those rows in place, and only
        // success deletes them.
        val result = upsxLib.unsubscribeAlerts(subscriptionIds)
        result.fold(
            onSuccess = {
                alertSubscriptionDao.deleteByType(ROUTINE_SUBSCRIPTION_TYPE)
                logger.d(TAG, LoggingMetaTags.routines) { "disableAllNotificationSubscriptions success" }
            },
            onFailure = { ex ->
                logger.e(TAG, LoggingMetaTags.routines, ex) {
                    "disableAllNotificationSubscriptions failed"
                }
            },
        )
        // The unsubscribe result is passed back unchanged.
        return result
    }

    override suspend fun enableNotificationSubscription(routineId: String): Result<Unit> =
        notificationSubscriptionMutex.withLock {
            logger.d(TAG, LoggingMetaTags.routines) { "enableNotificationSubscription: routineId=$routineId" }

            val localRecord = alertSubscriptionDao.getByRoutineId(routineId)
            // A local record counts as enabled without checking the server.
            if (localRecord != null) {
                logger.i(TAG, LoggingMetaTags.routines) {
                    "enableNotificationSubscription: local DAO record exists for routineId=$routineId (subscriptionId=${localRecord.subscriptionId}) — skipping API call. " +
                        "If user reports missing notifications, server-side subscription may have been purged."
                }
                return Result.success(Unit)
            }

            val result = upsxLib.subscribeRoutineNotification(routineId)

            result.onFailure { error ->
                logger.e(TAG, LoggingMetaTags.routines, error) {
                    "enableNotificationSubscription failed: routineId=$routineId"
                }
                return Result.failure(error)
            }

            // Cannot throw here, because failure already returned above.
            val subscriptionId = result.getOrThrow()
            persistSubscriptionEnabled(routineId, subscriptionId)
            logger.d(TAG, LoggingMetaTags.routines) {
                "enableNotificationSubscription success: routineId=$routineId, subscriptionId=$subscriptionId"
            }
            return Result.success(Unit)
        }

    /**
     * Loads the cache unless it is already in the Success state.
     *
     * ```
     * ensureDataLoaded()
     *   → if Success: no-op
     *   → else: read DB (active)
     *      → if DB has routines: map them (dropping invalid and permanently expired ones)
     *        and cache Success
     *      → if DB empty: refresh from service
     * ```
     */
    override suspend fun ensureDataLoaded(): Result<Unit> = mutex.withLock {
        // Loading and Error both reload, so a failed load is retried on the next call.
        when (val state = cacheState.value) {
            is RoutinesCacheState.Success -> {
                logger.d(
                    TAG,
                    LoggingMetaTags.routines
                ) { "ensureDataLoaded: cache already loaded (${state.routines.size} routines), skipping" }
                Result.success(Unit)
            }
            is RoutinesCacheState.Loading, is RoutinesCacheState.Error -> {
                logger.d(
                    TAG,
                    LoggingMetaTags.routines
                ) { "ensureDataLoaded: cache state=$state, checking database" }
                val activeEntities = routinesDao.getAllActive()
                if (activeEntities.isNotEmpty()) {
                    logger.d(
                        TAG,
                        LoggingMetaTags.routines
                    ) { "ensureDataLoaded: loaded ${activeEntities.size} routines from database" }
                    // Kept by id so each payload gets its entity's locationPlaceId back; an id
                    // with no entry passes null.
                    val locationPlaceIdByRoutineId = activeEntities.associate { it.id to it.locationPlaceId }
                    val payloads = RoutineEntityMapper.toPayloads(activeEntities)
                    // Counts by difference because toPayloads drops rows missing a timezone; 5
                    // active rows yielding 4 payloads logs 1 skipped.
                    val skippedNoTimeZone = activeEntities.size - payloads.size
                    if (skippedNoTimeZone > 0) {
                        logger.w(TAG, LoggingMetaTags.routines) {
                            "ensureDataLoaded: skipped $skippedNoTimeZone routines missing timezone"
                        }
                    }
                    // Read once so every routine is checked for expiry against the same instant.
                    val currentTime = timeProvider.millis
                    val newCache = payloads
                        .mapNotNull { payload ->
                            try {
                                routineMapper.toDomain(payload, locationPlaceIdByRoutineId[payload.id])
                            } catch (e: Exception) {
                                logger.e(TAG, LoggingMetaTags.routines, e) {
                                    "ensureDataLoaded: skipped routine ${payload.id} with invalid data: ${e.message}"
                                }
                                null
                            }
                        }
                        .filter { !it.hasPermanentlyExpired(currentTime) }
                        .associateBy { it.id }
                    // Success is cached even when every row was dropped, so later calls skip the
                    // load and never fall through to the service fetch.
                    cacheState.value = RoutinesCacheState.Success(newCache)
                    Result.success(Unit)
                } else {
                    logger.d(
                        TAG,
                        LoggingMetaTags.routines
                    ) { "ensureDataLoaded: database empty, fetching from service" }
                    // Runs while the lock is held, so concurrent callers wait instead of starting
                    // parallel fetches; its Result is returned as is.
                    refreshFromServiceInternal()
                }
            }
        }
    }

    /**
     * In-memory cache read only: returns the active, not permanently expired routines,
     * ordered by their next occurrence.
     */
    override suspend fun getAllActiveRoutines(): Result<List<Routine>> {
        // One timestamp serves both the expiry filter and the next-occurrence sort, keeping the
        // order consistent.
        val currentTime = timeProvider.millis
        val routines = getCurrentRoutines()
            .values
            .filter { it.isActive && !it.hasPermanentlyExpired(currentTime) }
            .sortedBy { routineDriverItemMapper.calculateNextOccurrenceMillis(it, currentTime) }
        logger.d(TAG, LoggingMetaTags.routines) { "getAllActiveRoutines: count=${routines.size}" }
        return Result.success(routines)
    }

    // ========== Data Access ==========

    override fun getStagedDeletionIds(): Set<String> = _pendingDeletionIds.value

    // ========== Derived Queries ==========

    /**
     * Get routine by ID.
     *
     * @param routineId Routine identifier
     * @return Result containing Routine or null
     */
    override suspend fun getRoutineById(routineId: String): Result<Routine?> {
        // This is a plain cache lookup. Inactive, expired and staged-for-deletion routines are
        // still returned, and an unknown ID gives success with null.
        val routine = getCurrentRoutines()[routineId]
        logger.d(TAG, LoggingMetaTags.routines) {
            "getRoutineById: id=$routineId, found=${routine != null}"
        }
        return Result.success(routine)
    }

    /**
     * Get all active routines for a specific activity ID.
     *
     * @param activityId Activity identifier to filter by
     * @return Result containing List of active Routine objects
     */
    override suspend fun getRoutinesByActivity(activityId: String): Result<List<Routine>> {
        // The clock is read once so that every routine is checked for expiry against the same
        // instant.
        val nowMs = timeProvider.millis
        // Unlike observeActiveRoutineCount, routines staged for deletion are not excluded here.
        val routines = getCurrentRoutines().values
            .filter { it.isActive && !it.hasPermanentlyExpired(nowMs) && it.activity.id == activityId }

        logger.d(TAG, LoggingMetaTags.routines) {
            "getRoutinesByActivity: activityId=$activityId, count=${routines.size}"
        }

        return Result.success(routines)
    }

    /**
     * Get routine notification timings.
     *
     * Persisted timings from [RoutineNotificationPrefsStore] are used when present.
     * Otherwise subscription state is checked through [AlertSubscriptionDao], and the
     * routine's own timings are returned only for subscribed routines.
     *
     * @param routineId Routine identifier
     * @return Result containing set of notification timings
     */
    override suspend fun getNotificationTimings(routineId: String): Result<Set<NotificationTiming>> {
        logger.d(TAG, LoggingMetaTags.routines) {
            "getNotificationTimings: routineId=$routineId"
        }

        // Persisted prefs take precedence; otherwise fall back to the Routine object's timings
        // only when the routine is actually subscribed.
        notificationPrefsStore.getTimings(routineId)?.let { storedTimings ->
            logger.d(TAG, LoggingMetaTags.routines) {
                "getNotificationTimings: using persisted prefs = $storedTimings"
            }
            return Result.success(storedTimings)
        }

        // A failed subscription lookup is treated as not subscribed, so the caller gets an empty
        // set rather than the failure.
        val isSubscribed = isNotificationSubscribed(routineId).getOrElse { false }
        if (!isSubscribed) {
            logger.d(TAG, LoggingMetaTags.routines) {
                "getNotificationTimings: no subscription for $routineId, returning emptySet()"
            }
            return Result.success(emptySet())
        }

        // A subscribed routine that is missing from the cache yields an empty set, not an error.
        val routine = getRoutineById(routineId).getOrNull()
        val timings = routine?.notificationTimings ?: emptySet()
        logger.d(TAG, LoggingMetaTags.routines) {
            "getNotificationTimings: using routine object = $timings"
        }
        return Result.success(timings)
    }

    /**
     * Check if a routine has an active notification subscription.
     *
     * Source of truth: [AlertSubscriptionDao].
     *
     * @param routineId Routine identifier
     * @return Result containing boolean indicating subscription status
     */
    override suspend fun isNotificationSubscribed(routineId: String): Result<Boolean> {
        logger.d(TAG, LoggingMetaTags.routines) {
            "isNotificationSubscribed: routineId=$routineId"
        }

        val subscriptionEntity = alertSubscriptionDao.getByRoutineId(routineId)

        // Any stored entity for the routine counts as subscribed; its fields are not inspected.
        val isSubscribed = subscriptionEntity != null

        logger.d(TAG, LoggingMetaTags.routines) {
            "isNotificationSubscribed: routineId=$routineId, result=$isSubscribed"
        }

        return Result.success(isSubscribed)
    }

    /**
     * Observe active routine count.
     *
     * Returns a Flow that emits count changes when cache state or pending
     * deletions change.
     *
     * Count excludes routines that are inactive, permanently expired, or
     * staged for deletion.
     *
     * @return Flow of active routine count (0 if the cache is not in the Success state)
     */
    override fun observeActiveRoutineCount(): Flow<Int> {
        logger.d(TAG, LoggingMetaTags.routines) {
            "observeActiveRoutineCount: subscribing"
        }

        // Each emission reads the clock afresh. A routine that expires while neither flow changes
        // keeps being counted until the next cache or pending-deletion update.
        return combine(
            cacheState,
            _pendingDeletionIds
        ) { state, pendingDeletions ->
            val nowMs = timeProvider.millis
            when {
                // A Success state whose routines map is null counts as 0, the same as any
                // non-Success state.
                state is RoutinesCacheState.Success && state.routines != null -> {
                    state.routines.values
                        .count { routine ->
                            routine.isActive &&
                                !routine.hasPermanentlyExpired(nowMs) &&
                                routine.id !in pendingDeletions
                        }
                }
                else -> 0
            }
        }
    }

    /**
     * Observes all active routines as a [Flow] that emits whenever the cache state or the
     * pending deletions change.
     *
     * **Optimistic Updates**: Routines with pending deletions are immediately filtered out.
     *
     * **Expiry**: Routines that have permanently expired are filtered out.
     *
     * @return Flow that emits the filtered, sorted list of active routines from the in-memory cache
     */
    override fun observeAllActiveRoutines(): Flow<List<Routine>> {
        // Logs when the flow is built, not when it is collected.
        logger.d(TAG, LoggingMetaTags.routines) { "observeAllActiveRoutines: subscribing" }
        // combine re-runs this block whenever either the cache state or the pending-deletion set
        // emits, so a deletion hides a routine without waiting for a cache write.
        return combine(cacheState, _pendingDeletionIds) { state, pendingDeletionIds ->
            val nowEpochMs = timeProvider.millis
            // Idle and any other non-Success state yield an empty list, so subscribers see no
            // routines rather than waiting.
            val allRoutines =
                when (state) {
                    is RoutinesCacheState.Success -> state.routines.values
                    else -> emptyList()
                }

            allRoutines
                // Explanation: Filter 1 - active only
                .filter { it.isActive }
                // Filter 2 - drop routines that have permanently expired
                .filter { routine -> !routine.hasPermanentlyExpired(nowEpochMs) }
                .filter { it.id !in pendingDeletionIds }
                .sortedWith(RoutineNextOccurrenceComparator(this, nowEpochMs))
        }
    }

    /**
     * Observes the cache state as a [Flow] for state machine rendering.
     *
     * **Purpose**: Exposes [RoutinesCacheState] for node renderers to implement a state machine.
     *
     * @return Flow that emits cache state changes
     */
    override fun observeCacheState(): Flow<RoutinesCacheState> {
        logger.d(TAG, LoggingMetaTags.routines) { "observeCacheState: subscribing" }
        return cacheState.asStateFlow()
    }

    /**
     * Observes a single routine by ID as a [Flow].
     *
     * **Derived State Pattern**: Watches [cacheState] and emits the specific routine when it
     * changes. Emits `null` for any state other than Success, or for a missing routine.
     *
     * @param routineId The unique identifier of the routine to observe
     * @return Flow that emits the [Routine] when found, or null otherwise
     */
    override fun observeRoutineById(routineId: String): Flow<Routine?> {
        logger.d(TAG, LoggingMetaTags.routines) { "observeRoutineById: id=$routineId" }
        val cacheStateFlow = cacheState
        return kotlinx.coroutines.flow.flow {
            // Normal collection - no .first()!
            cacheStateFlow.collect { state ->
                val routine = when (state) {
                    is RoutinesCacheState.Success -> state.routines[routineId]
                    else -> null
                }
                // Emits once per cache-state change, so the same routine or null can repeat when
                // other routines change.
                emit(routine)
            }
        }
    }

    /**
     * Recovers notification timings for re-enabling a routine.
     *
     * **Priority**:
     * 1. Backend metadata
     * 2. Cached routine notifications (fallback)
     *
     * @param routineId The ID of the routine being re-enabled
     * @return Set of [NotificationTiming] to apply
     */
    override suspend fun recoverTimingsForReEnable(routineId: String): Set<NotificationTiming> {
        // 1. Try backend metadata first (Source of Truth)
        val backendTimings = getNotificationTimings(routineId).getOrElse { emptySet() }
        // A failed metadata read and an empty result both fall through to the cached routine.
        if (backendTimings.isNotEmpty()) return backendTimings

        // 2. Fallback to cached routine notifications
        val cachedRoutine = getRoutineById(routineId).getOrNull()
        // A failed lookup or missing routine yields an empty set. None entries are dropped so only
        // real timings are re-applied.
        return cachedRoutine?.notificationTimings
            ?.filter { it != NotificationTiming.None }
            ?.toSet()
            ?: emptySet()
    }

    /**
     * Refreshes the local cache from the service while holding [mutex].
     */
    override suspend fun refreshFromService(): Result<Unit> =
        mutex.withLock {
            // Kotlin's Mutex is not reentrant, so refreshFromServiceInternal must not call
            // refreshFromService again or it will suspend forever. Concurrent refreshes wait their
            // turn rather than overlapping.
            refreshFromServiceInternal()
        }

    override suspend fun retryPendingUnsubscribes(): Result<Unit> {
        // Rows stored under this type serve as the pending-unsubscribe queue. An empty queue
        // returns success without calling upsxLib.
        val pending = alertSubscriptionDao.getByType(ROUTINE_SUBSCRIPTION_TYPE)
        if (pending.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.routines) { "retryPendingUnsubscribes: no pending subscriptions" }
            return Result.success(Unit)
        }

        val subscriptionIds = pending.map { it.subscriptionId }
        logger.d(TAG, LoggingMetaTags.routines) {
            "retryPendingUnsubscribes: found ${subscriptionIds.size} pending subscriptions, retrying unsubscribe"
        }

        // All pending ids go out in one call. On failure no row is deleted, so the next call
        // retries the whole batch.
        val unsubscribeResult = upsxLib.unsubscribeAlerts(subscriptionIds)
        if (unsubscribeResult.isSuccess) {
            // Pending rows are only cleared once the unsubscribe went through
            alertSubscriptionDao.deleteByType(ROUTINE_SUBSCRIPTION_TYPE)
            logger.d(TAG, LoggingMetaTags.routines) {
                "retryPendingUnsubscribes: successfully unsubscribed ${subscriptionIds.size} subscriptions"
            }
        }
        unsubscribeResult.exceptionOrNull()?.let { error ->
            logger.e(TAG, LoggingMetaTags.routines, error) { "retryPendingUnsubscribes: failed, will retry next startup" }
        }
        return unsubscribeResult
    }

    override suspend fun saveNotificationTimings(
        routineId: String,
        timings: Set<NotificationTiming>,
    ): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.routines) { "saveNotificationTimings: routineId=$routineId, timings=$timings" }

        // Always persist to the prefs store, also before the routine is created
        notificationPrefsStore.saveTimings(routineId, timings)

        // This sentinel id marks a routine not yet created, so there is no routine object to
        // update.
        if (routineId == PENDING_CREATE_ID) {
            return Result.success(Unit)
        }

        // Also update the routine object if it already exists
        val routine = getRoutineById(routineId).getOrNull()
        // A failed lookup is treated the same as a missing routine: prefs stay saved and success
        // is returned.
        if (routine == null) {
            logger.w(TAG, LoggingMetaTags.routines) { "saveNotificationTimings: routine not found, only prefs were saved" }
            return Result.success(Unit)
        }

        // The updated routine is dropped so the result matches Result<Unit>. The prefs write above
        // is not rolled back on failure.
        val updateResult = updateRoutine(routine.copy(notificationTimings = timings)).map { }
        if (updateResult.isSuccess) {
            logger.d(TAG, LoggingMetaTags.routines) { "saveNotificationTimings: updated routine object" }
        }
        updateResult.exceptionOrNull()?.let { error ->
            logger.e(TAG, LoggingMetaTags.routines, error) { "saveNotificationTimings: failed to update routine object" }
        }
        return updateResult
    }

    /**
     * Never touches the routine object and always reports success.
     */
    override suspend fun saveNotificationTimingsPrefsOnly(
        routineId: String,
        timings: Set<NotificationTiming>,
    ): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.routines) { "saveNotificationTimingsPrefsOnly: routineId=$routineId, timings=$timings" }
        notificationPrefsStore.saveTimings(routineId, timings)
        return Result.success(Unit)
    }

    /**
     * The lock covers the count check through the map update, so two concurrent saves at 49 active
     * routines cannot both pass the limit and reach 51.
     */
    override suspend fun saveRoutine(routine: Routine): Result<Routine> = mutex.withLock {
        logger.d(TAG, LoggingMetaTags.routines) {
            "saveRoutine: activity=${routine.activity.id}, location=${routine.location?.displayName}"
        }

        val now = timeProvider.millis
        // Only active routines that have not permanently expired use a slot.
        val currentActiveCount = getCurrentRoutines().values.count { it.isActive && !it.hasPermanentlyExpired(now) }
        // The limit is checked before any server call, so the 51st save fails without creating
        // anything remotely.
        if (currentActiveCount >= MAX_ROUTINES) {
            logger.e(TAG, LoggingMetaTags.routines) {
                "saveRoutine failed: max limit reached ($currentActiveCount/$MAX_ROUTINES)"
            }
            return Result.failure(MaxRoutineLimitReachedException(currentActiveCount))
        }

        val payload = routineMapper.toPayload(routine, forCreate = true)
        // The place id is taken from the request routine and stored with the created routine.
        val placeId = routine.location?.placeId

        // Exceptions from mapping or the database insert inside mapCatching become a failed Result
        // and are logged below.
        upsxLib.createRoutine(payload).mapCatching { serverRoutineResponse ->
            // Map back to domain and enrich with client-side timestamps.
            val domainRoutine = routineMapper.toDomain(serverRoutineResponse, placeId).copy(
                createdAt = timeProvider.millis,
                updatedAt = timeProvider.millis,
            )

            // Built from the server response and placeId only, so the client timestamps exist only
            // in the in-memory copy.
            routinesDao.insert(RoutineEntityMapper.toEntity(serverRoutineResponse, placeId))
            updateRoutines { it + (domainRoutine.id to domainRoutine) }

            logger.d(TAG, LoggingMetaTags.routines) { "saveRoutine success: id=${domainRoutine.id}" }
            domainRoutine
        }.onFailure { throwable ->
            logger.e(TAG, LoggingMetaTags.routines, throwable) { "saveRoutine failed" }
        }
    }

    override fun stageDeletion(routineId: String) {
        // A Set makes restaging an id a no-op; update retries atomically without the mutex.
        _pendingDeletionIds.update { it + routineId }
    }

    override fun unstageDeletion(routineId: String) {
        _pendingDeletionIds.update { it - routineId }
    }
    /**
     * Shares the mutex with updateRoutine so the two never interleave. Kotlin's Mutex is not
     * reentrant, so calling either method from inside this lock would suspend forever.
     */
    override suspend fun updatePlaceIdForRoutine(routine: Routine, placeId: String): Result<Routine> = mutex.withLock {
        logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "updateRoutinePlaceIdForRoutine: id=${routine.id}" }

        // A routine with no location stays without one, so the new placeId is dropped rather than
        // creating a location.
        val locationWithNewPlaceId = routine.location?.copy(placeId = placeId)
        val updatedRoutine = routine.copy(location = locationWithNewPlaceId)

        // Failures from mapping or caching come back as a failed Result instead of being thrown.
        runCatching {
            val payload = routineMapper.toPayload(updatedRoutine)
            // isActive comes from the routine passed in.
            cacheRoutineLocally(
                payload = payload,
                domainRoutine = updatedRoutine,
                localPlaceId = placeId,
                isActive = routine.isActive,
            )
            logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "updateRoutinePlaceIdForRoutine success: id=${routine.id}" }
            updatedRoutine
        }.onFailure { error ->
            logger.e("MainRoutinesRepository", LoggingMetaTags.routines, error) { "updateRoutinePlaceIdForRoutine failed: id=${routine.id}" }
        }
    }
    override suspend fun updateRoutine(routine: Routine): Result<Routine> = mutex.withLock { updateRoutineInternal(routine) }

    companion object {
        private const val TAG = "MainRoutinesRepository"
        private const val ROUTINE_SUBSCRIPTION_TYPE = 31
        private const val PENDING_CREATE_ID = "pending_create"
        private const val MAX_ROUTINES = 50
    }
}

// Sends a debug message, tagged with the routines meta tags, to every adapter whose filter accepts it.
private fun Logger.logDebug(tag: String, message: String) {
    val metaTags = LoggingMetaTags.routines
    for (adapter in adapters) {
        if (adapter.filter.d(tag, metaTags)) {
            // The filter sees the raw tag list, but adapters receive it with duplicates removed.
            adapter.d(tag, metaTags.distinct(), message)
        }
    }
}

// Sends an error message, tagged with the routines meta tags, to every adapter whose filter accepts it.
private fun Logger.logError(tag: String, message: String, error: Throwable?) {
    val metaTags = LoggingMetaTags.routines
    for (adapter in adapters) {
        if (adapter.filter.e(tag, metaTags)) {
            adapter.e(tag, metaTags.distinct(), error, message)
        }
    }
}
