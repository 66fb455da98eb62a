/*
 * Captures a chiclet severity, an item list, a modifier and two ints. On invoke it forwards them,
 * with a Composer and an unboxed integer, to one of three turbulence composables chosen by the
 * selector. All three targets take the same argument order, so the fields are read into locals
 * once before the switch.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletTurbulenceAnimationKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ChicletComposeLambda implements Function2 {
    // Picks which chiclet composable invoke() forwards to.
    public final int selector;
    public final ChicletSeverity severity;
    public final ImmutableList items;
    public final Modifier modifier;
    public final int changed;
    public final int changed2;

    /**
     * The selector is the last int, after changed and changed2.
     */
    public ChicletComposeLambda(ChicletSeverity chicletSeverity, ImmutableList immutableList, Modifier modifier, int i, int i2, int i3) {
        this.selector = i3;
        this.severity = chicletSeverity;
        this.items = immutableList;
        this.modifier = modifier;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * obj must be a Composer and obj2 an Integer, or the casts throw; a null obj2 throws
     * NullPointerException when unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        ChicletSeverity chicletSeverity = this.severity;
        ImmutableList immutableList = this.items;
        Modifier modifier = this.modifier;
        switch (i) {
            case 0:
                return ChicletTurbulenceAnimationKt.recomposeTurbulenceAnimation(chicletSeverity, immutableList, modifier, this.changed, this.changed2, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ChicletTurbulenceAnimationKt.recomposeTurbulenceAnimationLayer(chicletSeverity, immutableList, modifier, this.changed, this.changed2, (Composer) obj, ((Integer) obj2).intValue());
            // Selector 2, and any value other than 0 or 1, reaches invokeTurbulenceTrace.
            default:
                return ChicletVisualizationsKt.invokeTurbulenceTrace(chicletSeverity, immutableList, modifier, this.changed, this.changed2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes selector at 2, so instances built here always call invokeTurbulenceTrace. The list
     * comes before the severity here, the reverse of the other constructor.
     */
    public ChicletComposeLambda(ImmutableList immutableList, ChicletSeverity chicletSeverity, Modifier modifier, int i, int i2) {
        this.selector = 2;
        this.items = immutableList;
        this.severity = chicletSeverity;
        this.modifier = modifier;
        this.changed = i;
        this.changed2 = i2;
    }
}
