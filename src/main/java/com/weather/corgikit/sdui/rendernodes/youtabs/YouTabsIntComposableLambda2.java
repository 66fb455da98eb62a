/*
 * Binds one int value to one of thirty helpers in AgendaZeroStateCarouselKt,
 * ModuleActivitiesFlightModuleKt and TravelTripCardKt, chosen by a branch number fixed at
 * construction. When invoked as a two-argument Kotlin function with a Composer and a Number, it
 * calls the chosen helper with the stored value, then the Composer, then the number's int value.
 * It returns that helper's result. Every branch takes arguments of the same shape, so only the
 * branch decides which helper runs.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class YouTabsIntComposableLambda2 implements Function2 {
    /**
     * Chooses the helper in invoke. It is set from the constructor's second argument.
     */
    public final int branch;
    /**
     * Passed unchanged as the first argument of every helper. It is set from the constructor's
     * first argument.
     */
    public final int value;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 6 go to AgendaZeroStateCarouselKt, 7 to 13 to ModuleActivitiesFlightModuleKt,
        // and 14 upward to TravelTripCardKt. Values outside 0 to 28 all land in the default case.
        switch (this.branch) {
            case 0:
                // obj2 must be a non-null Number. intValue narrows it, so a Long beyond the int
                // range wraps around, and a null throws NullPointerException.
                return AgendaZeroStateCarouselKt.longCopyPreviewContent(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return AgendaZeroStateCarouselKt.zeroStateCarouselContent(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return AgendaZeroStateCarouselKt.zeroStateCarouselPage(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 3:
                return AgendaZeroStateCarouselKt.zeroStateCarouselIndicator(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 4:
                return AgendaZeroStateCarouselKt.zeroStateCarouselPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 5:
                return AgendaZeroStateCarouselKt.zeroStateCarouselDarkPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 6:
                return AgendaZeroStateCarouselKt.zeroStateCarouselPagePreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 7:
                return ModuleActivitiesFlightModuleKt.flightModuleContent(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 8:
                return ModuleActivitiesFlightModuleKt.flightModuleRow(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 9:
                return ModuleActivitiesFlightModuleKt.flightModuleHeader(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 10:
                return ModuleActivitiesFlightModuleKt.flightModulePreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 11:
                return ModuleActivitiesFlightModuleKt.flightModuleDarkPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 12:
                return ModuleActivitiesFlightModuleKt.flightModuleEmptyPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 13:
                return ModuleActivitiesFlightModuleKt.flightModuleRowsPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 14:
                return TravelTripCardKt.tripCardContent(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 15:
                return TravelTripCardKt.tripCardHeader(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 16:
                return TravelTripCardKt.tripCardFooter(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 17:
                return TravelTripCardKt.tripCardDates(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 18:
                return TravelTripCardKt.tripCardDestination(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 19:
                return TravelTripCardKt.tripCardWeather(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 20:
                return TravelTripCardKt.tripCardImage(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 21:
                return TravelTripCardKt.tripCardActions(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 22:
                return TravelTripCardKt.tripCardPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 23:
                return TravelTripCardKt.tripCardDarkPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 24:
                return TravelTripCardKt.tripCardLoadingPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 25:
                return TravelTripCardKt.tripCardEmptyPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 26:
                return TravelTripCardKt.tripCardPastPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 27:
                return TravelTripCardKt.tripCardUpcomingPreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            case 28:
                return TravelTripCardKt.tripCardActivePreview(this.value, (Composer) obj, ((Number) obj2).intValue());
            // Covers 29 and any unlisted branch, so an out-of-range number calls
            // tripCardLongTitlePreview rather than raising an error.
            default:
                return TravelTripCardKt.tripCardLongTitlePreview(this.value, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * Argument order is (value, branch). For example, new YouTabsIntComposableLambda2(5, 14)
     * stores value 5 and, on invoke, calls tripCardContent(5, composer, flags). Swapping the two
     * numbers would store value 14 and dispatch on branch 5 instead.
     */
    public YouTabsIntComposableLambda2(int i, int i2) {
        this.branch = i2;
        this.value = i;
    }
}
