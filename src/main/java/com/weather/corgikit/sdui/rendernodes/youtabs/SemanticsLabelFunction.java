/*
 * Applies one of three semantics blocks to a SemanticsPropertyReceiver and passes along the label
 * captured at construction. Variant chooses the destination entry, trip card or trip card action.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SemanticsLabelFunction implements Function1 {
    public final int variant;
    /**
     * Fixed once the instance is built and reused on every invocation.
     */
    public final String label;

    public SemanticsLabelFunction(String label, int variant) {
        this.variant = variant;
        this.label = label;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.variant) {
            case 0:
                return TravelDestinationEntryActionsKt.destinationEntrySemantics(this.label, (SemanticsPropertyReceiver) receiver);
            case 1:
                return TravelTripCardKt.tripCardSemantics(this.label, (SemanticsPropertyReceiver) receiver);
            // Variant 2 and any unlisted value fall through to tripCardActionSemantics.
            default:
                return TravelTripCardKt.tripCardActionSemantics(this.label, (SemanticsPropertyReceiver) receiver);
        }
    }
}
