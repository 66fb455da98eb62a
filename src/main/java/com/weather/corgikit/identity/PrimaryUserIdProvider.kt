package com.weather.corgikit.identity

import kotlinx.coroutines.flow.Flow

/**
 * The active user's primary identity. Emits `null` when there is no active user.
 */
interface PrimaryUserIdProvider {
    /**
     * Emits again as the active user changes; null means no active user.
     */
    val primaryIdFlow: Flow<String?>
    suspend fun getPrimaryId(): String?
}
