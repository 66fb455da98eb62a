/*
 * Holds a routines activity item, a click callback, a Modifier and two int flags. When invoked
 * with a Composer and an int, it passes all of them to one of two row composables chosen by kind:
 * the activity selector modal row or the setup row.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityItemComposableFunction implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final RoutinesActivityItem $item;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int kind;

    public ActivityItemComposableFunction(RoutinesActivityItem routinesActivityItem, Function0 onClick, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$item = routinesActivityItem;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 selects the selector modal row, and any other value, such as 1 or -1, goes to the
        // setup row; p1 must be a non-null Integer or unboxing throws NullPointerException.
        switch (this.kind) {
            case 0:
                return RoutinesActivitySelectorModalKt.updateRoutinesActivityRow(this.$item, this.$onClick, this.$modifier, this.$$changed, this.$$default, (Composer) p0, ((Integer) p1).intValue());
            default:
                return RoutinesSetupKt.updateActivitySetupRow(this.$item, this.$onClick, this.$modifier, this.$$changed, this.$$default, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
