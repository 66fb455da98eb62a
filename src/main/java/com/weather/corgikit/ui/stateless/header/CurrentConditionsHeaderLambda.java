/*
 * Holds header data, a modifier and two integers fixed at construction. On each invoke it forwards
 * them, together with the Composer and int supplied by the caller, to one of two
 * current-conditions renderers: kind 0 selects invokeConditionColumn and every other value selects
 * invokeConditionsBlock.
 */
package com.weather.corgikit.ui.stateless.header;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class CurrentConditionsHeaderLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Modifier modifier;
    public final CurrentConditionsHeaderData data;
    public final int changedDefault;

    /**
     * Kind is the last parameter, so new CurrentConditionsHeaderLambda(data, modifier, changed,
     * changedDefault, 0) gets the column renderer.
     */
    public CurrentConditionsHeaderLambda(CurrentConditionsHeaderData data, Modifier modifier, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.data = data;
        this.modifier = modifier;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The second argument must be a boxed Integer; anything else fails the cast, and
                // null fails the unboxing with NullPointerException.
                int changedValue = ((Integer) changedArg).intValue();
                return CurrentConditionsHeaderKt.invokeConditionColumn(data, modifier, changed, changedDefault, composer, changedValue);
            }

            default: {
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                return CurrentConditionsHeaderKt.invokeConditionsBlock(data, modifier, changed, changedDefault, composer, changedValue);
            }
        }
    }
}
