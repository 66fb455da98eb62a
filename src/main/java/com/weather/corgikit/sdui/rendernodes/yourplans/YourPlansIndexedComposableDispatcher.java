/*
 * Stores one Int and, when invoked with a Composer and an Int, passes the stored Int first and the
 * two call arguments after it to one of thirty restart functions chosen by selector. The targets
 * fall into six groups by class: plans content, flight card, activities zero state, conveyor
 * animation, date group header and empty state footer. Only the stored Int and selector vary
 * between instances, so each instance repeats the same call every time.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivitiesZeroStateKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaDateGroupHeaderKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaEmptyStateFooterKt;

import kotlin.jvm.functions.Function2;

/**
 * Dispatches {@code (Composer, Int)} lambdas that capture one {@code Int}, by selector tag.
 * The captured value is passed as the first argument.
 */
public final class YourPlansIndexedComposableDispatcher implements Function2 {
    /**
     * Group boundaries: 0 to 8 plans content, 9 to 14 flight card, 15 to 18 zero state, 19 to 22
     * conveyor, 23 to 26 date header, and 27, 28 and any other value footer.
     */
    public final int selector;
    /**
     * Passed as the first argument of every target, ahead of the Composer.
     */
    public final int changed;

    /**
     * The stored Int comes first and the selector second, so callers pass (changed, tag).
     */
    public YourPlansIndexedComposableDispatcher(final int changed, final int i) {
        this.selector = i;
        this.changed = changed;
    }

    /**
     * The Integer argument is unboxed before the switch; a null there throws NullPointerException
     * whatever the selector.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final int i = this.selector;
        final Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int i2 = this.changed;
        // Suffixes restart in each group: selector 20 is the second conveyor case, so it calls
        // AgendaConveyorAnimationKt.restartLambda2.
        switch (i) {
            case 0:
                return YourPlansContentKt.restartLambda1(i2, composer, intValue);
            case 1:
                return YourPlansContentKt.restartLambda2(i2, composer, intValue);
            case 2:
                return YourPlansContentKt.restartLambda3(i2, composer, intValue);
            case 3:
                return YourPlansContentKt.restartLambda4(i2, composer, intValue);
            case 4:
                return YourPlansContentKt.restartLambda5(i2, composer, intValue);
            case 5:
                return YourPlansContentKt.restartLambda6(i2, composer, intValue);
            case 6:
                return YourPlansContentKt.restartLambda7(i2, composer, intValue);
            case 7:
                return YourPlansContentKt.restartLambda8(i2, composer, intValue);
            case 8:
                return YourPlansContentKt.restartLambda9(i2, composer, intValue);
            case 9:
                // Selector 9 starts the flight card group at restartLambda1 and 14 ends it at
                // restartLambda6.
                return YourPlansFlightCardKt.restartLambda1(i2, composer, intValue);
            case 10:
                return YourPlansFlightCardKt.restartLambda2(i2, composer, intValue);
            case 11:
                return YourPlansFlightCardKt.restartLambda3(i2, composer, intValue);
            case 12:
                return YourPlansFlightCardKt.restartLambda4(i2, composer, intValue);
            case 13:
                return YourPlansFlightCardKt.restartLambda5(i2, composer, intValue);
            case 14:
                return YourPlansFlightCardKt.restartLambda6(i2, composer, intValue);
            case 15:
                return AgendaActivitiesZeroStateKt.restartLambda1(i2, composer, intValue);
            case 16:
                return AgendaActivitiesZeroStateKt.restartLambda2(i2, composer, intValue);
            case 17:
                return AgendaActivitiesZeroStateKt.restartLambda3(i2, composer, intValue);
            case 18:
                return AgendaActivitiesZeroStateKt.restartLambda4(i2, composer, intValue);
            case 19:
                return AgendaConveyorAnimationKt.restartLambda1(i2, composer, intValue);
            case 20:
                return AgendaConveyorAnimationKt.restartLambda2(i2, composer, intValue);
            case 21:
                return AgendaConveyorAnimationKt.restartLambda3(i2, composer, intValue);
            case 22:
                return AgendaConveyorAnimationKt.restartLambda4(i2, composer, intValue);
            case 23:
                return AgendaDateGroupHeaderKt.restartLambda1(i2, composer, intValue);
            case 24:
                return AgendaDateGroupHeaderKt.restartLambda2(i2, composer, intValue);
            case 25:
                return AgendaDateGroupHeaderKt.restartLambda3(i2, composer, intValue);
            case 26:
                return AgendaDateGroupHeaderKt.restartLambda4(i2, composer, intValue);
            case 27:
                return AgendaEmptyStateFooterKt.restartLambda1(i2, composer, intValue);
            case 28:
                return AgendaEmptyStateFooterKt.restartLambda2(i2, composer, intValue);
            // Selector 29, and any value outside 0 to 28, calls the third footer function.
            default:
                return AgendaEmptyStateFooterKt.restartLambda3(i2, composer, intValue);
        }
    }
}
