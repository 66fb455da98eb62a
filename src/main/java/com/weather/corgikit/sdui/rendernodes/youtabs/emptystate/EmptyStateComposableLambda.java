/*
 * Renders one of eleven preview or hub empty-state composables, chosen by variant, with the
 * Composer and int passed to invoke. Nothing else is captured.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class EmptyStateComposableLambda implements Function2 {
    /**
     * 0 to 5 are travel empty-state previews and parts, 6 to 8 are trips-unavailable previews, and
     * 9 and 10 are the hub icon and message. Any value above 10 or below 0 also renders the hub
     * message.
     */
    public final int variant;

    public EmptyStateComposableLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer cast and Integer unboxing run before the switch, so a wrong or null
        // argument fails whatever the variant and no target is reached.
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return ComposableSingletons$TravelEmptyStateKt.previewTravelEmptyState(composer, intValue);
            case 1:
                return ComposableSingletons$TravelEmptyStateKt.previewTravelEmptyStateDark(composer, intValue);
            case 2:
                return ComposableSingletons$TravelEmptyStateKt.previewTravelEmptyStateLarge(composer, intValue);
            case 3:
                return ComposableSingletons$TravelEmptyStateKt.previewTravelEmptyStateSmall(composer, intValue);
            case 4:
                return ComposableSingletons$TravelEmptyStateKt.previewGlobeContent(composer, intValue);
            case 5:
                return ComposableSingletons$TravelEmptyStateKt.previewEmptyStateButtons(composer, intValue);
            case 6:
                return ComposableSingletons$TravelTripsUnavailableStateKt.previewTripsUnavailable(composer, intValue);
            case 7:
                return ComposableSingletons$TravelTripsUnavailableStateKt.previewTripsUnavailableDark(composer, intValue);
            case 8:
                return ComposableSingletons$TravelTripsUnavailableStateKt.previewTripsUnavailableContent(composer, intValue);
            case 9:
                return ComposableSingletons$YouHubEmptyStateKt.youHubEmptyIcon(composer, intValue);
            // As the default, this branch also catches variant numbers that no case lists, so an
            // out-of-range number shows the hub message instead of failing.
            default:
                return ComposableSingletons$YouHubEmptyStateKt.youHubEmptyMessage(composer, intValue);
        }
    }
}
