/*
 * Returns the provider's primary user id, or null when it gives none.
 */
package com.weather.corgikit.di

import com.weather.corgikit.identity.PrimaryUserIdProvider

suspend fun primaryUserId(provider: PrimaryUserIdProvider): String? {
    return provider.getPrimaryId()
}
