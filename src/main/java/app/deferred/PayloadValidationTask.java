/*
 * Holds only a NotificationPayload, and invoke sends it to one of two different classes: code 0
 * calls BigPictureNotificationBuilder.f, any other code calls ConditionValidator.l. Neither call
 * receives a builder or validator instance from this task, so the payload is the only input it
 * supplies.
 */
package app.deferred;

import com.moengage.pushbase.internal.BigPictureNotificationBuilder;
import com.moengage.pushbase.internal.ConditionValidator;
import com.moengage.pushbase.model.NotificationPayload;

import kotlin.jvm.functions.Function0;

public final class PayloadValidationTask implements Function0 {
    public final int operation;
    public final NotificationPayload payload;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return BigPictureNotificationBuilder.f(this.payload);
            default:
                return ConditionValidator.l(this.payload);
        }
    }

    public PayloadValidationTask(NotificationPayload notificationPayload, int i) {
        this.operation = i;
        this.payload = notificationPayload;
    }
}
