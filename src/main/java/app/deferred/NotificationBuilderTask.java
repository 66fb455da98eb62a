/*
 * Defers one of five static calls on a NotificationBuilder, each taking only the builder; codes 0
 * to 3 pick c, a, b and d, and any other code picks e. The result of that call is returned
 * unchanged from invoke.
 */
package app.deferred;

import com.moengage.pushbase.internal.NotificationBuilder;

import kotlin.jvm.functions.Function0;

public final class NotificationBuilderTask implements Function0 {
    public final int operation;
    public final NotificationBuilder builder;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return NotificationBuilder.c(this.builder);
            case 1:
                return NotificationBuilder.a(this.builder);
            case 2:
                return NotificationBuilder.b(this.builder);
            case 3:
                return NotificationBuilder.d(this.builder);
            default:
                return NotificationBuilder.e(this.builder);
        }
    }

    public NotificationBuilderTask(NotificationBuilder notificationBuilder, int i) {
        this.operation = i;
        this.builder = notificationBuilder;
    }
}
