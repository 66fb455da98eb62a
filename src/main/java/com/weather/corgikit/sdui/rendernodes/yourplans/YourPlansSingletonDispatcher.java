/*
 * Maps a selector to one of eighteen fixed action functions taking no arguments, calls it on
 * invoke and returns its result; instances hold only the selector.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches no-argument lambdas by selector tag.
 */
public final class YourPlansSingletonDispatcher implements Function0 {
    /**
     * 0 to 12 reach plans content actions, 13 to 16 flight card actions, and any other value
     * flightCardAction.
     */
    public final int selector;

    public YourPlansSingletonDispatcher(final int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        return switch (this.selector) {
            // Suffixes are one above the selector here: selector 0 calls actionLambda1 and
            // selector 12 calls actionLambda13.
            case 0 -> ComposableSingletons$YourPlansContentKt.actionLambda1();
            case 1 -> ComposableSingletons$YourPlansContentKt.actionLambda2();
            case 2 -> ComposableSingletons$YourPlansContentKt.actionLambda3();
            case 3 -> ComposableSingletons$YourPlansContentKt.actionLambda4();
            case 4 -> ComposableSingletons$YourPlansContentKt.actionLambda5();
            case 5 -> ComposableSingletons$YourPlansContentKt.actionLambda6();
            case 6 -> ComposableSingletons$YourPlansContentKt.actionLambda7();
            case 7 -> ComposableSingletons$YourPlansContentKt.actionLambda8();
            case 8 -> ComposableSingletons$YourPlansContentKt.actionLambda9();
            case 9 -> ComposableSingletons$YourPlansContentKt.actionLambda10();
            case 10 -> ComposableSingletons$YourPlansContentKt.actionLambda11();
            case 11 -> ComposableSingletons$YourPlansContentKt.actionLambda12();
            case 12 -> ComposableSingletons$YourPlansContentKt.actionLambda13();
            // Numbering restarts for the flight card class: selector 13 calls its actionLambda1,
            // not actionLambda14.
            case 13 -> ComposableSingletons$YourPlansFlightCardKt.actionLambda1();
            case 14 -> ComposableSingletons$YourPlansFlightCardKt.actionLambda2();
            case 15 -> ComposableSingletons$YourPlansFlightCardKt.actionLambda3();
            case 16 -> ComposableSingletons$YourPlansFlightCardKt.actionLambda4();
            // Selector 17, and any negative or larger value, calls flightCardAction on
            // YourPlansFlightCardKt rather than a numbered lambda.
            default -> YourPlansFlightCardKt.flightCardAction();
        };
    }
}
