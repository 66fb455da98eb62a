/*
 * Binds a flag, a text, two Function0 handlers, a Modifier and two ints. When called with a
 * Composer and an Integer, it forwards all of them in the same order to HourlyListModuleKt. Mode 0
 * calls hourlyHeaderContent, and any other mode calls hourlyToggleContent with an identical
 * argument list, so one instance shape serves both.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HourlyModuleContent implements Function2 {
    public final int mode;
    public final boolean flag;
    public final String text;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    public final Modifier modifier;
    /**
     * Forwarded after the modifier and before the call's own Composer and Integer, in both modes.
     */
    public final int changed;
    public final int defaults;

    /**
     * mode is the last parameter. The handlers are stored as given, so a null passes straight
     * through to the target call.
     */
    public HourlyModuleContent(boolean flag, String text, Function0 onClick, Function0 onSecondaryClick, Modifier modifier, int changed, int defaults, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.text = text;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return HourlyListModuleKt.hourlyHeaderContent(this.flag, this.text, this.onClick, this.onSecondaryClick, this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return HourlyListModuleKt.hourlyToggleContent(this.flag, this.text, this.onClick, this.onSecondaryClick, this.modifier, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
