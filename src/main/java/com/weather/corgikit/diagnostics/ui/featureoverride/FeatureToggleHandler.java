/*
 * Binds one FeatureData to a two-argument toggle callback and exposes the pair as a one-argument
 * function that takes the new Boolean state. Kind 0 forwards the state through
 * onFeatureCheckedChange, and any other kind through onFeatureToggled.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

public final class FeatureToggleHandler implements kotlin.jvm.functions.Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final FeatureFilterOverrideViewModel.FeatureData featureData;
    public final kotlin.jvm.functions.Function2 onToggle;

    public FeatureToggleHandler(kotlin.jvm.functions.Function2 onToggle, FeatureFilterOverrideViewModel.FeatureData featureData, int kind) {
        this.kind = kind;
        this.onToggle = onToggle;
        this.featureData = featureData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final java.lang.Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FeatureFilterOverrideViewModel.FeatureData featureData = this.featureData;
                // The argument is cast, not checked. A non-Boolean value throws
                // ClassCastException, but a null passes the cast and reaches the handler as a null
                // Boolean.
                Boolean checked = (Boolean) obj;
                return FeatureFilterOverrideKt.onFeatureCheckedChange(this.onToggle, featureData, checked);
            default:
                FeatureFilterOverrideViewModel.FeatureData feature = this.featureData;
                Boolean enabled = (Boolean) obj;
                return FeatureFilterOverrideKt.onFeatureToggled(this.onToggle, feature, enabled);
        }
    }
}
