/*
 * Wraps one Compose State in a no-argument function that reports a boolean worked out from it. The
 * variant fixed at construction picks which module check runs, and each call reads the state
 * again, so the answer follows the state's current value.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class BooleanStateProvider implements Function0 {
    public final int variant;
    public final State state;

    public BooleanStateProvider(State state, int i) {
        this.variant = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean isSlideProgressPositive;
        switch (this.variant) {
            case 0:
                isSlideProgressPositive = NewDynamicExperienceModuleKt.isPrimaryFlagSet(this.state);
                break;
            case 1:
                isSlideProgressPositive = NewDynamicExperienceModuleKt.isSecondaryFlagSet(this.state);
                break;
            default:
                isSlideProgressPositive = NewDynamicExperienceModuleKt.isSlideProgressPositive(this.state);
                break;
        }
        // The boolean is boxed because Function0 returns Object. Variants 0 and 1 pick the two
        // flag checks; any other value, such as 2 or -1, falls to the slide-progress check.
        return Boolean.valueOf(isSlideProgressPositive);
    }
}
