/*
 * Captures an object and a float so one class can serve three callbacks whose two invoke arguments
 * differ in meaning. For selectors 0 and 1 the arguments are a Composer and an integer flag. For
 * any other selector they are cast to IntSize and Constraints and forwarded with a SheetState to
 * BottomSheetScaffoldKt.j.
 */
package com.weather.corgikit.sdui.actions;

import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.sdui.utils.MeasureUnconstrainedViewWidthKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Two-argument lambda over a captured object and float value, chosen by selector.
public final class ModalSheetLambda implements Function2 {
    public final int selector;
    /**
     * Cast per branch to ModalAction, Function3 or SheetState, so it must match the selector it
     * was built with.
     */
    public final Object target;
    public final float value;

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.selector;
        switch (i) {
            case 0:
                return ModalAction.renderModalLoader((ModalAction)this.target, this.value, (Composer)first, ((Integer)second).intValue());
            case 1:
                return MeasureUnconstrainedViewWidthKt.recomposeMeasureUnconstrainedViewWidth((Function3)this.target, this.value, (Composer)first, ((Integer)second).intValue());
            default:
                return BottomSheetScaffoldKt.j((SheetState)this.target, this.value, (IntSize)first, (Constraints)second);
        }
    }

    public ModalSheetLambda(Object target, float value, int selector) {
        this.selector = selector;
        this.target = target;
        this.value = value;
    }
}
