/*
 * Holds a NotificationHandler and a RichPushTemplateState so a later invoke can pass both to
 * static y (code 0) or N (any other code) of NotificationHandler and return that result.
 */
package app.deferred;

import com.moengage.pushbase.internal.NotificationHandler;
import com.moengage.pushbase.internal.model.RichPushTemplateState;

import kotlin.jvm.functions.Function0;

public final class NotificationHandlerTemplateTask implements Function0 {
    public final int operation;
    /**
     * The state object is read when invoke runs, not at construction, so changes made to it in
     * between are what the call sees.
     */
    public final RichPushTemplateState templateState;
    public final NotificationHandler handler;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return NotificationHandler.y(this.handler, this.templateState);
            default:
                return NotificationHandler.N(this.handler, this.templateState);
        }
    }

    public NotificationHandlerTemplateTask(NotificationHandler notificationHandler, RichPushTemplateState richPushTemplateState, int i) {
        this.operation = i;
        this.handler = notificationHandler;
        this.templateState = richPushTemplateState;
    }
}
