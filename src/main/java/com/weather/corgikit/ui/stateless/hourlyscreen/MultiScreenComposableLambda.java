/*
 * Puts thirty composable bodies from six singleton holders behind one Function2 type: hourly
 * screen, hourly upsells, app scaffold, landing page, latest notifications and location alerts.
 * Each call casts its arguments to a Composer and an int, forwards both unchanged to the holder
 * method the selector picks, and returns that method's result. The selector is the only state.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.landingpage.ComposableSingletons$AppScaffoldKt;
import com.weather.corgikit.ui.stateless.landingpage.ComposableSingletons$LandingPageKt;
import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$LocationAlertsScreenKt;

import kotlin.jvm.functions.Function2;

// Runs one of several screens' composable lambda bodies, chosen by selector.
public final class MultiScreenComposableLambda implements Function2 {
    /**
     * Ranges: 0 to 3 go to HourlyScreen, 4 to 8 to HourlyUpsells, 9 to 15 to AppScaffold, 16 to 21
     * to LandingPage, 22 to 26 to LatestNotifications, and 27 onward to LocationAlertsScreen.
     */
    public final int selector;

    public MultiScreenComposableLambda(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        // A null second argument fails with NullPointerException when unboxed, before dispatch.
        int intValue = (Integer) obj2;
        // Within each holder the methods are not taken in name order. For example, AppScaffold
        // runs g, f, b, e, c, a, d for selectors 9 to 15, so the mapping has to be read from this
        // switch.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$HourlyScreenKt.d(composer, intValue);
            case 1:
                return ComposableSingletons$HourlyScreenKt.n(composer, intValue);
            case 2:
                return ComposableSingletons$HourlyScreenKt.W(composer, intValue);
            case 3:
                return ComposableSingletons$HourlyScreenKt.s(composer, intValue);
            case 4:
                return ComposableSingletons$HourlyUpsellsKt.g(composer, intValue);
            case 5:
                return ComposableSingletons$HourlyUpsellsKt.h(composer, intValue);
            case 6:
                return ComposableSingletons$HourlyUpsellsKt.e(composer, intValue);
            case 7:
                return ComposableSingletons$HourlyUpsellsKt.a(composer, intValue);
            case 8:
                return ComposableSingletons$HourlyUpsellsKt.d(composer, intValue);
            case 9:
                return ComposableSingletons$AppScaffoldKt.g(composer, intValue);
            case 10:
                return ComposableSingletons$AppScaffoldKt.f(composer, intValue);
            case 11:
                return ComposableSingletons$AppScaffoldKt.b(composer, intValue);
            case 12:
                return ComposableSingletons$AppScaffoldKt.e(composer, intValue);
            case 13:
                return ComposableSingletons$AppScaffoldKt.c(composer, intValue);
            case 14:
                return ComposableSingletons$AppScaffoldKt.a(composer, intValue);
            case 15:
                return ComposableSingletons$AppScaffoldKt.d(composer, intValue);
            case 16:
                return ComposableSingletons$LandingPageKt.f(composer, intValue);
            case 17:
                return ComposableSingletons$LandingPageKt.d(composer, intValue);
            case 18:
                return ComposableSingletons$LandingPageKt.c(composer, intValue);
            case 19:
                return ComposableSingletons$LandingPageKt.b(composer, intValue);
            case 20:
                return ComposableSingletons$LandingPageKt.a(composer, intValue);
            case 21:
                return ComposableSingletons$LandingPageKt.e(composer, intValue);
            case 22:
                return ComposableSingletons$LatestNotificationsKt.c(composer, intValue);
            case 23:
                return ComposableSingletons$LatestNotificationsKt.e(composer, intValue);
            case 24:
                return ComposableSingletons$LatestNotificationsKt.b(composer, intValue);
            case 25:
                return ComposableSingletons$LatestNotificationsKt.d(composer, intValue);
            case 26:
                return ComposableSingletons$LatestNotificationsKt.a(composer, intValue);
            case 27:
                return ComposableSingletons$LocationAlertsScreenKt.h(composer, intValue);
            case 28:
                return ComposableSingletons$LocationAlertsScreenKt.b(composer, intValue);
            // Reached by 29 and by any value outside 0 to 28, so a wrong selector runs this body
            // without any error.
            default:
                return ComposableSingletons$LocationAlertsScreenKt.a(composer, intValue);
        }
    }
}
