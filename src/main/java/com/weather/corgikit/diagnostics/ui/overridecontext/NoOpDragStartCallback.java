/*
 * Captures a Function2 and an int so that a no-argument invoke can pass both to one of three
 * handlers: one in OverrideContextKt and two in CustomizeActivitiesSheetKt, chosen by routeId.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// No-argument callback that forwards a captured Function2 and int; routeId selects the target.
public final class NoOpDragStartCallback implements Function0 {
    public final int routeId;
    public final Function2 callback;
    public final int index;

    /**
     * Arguments come in the order callback, index, routeId. Only 0 and 1 pick explicit cases;
     * every other routeId takes the invokeCallbackWithPosition branch with the same two values.
     */
    public NoOpDragStartCallback(Function2 callback, int index, int routeId) {
        this.routeId = routeId;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.routeId) {
            case 0:
                return OverrideContextKt.provideDragStartHandler(this.callback, this.index);
            case 1:
                return CustomizeActivitiesSheetKt.invokeCallbackWithIndex(this.callback, this.index);
            default:
                return CustomizeActivitiesSheetKt.invokeCallbackWithPosition(this.callback, this.index);
        }
    }
}
