/*
 * Publishes a single analytics attribute telling whether push notifications count as authorized.
 * The attribute's value comes from two boolean sources: one re-evaluated on each app-state
 * emission, the other on each permission-level emission. Every value from either source becomes
 * its own one-entry map, with no combining or deduplication.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.stores.toPrivacyState
import com.weather.permissions.PermissionLevelReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class AnalyticsPushAuthorizationUserAttributesProvider(
    private val appStateRepository: AppStateRepository,
    private val permissionLevelReader: PermissionLevelReader,
) : AnalyticsUserAttributesProvider {
    /**
     * Each emission replaces the attribute value. For example, consent true followed by a
     * permission emission of false yields true, then false.
     */
    override suspend fun getUserAttributes(): Flow<Map<String, Any>> =
        merge(privacyStateFlow, notificationPermissionFlow)
            .map { mapOf(ATTRIBUTE_NAME to it) }

    // Push counts as authorized when notification consent was given or any permission level is allowed.
    val privacyStateFlow: Flow<Boolean> = appStateRepository.flow { toPrivacyState() }
        .map { privacyState ->
            privacyState.notificationConsent || permissionLevelReader.isAnyLevelAllowed()
        }

    /**
     * Ignores notification consent and depends only on the emitted permission level.
     */
    val notificationPermissionFlow: Flow<Boolean> = permissionLevelReader.stream
        .map { it.isAnyLevelAllowed() }

    companion object {
        private const val ATTRIBUTE_NAME = "pushAuthorization_ds"
    }
}
