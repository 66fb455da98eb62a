/*
 * Maps a branch number, fixed at construction, to one of thirty single-argument helpers and
 * invokes it as a Kotlin one-argument function. The argument is cast to whatever type the chosen
 * helper takes: a Long for the two YouHubAgendaList frame handlers, or an AppState,
 * SemanticsPropertyReceiver, CacheDrawScope, LocalDate, String, RoutineDriverItemData or
 * TripAgendaData. The caller has to pair each branch with an argument of that type. A mismatch is
 * only detected when invoke runs.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

public final class YouTabsMappingFunction implements Function1 {
    /**
     * This value alone decides which helper runs, and it does not change after construction.
     */
    public final int branch;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Values 0 to 28 each pick one helper. 29 and any other value, negatives included, fall to
        // the default case.
        switch (this.branch) {
            case 0:
                // The argument is cast to Long and unboxed with longValue. A null argument
                // therefore throws NullPointerException, and an Integer throws ClassCastException
                // rather than being widened.
                return YouHubAgendaListKt$YouHubAgendaList$1$1.onInitialFrame(((Long) obj).longValue());
            case 1:
                return YouHubAgendaListKt$YouHubAgendaList$1$1.onFollowingFrame(((Long) obj).longValue());
            case 2:
                // Branch 2 is the only case that takes an AppState.
                return YouHubAgendaViewModel$restartTripObservation$1.isUpsxRegistered((AppState) obj);
            case 3:
                // Branches 3, 4, 6, 8 and 9 all take a SemanticsPropertyReceiver, so each of them
                // expects the same argument type.
                return AgendaActivitiesZeroStateKt.clearZeroStateSemantics((SemanticsPropertyReceiver) obj);
            case 4:
                return AgendaActivitiesZeroStateKt.clearGlowSemantics((SemanticsPropertyReceiver) obj);
            case 5:
                return AgendaConveyorAnimationKt.conveyorStageDrawWithCache((CacheDrawScope) obj);
            case 6:
                return AgendaConveyorAnimationKt.conveyorStageClearSemantics((SemanticsPropertyReceiver) obj);
            case 7:
                return AgendaDateGroupHeaderKt.dayOfWeekName((LocalDate) obj);
            case 8:
                return AgendaDateGroupHeaderKt.applyHeadingSemantics((SemanticsPropertyReceiver) obj);
            case 9:
                return AgendaZeroStateCarouselKt.ignoreSemantics((SemanticsPropertyReceiver) obj);
            case 10:
                // Branches 10 to 27 switch between String and RoutineDriverItemData arguments in
                // no fixed pattern. Check each case's cast before reusing a branch number.
                return ComposableSingletons$AgendaActivitiesZeroStateKt.ignoreFooterClick((String) obj);
            case 11:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.ignorePreviewClick((String) obj);
            case 12:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.ignoreDefaultClick((String) obj);
            case 13:
                return ComposableSingletons$AgendaActivitiesZeroStateKt.ignoreForceDarkClick((String) obj);
            case 14:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleTitleClick((String) obj);
            case 15:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleRowClick((RoutineDriverItemData) obj);
            case 16:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleDetailClick((RoutineDriverItemData) obj);
            case 17:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleLabelClick((String) obj);
            case 18:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleCardClick((RoutineDriverItemData) obj);
            case 19:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleActionClick((String) obj);
            case 20:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleSwipeClick((RoutineDriverItemData) obj);
            case 21:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleBadgeClick((String) obj);
            case 22:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleHeaderClick((String) obj);
            case 23:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleSummaryClick((RoutineDriverItemData) obj);
            case 24:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleFooterClick((String) obj);
            case 25:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleMenuClick((RoutineDriverItemData) obj);
            case 26:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleIconClick((String) obj);
            case 27:
                return ComposableSingletons$ModuleActivitiesFlightModuleKt.flightModuleNoteClick((RoutineDriverItemData) obj);
            case 28:
                // Branch 28 and the default both take a TripAgendaData. An unlisted branch given a
                // trip argument therefore still runs onTripGroupsClick without a cast error.
                return ComposableSingletons$YouHubAgendaListKt.onThreeTripsClick((TripAgendaData) obj);
            default:
                return ComposableSingletons$YouHubAgendaListKt.onTripGroupsClick((TripAgendaData) obj);
        }
    }

    /**
     * No argument is captured, so the branch alone determines behaviour.
     */
    public YouTabsMappingFunction(int i) {
        this.branch = i;
    }
}
