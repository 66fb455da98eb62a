/*
 * Routes a one-argument call with no stored state to one of ten static functions chosen by
 * selector, casting the argument to that function's type and returning its result.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import kotlin.jvm.functions.Function1;

/**
 * Dispatches single-argument lambdas without captures, by selector tag.
 */
public final class YourPlansFunctionDispatcher implements Function1 {
    /**
     * 0 to 8 pick their own case; any other value reaches the plan sort-key case.
     */
    public final int selector;

    public YourPlansFunctionDispatcher(final int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(final Object p0) {
        final int i = this.selector;
        final Object obj = p0;
        return switch (i) {
            // Cases 0 and 8 both read an AppState, so one argument type serves two selectors with
            // different targets.
            case 0 -> com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansViewModel$restartTripObservation$1.selectState(
                    (com.weather.corgikit.context.AppState) obj);

            // Selectors 1 to 5 call agendaLambda1 to agendaLambda5 in order on TripAgendaData.
            case 1 -> com.weather.corgikit.sdui.rendernodes.yourplans.ComposableSingletons$YourPlansContentKt.agendaLambda1(
                    (com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData) obj);

            case 2 -> com.weather.corgikit.sdui.rendernodes.yourplans.ComposableSingletons$YourPlansContentKt.agendaLambda2(
                    (com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData) obj);

            case 3 -> com.weather.corgikit.sdui.rendernodes.yourplans.ComposableSingletons$YourPlansContentKt.agendaLambda3(
                    (com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData) obj);

            case 4 -> com.weather.corgikit.sdui.rendernodes.yourplans.ComposableSingletons$YourPlansContentKt.agendaLambda4(
                    (com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData) obj);

            case 5 -> com.weather.corgikit.sdui.rendernodes.yourplans.ComposableSingletons$YourPlansContentKt.agendaLambda5(
                    (com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData) obj);

            // Case 6 takes a SemanticsPropertyReceiver, so the instance fits where a semantics
            // block is expected.
            case 6 -> com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansFlightCardKt.flightCardSemantics(
                    (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj);

            // Case 7 accepts a String; a null passes the cast and reaches stringCallback as null.
            case 7 -> com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansModuleKt.stringCallback(
                    (java.lang.String) obj);

            case 8 -> com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansViewModel.upsxUnitsPreference(
                    (com.weather.corgikit.context.AppState) obj);

            // Selector 9 and every value outside 0 to 8 cast the argument to YourPlansPlan,
            // throwing ClassCastException for any other type.
            default -> com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansWindowPolicy.idSortKey(
                    (com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansPlan) obj);
        };
    }
}
