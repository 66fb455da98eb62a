/*
 * Wraps an FcmHandlerImpl as a Function0 that calls FcmHandlerImpl.b or a on it, picked by
 * taskType, and returns the result unchanged.
 */
package app.fcm;

import com.moengage.firebase.internal.FcmHandlerImpl;

import kotlin.jvm.functions.Function0;

/** Returns the result of one of two {@link FcmHandlerImpl} callbacks, chosen by the task type. */
public final class FcmHandlerSupplier implements Function0 {

    public final FcmHandlerImpl impl;
    public final int taskType;

    public FcmHandlerSupplier(FcmHandlerImpl impl, int taskType) {
        this.taskType = taskType;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        // 0 selects b; all other values, for example 1 or 7, select a.
        switch (taskType) {
            case 0:
                return FcmHandlerImpl.b(impl);
            default:
                return FcmHandlerImpl.a(impl);
        }
    }
}
