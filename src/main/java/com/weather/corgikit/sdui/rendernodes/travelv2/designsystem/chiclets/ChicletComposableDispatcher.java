/*
 * Holds one fixed set of chiclet arguments and, when run as a two-argument function with a
 * Composer and an Integer, forwards them to one of three static targets. Each constructor fixes
 * the variant code and stores the same seven values, so the constructor that built the instance
 * decides which target runs, not any later call. invoke reads only final fields, so an instance
 * can be run again with a new Composer and still reaches the same target with the same stored
 * values.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChicletComposableDispatcher implements Function2 {
    /**
     * Set to 0, 1 or 2 by the constructors below and read only by invoke; no other value can
     * occur, so the default branch serves variant 2 alone.
     */
    public final int variant;
    public final int slot;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;

    /**
     * The three constructors differ only in parameter order, and that order is what chooses the
     * variant: slot then Modifier gives 0, slot then title gives 1, title first gives 2. Swapping
     * slot and title at a call site therefore changes which target runs.
     */
    public ChicletComposableDispatcher(int slot, Modifier modifier, String title, String subtitle, Function0 onClick, int flags, int extraFlags) {
        this.variant = 0;
        this.slot = slot;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ChicletComposableDispatcher(int slot, String title, String subtitle, Function0 onClick, Modifier modifier, int flags, int extraFlags) {
        this.variant = 1;
        this.slot = slot;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ChicletComposableDispatcher(String title, int slot, String subtitle, Function0 onClick, Modifier modifier, int flags, int extraFlags) {
        this.variant = 2;
        this.title = title;
        this.slot = slot;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // obj2 is unboxed here, so a null second argument throws NullPointerException and
                // a non-Integer throws ClassCastException before any target is called.
                int changed = ((Integer) obj2).intValue();
                return TravelChicletsKt.c(this.slot, this.modifier, this.title, this.subtitle, this.onClick, this.flags, this.extraFlags, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // Same nine values in the same order as the other branches; only the receiving
                // class differs, e.g. an instance built by the second constructor goes to
                // TravelTripHeaderKt.e.
                return TravelTripHeaderKt.e(this.slot, this.modifier, this.title, this.subtitle, this.onClick, this.flags, this.extraFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return TravelDestinationEntryActionsKt.f(this.slot, this.modifier, this.title, this.subtitle, this.onClick, this.flags, this.extraFlags, composer, changed);
            }
        }
    }
}
