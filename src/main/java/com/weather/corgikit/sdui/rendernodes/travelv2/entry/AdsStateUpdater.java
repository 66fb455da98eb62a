/*
 * Adapts a four-argument composable slot into a call to drawBackAction of the add-flight modal.
 * The captured flag, callback and text are supplied ahead of the slot's own arguments.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class AdsStateUpdater implements Function4 {
    public final boolean flag;
    public final Function0 callback;
    public final String text;

    /**
     * The constructor takes text, flag, callback in that order, but the forwarding call passes
     * flag, callback, text.
     */
    public AdsStateUpdater(String str, boolean z, Function0 function0) {
        this.flag = z;
        this.callback = function0;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The generic arguments arrive as Object and are cast in order to the box scope, modifier,
        // composer and int. Wrong types throw ClassCastException, and a null fourth argument fails
        // on unboxing.
        BoxScope TopAppBarLayout = (BoxScope) obj;
        Modifier it = (Modifier) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Integer) obj4).intValue();
        return TravelAddFlightModalKt.drawBackAction(this.flag, this.callback, this.text, TopAppBarLayout, it, composer, intValue);
    }
}
