/*
 * Supplies a value with no input by calling one of sixteen no-argument functions, chosen by
 * variant. The targets are preview callbacks for the agenda list, places list and tabs, plus
 * initial values for flight, trip-card and tab state. Nothing is captured, so the result depends
 * only on variant and on what the target returns each time.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import kotlin.jvm.functions.Function0;

public final class YouTabsSupplierFunction implements Function0 {
    /**
     * Cases 0 to 14 are listed. 15 and every unlisted value, including negatives, go to
     * initialTabsExpanded.
     */
    public final int variant;

    public YouTabsSupplierFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached: every call runs the target again, so if a caller needs to keep a
        // first result, the caller must store it.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$YouHubAgendaListKt.previewOnTripClick();
            case 1:
                return ComposableSingletons$YouHubAgendaListKt.previewOnRoutineClick();
            case 2:
                return ComposableSingletons$YouHubAgendaListKt.previewOnAddClick();
            case 3:
                return ComposableSingletons$YouHubAgendaListKt.previewOnSeeAllClick();
            case 4:
                return ComposableSingletons$YouPlacesListModuleKt.previewOnPlaceClick();
            case 5:
                return ComposableSingletons$YouPlacesListModuleKt.previewOnPlaceEdit();
            case 6:
                return ComposableSingletons$YouPlacesListModuleKt.previewOnPlaceDelete();
            case 7:
                return ComposableSingletons$YouPlacesListModuleKt.previewOnAddPlace();
            case 8:
                return ComposableSingletons$YouTabsModuleKt.previewOnTabAction();
            // Cases 9 to 14 return initial values rather than callbacks. Their results come back
            // typed as Object, so callers must cast them to whatever the target returns.
            case 9:
                return ModuleActivitiesFlightModuleKt.initialFlightExpanded();
            case 10:
                return ModuleActivitiesFlightModuleKt.initialFlightSelection();
            case 11:
                return ModuleActivitiesFlightModuleKt.initialFlightIndex();
            case 12:
                return ModuleActivitiesFlightModuleKt.initialFlightVisible();
            case 13:
                return TravelTripCardKt.initialTripCardExpanded();
            case 14:
                return YouTabsModuleKt.initialSelectedTab();
            default:
                return YouTabsModuleKt.initialTabsExpanded();
        }
    }
}
