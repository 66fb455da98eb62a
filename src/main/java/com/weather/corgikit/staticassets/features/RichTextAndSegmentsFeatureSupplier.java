/*
 * Dispatches on a construction-time index to one of thirty static accessors and returns what the
 * chosen accessor returns through Function0.invoke(). Index 0 completes
 * RestrictedCountriesFeature, which starts in PageRedirectsAndPrivacyFeatureSupplier. Indices 1 to
 * 28 cover RichTextFeature, SduiFeatureFilter, SegmentsFeature, SkeletonsFeature,
 * SmartRatingsPrompt, SourcesFeature, State and States. The default begins SubTabsFilter, whose
 * remaining accessors are in SubscriptionsAndTranslationsFeatureSupplier. Each instance carries
 * only its fixed index, so it always calls the same accessor.
 */
package com.weather.corgikit.staticassets.features;

import kotlin.jvm.functions.Function0;

/** Returns the value of one of several factories, selected by the index given at construction. */
public final class RichTextAndSegmentsFeatureSupplier implements Function0 {
    /**
     * Written once by the constructor. Values 0 to 28 hit a case, and all others land on the
     * default.
     */
    public final int index;

    /**
     * No check is made, so an out-of-range index acts like 29 and returns the SubTabsFilter
     * configurations accessor.
     */
    public RichTextAndSegmentsFeatureSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Every case ends in a return, so none falls through. The case numbers must stay aligned
        // with the indices used by the code that creates these objects.
        switch (this.index) {
            // This is the last RestrictedCountriesFeature accessor; its other three are indices 27
            // to 29 of PageRedirectsAndPrivacyFeatureSupplier.
            case 0:
                return com.weather.corgikit.staticassets.features.RestrictedCountriesFeature.Config.fieldSerializer();
            case 1:
                return RichTextFeature.configurationsSerializer();
            case 2:
                return RichTextFeature.rulesSerializer();
            case 3:
                return RichTextFeature.experimentsSerializer();
            case 4:
                return com.weather.corgikit.staticassets.features.RichTextFeature.Config.fieldSerializer();
            // SduiFeatureFilter covers 5 to 10, with three nested Config accessors after the
            // standard three.
            case 5:
                return SduiFeatureFilter.configurationsSerializer();
            case 6:
                return SduiFeatureFilter.rulesSerializer();
            case 7:
                return SduiFeatureFilter.experimentsSerializer();
            case 8:
                return com.weather.corgikit.staticassets.features.SduiFeatureFilter.Config.firstFieldSerializer();
            case 9:
                return SduiFeatureFilter.Config.secondFieldSerializer();
            case 10:
                return SduiFeatureFilter.Config.thirdFieldSerializer();
            case 11:
                return SegmentsFeature.configurationsSerializer();
            case 12:
                return SegmentsFeature.rulesSerializer();
            case 13:
                return SegmentsFeature.experimentsSerializer();
            case 14:
                return com.weather.corgikit.staticassets.features.SegmentsFeature.Config.fieldSerializer();
            // SkeletonsFeature is 15 to 19. Index 20 is SmartRatingsPrompt's single entry, and
            // SourcesFeature follows at 21 to 25.
            case 15:
                return SkeletonsFeature.configurationsSerializer();
            case 16:
                return SkeletonsFeature.rulesSerializer();
            case 17:
                return SkeletonsFeature.experimentsSerializer();
            case 18:
                return com.weather.corgikit.staticassets.features.SkeletonsFeature.Config.firstFieldSerializer();
            case 19:
                return com.weather.corgikit.staticassets.features.SkeletonsFeature.Config.secondFieldSerializer();
            case 20:
                return SmartRatingsPrompt.stringListSerializer();
            case 21:
                return SourcesFeature.configurationsSerializer();
            case 22:
                return SourcesFeature.rulesSerializer();
            case 23:
                return SourcesFeature.experimentsSerializer();
            case 24:
                return com.weather.corgikit.staticassets.features.SourcesFeature.Config.firstFieldSerializer();
            case 25:
                return com.weather.corgikit.staticassets.features.SourcesFeature.Config.secondFieldSerializer();
            // Indices 26 to 28 belong to State and States, and none of them is one of the
            // configurations, rules or experiments accessors.
            case 26:
                return State.nullableStringListSerializer();
            case 27:
                return State.stringListSerializer();
            case 28:
                return States.consentPageMappingListSerializer();
            // Index 29 and any unmatched index go to SubTabsFilter's configurations accessor; its
            // rules and experiments accessors continue in the next supplier class.
            default:
                return SubTabsFilter.configurationsSerializer();
        }
    }
}
