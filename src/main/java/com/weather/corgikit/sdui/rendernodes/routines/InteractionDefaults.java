/*
 * Keeps three labels, an item list, a selection callback, a dismiss callback, a Modifier and two
 * ints, and replays them into one of two sheet composables when invoked with a Composer and a
 * boxed Integer. There is no kind parameter. Each constructor hardcodes it, and the two overloads
 * differ only in whether the second argument is a String or an ImmutableList. Both targets take
 * the captured values in the same order.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarFlightChoiceSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/** Adapter for InteractionDefaults lambda: (composer, changed) -> ... */
public final class InteractionDefaults implements Function2 {
    public final String labelA;
    public final String labelB;
    public final String labelC;
    public final ImmutableList items;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final int primaryInt;
    public final int secondaryInt;
    public final int kind;
    public final Function1 onSelect;

    /**
     * The second argument is a String, so this builds kind 1, which reaches the default branch and
     * the calendar flight-choice sheet.
     */
    public InteractionDefaults(String labelA, String labelB, ImmutableList items, String labelC, Function1 onSelect, Function0 onDismiss, Modifier modifier, int primaryInt, int secondaryInt) {
        this.kind = 1;
        this.labelA = labelA;
        this.labelB = labelB;
        this.items = items;
        this.labelC = labelC;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is matched. Kind 1, and any other value, goes to calendarFlightChoiceSheetLambda.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return RoutinesSetupKt.renderActivitySelectionPage(this.labelA, this.labelB, this.items, this.labelC, this.onSelect, this.onDismiss, this.modifier, this.primaryInt, this.secondaryInt, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return CalendarFlightChoiceSheetKt.calendarFlightChoiceSheetLambda(this.labelA, this.labelB, this.items, this.labelC, this.onSelect, this.onDismiss, this.modifier, this.primaryInt, this.secondaryInt, composer, changed);
            }
        }
    }

    /**
     * An ImmutableList in second position selects this overload and kind 0, the activity-selection
     * page. The list goes into the same items field, so invoke passes it third whichever
     * constructor ran.
     */
    public InteractionDefaults(String labelA, ImmutableList items, String labelB, String labelC, Function1 onSelect, Function0 onDismiss, Modifier modifier, int primaryInt, int secondaryInt) {
        this.kind = 0;
        this.labelA = labelA;
        this.items = items;
        this.labelB = labelB;
        this.labelC = labelC;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }
}
