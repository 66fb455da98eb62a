/*
 * Captures an int plus one object and acts as a three-argument item lambda, called with a scope or
 * Modifier, a Composer and a boxed int. Kind 0 draws a feature list item using a captured
 * Function1. Kind 1 draws a card stack item from a captured List and the Modifier argument. Any
 * other kind passes a captured Function4 and the int to LazyListIntervalContent.a. In every kind,
 * the Composer and the boxed int come from invoke()'s arguments, and the captured int comes from
 * the constructor.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class IntSelectorTask implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object captured;
    /**
     * Passed as the first argument in kinds 0 and 2, and after the list to cardStackItem in kind
     * 1.
     */
    public final int intArg;

    /**
     * Fixes kind to 0, so captured is always a Function1 here. The three-argument constructor lets
     * callers choose kind 1 or another kind.
     */
    public IntSelectorTask(int intArg, Function1 captured) {
        this.kind = 0;
        this.intArg = intArg;
        this.captured = captured;
    }

    /**
     * Kind 1 expects a List in captured, and any kind other than 0 or 1 expects a Function4. A
     * mismatch throws only when invoke() casts it.
     */
    public IntSelectorTask(Object captured, int intArg, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.intArg = intArg;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                Function1 function1 = (Function1) this.captured;
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return FeatureFilterOverrideKt.featureListItem(this.intArg, function1, lazyItemScope, composer, intValue);
            }
            case 1: {
                List list = (List) this.captured;
                Modifier modifier = (Modifier) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return CardStackKt.cardStackItem(modifier, list, this.intArg, composer, intValue);
            }
            default: {
                Function4 function4 = (Function4) this.captured;
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return LazyListIntervalContent.a(function4, this.intArg, lazyItemScope, composer, intValue);
            }
        }
    }
}
