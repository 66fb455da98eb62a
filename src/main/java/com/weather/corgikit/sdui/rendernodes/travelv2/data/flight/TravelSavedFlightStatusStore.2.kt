package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.Moshi
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Persists the latest resolved [TravelFlightStatus] per leg id as one JSON blob in Prefs.
 *
 * Besides the status each entry carries bookkeeping: the departure it belongs to, a
 * failed-backfill counter with the time of the last failed backfill, and the time of the last
 * failed live status lookup. Everything is cleared when the user logs out or registers.
 */
class TravelSavedFlightStatusStore(
    private val prefs: Prefs,
    moshi: Moshi,
    private val timeProvider: TimeProvider,
    private val appDispatchers: AppDispatchers,
    private val logger: Logger,
    userChanges: Flow<UserChangedEvent>,
    scope: CoroutineScope = createScope("TravelSavedFlightStatusStore", dispatcher = appDispatchers.default),
) {
    /**
     * This key names the stored blob, so renaming it leaves earlier saved statuses unread.
     */
    private object PrefsKey : Prefs.Key {
        override val value: String = "travel_saved_flight_statuses"
    }

    private val adapter = moshi.adapter(SavedFlightStatuses::class.java)
    private val mutex = Mutex()

    /** Lazily hydrated on first access, then kept in memory — this store is process-local. */
    private var entries: Map<String, SavedLegStatus>? = null

    init {
        scope.launch {
            userChanges.collect { event ->
                if (event is UserChangedEvent.LoggedOut || event is UserChangedEvent.Registered) {
                    // Goes through update, so it waits for any write in progress rather than
                    // racing it.
                    clear()
                }
            }
        }
    }

    /** A stored entry applies only to the exact departure it was written for. */
    private fun entryFor(
        all: Map<String, SavedLegStatus>,
        legId: String,
        departure: Instant,
    ): SavedLegStatus? = all[legId]?.takeIf { it.departureMillis == departure.toEpochMilli() }

    /**
     * Called only while holding the mutex, so Prefs is read at most once and later calls reuse the
     * cached map.
     */
    private suspend fun loaded(): Map<String, SavedLegStatus> = entries ?: read().also { entries = it }

    private suspend fun read(): Map<String, SavedLegStatus> =
        withContext(appDispatchers.io) {
            try {
                prefs
                    .getStringOrNull(PrefsKey)
                    ?.let { adapter.fromJson(it)?.byLegId }
                    .orEmpty()
            } catch (e: CancellationException) {
                // Rethrown so the catch-all below doesn't swallow coroutine cancellation.
                throw e
            } catch (e: Exception) {
                logger.w(TAG, LoggingMetaTags.general) { "Saved flight statuses unreadable; starting empty. $e" }
                emptyMap()
            }
        }

    private suspend fun write(all: Map<String, SavedLegStatus>) {
        withContext(appDispatchers.io) {
            try {
                // An empty map removes the key rather than storing an empty blob; read treats a
                // missing key as empty.
                if (all.isEmpty()) {
                    prefs.edit { remove(PrefsKey) }
                } else {
                    prefs.edit { putString(PrefsKey, adapter.toJson(SavedFlightStatuses(all))) }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation still stops the caller instead of being logged as a
                // failed save.
                throw e
            } catch (e: Exception) {
                // Persistence is best-effort: the in-memory view keeps working for this session.
                logger.w(TAG, LoggingMetaTags.general) { "Saving flight statuses failed; kept in memory only. $e" }
            }
        }
    }

    private suspend fun update(change: (Map<String, SavedLegStatus>) -> Map<String, SavedLegStatus>) {
        mutex.withLock {
            val current = loaded()
            val next = change(current)
            // Maps compare by content, so a change that alters nothing, like retainOnly keeping
            // every key, skips the Prefs write.
            if (next != current) {
                // Memory is updated before the write, and write swallows errors, so a failed save
                // still leaves this session with the new entries.
                entries = next
                write(next)
            }
        }
    }

    /** The stored backfill/live attempt state for a leg at exactly this departure, or nothing. */
    suspend fun get(legId: String, departure: Instant): SavedLegStatus? =
        mutex.withLock {
            entryFor(loaded(), legId, departure)
        }

    /** Records a failed backfill for the leg, counting it and noting when it happened. */
    suspend fun recordFailedBackfill(
        legId: String,
        departure: Instant,
    ) {
        update { all ->
            val base =
                entryFor(all, legId, departure)
                    ?: SavedLegStatus(departureMillis = departure.toEpochMilli())
            // A stored entry for another departure is replaced, not merged. With 2 failed
            // backfills at departure A, a failure at departure B stores a count of 1.
            all + (
                legId to
                    base.copy(
                        failedBackfills = base.failedBackfills + 1,
                        lastErrorAtMillis = timeProvider.millis,
                    )
            )
        }
    }

    /** Records when a live status lookup for the leg last failed. */
    suspend fun recordFailedLiveStatus(
        legId: String,
        departure: Instant,
    ) {
        update { all ->
            val base =
                entryFor(all, legId, departure)
                    ?: SavedLegStatus(departureMillis = departure.toEpochMilli())
            // Same replacement rule: an entry for another departure is dropped along with its
            // counters.
            all + (legId to base.copy(lastLiveErrorAtMillis = timeProvider.millis))
        }
    }

    /** Drops every entry not in [legIds]; no-op when none change. */
    suspend fun retainOnly(legIds: Set<String>) {
        update { all -> all.filterKeys { it in legIds } }
    }

    /**
     * Records the resolved status, preserving the leg's backfill counters and clearing the last
     * failed live lookup. Creates a new entry when none exists for this departure.
     */
    suspend fun saveStatus(
        legId: String,
        departure: Instant,
        status: TravelFlightStatus,
    ) {
        update { all ->
            val saved = status.toSaved(timeProvider.millis)
            val base =
                entryFor(all, legId, departure)
                    ?.copy(status = saved, lastLiveErrorAtMillis = null)
                    ?: SavedLegStatus(departureMillis = departure.toEpochMilli(), status = saved)
            all + (legId to base)
        }
    }

    suspend fun clear() {
        // Already-empty state compares equal, so repeated clears don't touch Prefs.
        update { emptyMap() }
    }

    private companion object {
        const val TAG = "TravelSavedFlightStatus"
    }
}
