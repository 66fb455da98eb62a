/*
 * A one-argument semantics callback that combines a captured string with the
 * SemanticsPropertyReceiver it is given, forwarding both to a function the index chooses.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class TravelSemanticsFunction1 implements Function1 {
    public final int index;
    public final String text;

    /**
     * The index comes second here but is stored first. The text is kept as given and passed
     * unchanged on every call.
     */
    public TravelSemanticsFunction1(String str, int i) {
        this.index = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return TravelDestinationEntryActionsKt.a(this.text, (SemanticsPropertyReceiver) obj);
            case 1:
                return TravelTripCardKt.s(this.text, (SemanticsPropertyReceiver) obj);
            // Index 2 and any other value outside 0 and 1 use A.
            default:
                return TravelTripCardKt.A(this.text, (SemanticsPropertyReceiver) obj);
        }
    }
}
