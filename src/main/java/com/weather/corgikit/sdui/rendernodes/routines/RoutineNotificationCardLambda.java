/*
 * Captures the full argument list of a routine notification card composable so the card can be
 * re-run as a Function2 of a Composer and an int. That list is five strings, a nullable Boolean, a
 * Modifier, a Logger and two ints. invoke() passes the same captured values to one of three
 * RoutineNotificationCardKt content functions chosen by kind.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class RoutineNotificationCardLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final int changed;
    public final int defaults;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    /**
     * A boxed Boolean, so it may hold null. It is forwarded without unboxing.
     */
    public final Boolean flag;
    public final Modifier modifier;
    public final Logger logger;

    /**
     * kind is the last argument. The five Strings share a type, so swapping any two of them
     * compiles silently.
     */
    public RoutineNotificationCardLambda(String firstText, String secondText, String thirdText, String fourthText, String fifthText, Boolean flag, Modifier modifier, Logger logger, int changed, int defaults, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.flag = flag;
        this.modifier = modifier;
        this.logger = logger;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 and 1 are explicit. Kind 2, or any other value, uses
        // thirdNotificationCardContent.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be a non-null Integer, or unboxing throws NullPointerException.
                int intValue = ((Integer) p2).intValue();
                return RoutineNotificationCardKt.firstNotificationCardContent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.flag, this.modifier, this.logger, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return RoutineNotificationCardKt.secondNotificationCardContent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.flag, this.modifier, this.logger, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return RoutineNotificationCardKt.thirdNotificationCardContent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.flag, this.modifier, this.logger, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
