/*
 * Two-argument callback whose arguments mean different things per rule, with the stored boolean
 * passed to every target. Rules 0 and 1 treat them as a Composer and an Integer and render a
 * toggle switch or a radar speed option. Any other rule treats them as a DrawScope and an Offset
 * and delegates to SliderDefaults.b.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.weather.corgikit.ui.stateless.radar.RadarSpeedOptionData;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoutineToggleRenderFunction implements Function2 {
    public final int $ruleType;
    /**
     * Object because it holds a Function1 for rule 0, a RadarSpeedOptionData for rule 1 and
     * SliderColors otherwise.
     */
    public final Object target;
    public final boolean flag;

    public RoutineToggleRenderFunction(Object target, boolean flag, int ruleType) {
        this.$ruleType = ruleType;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Fixed to rule 0. The callback becomes the target that the switch branch casts back to
     * Function1.
     */
    public RoutineToggleRenderFunction(boolean flag, Function1 callback) {
        this.$ruleType = 0;
        this.flag = flag;
        this.target = callback;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.$ruleType) {
            case 0:
                {
                    Function1 function1 = (Function1) this.target;
                    Composer composer = (Composer) firstArg;
                    int intValue = (Integer) secondArg;
                    return ActivityNotificationToggleKt.switchContent(flag, function1, composer, intValue);
                }
            case 1:
                {
                    RadarSpeedOptionData radarSpeedOptionData = (RadarSpeedOptionData) this.target;
                    Composer composer = (Composer) firstArg;
                    int intValue = (Integer) secondArg;
                    return RadarTimelineKt.recomposeSpeedOption(radarSpeedOptionData, flag, composer, intValue);
                }
            // Also covers any rule outside 0 and 1. An instance built with such a rule but called
            // with a Composer and an Integer therefore fails at the DrawScope cast.
            default:
                {
                    SliderColors sliderColors = (SliderColors) this.target;
                    DrawScope drawScope = (DrawScope) firstArg;
                    Offset offset = (Offset) secondArg;
                    return SliderDefaults.b(sliderColors, flag, drawScope, offset);
                }
        }
    }
}
