/*
 * Turns a string-keyed map of boolean flags into typed feature switches, each falling back to a
 * file-level constant when its key is absent. Every flag property delegates to the configs map
 * through withDefault, so the property's own name is the lookup key, and the value is read from
 * the map on each access. The same constants feed a companion-level map that diagnostics code can
 * use to show defaults. Two rollout maps are passed through to readers unchanged. The type holds
 * no logic beyond lookup, so the configs map passed in decides every answer.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.diagnostics.ui.featureoverride.DiagnosticsReceiver
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideViewModel

/**
 * Fallback value returned by the matching property when configs lacks its key. Each constant is
 * also listed under its property's name in diagnosticsFeatureFlags, so changing one changes both
 * the runtime default and what diagnostics shows.
 */
private const val ALLERGY_HEADER_V3_ENABLED = false
private const val ALLERGY_HISTORICAL_CHART_V2_ENABLED = false
private const val PERIODIC_REFRESH_WORKER_ENABLED = true
private const val POST_ONBOARDING_PREMIUM_REGISTRATION_ENABLED_DEFAULT = false
private const val PREMIUM_WELCOME_SUB_JOB_ENABLED = true
private const val LOGIN_PROMPT_ENABLED_DEFAULT = true
private const val ROUTINES_ENABLED = false
private const val REVENUE_CAT_DEFAULT = true
private const val RETRO_MODE_ENABLED = false
private const val REV_CAT_IN_APP_PURCHASES_DEFAULT = false
private const val PREMIUM_UPSELL_DISABLED_DEFAULT = false
private const val GPS_SENSOR_OVERRIDE_FOR_SDUI_COORDINATES_ENABLED = false
private const val GOOGLE_SOCIAL_LOGIN_DEFAULT = true
private const val AMAZON_SKIN_HEALTH_ENABLED_DEFAULT = false
private const val AMBEE_POLLEN_DATA_ENABLED = false
private const val TABOOLA_ENABLED_DEFAULT = true
private const val BATCH_FETCH_ADS_ENABLED = true
private const val PRE_FETCH_ADS_ENABLED = true
private const val LIVERAMP_ENABLED = true
private const val RISK_BADGE_V2_ENABLED = false
private const val HOURLY_DAILY_PAGE_HEADERS_ENABLED = false
private const val MEDIA_FILTER_ENABLED = true
private const val HOURLY_MODULE_REDESIGN_ENABLED = true
private const val SEVERE_ACTIVITY_SUPPRESSION_ENABLED = true
private const val IS_3_DECIMALS_ALLOWED_FOR_SDUI_DATA_DEFAULT = false
private const val TWC_ID_RESOLVE_ENABLED = false
private const val FIREBASE_PERFORMANCE_MONITOR_ENABLED = false
private const val EARLY_AD_CONFIGS_FETCH_ENABLED = false
private const val ADS_TEST_MODE_IN_PROD_ENABLED = true
private const val SDUI_KIT_ENABLED = false
private const val HAS_UPGRADE_DEFAULT = false

/**
 * As a data class, equality, hashCode and copy consider only the three constructor maps; the
 * delegated flag properties are derived from configs and are not compared separately. Because
 * every map defaults to empty, an instance built with no arguments reports every flag at its
 * constant.
 */
