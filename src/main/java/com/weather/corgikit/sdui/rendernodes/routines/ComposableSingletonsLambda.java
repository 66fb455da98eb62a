/*
 * Function2 over a Composer and an int that captures nothing but its kind. Each instance stands
 * for one fixed piece of content from the driver card, driver list, event name input, event name
 * modal or input screen singletons. Because it holds no per-call data, one instance per kind is
 * enough and can be shared freely. invoke() converts the arguments once and routes them by kind.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * kind must be between 0 and 28 to reach a specific target. Any other value, including
     * negatives, reaches ninthInputScreenLambda, just as 29 does.
     */
    public ComposableSingletonsLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are converted before the switch, so for every kind p1 must be a Composer
        // and p2 a non-null Integer.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // Kinds map to groups: 0 to 9 are RoutinesDriverCardKt singletons, 10 to 14
        // RoutinesDriverListModuleKt, 15 to 18 RoutinesEventNameInputKt, 19 and 20
        // RoutinesEventNameModalKt, and 21 onward RoutinesInputScreenKt. For example, kind 12 is
        // the third driver list lambda, because 12 minus 10 gives index 2 counting from 0.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$RoutinesDriverCardKt.firstDriverCardLambda(composer, intValue);
            case 1:
                return ComposableSingletons$RoutinesDriverCardKt.secondDriverCardLambda(composer, intValue);
            case 2:
                return ComposableSingletons$RoutinesDriverCardKt.thirdDriverCardLambda(composer, intValue);
            case 3:
                return ComposableSingletons$RoutinesDriverCardKt.fourthDriverCardLambda(composer, intValue);
            case 4:
                return ComposableSingletons$RoutinesDriverCardKt.fifthDriverCardLambda(composer, intValue);
            case 5:
                return ComposableSingletons$RoutinesDriverCardKt.sixthDriverCardLambda(composer, intValue);
            case 6:
                return ComposableSingletons$RoutinesDriverCardKt.seventhDriverCardLambda(composer, intValue);
            case 7:
                return ComposableSingletons$RoutinesDriverCardKt.eighthDriverCardLambda(composer, intValue);
            case 8:
                return ComposableSingletons$RoutinesDriverCardKt.ninthDriverCardLambda(composer, intValue);
            case 9:
                return ComposableSingletons$RoutinesDriverCardKt.tenthDriverCardLambda(composer, intValue);
            case 10:
                // The driver list group starts at 10. Inserting another driver card entry before
                // it would shift every later kind and require changing every caller that passes
                // those numbers.
                return ComposableSingletons$RoutinesDriverListModuleKt.firstDriverListLambda(composer, intValue);
            case 11:
                return ComposableSingletons$RoutinesDriverListModuleKt.secondDriverListLambda(composer, intValue);
            case 12:
                return ComposableSingletons$RoutinesDriverListModuleKt.thirdDriverListLambda(composer, intValue);
            case 13:
                return ComposableSingletons$RoutinesDriverListModuleKt.fourthDriverListLambda(composer, intValue);
            case 14:
                return ComposableSingletons$RoutinesDriverListModuleKt.fifthDriverListLambda(composer, intValue);
            case 15:
                // Event name input group, kinds 15 to 18.
                return ComposableSingletons$RoutinesEventNameInputKt.firstEventNameInputLambda(composer, intValue);
            case 16:
                return ComposableSingletons$RoutinesEventNameInputKt.secondEventNameInputLambda(composer, intValue);
            case 17:
                return ComposableSingletons$RoutinesEventNameInputKt.thirdEventNameInputLambda(composer, intValue);
            case 18:
                return ComposableSingletons$RoutinesEventNameInputKt.fourthEventNameInputLambda(composer, intValue);
            case 19:
                return ComposableSingletons$RoutinesEventNameModalKt.firstEventNameModalLambda(composer, intValue);
            case 20:
                return ComposableSingletons$RoutinesEventNameModalKt.secondEventNameModalLambda(composer, intValue);
            case 21:
                // The input screen group starts at 21. For example, kind 25 is the fifth entry,
                // because 25 minus 21 gives index 4 counting from 0.
                return ComposableSingletons$RoutinesInputScreenKt.firstInputScreenLambda(composer, intValue);
            case 22:
                return ComposableSingletons$RoutinesInputScreenKt.secondInputScreenLambda(composer, intValue);
            case 23:
                return ComposableSingletons$RoutinesInputScreenKt.thirdInputScreenLambda(composer, intValue);
            case 24:
                return ComposableSingletons$RoutinesInputScreenKt.fourthInputScreenLambda(composer, intValue);
            case 25:
                return ComposableSingletons$RoutinesInputScreenKt.fifthInputScreenLambda(composer, intValue);
            case 26:
                return ComposableSingletons$RoutinesInputScreenKt.sixthInputScreenLambda(composer, intValue);
            case 27:
                return ComposableSingletons$RoutinesInputScreenKt.seventhInputScreenLambda(composer, intValue);
            case 28:
                return ComposableSingletons$RoutinesInputScreenKt.eighthInputScreenLambda(composer, intValue);
            default:
                return ComposableSingletons$RoutinesInputScreenKt.ninthInputScreenLambda(composer, intValue);
        }
    }
}
