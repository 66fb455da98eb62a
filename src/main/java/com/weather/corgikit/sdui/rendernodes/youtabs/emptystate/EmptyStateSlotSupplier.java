/*
 * Returns one fixed no-argument result per selector, mostly click handlers from the travel
 * empty-state and trips-unavailable singleton holders. It also covers two tooltip values from the
 * You hub file. Nothing beyond the selector is captured, and invoke takes no input.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import kotlin.jvm.functions.Function0;

// Shared Function0 whose body is picked by $selector.
public final class EmptyStateSlotSupplier implements Function0 {
    public final int $selector;

    public EmptyStateSlotSupplier(int i) {
        // The selector is the only state, so any two instances built with the same value return
        // from the same target.
        this.$selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 to 13 map to travel empty-state handlers, 14 to 16 to trips-unavailable handlers, and
        // 17 to the You hub tooltip action.
        switch (this.$selector) {
            case 0:
                return ComposableSingletons$TravelEmptyStateKt.onAddTripClick();
            case 1:
                return ComposableSingletons$TravelEmptyStateKt.onBrowseClick();
            case 2:
                return ComposableSingletons$TravelEmptyStateKt.onSearchClick();
            case 3:
                return ComposableSingletons$TravelEmptyStateKt.onDestinationClick();
            case 4:
                return ComposableSingletons$TravelEmptyStateKt.onSeeAllClick();
            case 5:
                return ComposableSingletons$TravelEmptyStateKt.onCardClick();
            case 6:
                return ComposableSingletons$TravelEmptyStateKt.onDismissClick();
            case 7:
                return ComposableSingletons$TravelEmptyStateKt.onLearnMoreClick();
            case 8:
                return ComposableSingletons$TravelEmptyStateKt.onPlanTripClick();
            case 9:
                return ComposableSingletons$TravelEmptyStateKt.onShareClick();
            case 10:
                return ComposableSingletons$TravelEmptyStateKt.onSettingsClick();
            case 11:
                return ComposableSingletons$TravelEmptyStateKt.onMenuClick();
            case 12:
                return ComposableSingletons$TravelEmptyStateKt.onSignInClick();
            case 13:
                return ComposableSingletons$TravelEmptyStateKt.onCloseClick();
            case 14:
                return ComposableSingletons$TravelTripsUnavailableStateKt.onRetryClick();
            case 15:
                return ComposableSingletons$TravelTripsUnavailableStateKt.onBackClick();
            case 16:
                return ComposableSingletons$TravelTripsUnavailableStateKt.onHelpClick();
            case 17:
                return YouHubEmptyStateKt.emptyTooltipAction();
            // Serves selector 18 and any value outside 0 to 17, returning the visible-tooltip
            // state.
            default:
                return YouHubEmptyStateKt.createTooltipVisibleState();
        }
    }
}
