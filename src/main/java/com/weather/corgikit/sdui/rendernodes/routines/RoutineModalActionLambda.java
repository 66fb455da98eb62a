/*
 * Holds a Modal and a fixed code and acts as a zero-argument function: each invoke calls one of
 * nine modal action functions, spread over four routines files, with the stored modal and returns
 * that function's result.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

/** Modal actions chosen by index. */
public final class RoutineModalActionLambda implements Function0<Object> {
    public final int dispatchIndex;
    public final Modal modal;

    public RoutineModalActionLambda(Modal modal, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.modal = modal;
    }

    @Override
    public Object invoke() {
        // The code never changes after construction, so every call on one instance runs the same
        // action.
        switch (dispatchIndex) {
            case 0: return RoutineTrendingConditionsModalKt.modalActionFirst(modal);
            case 1: return RoutineTrendingConditionsModalKt.modalActionSecond(modal);
            case 2: return RoutineTrendingConditionsModalKt.modalActionThird(modal);
            case 3: return RoutineTrendingConditionsModalKt.modalActionFourth(modal);
            case 4: return RoutinesDriverListModuleKt.modalActionFirst(modal);
            case 5: return RoutinesDriverListModuleKt.modalActionSecond(modal);
            case 6: return RoutinesScreenModuleKt.modalAction(modal);
            case 7: return RoutinesSetupKt.modalActionFirst(modal);
            // Codes other than 0 to 7, negatives included, all reach this case rather than
            // throwing.
            default: return RoutinesSetupKt.modalActionSecond(modal);
        }
    }
}
