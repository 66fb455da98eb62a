/*
 * Binds a Modifier and a List to one of nine chart composables so they can be called later through
 * Function2 with a Composer and an int. invoke casts arg0 to Composer and unboxes arg1. It then
 * passes modifier, items, both stored flag words and those two values, in that order, so every
 * target shares one argument layout. Only kind selects the target, and the stored references never
 * change after construction.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallAmountRowKt;
import com.weather.corgikit.sdui.rendernodes.routines.LongRangePrecipChartKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletRiskChartKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletTurbulenceChartKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletGridKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChartComposableDispatcher implements Function2 {
    // Selects which chart composable the stored arguments are forwarded to.
    public final int kind;

    /**
     * Held as a raw List. Its element type is whatever the chosen chart accepts and is not checked
     * here.
     */
    public final List items;

    public final Modifier modifier;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Fixes kind 8. Kind 8 has no case of its own and therefore reaches renderSnowfallAmountRow
     * through the default branch. This constructor takes the Modifier first, while the other one
     * takes the List first.
     */
    public ChartComposableDispatcher(Modifier modifier, List items, int changedFlags, int defaultFlags) {
        this.kind = 8;
        this.modifier = modifier;
        this.items = items;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes kind explicitly. Values 0 to 7 pick the risk, turbulence, grid and long-range charts
     * in pairs, and anything else, such as 8 or -1, falls through to renderSnowfallAmountRow.
     */
    public ChartComposableDispatcher(List items, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The casts run while the call arguments are built. A non-Composer arg0 therefore throws
     * ClassCastException, and a null arg1 throws NullPointerException, before the chart function
     * is entered.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                return ChicletRiskChartKt.renderRiskChart(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
            case 1:
                return ChicletRiskChartKt.renderRiskChartAlt(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
            case 2:
                return ChicletTurbulenceChartKt.renderTurbulenceChart(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
            case 3:
                return ChicletTurbulenceChartKt.renderTurbulenceChartAlt(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
            case 4:
                return TravelChicletGridKt.rerenderTravelChicletGrid(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
            case 5:
                return TravelChicletGridKt.rerenderTravelChicletGridFromRestart(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
            case 6:
                return LongRangePrecipChartKt.renderLongRangePrecipChart(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
            case 7:
                return LongRangePrecipChartKt.renderLongRangePrecipChartAlt(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
            default:
                return SnowfallAmountRowKt.renderSnowfallAmountRow(
                        modifier, items, changedFlags, defaultFlags, (Composer) arg0, (int) arg1
                );
        }
    }
}
