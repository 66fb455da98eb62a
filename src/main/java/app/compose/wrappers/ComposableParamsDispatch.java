/*
 * Bundles up to six captured arguments with a case number into a Kotlin Function2, which Compose
 * invokes with a Composer and a changed-bits value; the call is forwarded to one of five
 * composables. The three reference fields are typed Object, and each case casts them to its own
 * types, so what label, action and extra hold depends on caseIndex. Two constructors fix the case
 * at 0 or 2 and map their typed parameters onto the shared fields. The third takes any case and
 * stores the arguments as given, so its caller must pair the case with values of the types that
 * case casts to.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.allergies.HourlyPollenBarChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesMoreOptionsModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripRow;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripsSectionKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightEntryFormKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// Shared composable restart lambda; caseIndex selects the target composable.
public final class ComposableParamsDispatch implements Function2 {
    /**
     * The typed constructors fix this at 0 or 2; only the general constructor can set 1, 3, 4 or
     * any other value.
     */
    public final int caseIndex;
    public final int level;
    public final Object label;
    public final Object action;
    public final Object extra;
    public final int changed;
    public final int mask;
    /**
     * Builds case 0: the title goes into label and the String action into action, matching the
     * casts in the first branch. Here changed comes before extra, unlike in the general
     * constructor.
     */
    public ComposableParamsDispatch(int level, String title, int changed, ChicletSeverity extra, String action, int mask) {
        this.caseIndex = 0;
        this.level = level;
        this.label = title;
        this.changed = changed;
        this.extra = extra;
        this.action = action;
        this.mask = mask;
    }
    /**
     * Builds case 2: selectedLabel goes to label, content to action and modifier to extra,
     * matching the casts in that branch.
     */
    public ComposableParamsDispatch(int level, int changed, int mask, Modifier modifier, String selectedLabel, Function0 content) {
        this.caseIndex = 2;
        this.level = level;
        this.label = selectedLabel;
        this.action = content;
        this.extra = modifier;
        this.changed = changed;
        this.mask = mask;
    }
    /**
     * Nothing here checks that the objects suit the chosen case; a mismatch appears only as a
     * ClassCastException when invoke runs.
     */
    public ComposableParamsDispatch(Object label, int level, Object action, Object extra, int changed, int mask, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.level = level;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
        this.mask = mask;
    }
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return switch (caseIndex) {
            case 0 -> ChicletDetailSheetsKt.delayStatRowRecompose(level, (String) label, changed, (ChicletSeverity) extra, (String) action, mask, (Composer) composer, (Integer) changedFlags);
            // Case 1 reads label as a list and action as a Function2, so the same fields carry
            // different kinds of value than in case 0.
            case 1 -> HourlyPollenBarChartKt.hourlyPollenBarsScope((ImmutableList) label, level, (Function2) action, (Modifier) extra, changed, mask, (Composer) composer, (Integer) changedFlags);
            case 2 -> RoutinesMoreOptionsModalKt.recomposeMoreOptionsItem(level, (String) label, (Function0) action, (Modifier) extra, changed, mask, (Composer) composer, (Integer) changedFlags);
            // Case 3 swaps the roles: action holds the Modifier and extra the Function2, the
            // reverse of cases 1, 2 and 4.
            case 3 -> TravelFlightEntryFormKt.recomposeFlightEntryField((String) label, level, (Modifier) action, (Function2) extra, changed, mask, (Composer) composer, (Integer) changedFlags);
            // Catches 4 and any other value.
            default -> OtherUpcomingTripsSectionKt.invokeOtherUpcomingTripRowItem((OtherUpcomingTripRow) label, level, (Function0) action, (Modifier) extra, changed, mask,(Composer) composer, (Integer) changedFlags);
        };
    }
}
