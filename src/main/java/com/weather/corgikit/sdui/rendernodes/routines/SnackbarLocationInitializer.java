/*
 * Holds the precipitation card's inputs (five strings, an item list, a MapConfig and two ints) and
 * hands them to the card's render function when invoked as a two-argument Compose function. Kind 0
 * selects the inline variant and anything else the regular one. Both branches pass identical
 * arguments, so kind is the only difference between instances.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.MapConfig;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/** Adapter for SnackbarLocationInitializer lambda: (composer, changed) -> ... */
public final class SnackbarLocationInitializer implements Function2 {
    public final String labelA;
    public final String labelB;
    public final String labelC;
    public final String labelD;
    public final String labelE;
    public final int primaryInt;
    public final int secondaryInt;
    public final Modifier modifier;
    /**
     * Assigned in the constructor and only read in invoke, with no setter, so an instance's target
     * is fixed when it is built.
     */
    public final int kind;
    public final MapConfig config;
    public final ImmutableList items;

    /**
     * The parameter order differs from the field order. Callers must follow this signature: items
     * and config after the five labels, the two ints next, and kind last.
     */
    public SnackbarLocationInitializer(Modifier modifier, String labelA, String labelB, String labelC, String labelD, String labelE, ImmutableList items, MapConfig config, int primaryInt, int secondaryInt, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
        this.items = items;
        this.config = config;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changedArg must be a non-null Integer. Otherwise unboxing fails before the card
                // is rendered.
                int changed = ((Integer) changedArg).intValue();
                return PrecipitationCardKt.renderPrecipitationCardInline(this.modifier, this.labelA, this.labelB, this.labelC, this.labelD, this.labelE, this.items, this.config, this.primaryInt, this.secondaryInt, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return PrecipitationCardKt.renderPrecipitationCard(this.modifier, this.labelA, this.labelB, this.labelC, this.labelD, this.labelE, this.items, this.config, this.primaryInt, this.secondaryInt, composer, changed);
            }
        }
    }
}
