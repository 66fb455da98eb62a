package com.weather.upsx.internal.providers

import java.util.Date
import kotlin.ranges.coerceIn

/**
 * Utility functions for determining how much of a cookie's lifetime has elapsed.
 *
 * Creation time may need to be estimated from the expiration time when it is not
 * explicitly stored. Callers can provide these estimates alongside the current time
 * to make deterministic decisions about token expiration with configurable thresholds.
 */
object TokenExpirationUtil {
    /**
     * Estimates the creation time of a cookie based on its expiration time
     * and the known lifetime duration.
     *
     * Example: if a cookie expires at T and its lifetime is 1 hour, the logical
     * creation time is T - 1 hour.
     *
     * @param expirationTime The cookie's expiration timestamp.
     * @param lifetimeMillis The known lifetime of the cookie in milliseconds.
     * @return A [Date] representing the estimated creation time.
     */
    fun estimateCreationTime(expirationTime: Date, lifetimeMillis: Long): Date {
        return Date(expirationTime.time - lifetimeMillis)
    }

    /**
     * Determines whether the given proportion of a cookie's life has elapsed.
     *
     * @param creationTime The cookie's creation timestamp.
     * @param expirationTime The cookie's expiration timestamp.
     * @param proportion The proportion of the life cycle (clamped to 0..1) after which it is considered expired.
     * @param currentTime The current timestamp (defaults to [Date] at call time).
     * @return `true` if currentTime >= creationTime + proportion * lifetime
     */
    fun isTokenLifeElapsed(
        creationTime: Date,
        expirationTime: Date,
        proportion: Double,
        currentTime: Date = Date()
    ): Boolean {
        // Values above 1 act as 1, putting the threshold at expiration; values below 0 act as 0.
        val clampedProportion = proportion.coerceIn(0.0, 1.0)
        // An expiration before creation is treated as zero lifetime, so the threshold equals the
        // creation time.
        val fixedExpirationDate = if (expirationTime.before(creationTime)) creationTime else expirationTime
        val totalLifetime = fixedExpirationDate.time - creationTime.time
        // Example: creation 0, expiration 3,600,000 ms and proportion 0.75 give a threshold of
        // 2,700,000 ms.
        val thresholdTime = creationTime.time + (totalLifetime * clampedProportion).toLong()
        // Inclusive: reaching the threshold exactly counts as elapsed.
        return currentTime.time >= thresholdTime
    }
}
