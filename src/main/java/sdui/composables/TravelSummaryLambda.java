/*
 * Captures three strings and, when called with a FlowRowScope, a Composer and an Integer, passes
 * them to one of two composable functions: kind 0 selects the flight end view, and any other kind
 * selects the trip card.
 */
package sdui.composables;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;

import kotlin.jvm.functions.Function3;

public final class TravelSummaryLambda implements Function3 {
    public final int kind;
    public final String footerText;
    public final String subtitleText;
    public final String titleText;

    /**
     * Parameters arrive as footer, title, subtitle; both branches pass the fields on in that same
     * order.
     */
    public TravelSummaryLambda(String footerText, String titleText, String subtitleText, int kind) {
        this.kind = kind;
        this.footerText = footerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Casts the scope to FlowRowScope and the composer to Composer, unboxes the change bits, and
     * returns the target's result.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changedFlags) {
        Object obj = scope;
        Object obj2 = composer;
        Object obj3 = changedFlags;
        int i = this.kind;
        switch (i) {
            case 0: {
                FlowRowScope flowRowScope = (FlowRowScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed = (Integer) obj3;
                return TravelFlightSummaryKt.TravelFlightEndView$lambda$1(this.footerText, this.titleText, this.subtitleText, flowRowScope, composer2, changed);
            }
            // Used for every kind other than 0.
            default: {
                FlowRowScope flowRowScope = (FlowRowScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed = (Integer) obj3;
                return TravelTripCardKt.TravelTripCard$lambda$4(this.footerText, this.titleText, this.subtitleText, flowRowScope, composer3, changed);
            }
        }
    }
}
