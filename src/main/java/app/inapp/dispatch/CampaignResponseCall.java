/*
 * Wraps a CampaignResponseHandler and a selector in a Function0 whose invoke calls one of two
 * static handler methods with that handler and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.CampaignResponseHandler;

import kotlin.jvm.functions.Function0;

public final class CampaignResponseCall implements Function0 {
    public final int kind;
    
    public final CampaignResponseHandler handler;

    public CampaignResponseCall(CampaignResponseHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects d; all other values select a.
        switch (kind) {
            case 0:
                return CampaignResponseHandler.d(handler);
            default:
                return CampaignResponseHandler.a(handler);
        }
    }
}
