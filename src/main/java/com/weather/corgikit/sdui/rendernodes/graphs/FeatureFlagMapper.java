/*
 * Implements a Function1 whose behaviour is one of thirty unrelated single-argument calls chosen
 * by kind. One class can therefore act as a selector, a connection query, a text mapper, a
 * corruption handler or a default-value factory. The argument is cast to the type the chosen
 * target needs. That type is FeatureFlagsConfig for 0, AppState for 1, Integer for 2,
 * SQLiteConnection for 3, CorruptionException for 5 to 10, and String for 4 and for 11 onward.
 * Callers must pair each kind with an argument of that type, because nothing here checks it before
 * the cast.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.datastore.core.CorruptionException;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao_Impl;
import com.weather.corgikit.sdui.viewdata.DefaultInsight;
import com.weather.corgikit.staticassets.StaticAsset;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;

import kotlin.jvm.functions.Function1;

public final class FeatureFlagMapper implements Function1 {
    public final int kind;

    public FeatureFlagMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kinds 0 and 1 select from the feature flags and from the app state for the
        // trending-conditions graph module.
        switch (this.kind) {
            case 0:
                return TrendingConditionsGraphModuleKt.selectFromFeatureFlags((FeatureFlagsConfig) value);
            case 1:
                return TrendingConditionsGraphModuleKt.selectFromAppState((AppState) value);
            case 2:
                return HourlyListModuleKt.onIntValue((Integer) value);
            case 3:
                // Kind 3 hands the caller's SQLiteConnection to
                // NotificationAlertDao_Impl.queryOnConnection, so the work runs on whatever
                // connection is supplied.
                return NotificationAlertDao_Impl.queryOnConnection((SQLiteConnection) value);
            case 4:
                return DefaultInsight.mapText((String) value);
            case 5:
                // Kinds 5 to 10 each send a CorruptionException to the handler of one StaticAsset
                // type. In order these are the default splash animation, features, non-blocking,
                // sources, splash screen config and translations.
                return StaticAsset.DefaultSplashScreenAnimationAsset.onCorruption((CorruptionException) value);
            case 6:
                return StaticAsset.FeaturesAsset.onCorruption((CorruptionException) value);
            case 7:
                return StaticAsset.NonBlockingAsset.onCorruption((CorruptionException) value);
            case 8:
                return StaticAsset.SourcesAsset.onCorruption((CorruptionException) value);
            case 9:
                return StaticAsset.SplashScreenConfigAsset.onCorruption((CorruptionException) value);
            case 10:
                return StaticAsset.TranslationsAsset.onCorruption((CorruptionException) value);
            case 11:
                // Kinds 11 to 28 and the default each call one FeatureFlagsConfig ...Default
                // function with a String. The default branch, premiumUpsellDisabledDefault, also
                // catches every kind above 28 or below 0.
                return FeatureFlagsConfig.googleSocialLoginDefault((String) value);
            case 12:
                return FeatureFlagsConfig.hourlyModuleRedesignDefault((String) value);
            case 13:
                return FeatureFlagsConfig.periodicRefreshWorkerDefault((String) value);
            case 14:
                return FeatureFlagsConfig.riskBadgeV2Default((String) value);
            case 15:
                return FeatureFlagsConfig.allergyHistoricalChartV2Default((String) value);
            case 16:
                return FeatureFlagsConfig.allergyHeaderV3Default((String) value);
            case 17:
                return FeatureFlagsConfig.hourlyDailyPageHeadersDefault((String) value);
            case 18:
                return FeatureFlagsConfig.ambeePollenDataDefault((String) value);
            case 19:
                return FeatureFlagsConfig.severeActivitySuppressionDefault((String) value);
            case 20:
                return FeatureFlagsConfig.idResolveDefault((String) value);
            case 21:
                return FeatureFlagsConfig.adsTestModeInProdDefault((String) value);
            case 22:
                return FeatureFlagsConfig.taboolaDefault((String) value);
            case 23:
                return FeatureFlagsConfig.batchFetchAdsDefault((String) value);
            case 24:
                return FeatureFlagsConfig.prefetchAdsDefault((String) value);
            case 25:
                return FeatureFlagsConfig.liveRampDefault((String) value);
            case 26:
                return FeatureFlagsConfig.revenueCatDefault((String) value);
            case 27:
                return FeatureFlagsConfig.revCatInAppPurchasesDefault((String) value);
            case 28:
                return FeatureFlagsConfig.mediaFilterDefault((String) value);
            default:
                return FeatureFlagsConfig.premiumUpsellDisabledDefault((String) value);
        }
    }
}
