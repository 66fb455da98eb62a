/*
 * Binds a BigPictureNotificationBuilder to a NotificationPayload so a later invoke can pass both
 * to static k (code 0) or d (any other code) and return what that call gives.
 */
package app.deferred;

import com.moengage.pushbase.internal.BigPictureNotificationBuilder;
import com.moengage.pushbase.model.NotificationPayload;

import kotlin.jvm.functions.Function0;

public final class BigPicturePayloadTask implements Function0 {
    public final int operation;
    public final BigPictureNotificationBuilder builder;
    /**
     * Read at invoke time; nothing here checks it, so a null payload reaches the static call as
     * null.
     */
    public final NotificationPayload payload;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return BigPictureNotificationBuilder.k(this.builder, this.payload);
            default:
                return BigPictureNotificationBuilder.d(this.builder, this.payload);
        }
    }

    public BigPicturePayloadTask(BigPictureNotificationBuilder bigPictureNotificationBuilder, NotificationPayload notificationPayload, int i) {
        this.operation = i;
        this.builder = bigPictureNotificationBuilder;
        this.payload = notificationPayload;
    }
}
