/*
 * Turns an integer index, fixed at construction, into a call to one of thirty static accessors on
 * ContextParamsFilterFeature, DeepLinkMappingsFeature, Feature.Configuration, FeatureFlags,
 * FirebasePerf, InterruptiveMessagesFeature and LokiFeature. This lets a single Function0 class
 * serve as many different no-argument suppliers. A caller builds an instance with an index and
 * later calls invoke(), which runs the switch and returns that accessor's result typed as Object.
 * The index is the only state, so an instance reaches the same accessor on every call.
 */
package com.weather.corgikit.staticassets.features;

import kotlin.jvm.functions.Function0;

/** Returns the value of one of several factories, selected by the index given at construction. */
public final class ContextAndDeepLinkFeatureSupplier implements Function0 {
    /**
     * Public and final, so the constructor sets it once and it cannot be changed afterwards.
     * Values 0 to 28 each have their own case. Every other value reaches the default branch,
     * including 29, negatives and anything larger.
     */
    public final int index;

    /**
     * The range is not checked here, so a bad index is not rejected. It quietly takes the default
     * branch when invoke() runs: an instance built with 99 returns exactly what index 29 returns.
     */
    public ContextAndDeepLinkFeatureSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Every case returns, so no case falls through to the next. Indices used by constructing
        // code must match these labels, so inserting or renumbering a case changes which accessor
        // an existing index reaches.
        switch (this.index) {
            // Indices 0 to 4 go to ContextParamsFilterFeature, then to its nested Config for its
            // first, second and third field accessors.
            case 0:
                return ContextParamsFilterFeature.rulesSerializer();
            case 1:
                return ContextParamsFilterFeature.experimentsSerializer();
            case 2:
                return ContextParamsFilterFeature.Config.firstFieldSerializer();
            case 3:
                return ContextParamsFilterFeature.Config.secondFieldSerializer();
            case 4:
                return ContextParamsFilterFeature.Config.thirdFieldSerializer();
            // Indices 5 to 15 walk down DeepLinkMappingsFeature, then DeeplinkMappings, then
            // PathToNavParams.
            case 5:
                return DeepLinkMappingsFeature.configurationListSerializer();
            case 6:
                return DeepLinkMappingsFeature.ruleListSerializer();
            case 7:
                return DeepLinkMappingsFeature.stringListSerializer();
            case 8:
                return DeepLinkMappingsFeature.DeeplinkMappings.paramMatcherListSerializer();
            case 9:
                return DeepLinkMappingsFeature.DeeplinkMappings.conditionalParamTransformListSerializer();
            case 10:
                return DeepLinkMappingsFeature.DeeplinkMappings.pathToNavParamsListSerializer();
            case 11:
                return DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.paramMatcherListSerializer();
            case 12:
                return DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.hostListSerializer();
            case 13:
                return DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.pathListSerializer();
            case 14:
                return DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.stringToStringMapSerializer();
            case 15:
                return DeepLinkMappingsFeature.DeeplinkMappings.PathToNavParams.navigationParamMapSerializer();
            // The mapping is 16 and 17 to Feature.Configuration, 18 to 21 to FeatureFlags, 22 to
            // 24 to FirebasePerf and 25 to 27 to InterruptiveMessagesFeature.
            case 16:
                return Feature.Configuration.rulesSerializer();
            case 17:
                return Feature.Configuration.experimentsSerializer();
            case 18:
                return FeatureFlags.configurationsSerializer();
            case 19:
                return FeatureFlags.rulesSerializer();
            case 20:
                return FeatureFlags.experimentsSerializer();
            case 21:
                return FeatureFlags.Config.rolloutsSerializer();
            case 22:
                return FirebasePerf.configurationsSerializer();
            case 23:
                return FirebasePerf.rulesSerializer();
            case 24:
                return FirebasePerf.experimentsSerializer();
            case 25:
                return InterruptiveMessagesFeature.configurationsSerializer();
            case 26:
                return InterruptiveMessagesFeature.rulesSerializer();
            case 27:
                return InterruptiveMessagesFeature.experimentsSerializer();
            // LokiFeature's experimentsSerializer is not here; it is index 0 of
            // NewRelicAndNotificationsFeatureSupplier, so Loki's three accessors span two classes.
            case 28:
                return LokiFeature.configurationsSerializer();
            // This label serves as index 29 and also as the result for any out-of-range index.
            default:
                return LokiFeature.rulesSerializer();
        }
    }
}
