/*
 * Holds two floats and a variant number. When invoked as a two-argument function with a Composer
 * and an integer of change flags, it passes both floats to one of five functions in
 * ComposableSingletons$ScreenCategoryKt, chosen by the variant. All fields are final, so one
 * instance always reaches the same target with the same pair.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FloatPairComposableLambda implements Function2 {
    /**
     * Picks the target in invoke: 0 to 3 each name a function, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int variant;
    public final float first;
    public final float second;

    public FloatPairComposableLambda(float first, float second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                // The second argument must be a boxed Integer; null throws NullPointerException
                // and any other type throws ClassCastException at this unboxing, before the target
                // runs.
                return ComposableSingletons$ScreenCategoryKt.dimensionsPreviewContent(this.first, this.second, (Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return ComposableSingletons$ScreenCategoryKt.dimensionsLabelContent(this.first, this.second, (Composer) composer, ((Integer) changedFlags).intValue());
            case 2:
                return ComposableSingletons$ScreenCategoryKt.dimensionsCardContent(this.first, this.second, (Composer) composer, ((Integer) changedFlags).intValue());
            case 3:
                return ComposableSingletons$ScreenCategoryKt.dimensionsRowContent(this.first, this.second, (Composer) composer, ((Integer) changedFlags).intValue());
            // Variant 4 and every unlisted value end here, so a variant outside 0 to 4 still
            // returns a result instead of throwing.
            default:
                return ComposableSingletons$ScreenCategoryKt.dimensionsColumnContent(this.first, this.second, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
