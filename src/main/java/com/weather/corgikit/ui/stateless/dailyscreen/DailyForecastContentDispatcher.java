/*
 * Maps a variant number to one of thirty functions and forwards only the Composer and the integer
 * it receives. Variants 0 to 9 call into ComposableSingletons$DailyForecastStripKt, and 10 upward
 * call into ComposableSingletons$DailyHeaderKt. The variant is the only state and is fixed at
 * construction, so an instance can be created once and invoked repeatedly with the same target.
 */
package com.weather.corgikit.ui.stateless.dailyscreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The first argument is cast to Composer and the second must be an Integer, otherwise invoke
 * throws.
 */
public final class DailyForecastContentDispatcher implements Function2 {
    /**
     * A value outside 0 to 28 is not rejected; it lands on the default branch.
     */
    public final int variant;

    /**
     * Only the variant is captured, so each target receives nothing beyond what invoke is given.
     */
    public DailyForecastContentDispatcher(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        // Unboxed before the switch, so a null or non-Integer second argument fails here, before
        // any target is called.
        int intValue = ((Integer) obj2).intValue();
        // Method letters repeat across the two classes: variant 3 calls
        // ComposableSingletons$DailyForecastStripKt.f(composer, n), while variant 15 calls
        // ComposableSingletons$DailyHeaderKt.f(composer, n). Check the class as well as the letter
        // when editing a case.
        switch (this.variant) {
            case 0:
                result = ComposableSingletons$DailyForecastStripKt.n((Composer) obj, intValue);
                break;
            case 1:
                result = ComposableSingletons$DailyForecastStripKt.j((Composer) obj, intValue);
                break;
            case 2:
                result = ComposableSingletons$DailyForecastStripKt.e((Composer) obj, intValue);
                break;
            case 3:
                result = ComposableSingletons$DailyForecastStripKt.f((Composer) obj, intValue);
                break;
            case 4:
                result = ComposableSingletons$DailyForecastStripKt.l((Composer) obj, intValue);
                break;
            case 5:
                result = ComposableSingletons$DailyForecastStripKt.d((Composer) obj, intValue);
                break;
            case 6:
                result = ComposableSingletons$DailyForecastStripKt.t((Composer) obj, intValue);
                break;
            case 7:
                result = ComposableSingletons$DailyForecastStripKt.i((Composer) obj, intValue);
                break;
            case 8:
                result = ComposableSingletons$DailyForecastStripKt.q((Composer) obj, intValue);
                break;
            case 9:
                result = ComposableSingletons$DailyForecastStripKt.r((Composer) obj, intValue);
                break;
            // From here on every target lives in ComposableSingletons$DailyHeaderKt; the forecast
            // strip cases end at 9.
            case 10:
                result = ComposableSingletons$DailyHeaderKt.t((Composer) obj, intValue);
                break;
            case 11:
                result = ComposableSingletons$DailyHeaderKt.b((Composer) obj, intValue);
                break;
            case 12:
                result = ComposableSingletons$DailyHeaderKt.u((Composer) obj, intValue);
                break;
            case 13:
                result = ComposableSingletons$DailyHeaderKt.D((Composer) obj, intValue);
                break;
            case 14:
                result = ComposableSingletons$DailyHeaderKt.E((Composer) obj, intValue);
                break;
            case 15:
                result = ComposableSingletons$DailyHeaderKt.f((Composer) obj, intValue);
                break;
            case 16:
                result = ComposableSingletons$DailyHeaderKt.F((Composer) obj, intValue);
                break;
            case 17:
                result = ComposableSingletons$DailyHeaderKt.e((Composer) obj, intValue);
                break;
            case 18:
                result = ComposableSingletons$DailyHeaderKt.c((Composer) obj, intValue);
                break;
            case 19:
                result = ComposableSingletons$DailyHeaderKt.A((Composer) obj, intValue);
                break;
            case 20:
                result = ComposableSingletons$DailyHeaderKt.z((Composer) obj, intValue);
                break;
            case 21:
                result = ComposableSingletons$DailyHeaderKt.B((Composer) obj, intValue);
                break;
            case 22:
                result = ComposableSingletons$DailyHeaderKt.k((Composer) obj, intValue);
                break;
            case 23:
                result = ComposableSingletons$DailyHeaderKt.s((Composer) obj, intValue);
                break;
            case 24:
                result = ComposableSingletons$DailyHeaderKt.p((Composer) obj, intValue);
                break;
            case 25:
                result = ComposableSingletons$DailyHeaderKt.o((Composer) obj, intValue);
                break;
            case 26:
                result = ComposableSingletons$DailyHeaderKt.i((Composer) obj, intValue);
                break;
            case 27:
                result = ComposableSingletons$DailyHeaderKt.r((Composer) obj, intValue);
                break;
            case 28:
                result = ComposableSingletons$DailyHeaderKt.q((Composer) obj, intValue);
                break;
            // Covers 29 and every unlisted variant, negative numbers included.
            default:
                result = ComposableSingletons$DailyHeaderKt.C((Composer) obj, intValue);
                break;
        }
        // The target's return value is passed back as is.
        return result;
    }
}
