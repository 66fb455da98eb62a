/*
 * Captures one string, an immutable map, an immutable list, a modifier, a logger and two int
 * flags, and replays them into a turbulence recompose function when invoked with a Composer and an
 * Integer. Variant 0 targets the modal and every other value targets the content.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

public final class TravelTurbulenceModalLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final String text;
    public final ImmutableMap entries;
    public final ImmutableList items;
    public final Modifier modifier;
    public final Logger logger;
    public final int $$changed;
    public final int $$default;

    /**
     * The variant is fixed for the life of the instance; for example, variant 1 makes every
     * invocation call recomposeTurbulenceContent.
     */
    public TravelTurbulenceModalLambda(String text, ImmutableMap entries, ImmutableList items, Modifier modifier, Logger logger, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.entries = entries;
        this.items = items;
        this.modifier = modifier;
        this.logger = logger;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The casts happen inline as arguments, so a wrong Composer or a null Integer
                // throws before the target is entered.
                return TravelTurbulenceModalKt.recomposeTurbulenceModal(this.text, this.entries, this.items, this.modifier, this.logger, this.$$changed, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TravelTurbulenceModalKt.recomposeTurbulenceContent(this.text, this.entries, this.items, this.modifier, this.logger, this.$$changed, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
