/*
 * Gives one Function2 type to thirty composable bodies that share the same shape. invoke casts its
 * two arguments to a Compose Composer and an int, then forwards both, unchanged and in order, to
 * the static method the selector picks. Selectors 0 to 2 go to ComposableSingletons$HomeScreenKt,
 * 3 to 6 to the home-screen preview-fakes singletons, 7 to 9 to ForecastCommon, 10 to 13 to
 * HourlyForecastList, 14 to 17 to HourlyForecastPlaceholders, and 18 upward to HourlyScreen. The
 * selector is the only state kept, so one instance can be invoked any number of times.
 */
package com.weather.corgikit.ui.stateless.homescreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$ForecastCommonKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$HourlyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.ComposableSingletons$HourlyScreenKt;

import kotlin.jvm.functions.Function2;

// Runs one of several composable lambda bodies, chosen by selector.
public final class HomeScreenComposableLambda implements Function2 {
    /**
     * Set at construction and read on every call to invoke. No value is rejected.
     */
    public final int selector;

    public HomeScreenComposableLambda(int i) {
        this.selector = i;
    }

    /**
     * Returns whatever the chosen target returns, typed as Object because the Function2 interface
     * requires it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the caller passes anything but a Composer.
        Composer composer = (Composer) obj;
        // Unboxing here means a null second argument throws NullPointerException before any target
        // runs.
        int intValue = (Integer) obj2;
        // Selectors 0 through 28 each name one target. Nothing here checks that a selector matches
        // the body its creator intends.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$HomeScreenKt.a(composer, intValue);
            case 1:
                return ComposableSingletons$HomeScreenKt.f(composer, intValue);
            case 2:
                return ComposableSingletons$HomeScreenKt.n(composer, intValue);
            case 3:
                return ComposableSingletons$HomeScreenPreviewFakesKt.d(composer, intValue);
            case 4:
                return ComposableSingletons$HomeScreenPreviewFakesKt.c(composer, intValue);
            case 5:
                return ComposableSingletons$HomeScreenPreviewFakesKt.a(composer, intValue);
            case 6:
                return ComposableSingletons$HomeScreenPreviewFakesKt.b(composer, intValue);
            case 7:
                return ComposableSingletons$ForecastCommonKt.e(composer, intValue);
            case 8:
                return ComposableSingletons$ForecastCommonKt.a(composer, intValue);
            case 9:
                return ComposableSingletons$ForecastCommonKt.d(composer, intValue);
            case 10:
                return ComposableSingletons$HourlyForecastListKt.d(composer, intValue);
            case 11:
                return ComposableSingletons$HourlyForecastListKt.e(composer, intValue);
            case 12:
                return ComposableSingletons$HourlyForecastListKt.i(composer, intValue);
            case 13:
                return ComposableSingletons$HourlyForecastListKt.f(composer, intValue);
            case 14:
                return ComposableSingletons$HourlyForecastPlaceholdersKt.d(composer, intValue);
            case 15:
                return ComposableSingletons$HourlyForecastPlaceholdersKt.b(composer, intValue);
            case 16:
                return ComposableSingletons$HourlyForecastPlaceholdersKt.c(composer, intValue);
            case 17:
                return ComposableSingletons$HourlyForecastPlaceholdersKt.a(composer, intValue);
            case 18:
                return ComposableSingletons$HourlyScreenKt.O(composer, intValue);
            case 19:
                return ComposableSingletons$HourlyScreenKt.j(composer, intValue);
            case 20:
                return ComposableSingletons$HourlyScreenKt.F(composer, intValue);
            case 21:
                return ComposableSingletons$HourlyScreenKt.g(composer, intValue);
            case 22:
                return ComposableSingletons$HourlyScreenKt.S(composer, intValue);
            case 23:
                return ComposableSingletons$HourlyScreenKt.h(composer, intValue);
            case 24:
                return ComposableSingletons$HourlyScreenKt.C(composer, intValue);
            case 25:
                return ComposableSingletons$HourlyScreenKt.Q(composer, intValue);
            case 26:
                return ComposableSingletons$HourlyScreenKt.a(composer, intValue);
            case 27:
                return ComposableSingletons$HourlyScreenKt.b(composer, intValue);
            case 28:
                return ComposableSingletons$HourlyScreenKt.l(composer, intValue);
            // Catches 29 and every other unmatched value, including negatives. An out-of-range
            // selector therefore runs this body rather than failing.
            default:
                return ComposableSingletons$HourlyScreenKt.G(composer, intValue);
        }
    }
}
