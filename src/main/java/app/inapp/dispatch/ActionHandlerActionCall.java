/*
 * Binds an ActionHandler, an Action and a CampaignPayload to a selector; invoke passes all three,
 * in that order, to one of two static handler methods and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ActionHandler;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.model.actions.Action;

import kotlin.jvm.functions.Function0;

public final class ActionHandlerActionCall implements Function0 {
    public final int kind;
    
    public final ActionHandler handler;
    
    public final Action action;
    
    public final CampaignPayload payload;

    public ActionHandlerActionCall(ActionHandler handler, Action action, CampaignPayload payload, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs j; any other value runs y with the same three arguments.
        switch (kind) {
            case 0:
                return ActionHandler.j(handler, action, payload);
            default:
                return ActionHandler.y(handler, action, payload);
        }
    }
}
