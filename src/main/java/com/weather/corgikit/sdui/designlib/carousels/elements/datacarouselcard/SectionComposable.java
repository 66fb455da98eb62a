/*
 * Captures an ImmutableList and a flags int and forwards both, with the Composer and an Integer,
 * to one of three composables that take the list, chosen by lambdaId.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripsSectionKt;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class SectionComposable implements Function2 {
    public final int lambdaId;
    public final ImmutableList items;
    public final int flags;

    public SectionComposable(ImmutableList items, int flags, int lambdaId) {
        this.lambdaId = lambdaId;
        this.items = items;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer cast and Integer unboxing happen before the switch, so a bad argument fails
        // the same way whatever the id.
        int id = this.lambdaId;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The captured list goes to the chosen target as is, so it must hold the element type that
        // target expects. Any id other than 0 or 1 reaches OtherUpcomingTripsSectionKt.b.
        switch (id) {
            case 0:
                return XAxisKt.b(this.items, this.flags, composer, intValue);
            case 1:
                return LocationAlertsScreenKt.d(this.items, this.flags, composer, intValue);
            default:
                return OtherUpcomingTripsSectionKt.b(this.items, this.flags, composer, intValue);
        }
    }
}
