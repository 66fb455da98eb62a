/*
 * Adapts one of two fixed six-argument static calls to Kotlin's Function6 so that it can be passed
 * around as a lambda value. The receiver object is captured once at construction. The six
 * call-time arguments are cast to the types the chosen helper expects. Kind 0 routes to a
 * SelectionManager helper, and every other kind routes to RasterLayer.requestTiles.
 */
package app.composable;

import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.weather.pangea.core.Size;
import com.weather.pangea.geography.GeoBounds;
import com.weather.pangea.geography.TileScheme;
import com.weather.pangea.layer.raster.RasterLayer;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;
import kotlin.ranges.IntRange;

// Forwards a six-argument call to the static helper selected by kind.
public final class DelegatingFunction6 implements Function6 {
    public DelegatingFunction6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        Object invoke;
        // The kind check runs on every call. A target or argument of the wrong type fails with a
        // ClassCastException when the call is made, not when the instance is built.
        switch (this.kind) {
            case 0:
                SelectionManager selectionManager = (SelectionManager) this.target;
                Boolean bool = (Boolean) p1;
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) p2;
                Offset offset = (Offset) p3;
                Offset offset2 = (Offset) p4;
                Boolean bool2 = (Boolean) p5;
                invoke = SelectionManager.j(selectionManager, bool, layoutCoordinates, offset, offset2, bool2, (SelectionAdjustment) p6);
                break;
            default:
                // Any kind other than 0, including negative values, lands here, so target must be
                // a RasterLayer for those instances.
                invoke = RasterLayer.requestTiles((RasterLayer) this.target, (GeoBounds) p1, (Integer) p2, (IntRange) p3, (Size) p4, (TileScheme) p5, (Function4) p6);
                break;
        }
        return invoke;
    }

    public final int kind;
    public final Object target;
}
