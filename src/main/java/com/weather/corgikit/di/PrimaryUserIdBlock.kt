/*
 * Wraps the primary-id provider as a suspend function object, so callers can ask for the id
 * without knowing the provider type.
 */
package com.weather.corgikit.di

import com.weather.corgikit.identity.PrimaryUserIdProvider

/** Supplies the primary user id by delegating to [PrimaryUserIdProvider.getPrimaryId]. */
internal class PrimaryUserIdBlock(
    private val primaryUserIds: PrimaryUserIdProvider,
) : suspend () -> String? {
    override suspend fun invoke(): String? = primaryUserIds.getPrimaryId()
}
