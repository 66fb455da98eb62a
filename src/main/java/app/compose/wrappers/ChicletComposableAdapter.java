/*
 * Wraps one of two chiclet composables as a Kotlin two-argument function taking the Composer and
 * an int, with the severity and label captured at construction and a selector choosing the
 * variant.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletsKt;

import kotlin.jvm.functions.Function2;

public final class ChicletComposableAdapter implements Function2 {
    public final ChicletSeverity severity;

    public final String label;

    // Chooses which composable body invoke() dispatches to.
    public final int selector;

    public ChicletComposableAdapter(ChicletSeverity severity, String label, int selector) {
        this.selector = selector;
        this.severity = severity;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Selector 0 gives the full severity chiclet, and 1 or any other value gives the compact
        // one. p2 must be a non-null Integer to unbox.
        switch (selector) {
            case 0:
                return TravelChicletsKt.severityChiclet(this.severity, this.label, (Composer) p1, (int) p2);
            case 1:
            default:
                return TravelChicletsKt.compactSeverityChiclet(this.severity, this.label, (Composer) p1, (int) p2);
        }
    }
}
