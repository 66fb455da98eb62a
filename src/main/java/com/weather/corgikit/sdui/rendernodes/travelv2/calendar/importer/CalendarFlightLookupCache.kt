package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer

import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.TimeProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An in-memory cache of calendar flight lookups.
 *
 * Backed by an access-ordered [LinkedHashMap]; the eldest entry is evicted once the size exceeds [maxEntries].
 * Entries expire after [TTL]; the cache auto-clears on logout/register via [userChanges].
 *
 * @param timeProvider Time source used to stamp and expire entries.
 * @param userChanges User change events; a logout or registration clears the cache.
 * @param scope Used to collect [userChanges].
 * @param maxEntries Cap on cached entries (the eldest is evicted once exceeded). Defaults to [MAX_ENTRIES].
 */
class CalendarFlightLookupCache(
    private val timeProvider: TimeProvider,
    userChanges: Flow<UserChangedEvent> = emptyFlow(),
    scope: CoroutineScope = createScope("CalendarFlightLookupCache"),
    private val maxEntries: Int = MAX_ENTRIES
) {
    private val mutex = Mutex()

    /**
     * Access order is on, so each read in getAll moves the key to the tail, and eviction drops the
     * least recently read or written entry. The map is not synchronized, so every access goes
     * through mutex.
     */
    private val entries = object : LinkedHashMap<String, Entry>(16, 0.75f, true) {
        // Checked after each insert. One put adds at most one entry, so size never stays above
        // maxEntries.
        override fun removeEldestEntry(
            eldest: MutableMap.MutableEntry<String, CalendarFlightLookupCache.Entry>?
        ): Boolean =
            size > maxEntries
    }

    init {
        scope.launch {
            userChanges.collect { event ->
                if (event is UserChangedEvent.LoggedOut || event is UserChangedEvent.Registered) {
                    clear()
                }
            }
        }
    }

    suspend fun clear() {
        // A clear triggered by userChanges waits for any running getAll or putAll to finish.
        mutex.lock()
        try {
            entries.clear()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Returns the cached [CalendarFlightResolution] for each [keys] that is present and not yet expired. Expired or
     * missing keys are omitted (and expired ones evicted).
     */
    suspend fun getAll(keys: Collection<String>): Map<String, CalendarFlightResolution> = mutex.withLock {
        val now = timeProvider.millis
        keys.mapNotNull { key ->
            val entry = entries[key] ?: return@mapNotNull null
            val age = now - entry.savedAtMillis
            // Only ages from zero up to TTL minus one millisecond count as fresh (0 to 3,599,999
            // ms for 60 minutes). A negative age, as when the clock moves back, counts as expired.
            if (age in 0 until TTL.toMillis()) {
                key to entry.resolution
            } else {
                entries.remove(key)
                null
            }
        }.toMap()
    }

    /** Stores each resolution, except [CalendarFlightResolution.Failed], stamped with the current time. */
    suspend fun putAll(resolutions: Map<String, CalendarFlightResolution>) = mutex.withLock {
        val now = timeProvider.millis
        resolutions.forEach { (key, resolution) ->
            if (resolution is CalendarFlightResolution.Failed) return@forEach
            // Overwriting an existing key stamps it with now, restarting its TTL.
            entries[key] = Entry(resolution, now)
        }
    }

    class Entry(
        val resolution: CalendarFlightResolution,
        val savedAtMillis: Long
    )

    companion object {
        /** Default maximum number of cached flight lookups. Beyond it, the cache evicts the eldest entry. */
        const val MAX_ENTRIES = 200

        /** Entries older than this are treated as expired. */
        val TTL: Duration = Duration.ofMinutes(60)
    }
}
