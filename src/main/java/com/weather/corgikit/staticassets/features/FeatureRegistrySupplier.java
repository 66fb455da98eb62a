/*
 * Combines thirty parameterless suppliers for subscription, language, translation and login-error
 * features into one Function0 class. The constructor stores an integer tag in a final field. Each
 * invoke switches on the tag, calls the matching static function and returns its result without
 * storing it. An instance therefore keeps forwarding to the same target on every call.
 */
package com.weather.corgikit.staticassets.features;

import kotlin.jvm.functions.Function0;

// Shared supplier; classId selects which static function is invoked.
public final class FeatureRegistrySupplier implements Function0 {
    /**
     * Only values 0 to 28 are named. Negative or larger tags are not rejected and silently take
     * the default case.
     */
    public final int classId;

    public FeatureRegistrySupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tags jump between methods of the same class: tag 7 calls
        // SubscriptionOfferMessageFeature.thirdValue and tag 8 calls firstValue. Tags 4 and 5 call
        // SourcesFeature.Config secondValue and then firstValue. Keep tags and cases in step when
        // changing either.
        switch (this.classId) {
            case 0:
                return SmartRatingsPrompt.firstValue();
            case 1:
                return SourcesFeature.firstValue();
            case 2:
                return SourcesFeature.secondValue();
            case 3:
                return SourcesFeature.thirdValue();
            case 4:
                return SourcesFeature.Config.secondValue();
            case 5:
                return SourcesFeature.Config.firstValue();
            case 6:
                return SubscriptionConfig.firstValue();
            case 7:
                return SubscriptionOfferMessageFeature.thirdValue();
            case 8:
                return SubscriptionOfferMessageFeature.firstValue();
            case 9:
                return SubscriptionOfferMessageFeature.secondValue();
            case 10:
                return SubscriptionOfferMessageFeature.Config.firstValue();
            case 11:
                return SubscriptionsFeature.thirdValue();
            case 12:
                return SubscriptionsFeature.secondValue();
            case 13:
                return SubscriptionsFeature.firstValue();
            case 14:
                return SubscriptionsFeature.Config.firstValue();
            case 15:
                return SupportedLanguagesFeature.firstValue();
            case 16:
                return SupportedLanguagesFeature.thirdValue();
            case 17:
                return SupportedLanguagesFeature.secondValue();
            case 18:
                return SupportedLanguagesFeature.Config.firstValue();
            case 19:
                return TranslationsNamespacesFeature.firstValue();
            case 20:
                return TranslationsNamespacesFeature.secondValue();
            case 21:
                return TranslationsNamespacesFeature.thirdValue();
            case 22:
                return TranslationsNamespacesFeature.Config.firstValue();
            case 23:
                return UpsxExceptionIgnoreForcedLogoutListFeature.secondValue();
            case 24:
                return UpsxExceptionIgnoreForcedLogoutListFeature.thirdValue();
            case 25:
                return UpsxExceptionIgnoreForcedLogoutListFeature.firstValue();
            case 26:
                return UpsxExceptionIgnoreForcedLogoutListFeature.Config.firstValue();
            case 27:
                return UpsxSocialLoginErrorMessagesFeature.thirdValue();
            case 28:
                return UpsxSocialLoginErrorMessagesFeature.secondValue();
            // The default case stands in for the last supplier, so an out-of-range tag returns the
            // same value as the social login error messages' firstValue.
            default:
                return UpsxSocialLoginErrorMessagesFeature.firstValue();
        }
    }
}
