/*
 * Bundles one captured float with a variant number so that a single Function3 class can serve as
 * nine different three-argument callbacks. Variants 0, 3, 4, 5 and 6 read the arguments as a
 * MeasureScope, Measurable and Constraints and forward them to a measure function. Variants 1, 2,
 * 7 and every other value read them as a LazyItemScope, Composer and boxed Integer and forward
 * them to lazy item content. The float always goes in as the first argument.
 */
package app.compose.wrappers;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.modules.NewSharedContentSubtabModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.radar.RadarCollapsibleLegendKt;
import com.weather.corgikit.ui.stateless.radar.RadarScreenKt;

import kotlin.jvm.functions.Function3;

/**
 * Shared lambda wrapper capturing a float; the variant selects which measure or lazy item
 * function is called.
 */
public final class SizedComposableDispatcher implements Function3 {
    /**
     * Set once in the constructor. Any value outside 0 to 7 does not fail; it falls through to
     * radarListItemContent.
     */
    public final int variant;
    public final float size;

    /**
     * Parameter order is size then variant, the reverse of the field order, so callers must not
     * swap them.
     */
    public SizedComposableDispatcher(float size, int variant) {
        this.variant = variant;
        this.size = size;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Casts happen only after the variant is chosen. Arguments of the wrong kind for that
        // variant therefore throw ClassCastException, and a null p3 in an item variant throws
        // NullPointerException when unboxed.
        switch (this.variant) {
            case 0:
                return ChicletVisualizationsKt.measureVisualization(this.size, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 1:
                return LocationSelectionModalKt.listItemContent(this.size, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return LocationSelectionModalKt.modalItemContent(this.size, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return NewSharedContentSubtabModuleKt.measureSubtabContent(this.size, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 4:
                return TravelDestinationEntryActionsKt.measureEntryActions(this.size, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 5:
                return HomeScreenKt.measureHomeScreenContent(this.size, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 6:
                return RadarCollapsibleLegendKt.measureLegend(this.size, (MeasureScope) p1, (Measurable) p2, (Constraints) p3);
            case 7:
                return RadarScreenKt.radarItemContent(this.size, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return RadarScreenKt.radarListItemContent(this.size, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
