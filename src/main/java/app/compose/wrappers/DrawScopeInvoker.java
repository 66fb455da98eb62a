/*
 * Wraps a state object, a long and a variant number as a one-argument function. Its invoke()
 * passes them, together with the scope it receives, to one of eight functions. Seven cases expect
 * a draw scope as the argument, but case 1 expects a LazyListScope, so the kind of caller decides
 * which variants fit. The two constructors store the same three fields and differ only in
 * parameter order.
 */
package app.compose.wrappers;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.weather.corgikit.sdui.rendernodes.routines.LongRangePrecipChartKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.calendar.DayCellState;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.TravelCalendarDayCellKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarChrome;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupThreatAnalysisKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class DrawScopeInvoker implements Function1 {
    // Selects which draw function invoke() dispatches to.
    public final int variant;
    /**
     * Typed per variant as ImmutableList, List, DayCellState, ScrollState, Animatable,
     * PaddingValues, State or NavBarChrome, and cast only inside invoke().
     */
    public final Object state;
    public final long color;

    public DrawScopeInvoker(long color, Object state, int variant) {
        this.variant = variant;
        this.color = color;
        this.state = state;
    }

    public DrawScopeInvoker(Object state, long color, int variant) {
        this.variant = variant;
        this.state = state;
        this.color = color;
    }

    @Override
    public final Object invoke(Object p1) {
        Object result;
        switch (this.variant) {
            case 0:
                result = ChicletVisualizationsKt.i((ImmutableList) this.state, this.color, (DrawScope) p1);
                break;
            case 1:
                result = LongRangePrecipChartKt.b((List) this.state, this.color, (LazyListScope) p1);
                break;
            case 2:
                result = TravelCalendarDayCellKt.f((DayCellState) this.state, this.color, (DrawScope) p1);
                break;
            case 3:
                result = RadarPopupThreatAnalysisKt.b((ScrollState) this.state, this.color, (DrawScope) p1);
                break;
            case 4:
                result = RadarTimelineKt.V((Animatable) this.state, this.color, (DrawScope) p1);
                break;
            case 5:
                // Cases 5 and 6 take the long before the state object, the reverse of the other
                // cases.
                result = OutlinedTextFieldKt.a(this.color, (PaddingValues) this.state, (ContentDrawScope) p1);
                break;
            case 6:
                result = ModalBottomSheetKt.e(this.color, (State) this.state, (DrawScope) p1);
                break;
            // Any variant outside 0 to 6, including negative values, reaches NavBarRegionKt.n.
            default:
                result = NavBarRegionKt.n((NavBarChrome) this.state, this.color, (DrawScope) p1);
        }
        return result;
    }
}
