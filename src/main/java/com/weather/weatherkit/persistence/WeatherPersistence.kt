package com.weather.weatherkit.persistence

import kotlinx.coroutines.flow.Flow

/**
 * The cache tier of the contract engine.
 *
 * Values are the provider's wire-format JSON, stored as-is. The store applies
 * no freshness decisions; callers compute fresh / stale / expired from the
 * entry's windows.
 */
public interface WeatherPersistence {

    /**
     * One persisted entry.
     *
     * @property json The wire-format contract JSON, stored as-is.
     * @property storedAtMillis When the entry was written.
     * @property freshUntilMillis End of the fresh window.
     * @property staleUntilMillis End of the stale window.
     * @property forceRefresh Set by [invalidate], cleared by the next [put].
     */
    public data class Entry(
        val json: String,
        val storedAtMillis: Long,
        val freshUntilMillis: Long,
        val staleUntilMillis: Long,
        val forceRefresh: Boolean = false,
    )

    /**
     * Returns the row for the exact productSetKey and paramsHash pair, or null when none is
     * stored. A non-null entry may already be past its windows or flagged forceRefresh, and the
     * caller decides whether to serve it.
     */
    public suspend fun get(productSetKey: String, paramsHash: String): Entry?

    /** Observes every change to the keyed row; emits null once it is deleted. */
    public fun observe(productSetKey: String, paramsHash: String): Flow<Entry?>

    /**
     * Upserts one entry.
     *
     * @param productSetKey The product set's stable key.
     * @param paramsHash The request parameters' stable hash.
     * @param json The wire-format contract JSON.
     * @param storedAtMillis When it was written.
     * @param freshUntilMillis End of its fresh window.
     * @param staleUntilMillis End of its stale window.
     */
    public suspend fun put(
        productSetKey: String,
        paramsHash: String,
        json: String,
        storedAtMillis: Long,
        freshUntilMillis: Long,
        staleUntilMillis: Long,
    )

    /** Forces the next read through (invalidate-then-read). */
    public suspend fun invalidate()

    /** Deletes every entry. */
    public suspend fun deleteAll()

    /** Removes entries past their stale window. */
    public suspend fun deleteExpired(now: Long)
}
