/*
 * Gathers thirty no-argument feature-option suppliers behind one Function0 class. The integer tag
 * passed at construction is stored in a final field. Every invoke switches on it to call one
 * static function on a feature class or its nested Config, and returns that result directly
 * without caching. Each feature usually takes three tags in a row, followed by one or more tags
 * for its Config.
 */
package com.weather.corgikit.staticassets.features;

import kotlin.jvm.functions.Function0;

// Shared supplier; classId selects which static function is invoked.
public final class FeatureOptionsSupplier implements Function0 {
    /**
     * Fixed for the life of the instance. 0 to 28 select named cases, and any other value falls
     * through to the default instead of raising an error.
     */
    public final int classId;

    public FeatureOptionsSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Within one feature, tags do not follow method order. For example, tag 15 calls
        // SduiFeatureFilter.secondValue and tag 16 calls firstValue. Tags 18 to 20 reach three
        // different SduiFeatureFilter.Config methods, so shifting a case changes what callers
        // receive.
        switch (this.classId) {
            case 0:
                return OnGoingNotificationCtasFeature.OngoingNotificationCta.firstValue();
            case 1:
                return PremiumSubsUrlFeature.thirdValue();
            case 2:
                return PremiumSubsUrlFeature.firstValue();
            case 3:
                return PremiumSubsUrlFeature.secondValue();
            case 4:
                return RadarMockLayersFeature.firstValue();
            case 5:
                return RadarMockLayersFeature.secondValue();
            case 6:
                return RadarMockLayersFeature.thirdValue();
            case 7:
                return RestrictedCountriesFeature.firstValue();
            case 8:
                return RestrictedCountriesFeature.secondValue();
            case 9:
                return RestrictedCountriesFeature.thirdValue();
            case 10:
                return RestrictedCountriesFeature.Config.firstValue();
            case 11:
                return RichTextFeature.firstValue();
            case 12:
                return RichTextFeature.thirdValue();
            case 13:
                return RichTextFeature.secondValue();
            case 14:
                return RichTextFeature.Config.firstValue();
            case 15:
                return SduiFeatureFilter.secondValue();
            case 16:
                return SduiFeatureFilter.firstValue();
            case 17:
                return SduiFeatureFilter.thirdValue();
            case 18:
                return SduiFeatureFilter.Config.firstValue();
            case 19:
                return SduiFeatureFilter.Config.thirdValue();
            case 20:
                return SduiFeatureFilter.Config.secondValue();
            case 21:
                return SegmentsFeature.thirdValue();
            case 22:
                return SegmentsFeature.secondValue();
            case 23:
                return SegmentsFeature.firstValue();
            case 24:
                return SegmentsFeature.Config.firstValue();
            case 25:
                return SkeletonsFeature.firstValue();
            case 26:
                return SkeletonsFeature.secondValue();
            case 27:
                return SkeletonsFeature.thirdValue();
            case 28:
                return SkeletonsFeature.Config.secondValue();
            // Catches every unmatched tag, which always yields the skeletons Config firstValue.
            default:
                return SkeletonsFeature.Config.firstValue();
        }
    }
}
