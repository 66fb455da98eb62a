/*
 * Captures one float and, when invoked with a Composer and an integer, passes it to one of five
 * content functions chosen by kind. Kind 0 targets the trending-conditions graph. Kinds 1 to 3 and
 * the default target the four category contents of ComposableSingletons$ScreenCategoryKt.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.utils.ComposableSingletons$ScreenCategoryKt;

import kotlin.jvm.functions.Function2;

public final class FloatComposable implements Function2 {
    public final int kind;
    /**
     * Fixed at construction, so every invoke of one instance passes this same value, and a
     * different float needs a new instance.
     */
    public final float value;

    public FloatComposable(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0 to 3 selects fourthCategoryContent; for example, kind 4 and kind 7
        // both render through it.
        switch (this.kind) {
            case 0:
                return TrendingConditionsGraphModuleKt.floatValueContent(this.value, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return ComposableSingletons$ScreenCategoryKt.firstCategoryContent(this.value, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return ComposableSingletons$ScreenCategoryKt.secondCategoryContent(this.value, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return ComposableSingletons$ScreenCategoryKt.thirdCategoryContent(this.value, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return ComposableSingletons$ScreenCategoryKt.fourthCategoryContent(this.value, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
