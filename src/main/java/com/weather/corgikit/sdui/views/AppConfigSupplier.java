/*
 * Bundles thirty parameterless suppliers into one Function0 class, mostly for static-asset and
 * feature types. The creator fixes an integer tag once. Each invoke switches on that tag, calls
 * one static function and returns whatever it produces. Nothing is cached, so repeated calls
 * repeat the underlying call. Because the tag sits in a final field, one class can serve every
 * supplier.
 */
package com.weather.corgikit.sdui.views;

import com.weather.corgikit.staticassets.HeaderVideoConfigData;
import com.weather.corgikit.staticassets.StaticAsset;
import com.weather.corgikit.staticassets.WeatherConditions;
import com.weather.corgikit.staticassets.features.ActionsFeature;
import com.weather.corgikit.staticassets.features.Feature;
import com.weather.corgikit.staticassets.features.FeatureFlags;
import com.weather.corgikit.staticassets.features.InterruptiveMessagesFeature;
import com.weather.corgikit.staticassets.features.LokiFeature;
import com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature;

import kotlin.jvm.functions.Function0;

// Shared supplier; classId selects which static function is invoked.
public final class AppConfigSupplier implements Function0 {
    /**
     * Tags 0 to 28 map to named cases. Everything else, including negative tags, reaches the
     * default case and never throws.
     */
    public final int classId;

    public AppConfigSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tag order does not follow method order within a class. For example, tag 10 calls
        // ActionsFeature.secondValue and tag 12 calls ActionsFeature.firstValue. Look a tag up
        // here rather than inferring it from its neighbours.
        switch (this.classId) {
            case 0:
                return GoogleLoginButtonViewModel.firstValue();
            case 1:
                return HeaderVideoConfigData.thirdValue();
            case 2:
                return HeaderVideoConfigData.firstValue();
            case 3:
                return HeaderVideoConfigData.secondValue();
            case 4:
                return StaticAsset.FeaturesAsset.secondValue();
            case 5:
                return StaticAsset.NonBlockingAsset.firstValue();
            case 6:
                return StaticAsset.SourcesAsset.secondValue();
            case 7:
                return StaticAsset.SplashScreenConfigAsset.firstValue();
            case 8:
                return StaticAsset.TranslationsAsset.secondValue();
            case 9:
                return WeatherConditions.firstValue();
            case 10:
                return ActionsFeature.secondValue();
            case 11:
                return ActionsFeature.thirdValue();
            case 12:
                return ActionsFeature.firstValue();
            case 13:
                return ActionsFeature.Config.firstValue();
            case 14:
                return Feature.Configuration.firstValue();
            case 15:
                return Feature.Configuration.secondValue();
            case 16:
                return FeatureFlags.firstValue();
            case 17:
                return FeatureFlags.secondValue();
            case 18:
                return FeatureFlags.thirdValue();
            case 19:
                return FeatureFlags.Config.firstValue();
            case 20:
                return InterruptiveMessagesFeature.secondValue();
            case 21:
                return InterruptiveMessagesFeature.thirdValue();
            case 22:
                return InterruptiveMessagesFeature.firstValue();
            case 23:
                return LokiFeature.thirdValue();
            case 24:
                return LokiFeature.secondValue();
            case 25:
                return LokiFeature.firstValue();
            case 26:
                return OnGoingNotificationCtasFeature.secondValue();
            case 27:
                return OnGoingNotificationCtasFeature.thirdValue();
            case 28:
                return OnGoingNotificationCtasFeature.firstValue();
            // The notification CTA feature's Config supplier sits in the default case, so it is
            // what any unmatched tag returns.
            default:
                return OnGoingNotificationCtasFeature.Config.firstValue();
        }
    }
}
