/*
 * Maps a selector to one of eighteen fixed composable content functions and calls it with the
 * Composer and Int it is invoked with. No arguments are captured, so the selector alone decides
 * what runs.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Dispatches {@code (Composer, Int)} lambdas by selector tag.
 */
public final class YourPlansComposableDispatcher implements Function2 {
    /**
     * 0 to 3 go to activity card content, 4 to 12 to plans content, 13 to 17 and every other value
     * to flight card content.
     */
    public final int selector;

    public YourPlansComposableDispatcher(final int i) {
        this.selector = i;
    }

    /**
     * Both arguments are converted before the switch, so a wrong Composer type or a null Int fails
     * even for the default case.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final int i = this.selector;
        final Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ComposableSingletons$YourPlansActivityCardKt.contentLambda1(composer, intValue);
            case 1:
                return ComposableSingletons$YourPlansActivityCardKt.contentLambda2(composer, intValue);
            case 2:
                return ComposableSingletons$YourPlansActivityCardKt.contentLambda3(composer, intValue);
            case 3:
                return ComposableSingletons$YourPlansActivityCardKt.contentLambda4(composer, intValue);
            // Numbering restarts per target class: selector 4 calls contentLambda1 of the content
            // class, not contentLambda5.
            case 4:
                return ComposableSingletons$YourPlansContentKt.contentLambda1(composer, intValue);
            case 5:
                return ComposableSingletons$YourPlansContentKt.contentLambda2(composer, intValue);
            case 6:
                return ComposableSingletons$YourPlansContentKt.contentLambda3(composer, intValue);
            case 7:
                return ComposableSingletons$YourPlansContentKt.contentLambda4(composer, intValue);
            case 8:
                return ComposableSingletons$YourPlansContentKt.contentLambda5(composer, intValue);
            case 9:
                return ComposableSingletons$YourPlansContentKt.contentLambda6(composer, intValue);
            case 10:
                return ComposableSingletons$YourPlansContentKt.contentLambda7(composer, intValue);
            case 11:
                return ComposableSingletons$YourPlansContentKt.contentLambda8(composer, intValue);
            case 12:
                return ComposableSingletons$YourPlansContentKt.contentLambda9(composer, intValue);
            // Selector 13 maps to flight card contentLambda1, and each step up to 17 adds one to
            // the suffix.
            case 13:
                return ComposableSingletons$YourPlansFlightCardKt.contentLambda1(composer, intValue);
            case 14:
                return ComposableSingletons$YourPlansFlightCardKt.contentLambda2(composer, intValue);
            case 15:
                return ComposableSingletons$YourPlansFlightCardKt.contentLambda3(composer, intValue);
            case 16:
                return ComposableSingletons$YourPlansFlightCardKt.contentLambda4(composer, intValue);
            case 17:
                return ComposableSingletons$YourPlansFlightCardKt.contentLambda5(composer, intValue);
            // Selector 18, and any negative or larger value, reaches contentLambda6.
            default:
                return ComposableSingletons$YourPlansFlightCardKt.contentLambda6(composer, intValue);
        }
    }
}
