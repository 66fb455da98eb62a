/*
 * Exposes a DataTrackingHandler through Function0, returning the result of e or f on that handler
 * according to taskType.
 */
package app.tracking;

import com.moengage.core.internal.data.DataTrackingHandler;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of one of two {@link DataTrackingHandler} callbacks, chosen by the task type.
 */
public final class DataTrackingSupplier implements Function0 {

    public final DataTrackingHandler handler;
    public final int taskType;

    public DataTrackingSupplier(DataTrackingHandler handler, int taskType) {
        this.taskType = taskType;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // 0 gives e, and every other value, negatives included, gives f. Nothing is cached, so
        // each invoke makes a fresh call.
        switch (taskType) {
            case 0:
                return DataTrackingHandler.e(handler);
            default:
                return DataTrackingHandler.f(handler);
        }
    }
}
