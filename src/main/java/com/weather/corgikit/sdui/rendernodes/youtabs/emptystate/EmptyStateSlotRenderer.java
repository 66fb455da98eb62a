/*
 * Renders one fixed composable slot, chosen by a selector that is the only stored state. Slots
 * come from the travel empty state, trips-unavailable and You hub singleton holders. Invoke passes
 * the composer and int through unchanged, so two instances with the same selector behave the same.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Shared composable Function2 whose body is picked by $selector.
public final class EmptyStateSlotRenderer implements Function2 {
    public final int $selector;

    public EmptyStateSlotRenderer(int i) {
        this.$selector = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$selector;
        // Casts run before the switch, so a wrong first argument or a null or non-Integer second
        // one throws regardless of the selector.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // 0 to 5 select travel empty-state slots, 6 to 8 trips-unavailable slots, and 9 onward You
        // hub slots.
        switch (i) {
            case 0:
                return ComposableSingletons$TravelEmptyStateKt.headerContent(composer, intValue);
            case 1:
                return ComposableSingletons$TravelEmptyStateKt.illustrationContent(composer, intValue);
            case 2:
                return ComposableSingletons$TravelEmptyStateKt.titleContent(composer, intValue);
            case 3:
                return ComposableSingletons$TravelEmptyStateKt.subtitleContent(composer, intValue);
            case 4:
                return ComposableSingletons$TravelEmptyStateKt.buttonContent(composer, intValue);
            case 5:
                return ComposableSingletons$TravelEmptyStateKt.footerContent(composer, intValue);
            case 6:
                return ComposableSingletons$TravelTripsUnavailableStateKt.iconContent(composer, intValue);
            case 7:
                return ComposableSingletons$TravelTripsUnavailableStateKt.messageContent(composer, intValue);
            case 8:
                return ComposableSingletons$TravelTripsUnavailableStateKt.actionContent(composer, intValue);
            case 9:
                return ComposableSingletons$YouHubEmptyStateKt.tooltipVisibleContent(composer, intValue);
            case 10:
                return ComposableSingletons$YouHubEmptyStateKt.tooltipHiddenContent(composer, intValue);
            case 11:
                return ComposableSingletons$YouHubEmptyStateKt.cardWithSubtitleContent(composer, intValue);
            // Serves selector 12 and any value outside 0 to 11.
            default:
                return ComposableSingletons$YouHubEmptyStateKt.cardTitleOnlyContent(composer, intValue);
        }
    }
}
