/*
 * Returns the result of one of eighteen no-argument functions, chosen by variant. Most are preview
 * callbacks for the travel empty state and the trips-unavailable state; the last is a no-op action
 * for the hub empty state. An instance holds only its variant, so two instances with the same
 * variant are interchangeable. Each invoke calls the target again without caching its result.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import kotlin.jvm.functions.Function0;

public final class EmptyStateSupplierFunction implements Function0 {
    /**
     * 0 to 13 map to travel empty-state previews, 14 to 16 to trips-unavailable previews, and 17
     * or any other value, including negatives, to noOpEmptyStateAction.
     */
    public final int variant;

    public EmptyStateSupplierFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$TravelEmptyStateKt.previewOnAddTrip();
            case 1:
                return ComposableSingletons$TravelEmptyStateKt.previewOnSignIn();
            case 2:
                return ComposableSingletons$TravelEmptyStateKt.previewOnCreateAccount();
            case 3:
                return ComposableSingletons$TravelEmptyStateKt.previewOnDismiss();
            case 4:
                return ComposableSingletons$TravelEmptyStateKt.previewOnRetry();
            case 5:
                return ComposableSingletons$TravelEmptyStateKt.previewOnLearnMore();
            case 6:
                return ComposableSingletons$TravelEmptyStateKt.previewOnConnect();
            case 7:
                return ComposableSingletons$TravelEmptyStateKt.previewOnImport();
            case 8:
                return ComposableSingletons$TravelEmptyStateKt.previewOnExplore();
            case 9:
                return ComposableSingletons$TravelEmptyStateKt.previewOnSettings();
            case 10:
                return ComposableSingletons$TravelEmptyStateKt.previewOnBack();
            case 11:
                return ComposableSingletons$TravelEmptyStateKt.previewOnClose();
            case 12:
                return ComposableSingletons$TravelEmptyStateKt.previewOnShare();
            case 13:
                return ComposableSingletons$TravelEmptyStateKt.previewOnHelp();
            // Callers pick a function purely by number. Renumbering or reordering cases silently
            // changes which function existing callers get, so new cases need unused numbers.
            case 14:
                return ComposableSingletons$TravelTripsUnavailableStateKt.previewOnTripsRetry();
            case 15:
                return ComposableSingletons$TravelTripsUnavailableStateKt.previewOnTripsDismiss();
            case 16:
                return ComposableSingletons$TravelTripsUnavailableStateKt.previewOnTripsHelp();
            default:
                return YouHubEmptyStateKt.noOpEmptyStateAction();
        }
    }
}
