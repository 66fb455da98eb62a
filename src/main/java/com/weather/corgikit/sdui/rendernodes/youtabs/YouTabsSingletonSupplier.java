/*
 * Returns whatever one of thirty static getters yields, chosen by the case index fixed at
 * construction. The class stores only that index and passes no arguments, so two instances with
 * the same index make the same call. Index 0 reads from AgendaSwipeToDeleteRowKt, 1 to 7 from
 * ComposableSingletons$ModuleActivitiesFlightModuleKt, and 8 to 22 from
 * ComposableSingletons$TravelTripCardKt. Index 23 onward reads from
 * ComposableSingletons$YouHubAgendaListKt.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback; the case index selects which shared callback is
 * invoked.
 */
public final class YouTabsSingletonSupplier implements Function0 {

    /**
     * Not range-checked. Index 29 and any other value outside 0 to 28, negatives included, fall to
     * noOpRoundTripAction.
     */
    public final int caseIndex;

    public YouTabsSingletonSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Callers fix their index at construction, so renumbering or inserting a case here would
        // send existing callers to a different getter. Each branch returns the getter's result
        // without storing it, so every invoke calls the getter again.
        switch (caseIndex) {
            case 0: {
                // This is the one case that reads from AgendaSwipeToDeleteRowKt rather than from a
                // ComposableSingletons$ holder.
                return AgendaSwipeToDeleteRowKt.emptyTripDeleteCancel();
            }
            case 1: {
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.noOpFlightActionFirst();
            }
            case 2: {
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.noOpFlightActionSecond();
            }
            case 3: {
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.noOpFlightActionThird();
            }
            case 4: {
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.noOpFlightActionFourth();
            }
            case 5: {
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.noOpFlightActionFifth();
            }
            case 6: {
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.noOpFlightActionSixth();
            }
            case 7: {
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.noOpFlightActionSeventh();
            }
            case 8: {
                // Cases 8 to 22 cover fifteen getters on the same holder, in consecutive indices.
                return ComposableSingletons$TravelTripCardKt.noOpLongTitleTrip();
            }
            case 9: {
                return ComposableSingletons$TravelTripCardKt.noOpLongConnectionCancelled();
            }
            case 10: {
                return ComposableSingletons$TravelTripCardKt.noOpNewYorkTrip();
            }
            case 11: {
                return ComposableSingletons$TravelTripCardKt.noOpNewarkRiskTrip();
            }
            case 12: {
                return ComposableSingletons$TravelTripCardKt.noOpNewarkTrip();
            }
            case 13: {
                return ComposableSingletons$TravelTripCardKt.noOpTripColumnFirst();
            }
            case 14: {
                return ComposableSingletons$TravelTripCardKt.noOpTampaTrip();
            }
            case 15: {
                return ComposableSingletons$TravelTripCardKt.noOpSpacedTrips();
            }
            case 16: {
                return ComposableSingletons$TravelTripCardKt.noOpTripColumnSecond();
            }
            case 17: {
                return ComposableSingletons$TravelTripCardKt.noOpCancelledTrip();
            }
            case 18: {
                return ComposableSingletons$TravelTripCardKt.noOpLondonFirst();
            }
            case 19: {
                return ComposableSingletons$TravelTripCardKt.noOpLondonSecond();
            }
            case 20: {
                return ComposableSingletons$TravelTripCardKt.noOpDelayedTrip();
            }
            case 21: {
                return ComposableSingletons$TravelTripCardKt.noOpEarlyArrival();
            }
            case 22: {
                return ComposableSingletons$TravelTripCardKt.noOpTimeSamples();
            }
            case 23: {
                // Cases 23 to 28 and the default cover seven getters on
                // ComposableSingletons$YouHubAgendaListKt.
                return ComposableSingletons$YouHubAgendaListKt.noOpEmptyAction();
            }
            case 24: {
                return ComposableSingletons$YouHubAgendaListKt.noOpThreeTripsAction();
            }
            case 25: {
                return ComposableSingletons$YouHubAgendaListKt.noOpBrunchAction();
            }
            case 26: {
                return ComposableSingletons$YouHubAgendaListKt.noOpTripGroupsAction();
            }
            case 27: {
                return ComposableSingletons$YouHubAgendaListKt.noOpThreeDayAction();
            }
            case 28: {
                return ComposableSingletons$YouHubAgendaListKt.noOpMultiDayAction();
            }
            default: {
                return ComposableSingletons$YouHubAgendaListKt.noOpRoundTripAction();
            }
        }
    }

}
