/*
 * Adapts one captured object to a two-argument function. Kinds 0 and 1 send a Boolean plus a
 * FeatureData or a filter String to the captured view model, to override a feature or a filter.
 * Any other kind renders a feature label for a captured FeatureData, using the Composer and int
 * arguments.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FooterLegalModuleScopeUpdate implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Must be a FeatureFilterOverrideViewModel for kinds 0 and 1 and a FeatureData for any other
     * kind. Otherwise the cast in invoke() throws.
     */
    public final Object captured;

    public FooterLegalModuleScopeUpdate(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return FeatureFilterOverrideKt.overrideFeature((FeatureFilterOverrideViewModel) this.captured, (Boolean) p1, (FeatureFilterOverrideViewModel.FeatureData) p2);
            case 1:
                return FeatureFilterOverrideKt.overrideFilter((FeatureFilterOverrideViewModel) this.captured, (Boolean) p1, (String) p2);
            default:
                return FeatureFilterOverrideKt.featureLabelContent((FeatureFilterOverrideViewModel.FeatureData) this.captured, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
