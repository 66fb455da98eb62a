/*
 * Dispatches a single two-argument callback to one of thirty fixed functions across splash,
 * subscription, forecast-modal, ad, shimmer, premium, trip-hub, upsell, disclaimer and places
 * code. Each instance captures a selector that picks the target and an int token that is passed
 * unchanged as the first argument of every target. On invoke it takes a Composer and a boxed int,
 * unboxes the int, and forwards token, Composer and int in that order. It returns whatever the
 * target returns, and selectors outside 0 to 28 all reach the places-module target.
 */
package com.weather.corgikit.ui.stateless.splash;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTagKt;
import com.weather.corgikit.sdui.designlib.text.modules.ContentDriverKt;
import com.weather.corgikit.sdui.designlib.text.modules.LegalDisclaimersKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubKt;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.helios.ui.AdModuleKt;
import com.weather.util.ui.compose.ShimmerKt;

import kotlin.jvm.functions.Function2;

public final class SplashComposableRouter implements Function2 {
    /**
     * Set once at construction and never changed; any value outside 0 to 28 routes to the default
     * case.
     */
    public final int selector;
    /**
     * Forwarded as the first argument to whichever target the selector picks; the router itself
     * never inspects it.
     */
    public final int token;

    /**
     * Parameters come in (token, selector) order, the reverse of the field declarations, so
     * swapping them silently routes to a different target; for example new
     * SplashComposableRouter(5, 13) stores selector 13 and token 5.
     */
    public SplashComposableRouter(int token, int selector) {
        this.selector = selector;
        this.token = token;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        Composer composer = (Composer) obj;
        // Unboxing happens before the switch, so a non-Integer second argument throws
        // ClassCastException and a null one throws NullPointerException whatever the selector is.
        int intValue = ((Integer) obj2).intValue();
        // Traced example: with selector 13, token 5 and arguments (composer, 0), control lands on
        // case 13 and calls ShimmerKt.f(5, composer, 0).
        switch (selector) {
            case 0:
                return SplashErrorScreenKt.b(this.token, composer, intValue);
            case 1:
                return SplashErrorScreenKt.f(this.token, composer, intValue);
            case 2:
                return SplashErrorScreenKt.g(this.token, composer, intValue);
            case 3:
                return SubscriptionsScreenKt.s(this.token, composer, intValue);
            case 4:
                return SubscriptionsScreenKt.q(this.token, composer, intValue);
            case 5:
                return SubscriptionsScreenKt.z(this.token, composer, intValue);
            case 6:
                return SubscriptionsScreenKt.t(this.token, composer, intValue);
            case 7:
                return SubscriptionsScreenKt.c(this.token, composer, intValue);
            case 8:
                return SubscriptionsScreenKt.w(this.token, composer, intValue);
            case 9:
                return SubscriptionsScreenKt.v(this.token, composer, intValue);
            case 10:
                return CustomizeYourForecastModalKt.c(this.token, composer, intValue);
            case 11:
                return CustomizeYourForecastModalKt.g(this.token, composer, intValue);
            case 12:
                return AdModuleKt.g(this.token, composer, intValue);
            case 13:
                return ShimmerKt.f(this.token, composer, intValue);
            case 14:
                return ShimmerKt.g(this.token, composer, intValue);
            case 15:
                return ShimmerKt.a(this.token, composer, intValue);
            case 16:
                return ShimmerKt.e(this.token, composer, intValue);
            case 17:
                return ShimmerKt.k(this.token, composer, intValue);
            case 18:
                return ShimmerKt.b(this.token, composer, intValue);
            case 19:
                return PremiumTagKt.b(this.token, composer, intValue);
            case 20:
                return TripHubKt.g(this.token, composer, intValue);
            case 21:
                return TripHubKt.h(this.token, composer, intValue);
            case 22:
                return TripHubKt.f(this.token, composer, intValue);
            case 23:
                return TripHubKt.i(this.token, composer, intValue);
            case 24:
                return PremiumUpsellsModuleKt.b(this.token, composer, intValue);
            case 25:
                return PremiumUpsellsModuleKt.f(this.token, composer, intValue);
            case 26:
                return PremiumUpsellsModuleKt.i(this.token, composer, intValue);
            case 27:
                return ContentDriverKt.b(this.token, composer, intValue);
            case 28:
                return LegalDisclaimersKt.b(this.token, composer, intValue);
            // Catches 29 and above as well as any negative selector, so an out-of-range value
            // never fails here but quietly calls this target.
            default:
                return PersonalizeYourPlacesModuleKt.h(this.token, composer, intValue);
        }
    }
}
