/*
 * Defers one of two static calls on a captured handler behind Kotlin's no-argument Function0, with
 * kind choosing the call when invoke runs.
 */
package app.campaigns.dispatch;

import com.moengage.campaigns.core.internal.CampaignsCoreHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class CampaignsHandlerCall implements Function0 {
    public final int kind;
    public final CampaignsCoreHandlerImpl handler;

    public CampaignsHandlerCall(CampaignsCoreHandlerImpl handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls b; any other value, negative included, falls through to a.
        switch (kind) {
            case 0:
                return CampaignsCoreHandlerImpl.b(this.handler);
            default:
                return CampaignsCoreHandlerImpl.a(this.handler);
        }
    }
}
