/*
 * One-argument function that receives a measured IntSize and forwards it, with a captured
 * MutableState and Density, to one of two size-changed helpers of the title header module. The
 * helper is chosen by the case number.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

/** Merged size-change lambdas of the title header; {@code $caseIndex} selects the body. */
public final class SizeChangeLambda implements Function1 {
    /**
     * 0 selects the first helper; every other value selects the second.
     */
    public final int $caseIndex;
    public final MutableState $headlineSize$delegate;
    public final Density $density;

    public SizeChangeLambda(MutableState headlineSize, Density density, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.$headlineSize$delegate = headlineSize;
        this.$density = density;
    }

    /**
     * The argument must be an IntSize. It is passed last, after the state and the Density, and the
     * helper's result is returned unchanged.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (this.$caseIndex) {
            case 0:
                {
                    Density density = this.$density;
                    IntSize size = (IntSize) p1;
                    return TitleHeaderModuleKt.firstSizeChangedLambda(this.$headlineSize$delegate, density, size);
                }
            default:
                {
                    Density density = this.$density;
                    IntSize size = (IntSize) p1;
                    return TitleHeaderModuleKt.secondSizeChangedLambda(this.$headlineSize$delegate, density, size);
                }
        }
    }
}
