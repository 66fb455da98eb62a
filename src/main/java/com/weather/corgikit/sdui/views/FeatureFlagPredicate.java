/*
 * Wraps one FFVariant as a single-argument predicate over a FeatureFlagsConfig, with the
 * constructor's int choosing which of five FeatureFlagUtilsKt checks runs; the boolean result is
 * boxed as a Boolean to fit Function1's Object return type.
 */
package com.weather.corgikit.sdui.views;

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;

import kotlin.jvm.functions.Function1;

public final class FeatureFlagPredicate implements Function1 {
    public final int switchIndex;
    public final FFVariant $variant;

    public FeatureFlagPredicate(FFVariant variant, int i) {
        this.switchIndex = i;
        this.$variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean result;
        // Indexes 0 to 3 have their own checks, and anything else, including negatives, uses
        // isVariantMatched. Every branch casts the argument to FeatureFlagsConfig, so another type
        // throws ClassCastException.
        switch (this.switchIndex) {
            case 0:
                result = FeatureFlagUtilsKt.isVariantEnabled(this.$variant, (FeatureFlagsConfig) obj);
                break;
            case 1:
                result = FeatureFlagUtilsKt.isVariantActive(this.$variant, (FeatureFlagsConfig) obj);
                break;
            case 2:
                result = FeatureFlagUtilsKt.isVariantSelected(this.$variant, (FeatureFlagsConfig) obj);
                break;
            case 3:
                result = FeatureFlagUtilsKt.isVariantOn(this.$variant, (FeatureFlagsConfig) obj);
                break;
            default:
                result = FeatureFlagUtilsKt.isVariantMatched(this.$variant, (FeatureFlagsConfig) obj);
                break;
        }
        return Boolean.valueOf(result);
    }
}
