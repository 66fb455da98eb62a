/*
 * Captures a points list, a Modifier, a zoom float, a Legend, a nullable selected index and two
 * ints. On invoke() it forwards all of them unchanged, plus the Composer and the unboxed int it
 * receives, to one of two TurbulenceRouteMapKt functions. Its fields are concretely typed, so only
 * p1 and p2 need casts.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.maps.config.Legend;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TurbulenceRouteMapKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TurbulenceRouteMapInvoker implements Function2 {
    // Selects which composable invoke() dispatches to.
    public final int variant;
    /**
     * A boxed Integer, so null can be stored here and is forwarded as null.
     */
    public final Integer selectedIndex;
    public final int changed;
    public final ImmutableList points;
    public final Legend legend;
    public final Modifier modifier;
    public final int changedDefault;
    public final float zoom;

    public TurbulenceRouteMapInvoker(ImmutableList points, Modifier modifier, float zoom, Legend legend, Integer selectedIndex, int changed, int changedDefault, int variant) {
        this.variant = variant;
        this.points = points;
        this.modifier = modifier;
        this.zoom = zoom;
        this.legend = legend;
        this.selectedIndex = selectedIndex;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (this.variant) {
            case 0:
                result = TurbulenceRouteMapKt.b(this.points, this.modifier, this.zoom, this.legend, this.selectedIndex, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
                break;
            // Variant 0 selects b; every other value, including negative ones, selects a with the
            // identical argument list.
            default:
                result = TurbulenceRouteMapKt.a(this.points, this.modifier, this.zoom, this.legend, this.selectedIndex, this.changed, this.changedDefault, (Composer) p1, ((Integer) p2).intValue());
        }
        return result;
    }
}
