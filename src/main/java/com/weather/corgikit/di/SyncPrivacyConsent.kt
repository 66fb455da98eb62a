/*
 * Delegates consent sync for the given purposes to the scope's ConsentSyncHandler.
 */
package com.weather.corgikit.di

import com.weather.corgikit.privacy.ConsentSyncHandler
import com.weather.corgikit.privacy.Purpose
import org.koin.core.scope.Scope

/**
 * Syncs privacy consent for the given purposes using the configured handler.
 */
suspend fun Scope.syncPrivacyConsent(purposes: List<Purpose>) {
    // Looked up on every call rather than cached.
    val handler = get<ConsentSyncHandler>()
    handler.sync(purposes)
}
