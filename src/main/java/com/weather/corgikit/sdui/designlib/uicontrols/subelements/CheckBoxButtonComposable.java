/*
 * Captures every argument of the checkbox button composable, so recomposeCheckBoxButton can be
 * called again with a new Composer and int. It has no kind and always targets that one function.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckBoxButtonComposable implements Function2 {
    public final Modifier modifier;
    public final CheckBoxVariant variant;
    public final Function1 onCheckedChange;

    /**
     * Passed on unchanged with defaultFlags, after the callback and before the call-time Composer
     * and int.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean checked;

    public final boolean enabled;

    /**
     * The order of constructor parameters (modifier, checked, enabled, variant, callback, two
     * ints) is the order invoke() passes them on.
     */
    public CheckBoxButtonComposable(Modifier modifier, boolean z, boolean z2, CheckBoxVariant checkBoxVariant, Function1 function1, int i, int i2) {
        this.modifier = modifier;
        this.checked = z;
        this.enabled = z2;
        this.variant = checkBoxVariant;
        this.onCheckedChange = function1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return CheckBoxButtonKt.recomposeCheckBoxButton(this.modifier, this.checked, this.enabled, this.variant, this.onCheckedChange, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
