/*
 * Re-calls one of thirty static composables that each take one int, the composer and the changed
 * flags, chosen by the case index. The captured value is passed unchanged to whichever target
 * runs. Indices 0 to 2 go to TravelTripCardKt, 3 to 14 to YouHubAgendaListKt, 15 to 20 to
 * YouPlacesListModuleKt, and 21 to 26 to YouTabsModuleKt. Index 27 onward goes to
 * TravelEmptyStateKt, with 29 and any unlisted index landing in the default.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.TravelEmptyStateKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda that captures a single int; the case index selects
 * which composable is invoked again with it.
 */
public final class YouTabsIntComposableLambda implements Function2 {

    /**
     * Nothing range-checks this at construction. Any value outside 0 to 28, negatives included,
     * selects recomposeTravelEmptyStateThird.
     */
    public final int caseIndex;
    /**
     * Passed as the first argument to every target. The class does not read or change it
     * otherwise.
     */
    public final int value;

    public YouTabsIntComposableLambda(int value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // value was captured at creation time; arg1 and arg2 are the composer and its changed flags
        final int caseIndex = this.caseIndex;
        final Composer composer = (Composer) arg1;
        // The unboxing happens before the switch. A null arg2 throws NullPointerException and a
        // non-Integer throws ClassCastException whatever the case index, whereas the other
        // dispatchers convert inside the chosen branch.
        final int changed = (int) arg2;
        switch (caseIndex) {
            case 0: return TravelTripCardKt.recomposeTripCardFirst(value, composer, changed);
            case 1: return TravelTripCardKt.recomposeTripCardSecond(value, composer, changed);
            case 2: return TravelTripCardKt.recomposeTripCardThird(value, composer, changed);
            case 3: return YouHubAgendaListKt.recomposeAgendaListFirst(value, composer, changed);
            case 4: return YouHubAgendaListKt.recomposeAgendaListSecond(value, composer, changed);
            case 5: return YouHubAgendaListKt.recomposeAgendaListThird(value, composer, changed);
            case 6: return YouHubAgendaListKt.recomposeAgendaListFourth(value, composer, changed);
            case 7: return YouHubAgendaListKt.recomposeAgendaListFifth(value, composer, changed);
            case 8: return YouHubAgendaListKt.recomposeAgendaListSixth(value, composer, changed);
            case 9: return YouHubAgendaListKt.recomposeAgendaListSeventh(value, composer, changed);
            case 10: return YouHubAgendaListKt.recomposeAgendaListEighth(value, composer, changed);
            case 11: return YouHubAgendaListKt.recomposeAgendaListNinth(value, composer, changed);
            case 12: return YouHubAgendaListKt.recomposeAgendaListTenth(value, composer, changed);
            case 13: return YouHubAgendaListKt.recomposeAgendaListEleventh(value, composer, changed);
            case 14: return YouHubAgendaListKt.recomposeAgendaListTwelfth(value, composer, changed);
            case 15: return YouPlacesListModuleKt.recomposePlacesListFirst(value, composer, changed);
            case 16: return YouPlacesListModuleKt.recomposePlacesListSecond(value, composer, changed);
            case 17: return YouPlacesListModuleKt.recomposePlacesListThird(value, composer, changed);
            case 18: return YouPlacesListModuleKt.recomposePlacesListFourth(value, composer, changed);
            case 19: return YouPlacesListModuleKt.recomposePlacesListFifth(value, composer, changed);
            case 20: return YouPlacesListModuleKt.recomposePlacesListSixth(value, composer, changed);
            case 21: return YouTabsModuleKt.recomposeYouTabsFirst(value, composer, changed);
            case 22: return YouTabsModuleKt.recomposeYouTabsSecond(value, composer, changed);
            case 23: return YouTabsModuleKt.recomposeYouTabsThird(value, composer, changed);
            case 24: return YouTabsModuleKt.recomposeYouTabsFourth(value, composer, changed);
            case 25: return YouTabsModuleKt.recomposeYouTabsFifth(value, composer, changed);
            case 26: return YouTabsModuleKt.recomposeYouTabsSixth(value, composer, changed);
            case 27: return TravelEmptyStateKt.recomposeTravelEmptyStateFirst(value, composer, changed);
            case 28: return TravelEmptyStateKt.recomposeTravelEmptyStateSecond(value, composer, changed);
            default: return TravelEmptyStateKt.recomposeTravelEmptyStateThird(value, composer, changed);
        }
    }
}
