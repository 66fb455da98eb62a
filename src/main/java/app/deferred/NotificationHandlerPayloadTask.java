package app.deferred;

import com.moengage.pushbase.internal.NotificationHandler;
import com.moengage.pushbase.model.NotificationPayload;

import kotlin.jvm.functions.Function0;

public final class NotificationHandlerPayloadTask implements Function0 {
    public final int operation;
    public final NotificationPayload payload;
    public final NotificationHandler handler;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return NotificationHandler.m(this.handler, this.payload);
            case 1:
                return NotificationHandler.I(this.handler, this.payload);
            // Code 2 and every other value outside 0 and 1 land here, calling E with the same
            // handler and payload.
            default:
                return NotificationHandler.E(this.handler, this.payload);
        }
    }

    public NotificationHandlerPayloadTask(NotificationHandler notificationHandler, NotificationPayload notificationPayload, int i) {
        this.operation = i;
        this.handler = notificationHandler;
        this.payload = notificationPayload;
    }
}
