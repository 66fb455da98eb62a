/*
 * Adapts a stored three-argument function into a two-argument Compose callback that takes a
 * Composer and an int. A selector fixed at construction picks one of five static targets. Each
 * target receives the stored content and both call arguments unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarSelectionSheetKt;
import com.weather.corgikit.sdui.utils.MultiColoredSliderKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitchComposableLambda implements Function2 {
    public final Function3 content;
    /**
     * The selector never changes after construction. Values 0 to 3 pick the listed targets, and
     * any other value, including a negative one, falls through to FlowLayoutKt.a.
     */
    public final int selector;

    public SwitchComposableLambda(Function3 function3, int i) {
        this.selector = i;
        this.content = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer. A null throws NullPointerException and
        // another type throws ClassCastException here, before any target runs.
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return ExpandableHeaderKt.f(this.content, composer, intValue);
            case 1:
                return ExpandableHeaderKt.r(this.content, composer, intValue);
            case 2:
                return CalendarSelectionSheetKt.k(this.content, composer, intValue);
            case 3:
                return MultiColoredSliderKt.m(this.content, composer, intValue);
            default:
                return FlowLayoutKt.a(this.content, composer, intValue);
        }
    }
}
