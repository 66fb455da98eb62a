/*
 * Puts thirty composable bodies of ComposableSingletons$HourlyScreenKt behind one Function2 type.
 * invoke casts its arguments to a Composer and an int and passes them straight to the method the
 * selector names. The object keeps no other state, so the same instance can be invoked any number
 * of times with fresh arguments.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs one of the hourly screen's composable lambda bodies, chosen by selector.
public final class HourlyScreenComposableLambda implements Function2 {
    /**
     * The only input besides the arguments to invoke. It stays constant for the life of the
     * instance.
     */
    public final int selector;

    public HourlyScreenComposableLambda(int i) {
        this.selector = i;
    }

    /**
     * The result is whatever the target returns, handed back as Object.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer $composer = (Composer) obj;
        // A null second argument throws NullPointerException when unboxed.
        int intValue = (Integer) obj2;
        // Selectors are not mapped to methods in alphabetical order. For example, 12 runs e and 18
        // runs c, so each selector value has to be read against this switch.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$HourlyScreenKt.M($composer, intValue);
            case 1:
                return ComposableSingletons$HourlyScreenKt.x($composer, intValue);
            case 2:
                return ComposableSingletons$HourlyScreenKt.Z($composer, intValue);
            case 3:
                return ComposableSingletons$HourlyScreenKt.E($composer, intValue);
            case 4:
                return ComposableSingletons$HourlyScreenKt.t($composer, intValue);
            case 5:
                return ComposableSingletons$HourlyScreenKt.N($composer, intValue);
            case 6:
                return ComposableSingletons$HourlyScreenKt.B($composer, intValue);
            case 7:
                return ComposableSingletons$HourlyScreenKt.L($composer, intValue);
            case 8:
                return ComposableSingletons$HourlyScreenKt.H($composer, intValue);
            case 9:
                return ComposableSingletons$HourlyScreenKt.Y($composer, intValue);
            case 10:
                return ComposableSingletons$HourlyScreenKt.V($composer, intValue);
            case 11:
                return ComposableSingletons$HourlyScreenKt.z($composer, intValue);
            case 12:
                return ComposableSingletons$HourlyScreenKt.e($composer, intValue);
            case 13:
                return ComposableSingletons$HourlyScreenKt.m($composer, intValue);
            case 14:
                return ComposableSingletons$HourlyScreenKt.o($composer, intValue);
            case 15:
                return ComposableSingletons$HourlyScreenKt.R($composer, intValue);
            case 16:
                return ComposableSingletons$HourlyScreenKt.A($composer, intValue);
            case 17:
                return ComposableSingletons$HourlyScreenKt.p($composer, intValue);
            case 18:
                return ComposableSingletons$HourlyScreenKt.c($composer, intValue);
            case 19:
                return ComposableSingletons$HourlyScreenKt.f($composer, intValue);
            case 20:
                return ComposableSingletons$HourlyScreenKt.I($composer, intValue);
            case 21:
                return ComposableSingletons$HourlyScreenKt.w($composer, intValue);
            case 22:
                return ComposableSingletons$HourlyScreenKt.K($composer, intValue);
            case 23:
                return ComposableSingletons$HourlyScreenKt.X($composer, intValue);
            case 24:
                return ComposableSingletons$HourlyScreenKt.k($composer, intValue);
            case 25:
                return ComposableSingletons$HourlyScreenKt.y($composer, intValue);
            case 26:
                return ComposableSingletons$HourlyScreenKt.u($composer, intValue);
            case 27:
                return ComposableSingletons$HourlyScreenKt.J($composer, intValue);
            case 28:
                return ComposableSingletons$HourlyScreenKt.U($composer, intValue);
            // Covers 29 and every value outside 0 to 28. An unexpected selector therefore runs r
            // instead of raising an error.
            default:
                return ComposableSingletons$HourlyScreenKt.r($composer, intValue);
        }
    }
}
