/*
 * Forwards to the primary ID provider, passing a null result through to callers unchanged.
 */
package com.weather.corgikit.di

import com.weather.corgikit.identity.PrimaryUserIdProvider

internal class PrimaryUserIdLookup(private val primaryUserIds: PrimaryUserIdProvider) {
    suspend operator fun invoke(): String? = primaryUserIds.getPrimaryId()
}
