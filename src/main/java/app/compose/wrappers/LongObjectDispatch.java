/*
 * Stores a long, one object and a flags int under a case number as a Kotlin Function2, which
 * Compose calls back with a Composer and changed bits. invoke casts the object to the type the
 * chosen case needs: a BoxScope, a button style, a header UI model, a flight status or a
 * Function2. It then forwards the object, the long and flags to the matching composable. Argument
 * order to the target varies by case: some targets take the long first, others the object.
 */
package app.compose.wrappers;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatus;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;

import kotlin.jvm.functions.Function2;

// Shared composable restart lambda holding a long and one object; caseIndex selects the target composable.
public final class LongObjectDispatch implements Function2 {
    /**
     * Set from the last constructor argument: 0 to 3 pick a case, and anything else goes to the
     * default branch.
     */
    public final int caseIndex;
    public final long amount;
    public final Object target;
    public final int flags;
    /**
     * Both constructors, long-first and object-first, store the same fields, so instances built
     * from the same values are identical whichever order was used.
     */
    public LongObjectDispatch(long amount, Object target, int flags, int i) {
        caseIndex = i;
        this.amount = amount;
        this.target = target;
        this.flags = flags;
    }
    public LongObjectDispatch(Object target, long amount, int flags, int i) {
        caseIndex = i;
        this.target = target;
        this.amount = amount;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object composer, Object changed) {
        return switch (caseIndex) {
            // Case 0 passes the object before the long and case 1 passes the long first; the order
            // follows each target's parameters, not the constructor used.
            case 0 -> ChicletVisualizationsKt.invokeDelayedBadge((BoxScope) target, amount, flags, (Composer) composer, (Integer) changed);
            case 1 -> RoundButtonKt.recomposeButtonPreviewRow(amount, (RoundButtonStyle) target, flags, (Composer) composer, (Integer) changed);
            case 2 -> CurrentConditionsHeaderModuleKt.currentTemperatureAndInsightRow((CurrentConditionsHeaderViewModel.UI) target, amount, flags, (Composer) composer, (Integer) changed);
            case 3 -> TravelTripCardKt.statusCluster((TravelFlightStatus) target, amount, flags, (Composer) composer, (Integer) changed);
            // Cases 4 and above cast target to Function2.
            default -> TextFieldImplKt.d(amount, (Function2) target, flags, (Composer) composer, (Integer) changed);
        };
    }
}
