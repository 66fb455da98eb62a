/*
 * Supplies default objects and empty callbacks through the Kotlin Function0 interface, with the
 * variant chosen at construction deciding which static factory invoke returns from. Variants 0 to
 * 2 return callbacks from the legend's singletons, 3 returns a default radar scope, and 4 and
 * above return a feature configuration.
 */
package com.weather.corgikit.maps;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonGetter implements Function0 {
    // Selects which factory the lambda forwards to.
    public final int variant;

    public ComposableSingletonGetter(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$CollapsibleRadarLegendKt.emptyTropicalCallback();
            case 1:
                return ComposableSingletons$CollapsibleRadarLegendKt.emptyExpandCallback();
            case 2:
                return ComposableSingletons$CollapsibleRadarLegendKt.emptyCollapseCallback();
            case 3:
                return RadarScopeKt.defaultRadarScope();
            case 4:
                return RadarSettingsViewModel.defaultFeatureConfig();
            // Variant 5, every value above it and any negative value land here and yield the
            // RadarViewModel feature configuration.
            default:
                return RadarViewModel.defaultFeatureConfig();
        }
    }
}
