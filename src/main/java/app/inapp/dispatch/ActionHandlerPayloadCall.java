/*
 * Binds an ActionHandler and a CampaignPayload to a selector so a Function0 can later call one of
 * eleven static handler methods with both values and return what that method produces.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ActionHandler;
import com.moengage.inapp.internal.model.CampaignPayload;

import kotlin.jvm.functions.Function0;

public final class ActionHandlerPayloadCall implements Function0 {
    public final int kind;
    
    public final ActionHandler handler;
    
    /**
     * Passed as the second argument to every branch, alongside the handler.
     */
    public final CampaignPayload payload;

    /**
     * Arguments are stored as given, and neither is checked for null.
     */
    public ActionHandlerPayloadCall(ActionHandler handler, CampaignPayload payload, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 9 run Z, T, W, L, K, r, z, c0, G and s; kind 10 and any other value run x.
        switch (kind) {
            case 0:
                return ActionHandler.Z(handler, payload);
            case 1:
                return ActionHandler.T(handler, payload);
            case 2:
                return ActionHandler.W(handler, payload);
            case 3:
                return ActionHandler.L(handler, payload);
            case 4:
                return ActionHandler.K(handler, payload);
            case 5:
                return ActionHandler.r(handler, payload);
            case 6:
                return ActionHandler.z(handler, payload);
            case 7:
                return ActionHandler.c0(handler, payload);
            case 8:
                return ActionHandler.G(handler, payload);
            case 9:
                return ActionHandler.s(handler, payload);
            default:
                return ActionHandler.x(handler, payload);
        }
    }
}
