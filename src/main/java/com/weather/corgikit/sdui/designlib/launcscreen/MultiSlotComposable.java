/*
 * Provides one three-argument function type for two kinds of callers: composable slots that
 * receive a scope, modifier or callback plus a Composer and an int, and layout measure blocks that
 * receive a MeasureScope, a Measurable and Constraints. A captured int is passed ahead of the
 * three arguments, and the branch index picks both the target function and how the arguments are
 * cast. A caller must therefore pair each branch with the matching argument shape, or the casts
 * fail with ClassCastException.
 */
package com.weather.corgikit.sdui.designlib.launcscreen;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ComposableSingletons$TravelChicletGridSkeletonKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyScreenKt;
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Function3 that passes the captured int and its three arguments to the composable or
 * measure body selected by {@code branch}; the argument types depend on the branch.
 */
public final class MultiSlotComposable implements Function3 {

    /**
     * Passed as the first argument to every target, whichever branch runs.
     */
    public final int primaryIndex;
    public final int branch;

    public MultiSlotComposable(
            final int index, final int branch
    ) {

        this.branch = branch;
        this.primaryIndex = index;

    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Branches 0, 3 and 4 unbox p3 as an Integer, so a null p3 there throws
        // NullPointerException; branches 1, 2 and any index other than 0 to 4 treat the arguments
        // as measure inputs.
        switch (branch) {
            case 0:
                return SplashScreenKt.visibilityContent(this.primaryIndex,
                        (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return RadarModuleKt.measureLayout(this.primaryIndex,
                        ((MeasureScope) p1), (Measurable) p2, (Constraints) p3);
            case 2:
                return CurrentConditionsHeaderModuleKt.measureLayout(this.primaryIndex,
                        (MeasureScope) p1, (Measurable) p2, (Constraints) p3);

            case 3:
                return ComposableSingletons$TravelChicletGridSkeletonKt.invokeSkeletonCell(this.primaryIndex,
                        (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return DailyScreenKt.previewHeaderStripLambda(this.primaryIndex,
                        (Function0) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return CurrentConditionsHeaderKt.invokeTemperatureTextMeasure(this.primaryIndex,
                        (MeasureScope) p1, (Measurable) p2, (Constraints) p3);


        }

    }
}
