/*
 * Captures a ClickHandler together with a NotificationPayload. Each invoke() passes both, handler
 * first, to the static ClickHandler method the id selects.
 */
package app.callbacks5;

import com.moengage.pushbase.internal.action.ClickHandler;
import com.moengage.pushbase.model.NotificationPayload;

import kotlin.jvm.functions.Function0;

public final class ClickPayloadFactory implements Function0 {
    public final int lambdaId;
    public final ClickHandler handler;
    public final NotificationPayload payload;

    public ClickPayloadFactory(ClickHandler clickHandler, NotificationPayload notificationPayload, int i) {
        this.lambdaId = i;
        this.handler = clickHandler;
        this.payload = notificationPayload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 is singled out. Any other value, not just 1, calls ClickHandler.d with the
        // same handler and payload.
        switch (this.lambdaId) {
            case 0:
                return ClickHandler.i(this.handler, this.payload);
            default:
                return ClickHandler.d(this.handler, this.payload);
        }
    }
}
