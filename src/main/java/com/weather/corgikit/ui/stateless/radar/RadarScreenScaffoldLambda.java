/*
 * Packages the many values needed by the radar screen's scaffold content into one Function3, so
 * they can be passed as a composable lambda taking a scope, a Composer and an Integer. Each
 * constructor fixes the variant: the first builds content for a BoxWithConstraints scope, and the
 * second builds content for a scaffold's inner padding. invoke casts the three call arguments to
 * suit that variant. It then forwards them, after the stored fields, to the matching RadarScreenKt
 * function.
 */
package com.weather.corgikit.ui.stateless.radar;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RadarScreenScaffoldLambda implements Function3 {
    public final int variant;
    public final RadarScreenData screenData;
    public final BottomSheetScaffoldState scaffoldState;
    /**
     * Passed to both targets, but the two constructors take it in different positions, so callers
     * must follow each signature.
     */
    public final float primarySize;
    public final RadarScreenActions screenActions;
    public final float secondarySize;
    public final Function2 primaryContent;
    public final RadarLayoutMetrics layoutMetrics;
    public final Function2 secondaryContent;
    // A Function2 slot for the BoxWithConstraints variant, a Dp for the inner-padding variant
    public final Object extra;
    public final State state;

    /**
     * Sets variant 0 and stores the third Function2 in extra, which the variant 0 branch casts
     * back to Function2.
     */
    public RadarScreenScaffoldLambda(RadarScreenData radarScreenData, BottomSheetScaffoldState bottomSheetScaffoldState, float f2, RadarScreenActions radarScreenActions, float f3, Function2 function2, RadarLayoutMetrics radarLayoutMetrics, Function2 function22, Function2 function23, State state) {
        this.variant = 0;
        this.screenData = radarScreenData;
        this.scaffoldState = bottomSheetScaffoldState;
        this.primarySize = f2;
        this.screenActions = radarScreenActions;
        this.secondarySize = f3;
        this.primaryContent = function2;
        this.layoutMetrics = radarLayoutMetrics;
        this.secondaryContent = function22;
        this.extra = function23;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each constructor hard-codes its variant, so the cast of extra always matches what that
        // constructor stored: a Function2 for variant 0 and a Dp for variant 1.
        switch (this.variant) {
            case 0:
                {
                    Function2 extraContent = (Function2) this.extra;
                    // obj is cast to BoxWithConstraintsScope here but to PaddingValues in the
                    // other branch. An instance must therefore be invoked with the scope its
                    // constructor was built for, and the wrong scope type throws
                    // ClassCastException.
                    BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) obj;
                    Composer composer = (Composer) obj2;
                    // Unboxing obj3 throws NullPointerException if it is null.
                    int intValue = (Integer) obj3;
                    return RadarScreenKt.boxWithConstraintsContent(this.screenData, this.scaffoldState, this.primarySize, this.screenActions, this.secondarySize, this.primaryContent, this.layoutMetrics, this.secondaryContent, extraContent, this.state, boxWithConstraintsScope, composer, intValue);
                }
            default:
                {
                    Dp extraSize = (Dp) this.extra;
                    PaddingValues paddingValues = (PaddingValues) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    // mapLayerContent takes its arguments in a different order from
                    // boxWithConstraintsContent, with the Dp right after the two sizes and the
                    // scaffold state after it. This order has to stay in step with the target
                    // signature.
                    return RadarScreenKt.mapLayerContent(this.screenData, this.screenActions, this.layoutMetrics, this.primarySize, this.secondarySize, extraSize, this.scaffoldState, this.primaryContent, this.secondaryContent, this.state, paddingValues, composer, intValue);
                }
        }
    }

    /**
     * Sets variant 1 and stores the Dp in extra. The parameter order mirrors mapLayerContent
     * rather than the first constructor.
     */
    public RadarScreenScaffoldLambda(RadarScreenData radarScreenData, RadarScreenActions radarScreenActions, RadarLayoutMetrics radarLayoutMetrics, float f2, float f3, Dp dp, BottomSheetScaffoldState bottomSheetScaffoldState, Function2 function2, Function2 function22, State state) {
        this.variant = 1;
        this.screenData = radarScreenData;
        this.screenActions = radarScreenActions;
        this.layoutMetrics = radarLayoutMetrics;
        this.primarySize = f2;
        this.secondarySize = f3;
        this.extra = dp;
        this.scaffoldState = bottomSheetScaffoldState;
        this.primaryContent = function2;
        this.secondaryContent = function22;
        this.state = state;
    }
}
