/*
 * Picks one of the default feature-flag checks by a case number so that one Function1 class can
 * stand in for many String-to-Boolean lambdas. The case is fixed when the instance is built. Each
 * invoke casts its single argument to String, hands it to the chosen FeatureFlagsConfig default
 * method and boxes the boolean that comes back.
 */
package com.weather.corgikit.staticassets.features.repository;

import kotlin.jvm.functions.Function1;

// Evaluates one of the default feature-flag checks, selected by caseId.
public final class FeatureFlagPredicate implements Function1 {
    /**
     * Set once in the constructor and never reassigned, so an instance always runs the same check.
     * Values 0 to 28 pick a named check, and every other value, negative or above 28, reaches the
     * default branch.
     */
    public final int caseId;

    /**
     * Stores the case number as given with no range check. An out-of-range value is not rejected
     * here; it quietly selects the default check when invoked.
     */
    public FeatureFlagPredicate(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Holds the outcome of whichever branch the switch takes. Each branch assigns it exactly
        // once before its break, so it is always set by the time it is boxed.
        boolean defaultEarlyAdConfigsFetchEnabled;
        switch (this.caseId) {
            case 0:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultGoogleSocialLoginEnabled((String) obj);
                break;
            case 1:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultPremiumWelcomeSubJobEnabled((String) obj);
                break;
            case 2:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultFirebasePerformanceMonitorEnabled((String) obj);
                break;
            case 3:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultUpdatedSettingsDesign((String) obj);
                break;
            case 4:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultRadarGPSRecenterEnabled((String) obj);
                break;
            case 5:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultAmazonSkinHealthEnabled((String) obj);
                break;
            case 6:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultRetroModeEnabled((String) obj);
                break;
            case 7:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultHourlyModuleRedesignEnabled((String) obj);
                break;
            case 8:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultRiskBadgeV2Enabled((String) obj);
                break;
            case 9:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultAllergyHistoricalChartV2Enabled((String) obj);
                break;
            case 10:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultAllergyHeaderV3Enabled((String) obj);
                break;
            case 11:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultGpsSensorOverrideForSduiCoordinatesEnabled((String) obj);
                break;
            case 12:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultHourlyDailyPageHeadersEnabled((String) obj);
                break;
            case 13:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultAmbeePollenDataEnabled((String) obj);
                break;
            case 14:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultPeriodicRefreshWorkerEnabled((String) obj);
                break;
            case 15:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultSevereActivitySuppressionEnabled((String) obj);
                break;
            case 16:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultTwcIdResolveEnabled((String) obj);
                break;
            case 17:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultAdsTestModeInProdEnabled((String) obj);
                break;
            case 18:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultSduiKitEnabled((String) obj);
                break;
            case 19:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultBatchFetchAdsEnabled((String) obj);
                break;
            case 20:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultPrefetchAdsEnabled((String) obj);
                break;
            case 21:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultLiveRampEnabled((String) obj);
                break;
            case 22:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultTaboolaEnabled((String) obj);
                break;
            case 23:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultRevenueCatEnabled((String) obj);
                break;
            case 24:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultRevCatInAppPurchasesEnabled((String) obj);
                break;
            case 25:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultMediaFilterEnabled((String) obj);
                break;
            case 26:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultPremiumUpsellDisabled((String) obj);
                break;
            case 27:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultLoginPromptEnabled((String) obj);
                break;
            case 28:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultIs3decimalsAllowedForSduiData((String) obj);
                break;
            // Catches case 29 and any unlisted number, for example 35 or -1, so every caseId
            // yields an answer rather than an error.
            default:
                defaultEarlyAdConfigsFetchEnabled = FeatureFlagsConfig.defaultEarlyAdConfigsFetchEnabled((String) obj);
                break;
        }
        // The result is boxed because Function1.invoke returns Object. Boolean.valueOf hands back
        // the shared TRUE or FALSE instance instead of allocating a new one.
        return Boolean.valueOf(defaultEarlyAdConfigsFetchEnabled);
    }
}
