/*
 * Captures a NotificationHandler, an Android Context and a Bundle so invoke can later pass all
 * three, in that order, to static o (code 0) or H (any other code) and return that call's result.
 */
package app.deferred;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.internal.NotificationHandler;

import kotlin.jvm.functions.Function0;

public final class NotificationHandlerContextTask implements Function0 {
    /**
     * The constructor assigns the Bundle reference itself and invoke reads it only when run, so
     * entries added or removed after construction reach the call.
     */
    public final Bundle $payload;
    public final Context context;
    public final int operation;
    public final NotificationHandler handler;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            // The braces give each case its own scope, so both cases can declare locals named
            // notificationHandler and context.
            case 0: {
                NotificationHandler notificationHandler = this.handler;
                Context context = this.context;
                return NotificationHandler.o(notificationHandler, context, this.$payload);
            }
            default: {
                NotificationHandler notificationHandler = this.handler;
                Context context = this.context;
                return NotificationHandler.H(notificationHandler, context, this.$payload);
            }
        }
    }

    public NotificationHandlerContextTask(NotificationHandler notificationHandler, Context context, Bundle bundle, int i) {
        this.operation = i;
        this.handler = notificationHandler;
        this.context = context;
        this.$payload = bundle;
    }
}
