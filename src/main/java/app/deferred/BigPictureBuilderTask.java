/*
 * Holds a BigPictureNotificationBuilder and a code so one Function0 type can stand for seven
 * different deferred calls on that builder, each returning its own result unchanged.
 */
package app.deferred;

import com.moengage.pushbase.internal.BigPictureNotificationBuilder;

import kotlin.jvm.functions.Function0;

public final class BigPictureBuilderTask implements Function0 {
    public final int operation;
    public final BigPictureNotificationBuilder builder;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return BigPictureNotificationBuilder.g(this.builder);
            case 1:
                return BigPictureNotificationBuilder.a(this.builder);
            case 2:
                return BigPictureNotificationBuilder.l(this.builder);
            case 3:
                return BigPictureNotificationBuilder.b(this.builder);
            case 4:
                return BigPictureNotificationBuilder.j(this.builder);
            case 5:
                return BigPictureNotificationBuilder.i(this.builder);
            // Codes 0 through 5 are matched exactly; anything else, such as 6 or 100, calls h, so
            // an unexpected code never throws here but runs h.
            default:
                return BigPictureNotificationBuilder.h(this.builder);
        }
    }

    public BigPictureBuilderTask(BigPictureNotificationBuilder bigPictureNotificationBuilder, int i) {
        this.operation = i;
        this.builder = bigPictureNotificationBuilder;
    }
}
