/*
 * Captures the arguments of a routine header composable so it can be re-invoked as a Function2
 * taking a Composer and an int. invoke() passes every captured field, plus these two values, to
 * firstHeaderContent or secondHeaderContent. Both branches receive identical arguments and differ
 * only in the target.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

public final class RoutineHeaderContentLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Passed through unchanged to the header function next to the Composer's own int argument. The
     * two ints are never merged here.
     */
    public final int changed;
    /**
     * Forwarded as-is. This class never reads it to decide which arguments to supply.
     */
    public final int defaults;
    public final Logger logger;
    public final Modifier modifier;
    public final ImmutableList secondList;
    public final ImmutableList firstList;
    public final ImmutableMap map;
    public final String firstText;
    public final String secondText;

    /**
     * Parameter order differs from field declaration order, and kind comes last. Many arguments
     * share a type, so swapping firstList and secondList would compile but change what is
     * rendered.
     */
    public RoutineHeaderContentLambda(String firstText, String secondText, ImmutableMap map, ImmutableList firstList, ImmutableList secondList, Modifier modifier, Logger logger, int changed, int defaults, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.map = map;
        this.firstList = firstList;
        this.secondList = secondList;
        this.modifier = modifier;
        this.logger = logger;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be a non-null Integer, because unboxing null throws
                // NullPointerException.
                int intValue = ((Integer) p2).intValue();
                return RoutineHeaderKt.firstHeaderContent(this.firstText, this.secondText, this.map, this.firstList, this.secondList, this.modifier, this.logger, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return RoutineHeaderKt.secondHeaderContent(this.firstText, this.secondText, this.map, this.firstList, this.secondList, this.modifier, this.logger, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
