/*
 * Keeps feature snapshots in an in-memory map keyed by feature name and source, and copies them to
 * a database in the background. `put`, `remove` and `touch` change the in-memory map at once and
 * queue the key on an unbounded channel. One writer coroutine drains that channel and upserts or
 * deletes each key's current row. `hydrate` runs once at construction: it loads the stored rows
 * and merges them under `lock`, so values written meanwhile win and keys removed meanwhile stay
 * removed. It then sets `hydrated`, which `awaitHydrated` waits on with a timeout.
 */
package com.weather.corgikit.features

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.database.FeatureFlagDao
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * In-memory mirror of [FeatureFlagDao] rows, keyed by feature name and source.
 *
 * Reads are served synchronously from the mirror; writes are persisted behind by a single writer,
 * and keys whose write failed are retried after the next successful write.
 */
class FeatureCache(
    private val dao: FeatureFlagDao,
    private val scope: CoroutineScope,
    private val timeProvider: TimeProvider,
    private val logger: Logger
) {
    /**
     * Never changed in place: every change swaps in a new map through `update`, so a reader always
     * sees one whole state, and `observe` emits from this flow.
     */
    private val mirror = MutableStateFlow<Map<Key, CachedRow>>(emptyMap())
    /**
     * Only ever goes from false to true, once. It is set both inside `lock` and in `hydrate`'s
     * `finally`.
     */
    private val hydrated = MutableStateFlow(false)

    /**
     * Guards the [mirror] update *and* — while not yet [hydrated] — the [removedBeforeHydration]
     * bookkeeping, so the two can never disagree across the hydration seam. See [hydrate].
     */
    private val lock = Any()

    /**
     * Keys [remove]d before [hydrate] merged; [hydrate] skips them rather than bring them back.
     * Guarded by [lock]; cleared once [hydrated] is set.
     */
    private val removedBeforeHydration: MutableSet<Key> = mutableSetOf()

    /** Write-behind intents drained by a single writer, so delete can't outrun upsert. */
    private val dirty = Channel<Key>(capacity = Channel.UNLIMITED)

    /** Keys whose last write-behind failed (see [store]). */
    private val unsynced = ConcurrentHashMap.newKeySet<Key>()

    /** Source recorded by [recordSelection], recovered from [SELECTION_ROW] by [hydrate]. */
    @Volatile
    private var previousSelection: FeatureSource? = null

    /** Set if the initial `loadAll` failed. */
    @Volatile
    private var hydrationFailed = false

    /**
     * Starts the initial DB hydration and the single write-behind writer that drains [dirty].
     *
     * The writer is one coroutine, so a key's upsert and delete execute in the order they were
     * enqueued — a `remove` following a `put` can never land before it.
     */
    init {
        // Hydration and the writer run independently. The writer can persist keys before hydration
        // ends, because it only reads the in-memory map, never the loaded rows.
        scope.launch { hydrate() }
        scope.launch {
            // Suspends while the channel is empty; the loop ends only when `scope` is cancelled.
            for (key in dirty) {
                store(key)
            }
        }
    }

    /**
     * Writes [key]'s current row to the DB, or deletes it if the row is gone, best-effort, and
     * clears its [unsynced] mark on success. On failure the key is marked [unsynced]. After
     * [key]'s own write is clean, re-enqueues every still-[unsynced] key.
     */
    private suspend fun store(key: Key) {
        // Reads the row as it is when the writer runs, not when the key was queued. Several queued
        // signals for one key therefore all write its latest state, and a repeat is harmless.
        val row = mirror.value[key]
        try {
            if (row != null) {
                dao.upsert(row.snapshot.toRow(key.name, row.updatedAt))
            } else {
                // No row in the map means the key was removed, so the stored row is deleted by
                // name and source name.
                dao.delete(key.name, key.source.name)
            }
        } catch (e: CancellationException) {
            // Cancellation isn't a write failure: don't log it, keep the key out of [unsynced].
            throw e
        } catch (e: Throwable) {
            logger.e("FeatureProvider", LoggingMetaTags.features, e) {
                "[cache] store('${key.name}'/${key.source}): failed to write"
            }
            // A failed key is retried only after some later `store` call succeeds, because only a
            // success re-queues the `unsynced` keys.
            unsynced += key
            return
        }
        // Example: storing A fails, so `unsynced` is {A}. A later `put` of B stores cleanly, B is
        // dropped from the set, and A is queued again.
        unsynced -= key
        // [key] persisted; retry the previously-[unsynced] keys.
        for (pending in unsynced) {
            // The channel is unlimited, so `trySend` succeeds while it is open. A key that is
            // already queued may be queued twice; `store` rewrites the same current state.
            dirty.trySend(pending)
        }
    }

    /**
     * Suspends until [hydrated] or [HYDRATION_TIMEOUT_MS], whichever comes first. A timeout is
     * logged and otherwise ignored, so reads then proceed without a cached value. Once hydrated
     * this returns without suspending.
     */
    suspend fun awaitHydrated() {
        // Fast path once hydrated, with no suspension or timeout setup.
        if (hydrated.value) {
            return
        }

        // `first { it }` suspends until the flag is true, and `withTimeoutOrNull` returns null if
        // 500 ms pass first. `hydrate` always sets the flag in `finally`, so even a failed load
        // releases waiters.
        val settled = withTimeoutOrNull(HYDRATION_TIMEOUT_MS) { hydrated.first { it } }
        if (settled == null) {
            logger.w("FeatureProvider", LoggingMetaTags.features) {
                "[cache] awaitHydrated: not hydrated after ${HYDRATION_TIMEOUT_MS}ms; reading without a cached value"
            }
        }
    }

    /** The cached [FeatureSnapshot] for [name] from [source], or `null` if unknown. */
    fun cached(name: String, source: FeatureSource): FeatureSnapshot? = mirror.value[Key(name, source)]?.snapshot

    /**
     * Loads persisted rows into the in-memory mirror (merging under live writes — a newer
     * in-memory value wins), recovers [SELECTION_ROW], and evicts rows past [EVICTION_TTL].
     * [hydrated] flips in `finally`, so a failure still marks the cache hydrated.
     */
    suspend fun hydrate() {
        try {
            val startedAt = timeProvider.millis
            // Example: if now is day 40 in milliseconds, the cutoff is day 10, and rows stamped
            // before day 10 count as expired.
            val cutoff = startedAt - EVICTION_TTL.inWholeMilliseconds
            val rows = try {
                dao.loadAll()
            } catch (e: Throwable) {
                // Degrade, don't abort: continue without persisted rows.
                logger.e("FeatureProvider", LoggingMetaTags.features, e) { "[cache] hydrate: failed to load rows" }
                hydrationFailed = true // lets [remove] still delete keys that may be persisted.
                emptyList()
            }
            // Strict `<`, so a row stamped exactly at the cutoff stays live.
            val (expired, live) = rows.partition { it.updatedAt < cutoff }
            // Rows whose `toEntry` gives null are dropped. The later char count still includes
            // their payloads.
            val persisted = live.mapNotNull { it.toEntry() }.toMap()
            // Holding `lock` orders this merge against `remove`: a remove either happens first and
            // is listed in `removedBeforeHydration`, or happens after and sees `hydrated` true. In
            // the merge the right side wins on equal keys, so a stored A@t1 and an in-memory A@t2
            // give A@t2.
            synchronized(lock) {
                // Recover the previous selection BEFORE publishing [hydrated]; null on a first-ever run.
                previousSelection = persisted[Key(SELECTION_ROW, SELECTION_ROW_SOURCE)]?.snapshot?.payload?.let(::sourceNamed)

                // Keys removed meanwhile stay removed; live in-memory values win over persisted ones.
                mirror.update { current ->
                    (persisted - removedBeforeHydration) + current
                }
                // After this point `remove` never adds to the set, so its entries would never be
                // read again.
                removedBeforeHydration.clear()
                // Set while still holding the lock, so no `remove` can record a key after the
                // merge has already used the set.
                hydrated.value = true
            }
            val loadedAt = timeProvider.millis
            logger.d("FeatureProvider", LoggingMetaTags.features) {
                val chars = live.sumOf { it.payloadJson?.length ?: 0 }
                "[cache] hydrate: loaded ${persisted.size} row(s), $chars payload chars, in ${loadedAt - startedAt} ms"
            }
            // The stored-row delete runs only when at least one expired row was loaded, and it
            // uses the same cutoff. A failure is logged and the next `hydrate` tries again.
            if (expired.isNotEmpty()) {
                try {
                    dao.deleteOlderThan(cutoff)
                } catch (e: Throwable) {
                    logger.e("FeatureProvider", LoggingMetaTags.features, e) {
                        "[cache] hydrate: failed to evict rows older than $cutoff"
                    }
                }
            }
        } finally {
            // Also runs when cancellation or another exception escapes, so `awaitHydrated` callers
            // are never held past the failure.
            hydrated.value = true
        }
    }

    /**
     * The snapshot for [name] under the previous selection.
     *
     * With no selection yet, falls back to the most-recently-updated row for [name] from any
     * source.
     */
    fun lastKnown(name: String): FeatureSnapshot? = when (val source = lastSelection()) {
        // With no selection, picks the row with the largest `updatedAt` for this name across all
        // sources. On a tie, `maxByOrNull` keeps the first one it meets.
        null -> mirror.value.entries
            .filter { it.key.name == name }
            .maxByOrNull { it.value.updatedAt }
            ?.value
            ?.snapshot
        else -> cached(name, source)
    }

    /**
     * The previous selection's source, persisted under [SELECTION_ROW] by [recordSelection] and
     * recovered in [hydrate]; `null` before either has happened.
     */
    fun lastSelection(): FeatureSource? = previousSelection

    /** A Flow of the snapshot for [name]/[source], emitting `null` while absent and only on change. */
    fun observe(name: String, source: FeatureSource): Flow<FeatureSnapshot?> = mirror
        .map { it[Key(name, source)]?.snapshot }
        .distinctUntilChanged()

    /**
     * Writes the resolved [snapshot] for [name]: updates the in-memory mirror synchronously —
     * stamped with the current time — then persists behind.
     */
    fun put(name: String, snapshot: FeatureSnapshot) {
        // The key comes from `snapshot.source`, so the same name from different sources is kept as
        // separate rows.
        val key = Key(name, snapshot.source)
        val persisted = timeProvider.millis
        // Always overwrites with a fresh stamp. `update` retries on contention, so a concurrent
        // change is not lost.
        mirror.update { it + (key to CachedRow(snapshot, persisted)) }
        // The dirty signal carries a put/delete intent; the single writer reads the row's CURRENT
        // state when it runs, so a [remove] or [put] that landed since cannot be clobbered.
        dirty.trySend(key)
    }

    /**
     * Persists [source] as a sentinel under [SELECTION_ROW] (bucket [SELECTION_ROW_SOURCE]).
     * Same-source re-recording writes nothing; the row's stamp renews every [TOUCH_INTERVAL].
     */
    fun recordSelection(source: FeatureSource) {
        // `hydrate` turns this stored name back into a source with `sourceNamed`.
        val name = source.name
        val sentinel = FeatureSnapshot(SELECTION_ROW_SOURCE, true, true, name)
        val cached = cached(SELECTION_ROW, SELECTION_ROW_SOURCE)
        // A cached sentinel equal to a new one means the source hasn't changed.
        if (cached == sentinel) {
            // Unchanged source: renew the eviction clock (infrequently), write nothing.
            touch(SELECTION_ROW, SELECTION_ROW_SOURCE)
            return
        }
        // `previousSelection` is set only in `hydrate`, so `lastSelection` keeps returning the
        // value recovered at startup until the next `hydrate` runs.
        put(SELECTION_ROW, sentinel)
    }

    /**
     * Drops the cached row for [name]/[source] and deletes it behind. The persisted delete
     * isn't awaited.
     */
    fun remove(name: String, source: FeatureSource) {
        val key = Key(name, source)
        synchronized(lock) {

            // Hydrated & absent: nothing to delete, unless hydration failed or the key's last write
            // is unsynced. Not hydrated: remember the key so [hydrate] doesn't bring it back.
            if (hydrated.value) {
                // Example: after hydration, with A not cached, the load having succeeded and A's
                // last write clean, nothing can be stored, so the call returns without logging or
                // queuing. If the load failed, or A is unsynced, the database may still hold A, so
                // the delete goes ahead.
                if (mirror.value[key] == null && !hydrationFailed && !unsynced.contains(key)) {
                    return
                }
            } else {
                // Before hydration the database may still hold the key, so the delete always goes
                // ahead, and the key is recorded so the merge leaves it out.
                removedBeforeHydration += key
            }

            // Same merge mechanic as [put]: atomic set means a concurrent put lands whole, not torn.
            mirror.update { it - key }
        }
        logger.d("FeatureProvider", LoggingMetaTags.features) {
            "[cache] remove('$name'/$source): disabled, row deleted"
        }
        // Queued outside the lock. The writer finds no row and issues a delete.
        dirty.trySend(key)
    }

    /** Renews the row's stamp for [name]/[source]; persists only if stale past [TOUCH_INTERVAL]. */
    fun touch(name: String, source: FeatureSource) {
        val key = Key(name, source)
        // A missing row is not created; `touch` only renews existing rows.
        val cached = mirror.value[key] ?: return
        val now = timeProvider.millis
        // Example: with a one-day interval, a row stamped 23 hours ago returns here, and one
        // stamped 24 hours ago or more is renewed.
        if (now - cached.updatedAt < TOUCH_INTERVAL.inWholeMilliseconds) {
            return
        }

        // The row may have been removed since the read above; if so the map is kept as it is.
        mirror.update { current ->
            val row = current[key] ?: return@update current
            current + (key to row.copy(updatedAt = now))
        }
        logger.d("FeatureProvider", LoggingMetaTags.features) {
            "[cache] touch('$name'/$source): refreshing last-seen stamp (was ${cached.updatedAt})"
        }
        // If the row was removed in the meantime, the queued key just leads `store` to a delete.
        dirty.trySend(key)
    }

    /** Mirror key — the full `(name, source)` composite, so mixed sources coexist. */
    data class Key(val name: String, val source: FeatureSource)

    /**
     * The TTL is 30 days and the touch throttle one day, so a selection row renewed through
     * `recordSelection` at least once a day is never evicted.
     */
    private companion object {
        /** Persisted rows older than this are evicted during [hydrate]. */
        val EVICTION_TTL: Duration = 30.toDuration(DurationUnit.DAYS)

        /** Min interval between [touch] refreshes. A throttle, not a TTL. */
        val TOUCH_INTERVAL: Duration = 1.toDuration(DurationUnit.DAYS)

        /** Upper bound [awaitHydrated] waits before serving a miss. */
        const val HYDRATION_TIMEOUT_MS: Long = 500

        /** Feature name of the row that holds the last selection. */
        const val SELECTION_ROW = "<selection>"

        /** Source bucket of the selection row. */
        val SELECTION_ROW_SOURCE = FeatureSource.StaticAssets
    }
}
