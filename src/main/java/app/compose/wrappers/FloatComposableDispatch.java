/*
 * Keeps a float and three objects under a case number as a Kotlin Function2, which Compose calls
 * with a Composer and changed bits; the call is routed to one of two composables. The object
 * fields change meaning with the case, and invoke casts them to match.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.header.CompactHeaderData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// Shared composable restart lambda holding a float; caseIndex selects the target composable.
public final class FloatComposableDispatch implements Function2 {
    public final int caseIndex;
    public final Object items;
    public final float weight;
    public final Object state;
    public final Object data;

    /**
     * The float comes first and the case number second, unlike the other dispatch classes here,
     * where the case number is last.
     */
    public FloatComposableDispatch(float weight, int i, Object items, Object state, Object data) {
        caseIndex = i;
        this.items = items;
        this.weight = weight;
        this.state = state;
        this.data = data;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return switch (caseIndex) {
            // Case 0 reads data as a boxed Integer, so null or a non-Integer there throws when
            // cast or unboxed.
            case 0 -> ChicletDetailSheetsKt.turbulenceRouteMapSlot((ImmutableList) items, weight, (Legend) state, (Integer) data,(Composer) composer, (Integer) changed);
            // Every case other than 0 treats items as a Function0, state as a Compose State and
            // data as CompactHeaderData.
            default -> CompactAnimatedHeaderKt.recomposeCompactAnimatedHeader((Function0) items, weight, (State) state, (CompactHeaderData) data,(Composer) composer, (Integer) changed);
        };
    }
}
