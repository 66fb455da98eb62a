/*
 * Re-invokes one of two composables with stored arguments when called with a Composer and a boxed
 * int. Kind 0 re-runs a feature row from FeatureFilterOverrideKt with feature data, flag data, a
 * long and two lambdas. Kind 1 calls ModalBottomSheet_androidKt.c with a Function0, a long, sheet
 * properties, an Animatable and a content lambda. Both kinds share the typed longArg, content and
 * changed fields. They also share the untyped firstArg to thirdArg slots, whose types depend on
 * which constructor was used.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhotoContentLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Kept as a primitive field in both kinds, so it is stored without boxing into the Object
     * slots.
     */
    public final long longArg;
    public final Function2 content;
    public final Object thirdArg;
    /**
     * Passed through unchanged as the stored int just before the Composer in both branches.
     */
    public final int changed;

    /**
     * Kind 0 stores the constructor's content lambda in content and the second lambda in thirdArg.
     * Case 0 passes content before thirdArg to rerunFeatureRow.
     */
    public PhotoContentLambda(FeatureFilterOverrideViewModel.FeatureData featureData, FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData, long longArg, Function2 content, Function2 secondLambda, int changed) {
        this.kind = 0;
        this.firstArg = featureData;
        this.secondArg = featureFlagsData;
        this.longArg = longArg;
        this.content = content;
        this.thirdArg = secondLambda;
        this.changed = changed;
    }

    /**
     * Kind 1 stores the properties in secondArg and the Animatable in thirdArg, so these slots
     * hold different types than they do for kind 0.
     */
    public PhotoContentLambda(Function0 function0, long longArg, ModalBottomSheetProperties properties, Animatable animatable, Function2 content, int changed) {
        this.kind = 1;
        this.firstArg = function0;
        this.longArg = longArg;
        this.secondArg = properties;
        this.thirdArg = animatable;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                FeatureFilterOverrideViewModel.FeatureData featureData = (FeatureFilterOverrideViewModel.FeatureData) this.firstArg;
                FeatureFilterOverrideViewModel.FeatureFlagsData featureFlagsData = (FeatureFilterOverrideViewModel.FeatureFlagsData) this.secondArg;
                Function2 secondLambda = (Function2) this.thirdArg;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return FeatureFilterOverrideKt.rerunFeatureRow(featureData, featureFlagsData, this.longArg, this.content, secondLambda, this.changed, composer, intValue);
            }
            // Each constructor fixes kind to 0 or 1, so only instances built by the kind 1
            // constructor reach this branch.
            default: {
                Function0 function0 = (Function0) this.firstArg;
                ModalBottomSheetProperties modalBottomSheetProperties = (ModalBottomSheetProperties) this.secondArg;
                Animatable animatable = (Animatable) this.thirdArg;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return ModalBottomSheet_androidKt.c(function0, this.longArg, modalBottomSheetProperties, animatable, this.content, this.changed, composer, intValue);
            }
        }
    }
}
