/*
 * Bundles three labels, a click callback, a long color, a Modifier and two ints for row-style
 * composables, and forwards them when Compose invokes it with a Composer and a boxed Integer. Kind
 * 0 renders the routines alert-card content, 1 the location row, and anything else the settings
 * row. All three targets take the arguments in the same order. A second constructor, with its
 * parameters in a different order, always fixes kind to 2.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.settings.SettingsRowsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Adapter for InputRowContent lambda: (composer, changed) -> ... */
public final class InputRowContent implements Function2 {
    public final String labelA;
    public final String labelB;
    public final String labelC;
    public final Function0 onClick;
    /**
     * Held as a primitive long and forwarded without being read here.
     */
    public final long color;
    public final Modifier modifier;
    public final int primaryInt;
    public final int secondaryInt;
    public final int kind;

    /**
     * General constructor: the caller supplies kind, so branches 0 and 1 can only be reached
     * through this overload.
     */
    public InputRowContent(String labelA, String labelB, String labelC, Function0 onClick, long color, Modifier modifier, int primaryInt, int secondaryInt, int kind) {
        this.kind = kind;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.onClick = onClick;
        this.color = color;
        this.modifier = modifier;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return RoutinesInputScreenKt.routinesInputAlertCardContent(this.labelA, this.labelB, this.labelC, this.onClick, this.color, this.modifier, this.primaryInt, this.secondaryInt, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return RoutinesInputScreenKt.routinesInputLocationRowContent(this.labelA, this.labelB, this.labelC, this.onClick, this.color, this.modifier, this.primaryInt, this.secondaryInt, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // The default branch serves kind 2 from the second constructor, and also any value
                // other than 0 or 1 passed to the general one.
                return SettingsRowsKt.settingsRowContent(this.labelA, this.labelB, this.labelC, this.onClick, this.color, this.modifier, this.primaryInt, this.secondaryInt, composer, changed);
            }
        }
    }

    /**
     * Always selects kind 2, the settings-row branch. Its parameters come in a different order
     * (onClick before labelC, modifier before color), but each lands in the same field as with the
     * general constructor, so invoke cannot tell which one built the instance. Java tells the two
     * overloads apart by the parameter types at each position.
     */
    public InputRowContent(String labelA, String labelB, Function0 onClick, String labelC, Modifier modifier, long color, int primaryInt, int secondaryInt) {
        this.kind = 2;
        this.labelA = labelA;
        this.labelB = labelB;
        this.onClick = onClick;
        this.labelC = labelC;
        this.modifier = modifier;
        this.color = color;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }
}
