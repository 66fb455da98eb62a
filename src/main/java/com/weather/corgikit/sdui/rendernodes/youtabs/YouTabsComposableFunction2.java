/*
 * A stateless two-argument callback that unboxes its Integer and passes it with the Composer to
 * one of three tabs module holder functions, chosen by the index.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class YouTabsComposableFunction2 implements Function2 {
    public final int index;

    public YouTabsComposableFunction2(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts and unboxing run before the switch, so a wrong type or a null Integer fails
        // the same way whatever the index.
        int i = this.index;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ComposableSingletons$YouTabsModuleKt.b(composer, intValue);
            case 1:
                return ComposableSingletons$YouTabsModuleKt.a(composer, intValue);
            // Index 2 and any value outside 0 and 1 land here.
            default:
                return ComposableSingletons$YouTabsModuleKt.d(composer, intValue);
        }
    }
}
