/*
 * Gathers the identifiers that each analytics partner uses for this install or user, and saves
 * them to UPSX as app partners. sync waits for app activation and reads the feature flags. It then
 * builds a map from partner name to id, covering airlytics, appsflyer, mParticle and RevenueCat,
 * and may add installation, TWC and optable entries. The primary user id is fetched lazily, at
 * most once per call, and is shared by the RevenueCat and optable paths. The map goes through
 * filterNotNull and is saved in one saveAppPartners call.
 */
package com.weather.corgikit.analytics.partners

import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.service.AppsflyerAnalyticsService
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.identity.TwcIdResult
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.PrivacyRegime
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.filterNotNull
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AppPartner
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainAnalyticsPartnersRepository(
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider,
    private val appsflyerAnalyticsService: AppsflyerAnalyticsService,
    private val mParticleAnalyticsService: MParticleAnalyticsService,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val upsxLib: UpsxLib,
    private val twcIdProvider: TwcIdProvider,
    private val primaryUserIdProvider: PrimaryUserIdProvider,
    private val featureProvider: FeatureProvider,
    private val logger: Logger,
): AnalyticsPartnersRepository, KoinComponent {
    /**
     * Resolved through Koin on first access rather than passed in, so it must be registered in
     * Koin before sync runs.
     */
    private val appStateRepository: AppStateRepository by inject()
    private val analyticsContextRepository: AnalyticsContextRepository by inject()

    /**
     * isRegistered, when non-null, overrides the app state's registration flag. Null means the
     * flag is read from app state.
     */
    override suspend fun sync(isRegistered: Boolean?) {
        val appState = appStateRepository.awaitActivation()
        // firstOrNull yields null on an empty flow, so a missing config leaves RevenueCat disabled
        // instead of throwing.
        val featureConfig = featureFlagsRepository.config.firstOrNull()
        val isRevenueCatEnabled = featureConfig?.isRevenueCatEnabled == true

        // Resolve the primary user ID at most once per call and reuse it for RevenueCat in the
        // unregistered flow and for the "optable" key.
        var primaryIdResolved = false
        var primaryUserId: String? = null
        // Local memo: the first call caches the result, including null, so a null primary id is
        // never requested twice.
        suspend fun primaryId(): String? {
            if (!primaryIdResolved) {
                primaryUserId = primaryUserIdProvider.getPrimaryId()
                primaryIdResolved = true
            }
            return primaryUserId
        }

        // An explicit flag wins; otherwise fall back to the app state's UPSX registration.
        val isUpsxRegistered = isRegistered ?: (appState.upsxIsRegistered == true)
        // Example: isRegistered = null and upsxIsRegistered = null gives isUpsxRegistered = false,
        // so RevenueCat uses the primary id. When registered with upsxUserId "  ", the blank check
        // falls through to the analytics context lookup.
        val revenuecatId: String? = when {
            !isRevenueCatEnabled -> null
            !isUpsxRegistered -> primaryId()
            // Registered: prefer the in-memory UPSX user id, else read it from the analytics context.
            else -> appState.upsxUserId.takeIf { it.isNotBlank() } ?: analyticsContextRepository.getUpsxId()
        }
        val isMParticleEnabled = featureProvider.featureNow(AnalyticsFeatureKey).config.mParticleEnabled

        // Values may be null here, for example mparticle when the feature is off or revenuecat
        // when disabled.
        val registry = mutableMapOf<String, String?>(
            "airlytics" to analyticsIdentifierProvider.getAirlyticsId(),
            "appsflyer" to safeProviderId(logger, TAG, "appsflyer") { appsflyerAnalyticsService.id },
            "mparticle" to (if (isMParticleEnabled) safeProviderId(logger, TAG, "mparticle") { mParticleAnalyticsService.id } else null),
            "revenuecat" to revenuecatId,
        )

        // takeIf returns null when the flag is off, so the whole block is skipped.
        analyticsIdentifierProvider.takeIf {
            featureFlagsRepository.config.firstOrNull()?.isTwcIdResolveEnabled == true
        }?.let {
            registry["installationID"] = it.getAirlyticsId()
            // Suspends until twcId emits a non-Loading result. A failed result adds no twcID
            // entry, but installationID stays set.
            val twcIdResult = twcIdProvider.twcId.first { result -> result !is TwcIdResult.Loading }
            if (twcIdResult is TwcIdResult.Success) {
                registry["twcID"] = twcIdResult.twcId
            }
        }

        val fullOptTableRegimes = listOf(
            PrivacyRegime.USA,
            PrivacyRegime.USA_CCPA,
            PrivacyRegime.USA_VA,
            PrivacyRegime.USA_CO,
            PrivacyRegime.USA_CT,
            PrivacyRegime.USA_WA,
            PrivacyRegime.USA_NV,
        )
        val privacyRegime = appState.privacyRegime
        val regimes = PrivacyRegime.values()
        // Case-insensitive key match; unknown keys map to the enum's default.
        val regime = regimes.firstOrNull { it.key.lowercase() == privacyRegime?.lowercase() }
            ?: (regimes.first() as EnumConverter<PrivacyRegime>).default
        if (regime in fullOptTableRegimes) {
            // Shares the memoized primary id, so a RevenueCat lookup earlier in this call is not
            // repeated.
            val optableId = primaryId()
            if(optableId != null) {
                registry["optable"] = "c:$optableId"
            }
        }

        val partnerIds = registry.filterNotNull()
        logger.i(TAG, LoggingMetaTags.analytics) { "sync($partnerIds)" }
        // Each remaining entry becomes one AppPartner of name and id, all written in a single
        // call.
        upsxLib.saveAppPartners(partnerIds.map {
            AppPartner(
                    it.key, it.value
            )
        })
    }

    companion object {
        private const val TAG = "AnalyticsPartnersRepo"
    }
}
