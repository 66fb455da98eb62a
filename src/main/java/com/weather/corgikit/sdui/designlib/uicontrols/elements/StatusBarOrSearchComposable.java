/*
 * A composable function object that passes one captured int, the Composer and the unboxed change
 * int to one of three static functions. Kind 0 reaches the search item divider, kind 1 the dark
 * status bar icons, and any other kind the light ones.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.utils.StatusBarKt;

import kotlin.jvm.functions.Function2;

public final class StatusBarOrSearchComposable implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final int value;

    /**
     * value comes first and kind second; a kind of 7, for example, falls through to the light icon
     * branch.
     */
    public StatusBarOrSearchComposable(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return SearchFieldsKt.invokeItemDivider$lambda$21(this.value, composer, intValue);
            case 1:
                return StatusBarKt.invokeStatusBarDarkIcons$lambda$1(this.value, composer, intValue);
            default:
                return StatusBarKt.invokeStatusBarLightIcons$lambda$2(this.value, composer, intValue);
        }
    }
}
