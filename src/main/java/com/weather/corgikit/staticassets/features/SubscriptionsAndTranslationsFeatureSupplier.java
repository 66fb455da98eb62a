/*
 * Chooses one of thirty static accessors by an index fixed at construction and returns its result
 * as an Object from Function0.invoke(). Indices 0 and 1 finish SubTabsFilter, which starts in
 * RichTextAndSegmentsFeatureSupplier. Next come SubscriptionConfig,
 * SubscriptionOfferMessageFeature, SubscriptionsFeature, SupportedLanguagesFeature,
 * TabsFilterFeature, TranslationsNamespacesFeature and UpsxExceptionIgnoreForcedLogoutListFeature.
 * UpsxSocialLoginErrorMessagesFeature's group starts at 27 and its field accessors continue in
 * WeatherAndAdsFeatureSupplier. The index is the only state and cannot change, so repeated calls
 * reach the same accessor.
 */
package com.weather.corgikit.staticassets.features;

import kotlin.jvm.functions.Function0;

/** Returns the value of one of several factories, selected by the index given at construction. */
public final class SubscriptionsAndTranslationsFeatureSupplier implements Function0 {
    /**
     * Final, set by the constructor. Values 0 to 28 have a case, and every other int falls to the
     * default.
     */
    public final int index;

    /**
     * Accepts any int without validation; an out-of-range index returns what index 29 returns.
     */
    public SubscriptionsAndTranslationsFeatureSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // All branches return, so there is no fall-through. Keeping the label numbers stable keeps
        // existing indices pointing at the same accessors.
        switch (this.index) {
            // These are SubTabsFilter's rules and experiments accessors; its configurations
            // accessor is the default branch of RichTextAndSegmentsFeatureSupplier.
            case 0:
                return SubTabsFilter.rulesSerializer();
            case 1:
                return SubTabsFilter.experimentsSerializer();
            // SubscriptionConfig has only index 2. From 3 onward, each feature takes four slots:
            // configurations, rules and experiments, then one nested Config accessor.
            case 2:
                return SubscriptionConfig.platformProductListSerializer();
            case 3:
                return SubscriptionOfferMessageFeature.configurationsSerializer();
            case 4:
                return SubscriptionOfferMessageFeature.rulesSerializer();
            case 5:
                return SubscriptionOfferMessageFeature.experimentsSerializer();
            case 6:
                return SubscriptionOfferMessageFeature.Config.fieldSerializer();
            case 7:
                return SubscriptionsFeature.configurationsSerializer();
            case 8:
                return SubscriptionsFeature.rulesSerializer();
            case 9:
                return SubscriptionsFeature.experimentsSerializer();
            case 10:
                return com.weather.corgikit.staticassets.features.SubscriptionsFeature.Config.fieldSerializer();
            // Continuing the four-slot pattern, SupportedLanguagesFeature is 11 to 14,
            // TabsFilterFeature is 15 to 18, TranslationsNamespacesFeature is 19 to 22 and
            // UpsxExceptionIgnoreForcedLogoutListFeature is 23 to 26.
            case 11:
                return SupportedLanguagesFeature.configurationsSerializer();
            case 12:
                return SupportedLanguagesFeature.rulesSerializer();
            case 13:
                return SupportedLanguagesFeature.experimentsSerializer();
            case 14:
                return com.weather.corgikit.staticassets.features.SupportedLanguagesFeature.Config.fieldSerializer();
            case 15:
                return TabsFilterFeature.configurationsSerializer();
            case 16:
                return TabsFilterFeature.rulesSerializer();
            case 17:
                return TabsFilterFeature.experimentsSerializer();
            case 18:
                return com.weather.corgikit.staticassets.features.TabsFilterFeature.Config.fieldSerializer();
            case 19:
                return TranslationsNamespacesFeature.configurationsSerializer();
            case 20:
                return TranslationsNamespacesFeature.rulesSerializer();
            case 21:
                return TranslationsNamespacesFeature.experimentsSerializer();
            case 22:
                return com.weather.corgikit.staticassets.features.TranslationsNamespacesFeature.Config.fieldSerializer();
            case 23:
                return UpsxExceptionIgnoreForcedLogoutListFeature.configurationsSerializer();
            case 24:
                return UpsxExceptionIgnoreForcedLogoutListFeature.rulesSerializer();
            case 25:
                return UpsxExceptionIgnoreForcedLogoutListFeature.experimentsSerializer();
            case 26:
                return com.weather.corgikit.staticassets.features.UpsxExceptionIgnoreForcedLogoutListFeature.Config.fieldSerializer();
            // UpsxSocialLoginErrorMessagesFeature starts at 27. Its two ErrorMessages accessors
            // are indices 0 and 1 of WeatherAndAdsFeatureSupplier.
            case 27:
                return UpsxSocialLoginErrorMessagesFeature.configurationsSerializer();
            case 28:
                return UpsxSocialLoginErrorMessagesFeature.rulesSerializer();
            // Index 29 and all out-of-range indices return this experiments accessor.
            default:
                return UpsxSocialLoginErrorMessagesFeature.experimentsSerializer();
        }
    }
}
