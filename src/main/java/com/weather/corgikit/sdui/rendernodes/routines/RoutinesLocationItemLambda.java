/*
 * Function3 for lazy list items in the location selector modal. It captures the selector texts
 * and, when called with a LazyItemScope, a Composer and an Integer, renders one of two item
 * functions.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RoutinesLocationItemLambda implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final RoutinesLocationSelectorTexts texts;

    public RoutinesLocationItemLambda(RoutinesLocationSelectorTexts texts, int kind) {
        this.kind = kind;
        this.texts = texts;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // All three arguments are cast and unboxed before the switch because both kinds take the
        // same ones. A null p3 therefore throws NullPointerException whatever the kind.
        LazyItemScope lazyItemScope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Integer) p3).intValue();
        switch (this.kind) {
            case 0:
                return RoutinesLocationSelectorModalKt.firstLocationItem(this.texts, lazyItemScope, composer, intValue);
            default:
                return RoutinesLocationSelectorModalKt.secondLocationItem(this.texts, lazyItemScope, composer, intValue);
        }
    }
}
