/*
 * Wraps a zero-argument Kotlin function, so that invoking this adapter hands the wrapped function
 * to one of eight static invoker helpers chosen by kind. The adapter never calls action itself.
 * What happens, including when action is null, is up to the selected helper.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import kotlin.jvm.functions.Function0;

/** Adapter for NoArgAction lambda: () -> ... */
public final class NoArgAction implements Function0 {
    public final Function0 action;
    /**
     * 0 to 6 match explicitly. Any other value reaches invokeIfPresent.
     */
    public final int kind;

    public NoArgAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BestWindowCardKt.invokeAction(this.action);
            case 1:
                return CurrentWeatherCardKt.invokeOptionalAction(this.action);
            case 2:
                return PrecipitationCardKt.invokeAction(this.action);
            case 3:
                return RadarCardKt.invokeAction(this.action);
            case 4:
                return RoutinesDriverListModuleKt.invokeIfNotNull(this.action);
            case 5:
                return RoutinesDriverListModuleKt.invokeOptionalCallback(this.action);
            case 6:
                return RoutinesInputScreenKt.invokeCallback(this.action);
            default:
                return RoutinesRegistrationModalKt.invokeIfPresent(this.action);
        }
    }
}
