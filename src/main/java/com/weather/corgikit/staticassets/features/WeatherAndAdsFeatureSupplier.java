/*
 * Resolves an index stored at construction to one of thirty static accessors and returns the
 * result through Function0.invoke() as an Object. Indices 0 and 1 complete
 * UpsxSocialLoginErrorMessagesFeature from SubscriptionsAndTranslationsFeatureSupplier, and 2 to 5
 * cover WeatherComponentsFeature. Indices 6 to 22 reach seventeen accessors on
 * SimpleContextMatcherRule.RulesContextParams. Indices 23 to 29 leave the feature types for the ad
 * server, ad view, performance monitor, theme resources and heading sensor classes imported above.
 * The only state is the final index, so each instance always calls the same accessor.
 */
package com.weather.corgikit.staticassets.features;

import com.weather.corgikit.staticassets.features.rules.SimpleContextMatcherRule;
import com.weather.helios.adserver.MainAdServer;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.performance.FirebaseMonitor;
import com.weather.resources.ShapeKt;
import com.weather.resources.ThemeKt;
import com.weather.sensorkit.heading.MainHeadingSensor;

import kotlin.jvm.functions.Function0;

/** Returns the value of one of several factories, selected by the index given at construction. */
public final class WeatherAndAdsFeatureSupplier implements Function0 {
    /**
     * Assigned once in the constructor. Values 0 to 28 select their own case, and anything else
     * selects the default.
     */
    public final int index;

    /**
     * Performs no range check. An index such as 30 or -1 is accepted and, when invoked, calls the
     * same accessor as 29.
     */
    public WeatherAndAdsFeatureSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Each case returns its accessor's result at once, so no case falls through. Changing the
        // numbers would change what existing indices return.
        switch (this.index) {
            // These are UpsxSocialLoginErrorMessagesFeature's nested ErrorMessages accessors; its
            // configurations, rules and experiments accessors are indices 27 to 29 of
            // SubscriptionsAndTranslationsFeatureSupplier.
            case 0:
                return UpsxSocialLoginErrorMessagesFeature.ErrorMessages.firstFieldSerializer();
            case 1:
                return com.weather.corgikit.staticassets.features.UpsxSocialLoginErrorMessagesFeature.ErrorMessages.secondFieldSerializer();
            // WeatherComponentsFeature follows the four-slot pattern at 2 to 5: configurations,
            // rules and experiments, then its Config accessor.
            case 2:
                return WeatherComponentsFeature.configurationsSerializer();
            case 3:
                return WeatherComponentsFeature.rulesSerializer();
            case 4:
                return WeatherComponentsFeature.experimentsSerializer();
            case 5:
                return com.weather.corgikit.staticassets.features.WeatherComponentsFeature.Config.fieldSerializer();
            // Indices 6 to 22 each call one accessor of RulesContextParams, one per context
            // parameter name, from app type through orientation.
            case 6:
                return SimpleContextMatcherRule.RulesContextParams.appTypeSerializer();
            case 7:
                return SimpleContextMatcherRule.RulesContextParams.geoIPCountrySerializer();
            case 8:
                return SimpleContextMatcherRule.RulesContextParams.privacyRegimeSerializer();
            case 9:
                return SimpleContextMatcherRule.RulesContextParams.upsxUnitsPreferenceSerializer();
            case 10:
                return SimpleContextMatcherRule.RulesContextParams.entitlementsSerializer();
            case 11:
                return SimpleContextMatcherRule.RulesContextParams.deviceClassSerializer();
            case 12:
                return SimpleContextMatcherRule.RulesContextParams.appIdSerializer();
            case 13:
                return SimpleContextMatcherRule.RulesContextParams.deviceLanguageSerializer();
            case 14:
                return SimpleContextMatcherRule.RulesContextParams.premiumSubscriptionsSerializer();
            case 15:
                return SimpleContextMatcherRule.RulesContextParams.environmentSerializer();
            case 16:
                return SimpleContextMatcherRule.RulesContextParams.languageSerializer();
            case 17:
                return SimpleContextMatcherRule.RulesContextParams.currentLocationAdminDistrictCodeSerializer();
            case 18:
                return SimpleContextMatcherRule.RulesContextParams.deviceLocaleSerializer();
            case 19:
                return SimpleContextMatcherRule.RulesContextParams.viewedLocationAdminDistrictCodeSerializer();
            case 20:
                return SimpleContextMatcherRule.RulesContextParams.evaCodesSerializer();
            case 21:
                return SimpleContextMatcherRule.RulesContextParams.versionsSerializer();
            case 22:
                return SimpleContextMatcherRule.RulesContextParams.orientationSerializer();
            // From here on, none of the accessors belong to this package. Index 23 asks the ad
            // server class for its in-memory LRU cache accessor, and 24 and 25 reach the ad view's
            // initial state and default action.
            case 23:
                return MainAdServer.sharedInMemoryLruCache();
            case 24:
                return AdViewComposeKt.initialAdViewState();
            case 25:
                return AdViewComposeKt.defaultAdViewAction();
            // Index 26 returns the result of FirebaseMonitor's performance-instance accessor, and
            // 27 and 28 return theme resource defaults.
            case 26:
                return FirebaseMonitor.getFirebasePerformanceInstance();
            case 27:
                return ShapeKt.defaultShapes();
            case 28:
                return ThemeKt.defaultThemeValue();
            // Index 29 and every out-of-range index reach the heading sensor's system sensor
            // manager accessor.
            default:
                return MainHeadingSensor.getSystemSensorManager();
        }
    }
}
