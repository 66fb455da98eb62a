/*
 * Wraps an FcmController as a Function0 that calls either FcmController.a or e on it, picked by
 * taskType, and returns the result.
 */
package app.fcm;

import com.moengage.firebase.internal.FcmController;

import kotlin.jvm.functions.Function0;

/** Returns the result of one of two {@link FcmController} callbacks, chosen by the task type. */
public final class FcmControllerSupplier implements Function0 {

    public final FcmController controller;
    public final int taskType;

    public FcmControllerSupplier(FcmController controller, int taskType) {
        this.taskType = taskType;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Only 0 chooses a; 1 and every other value choose e.
        switch (taskType) {
            case 0:
                return FcmController.a(controller);
            default:
                return FcmController.e(controller);
        }
    }
}
