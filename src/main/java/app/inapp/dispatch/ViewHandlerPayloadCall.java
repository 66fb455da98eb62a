/*
 * Pairs a ViewHandler with a CampaignPayload and a selector so a Function0 can later run one of
 * twelve static handler methods on both and return the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ViewHandler;
import com.moengage.inapp.internal.model.CampaignPayload;

import kotlin.jvm.functions.Function0;

public final class ViewHandlerPayloadCall implements Function0 {
    public final int kind;
    
    public final ViewHandler handler;
    
    /**
     * Passed unchanged as the second argument of every branch.
     */
    public final CampaignPayload payload;

    public ViewHandlerPayloadCall(ViewHandler handler, CampaignPayload payload, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 10 pick u, H, h, d, C, N, J, U, j, m and K; 11 and any unlisted value pick A.
        // Example: kind 6 calls J(handler, payload).
        switch (kind) {
            case 0:
                return ViewHandler.u(handler, payload);
            case 1:
                return ViewHandler.H(handler, payload);
            case 2:
                return ViewHandler.h(handler, payload);
            case 3:
                return ViewHandler.d(handler, payload);
            case 4:
                return ViewHandler.C(handler, payload);
            case 5:
                return ViewHandler.N(handler, payload);
            case 6:
                return ViewHandler.J(handler, payload);
            case 7:
                return ViewHandler.U(handler, payload);
            case 8:
                return ViewHandler.j(handler, payload);
            case 9:
                return ViewHandler.m(handler, payload);
            case 10:
                return ViewHandler.K(handler, payload);
            default:
                return ViewHandler.A(handler, payload);
        }
    }
}