data class FeatureFlagsConfig(
    val configs: Map<String, Boolean> = mapOf(),
    private val _featureFlagRollouts: Map<String, Int> = mapOf(),
    private val _calculatedFlagRollouts: Map<String, Int> = mapOf()
) {

    /**
     * Exposes the calculated rollout map as passed in, with no filtering by this class.
     */
    val calculatedRollouts get() = _calculatedFlagRollouts

    /**
     * Because this getter is a member extension, it needs both a FeatureFlagsConfig and a
     * DiagnosticsReceiver in scope, for example with(config) inside DiagnosticsReceiver code.
     * Anywhere else the raw rollout map cannot be reached through it.
     */
    val DiagnosticsReceiver.featureFlagRollouts get() = _featureFlagRollouts

    /**
     * Map delegation looks up the key "isGoogleSocialLoginEnabled", which is the property name, so
     * renaming the property changes the key it reads. If the key is present as false, the result
     * is false; if it is absent, the withDefault lambda yields true. Without withDefault, an
     * absent key would throw NoSuchElementException.
     */
    val isGoogleSocialLoginEnabled by configs.withDefault { GOOGLE_SOCIAL_LOGIN_DEFAULT }

    val isPeriodicRefreshWorkerEnabled by configs.withDefault { PERIODIC_REFRESH_WORKER_ENABLED }

    val isBatchFetchAdsEnabled by configs.withDefault { BATCH_FETCH_ADS_ENABLED }

    val isPrefetchAdsEnabled by configs.withDefault { PRE_FETCH_ADS_ENABLED }

    val isSelmemexEnabled by configs.withDefault { LIVERAMP_ENABLED }

    val isRevenueCatEnabled by configs.withDefault { REVENUE_CAT_DEFAULT }

    val isRevCatInAppPurchasesEnabled by configs.withDefault { REV_CAT_IN_APP_PURCHASES_DEFAULT }

    val isMediaFilterEnabled by configs.withDefault { MEDIA_FILTER_ENABLED }

    /**
     * The sense is inverted: a true value, whether from configs or the default, means the upsell
     * is disabled.
     */
    val isPremiumUpsellDisabled by configs.withDefault { PREMIUM_UPSELL_DISABLED_DEFAULT }

    val isGpsSensorOverrideForSduiCoordinatesEnabled by configs.withDefault { GPS_SENSOR_OVERRIDE_FOR_SDUI_COORDINATES_ENABLED }

    val isTaboolaEnabled by configs.withDefault { TABOOLA_ENABLED_DEFAULT }

    val isLoginPromptEnabled by configs.withDefault { LOGIN_PROMPT_ENABLED_DEFAULT }

    /**
     * The lowercase d in the name is part of the lookup key, so configs must spell it
     * "is3decimalsAllowedForSduiData" exactly.
     */
    val is3decimalsAllowedForSduiData by configs.withDefault { IS_3_DECIMALS_ALLOWED_FOR_SDUI_DATA_DEFAULT }

    val isEarlyAdConfigsFetchEnabled by configs.withDefault { EARLY_AD_CONFIGS_FETCH_ENABLED }

    val isRoutinesEnabled by configs.withDefault { ROUTINES_ENABLED }

    val isPostOnboardingPremiumRegistrationEnabled by configs.withDefault { POST_ONBOARDING_PREMIUM_REGISTRATION_ENABLED_DEFAULT }

    val isPremiumWelcomeSubJobEnabled by configs.withDefault { PREMIUM_WELCOME_SUB_JOB_ENABLED }

    val isAmazonSkinHealthEnabled by configs.withDefault { AMAZON_SKIN_HEALTH_ENABLED_DEFAULT }

    val isRetroModeEnabled by configs.withDefault { RETRO_MODE_ENABLED }

    val isHourlyModuleRedesignEnabled by configs.withDefault { HOURLY_MODULE_REDESIGN_ENABLED }

    val isRiskBadgeV2Enabled by configs.withDefault { RISK_BADGE_V2_ENABLED }

    val isAllergyHistoricalChartV2Enabled by configs.withDefault { ALLERGY_HISTORICAL_CHART_V2_ENABLED }

    val isAllergyHeaderV3Enabled by configs.withDefault { ALLERGY_HEADER_V3_ENABLED }

    val isHourlyDailyPageHeadersEnabled by configs.withDefault { HOURLY_DAILY_PAGE_HEADERS_ENABLED }

    val isAmbeePollenDataEnabled by configs.withDefault { AMBEE_POLLEN_DATA_ENABLED }

    val isSevereActivitySuppressionEnabled by configs.withDefault { SEVERE_ACTIVITY_SUPPRESSION_ENABLED }

    val isTwcIdResolveEnabled by configs.withDefault { TWC_ID_RESOLVE_ENABLED }

    val isFirebasePerformanceMonitorEnabled by configs.withDefault { FIREBASE_PERFORMANCE_MONITOR_ENABLED }

    val isAdsTestModeInProdEnabled by configs.withDefault { ADS_TEST_MODE_IN_PROD_ENABLED }

    val isSduiKitEnabled by configs.withDefault { SDUI_KIT_ENABLED }

    /** Whether the landing page's upgrade paywall is offered (to users without a subscription). */
    val hasUpgrade by configs.withDefault { HAS_UPGRADE_DEFAULT }

    companion object {

        /**
         * A new map is built on every read, keyed by the exact property names above; each key must
         * match its property for diagnostics to line up with the value configs would override. It
         * lists only the defaults, never live configs values. As an extension declared in the
         * companion, it needs the companion as dispatch receiver, through an import or
         * with(FeatureFlagsConfig). Adding a flag means adding a constant, a property and an entry
         * here.
         */
        val FeatureFilterOverrideViewModel.diagnosticsFeatureFlags
            get() = mapOf(
                "isGoogleSocialLoginEnabled" to GOOGLE_SOCIAL_LOGIN_DEFAULT,
                "isBatchFetchAdsEnabled" to BATCH_FETCH_ADS_ENABLED,
                "isPrefetchAdsEnabled" to PRE_FETCH_ADS_ENABLED,
                "isSelmemexEnabled" to LIVERAMP_ENABLED,
                "isMediaFilterEnabled" to MEDIA_FILTER_ENABLED,
                "isPeriodicRefreshWorkerEnabled" to PERIODIC_REFRESH_WORKER_ENABLED,
                "isRevenueCatEnabled" to REVENUE_CAT_DEFAULT,
                "isRevCatInAppPurchasesEnabled" to REV_CAT_IN_APP_PURCHASES_DEFAULT,
                "isPremiumUpsellDisabled" to PREMIUM_UPSELL_DISABLED_DEFAULT,
                "isGpsSensorOverrideForSduiCoordinatesEnabled" to GPS_SENSOR_OVERRIDE_FOR_SDUI_COORDINATES_ENABLED,
                "isTaboolaEnabled" to TABOOLA_ENABLED_DEFAULT,
                "is3decimalsAllowedForSduiData" to IS_3_DECIMALS_ALLOWED_FOR_SDUI_DATA_DEFAULT,
                "isLoginPromptEnabled" to LOGIN_PROMPT_ENABLED_DEFAULT,
                "isEarlyAdConfigsFetchEnabled" to EARLY_AD_CONFIGS_FETCH_ENABLED,
                "isRoutinesEnabled" to ROUTINES_ENABLED,
                "isPostOnboardingPremiumRegistrationEnabled" to POST_ONBOARDING_PREMIUM_REGISTRATION_ENABLED_DEFAULT,
                "isPremiumWelcomeSubJobEnabled" to PREMIUM_WELCOME_SUB_JOB_ENABLED,
                "isAmazonSkinHealthEnabled" to AMAZON_SKIN_HEALTH_ENABLED_DEFAULT,
                "isRetroModeEnabled" to RETRO_MODE_ENABLED,
                "isHourlyModuleRedesignEnabled" to HOURLY_MODULE_REDESIGN_ENABLED,
                "isRiskBadgeV2Enabled" to RISK_BADGE_V2_ENABLED,
                "isAllergyHistoricalChartV2Enabled" to ALLERGY_HISTORICAL_CHART_V2_ENABLED,
                "isAllergyHeaderV3Enabled" to ALLERGY_HEADER_V3_ENABLED,
                "isHourlyDailyPageHeadersEnabled" to HOURLY_DAILY_PAGE_HEADERS_ENABLED,
                "isAmbeePollenDataEnabled" to AMBEE_POLLEN_DATA_ENABLED,
                "isSevereActivitySuppressionEnabled" to SEVERE_ACTIVITY_SUPPRESSION_ENABLED,
                "isTwcIdResolveEnabled" to TWC_ID_RESOLVE_ENABLED,
                "isFirebasePerformanceMonitorEnabled" to FIREBASE_PERFORMANCE_MONITOR_ENABLED,
                "isAdsTestModeInProdEnabled" to ADS_TEST_MODE_IN_PROD_ENABLED,
                "isSduiKitEnabled" to SDUI_KIT_ENABLED,
                "hasUpgrade" to HAS_UPGRADE_DEFAULT,
            )
    }
}
