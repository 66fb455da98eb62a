/*
 * Captures an empty-state value, a Function0 action, a Modifier and two ints, then on each call
 * forwards them with the Composer and int it receives to one of two tabs module functions, chosen
 * by the index.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class YouTabEmptyStateContent implements Function2 {
    public final int index;
    public final Modifier modifier;
    public final YouTabEmptyState emptyState;
    public final Function0 action;
    /**
     * Passed on unchanged with the fields above on every call, and this class never reads or
     * alters these two ints itself.
     */
    public final int changed;
    public final int defaults;

    /**
     * The index is the last constructor argument, after the two ints, so swapping argument
     * positions would store a wrong branch or wrong ints without any error.
     */
    public YouTabEmptyStateContent(YouTabEmptyState youTabEmptyState, Function0 function0, Modifier modifier, int i, int i2, int i3) {
        this.index = i3;
        this.emptyState = youTabEmptyState;
        this.action = function0;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast and unbox in the same way. Index 0 calls v, and every other value
        // calls o.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int i = ((Integer) obj2).intValue();
                return YouTabsModuleKt.v(this.emptyState, this.action, this.modifier, this.changed, this.defaults, composer, i);
            default:
                Composer composer2 = (Composer) obj;
                int i2 = ((Integer) obj2).intValue();
                return YouTabsModuleKt.o(this.emptyState, this.action, this.modifier, this.changed, this.defaults, composer2, i2);
        }
    }
}
