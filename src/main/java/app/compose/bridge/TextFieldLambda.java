/*
 * One Function2 type serves two text-field helpers and a location alerts screen, and
 * switching_field decides what the alpha and content fields mean. For 0 and 1 they are a Float and
 * a Function2, passed to TextFieldImplKt.c or TextFieldImplKt.b. For any other value they are cast
 * to a Function3 and a LocationAlertsScreenData, with the colour passed third.
 */
package app.compose.bridge;

import androidx.compose.material.TextFieldImplKt;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenData;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldLambda implements Function2 {
    public final int switching_field;
    /**
     * Typed as Object because its runtime type depends on the selector. A mismatch only shows up
     * as a ClassCastException inside invoke.
     */
    public final Object alpha;
    public final Object content;
    public final long color;

    public TextFieldLambda(int switchingField, long color, Object alpha, Object content) {
        this.switching_field = switchingField;
        this.alpha = alpha;
        this.content = content;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.switching_field;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        long j = this.color;
        if (i == 0) {
            return TextFieldImplKt.c(j, (Float) this.alpha, (Function2) this.content, composer, intValue);
        }
        if (i == 1) {
            return TextFieldImplKt.b(j, (Float) this.alpha, (Function2) this.content, composer, intValue);
        }
        return LocationAlertsScreenKt.recomposeLocationAlertsScreen((Function3) this.alpha, (LocationAlertsScreenData) this.content, j, composer, intValue);
    }

    /**
     * Convenience form fixed to branch 0. It takes typed arguments in the order colour, alpha,
     * content.
     */
    public TextFieldLambda(long color, Float alpha, Function2 content) {
        this.switching_field = 0;
        this.color = color;
        this.alpha = alpha;
        this.content = content;
    }
}
