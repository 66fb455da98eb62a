/*
 * Holds the arguments of one feature card and, when called as a two-argument function with a
 * Composer and a boxed int, forwards them to the card's content or header renderer in
 * FeatureFilterOverrideKt. The two constructors take the same values in a different parameter
 * order. They differ in one other way: the first sets kind 0 (content) and the second sets kind 1
 * (header). Every field is final, so one instance always renders the same card data on each call.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import androidx.compose.runtime.Composer;

public final class ChildSerializerFactory implements kotlin.jvm.functions.Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final int intArg;
    public final FeatureFilterOverrideViewModel.FeatureData featureData;
    public final kotlin.jvm.functions.Function2 firstLambda;
    public final FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData;
    public final kotlin.jvm.functions.Function2 secondLambda;

    /**
     * Sets kind 0, so invoke() renders through featureCardContent.
     */
    public ChildSerializerFactory(FeatureFilterOverrideViewModel.FeatureData featureData, FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData, int intArg, kotlin.jvm.functions.Function2 firstLambda, kotlin.jvm.functions.Function2 secondLambda) {
        this.kind = 0;
        this.featureData = featureData;
        this.featureFlagsData = featureFlagsData;
        this.intArg = intArg;
        this.firstLambda = firstLambda;
        this.secondLambda = secondLambda;
    }

    /**
     * Sets kind 1. Any kind other than 0 falls to the default branch, which calls
     * featureCardHeader with the same arguments in the same order.
     */
    public ChildSerializerFactory(FeatureFilterOverrideViewModel.FeatureData featureData, int intArg, kotlin.jvm.functions.Function2 firstLambda, FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData, kotlin.jvm.functions.Function2 secondLambda) {
        this.kind = 1;
        this.featureData = featureData;
        this.intArg = intArg;
        this.firstLambda = firstLambda;
        this.featureFlagsData = featureFlagsData;
        this.secondLambda = secondLambda;
    }

    /**
     * Both branches need p1 to be a Composer and p2 to be a boxed Integer. A wrong type throws
     * ClassCastException, and a null p2 throws on unboxing before any renderer runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return FeatureFilterOverrideKt.featureCardContent(this.featureData, this.intArg, this.firstLambda, this.featureFlagsData, this.secondLambda, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return FeatureFilterOverrideKt.featureCardHeader(this.featureData, this.intArg, this.firstLambda, this.featureFlagsData, this.secondLambda, composer, intValue);
            }
        }
    }
}
