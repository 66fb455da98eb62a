package com.weather.upsx.internal.repository.datastore

/**
 * Migrates data into the profile data store
 */
internal interface ProfileDataMigrator {
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun migrate()
}
