/*
 * Turns the app's stored privacy regime and the analytics feature's restricted-regime list into
 * one consent flow. Both sources are combined, so a change in either re-evaluates consent.
 * distinctUntilChanged keeps collectors from seeing the same decision twice in a row.
 */
package com.weather.Weather.sessionreplay

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.privacy.PrivacyRegime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Computes session replay consent from the current [PrivacyRegime].
 *
 * Replay is granted only when the current regime is known (not [PrivacyRegime.UNKNOWN])
 * and is not listed in the analytics config's `norlaVoRestrictedRegimes`.
 */
class RegimeSessionReplayConsent(
    private val appStateRepository: AppStateRepository,
    private val featureProvider: FeatureProvider,
) : SessionReplayConsent {

    override val isGranted: Flow<Boolean>
        get() = combine(
            appStateRepository.flow { privacyRegime },
            featureProvider.feature(AnalyticsFeatureKey)
                .map { it.config.norlaVoRestrictedRegimes },
        )
        { regime, restrictedRegimes ->
            val privacyRegime = PrivacyRegime.entries.firstOrNull {
                // Matching ignores case on both sides. For example, a stored "GDPR" matches an
                // entry whose key is "gdpr". A string that matches no entry yields null, which
                // denies replay.
                it.key.lowercase() == regime.lowercase()
            }
            privacyRegime != null &&
                    privacyRegime != PrivacyRegime.UNKNOWN &&
                    restrictedRegimes.none { it.equals(privacyRegime.key, ignoreCase = true) }
        }.distinctUntilChanged()
}
