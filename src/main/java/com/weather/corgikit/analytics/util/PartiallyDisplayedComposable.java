/*
 * Captures an app name, two callbacks and a changed bitmask, then acts as a three-argument
 * composable lambda. invoke unpacks the Modifier, Composer and integer from the caller and passes
 * them, after the captured values, to PartiallyDisplayedModifierKt.overlayContent.
 */
package com.weather.corgikit.analytics.util;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PartiallyDisplayedComposable implements Function3 {
    public final String appName;
    public final Function0 onClick;
    public final int changed;
    public final Function0 onDismiss;

    public PartiallyDisplayedComposable(String str, Function0 function0, int i, Function0 function02) {
        this.appName = str;
        this.onClick = function0;
        this.changed = i;
        this.onDismiss = function02;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        // The third argument is unboxed here, so a null would throw NullPointerException; the
        // caller must always supply the integer.
        int intValue = (Integer) obj3;
        return PartiallyDisplayedModifierKt.overlayContent(this.appName, this.onClick, this.changed, this.onDismiss, modifier, composer, intValue);
    }
}
