/*
 * Packs thirty no-argument functions into one Kotlin Function0 class, so that one class can stand
 * in for many separate suppliers. Each instance gets a fixed integer tag when it is built. Every
 * call to invoke switches on that tag, calls one static function and returns its result unchanged.
 * Nothing is cached, so each invoke calls the target function again.
 */
package com.weather.corgikit.sdui.views;

import com.weather.corgikit.staticassets.features.BaseFeature;
import com.weather.corgikit.staticassets.features.DeepLinkGateFeature;
import com.weather.corgikit.staticassets.features.ErrorFeature;
import com.weather.corgikit.staticassets.features.NullFeature;
import com.weather.corgikit.staticassets.features.RevCatPaywallRoutingFeature;
import com.weather.corgikit.ui.impl.navigation.LandingConfigItem;
import com.weather.corgikit.ui.impl.navigation.LandingPageConfig;
import com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt;
import com.weather.corgikit.ui.impl.places.PlacesSearchViewModel;
import com.weather.corgikit.ui.stateless.ComposableSingletons$LandingExperiencePreviewKt;

import kotlin.jvm.functions.Function0;

// Shared supplier; classId selects which static function is invoked.
public final class FeatureConfigSupplier implements Function0 {
    /**
     * Set once by the creator and never changed, so an instance always calls the same target.
     * Values 0 to 28 pick a named case. Any other value, negative or larger, falls to the default
     * case instead of failing.
     */
    public final int classId;

    public FeatureConfigSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tags follow the order of the cases, not the order of the methods within a class. For
        // example, tag 3 calls BaseFeature.secondValue but tag 5 calls BaseFeature.firstValue.
        // Renumbering or reordering these cases changes what every existing creator of a tag
        // receives.
        switch (this.classId) {
            case 0:
                return GoogleLoginButtonKt.sixteenthValue();
            case 1:
                return GoogleLoginButtonKt.nineteenthValue();
            case 2:
                return SocialLoginOptionsKt.fourthValue();
            case 3:
                return BaseFeature.secondValue();
            case 4:
                return BaseFeature.thirdValue();
            case 5:
                return BaseFeature.firstValue();
            case 6:
                return BaseFeature.StringConfiguration.secondValue();
            case 7:
                return BaseFeature.StringConfiguration.firstValue();
            case 8:
                return DeepLinkGateFeature.thirdValue();
            case 9:
                return DeepLinkGateFeature.firstValue();
            case 10:
                return DeepLinkGateFeature.secondValue();
            case 11:
                return DeepLinkGateFeature.RoutinesGateConfig.thirdValue();
            case 12:
                return DeepLinkGateFeature.RoutinesGateConfig.secondValue();
            case 13:
                return DeepLinkGateFeature.RoutinesGateConfig.firstValue();
            case 14:
                return ErrorFeature.firstValue();
            case 15:
                return ErrorFeature.thirdValue();
            case 16:
                return ErrorFeature.secondValue();
            case 17:
                return NullFeature.thirdValue();
            case 18:
                return NullFeature.firstValue();
            case 19:
                return NullFeature.secondValue();
            case 20:
                return RevCatPaywallRoutingFeature.secondValue();
            case 21:
                return RevCatPaywallRoutingFeature.firstValue();
            case 22:
                return RevCatPaywallRoutingFeature.thirdValue();
            case 23:
                return RevCatPaywallRoutingFeature.Config.firstValue();
            case 24:
                return LandingConfigItem.firstValue();
            case 25:
                return LandingPageConfig.firstValue();
            case 26:
                return LandingPageConfig.secondValue();
            case 27:
                return PlacesSearchRouteKt.seventhValue();
            case 28:
                return PlacesSearchViewModel.firstValue();
            // Reached by every tag outside 0 to 28, so an out-of-range tag quietly returns this
            // preview value instead of throwing.
            default:
                return ComposableSingletons$LandingExperiencePreviewKt.seventhValue();
        }
    }
}
