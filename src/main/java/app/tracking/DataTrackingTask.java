/*
 * Binds a DataTrackingHandler, a Context and an Attribute into a Runnable, so all three can later
 * be passed together to DataTrackingHandler.b or g, depending on taskType.
 */
package app.tracking;

import android.content.Context;

import com.moengage.core.internal.data.DataTrackingHandler;
import com.moengage.core.internal.model.Attribute;

/**
 * Passes a context and an attribute to one of two {@link DataTrackingHandler} callbacks,
 * chosen by the task type.
 */
public final class DataTrackingTask implements Runnable {

    public final DataTrackingHandler handler;
    public final Attribute attribute;
    public final Context context;
    public final int taskType;

    /**
     * Arguments come as handler, context, attribute, taskType, the same order in which the
     * callbacks receive the first three.
     */
    public DataTrackingTask(
            DataTrackingHandler handler,
            Context context,
            Attribute attribute,
            int taskType) {
        this.taskType = taskType;
        this.handler = handler;
        this.context = context;
        this.attribute = attribute;
    }

    @Override
    public final void run() {
        // Value 0 runs b; any other value runs g. Only one runs per call.
        switch (taskType) {
            case 0:
                DataTrackingHandler.b(handler, context, attribute);
                return;
            default:
                DataTrackingHandler.g(handler, context, attribute);
        }
    }
}
