/*
 * Provides a three-argument function in one of two shapes. Variant 0 holds two ints and an
 * HourlyIMHeaderModuleAdapter, treats its arguments as a LazyItemScope, a Composer and an int, and
 * forwards to HourlyListModuleKt.invokeHourlyListItemScope. Variant 1 holds a TextStyle and two
 * ints, treats its arguments as a Modifier, a Composer and an int, and forwards to
 * HeightInLinesModifierKt.a.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.HeightInLinesModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter;

import kotlin.jvm.functions.Function3;

public final class LazyItemComposable implements Function3 {
    public final int variant;
    public final int firstValue;
    public final int secondValue;
    /**
     * Holds the adapter in variant 0 and the TextStyle in variant 1. invoke casts it by variant,
     * so the constructor used decides its type.
     */
    public final Object payload;

    public LazyItemComposable(int firstValue, int secondValue, HourlyIMHeaderModuleAdapter hourlyIMHeaderModuleAdapter) {
        this.variant = 0;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.payload = hourlyIMHeaderModuleAdapter;
    }

    public LazyItemComposable(TextStyle textStyle, int firstValue, int secondValue) {
        this.variant = 1;
        this.payload = textStyle;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.variant) {
            case 0:
                HourlyIMHeaderModuleAdapter adapter = (HourlyIMHeaderModuleAdapter) this.payload;
                LazyItemScope scope = (LazyItemScope) first;
                Composer itemComposer = (Composer) second;
                int itemChanged = ((Integer) third).intValue();
                return HourlyListModuleKt.invokeHourlyListItemScope(firstValue, secondValue, adapter, scope, itemComposer, itemChanged);
            default:
                TextStyle textStyle = (TextStyle) this.payload;
                // In this branch the first argument is a Modifier, not a LazyItemScope, so an
                // instance built by the TextStyle constructor cannot serve as a lazy item body.
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                return HeightInLinesModifierKt.a(textStyle, firstValue, secondValue, modifier, composer, changed);
        }
    }
}
