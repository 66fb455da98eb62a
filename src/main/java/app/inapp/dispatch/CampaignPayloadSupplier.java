/*
 * Binds an InAppController to a CampaignPayload and, when invoked, passes both to x, O0 or Y0 on
 * InAppController according to kind, returning that method's result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.model.CampaignPayload;

import kotlin.jvm.functions.Function0;

public final class CampaignPayloadSupplier implements Function0 {
    public final int kind;
    public final InAppController controller;
    public final CampaignPayload payload;

    public CampaignPayloadSupplier(InAppController inAppController, CampaignPayload campaignPayload, int i) {
        this.kind = i;
        controller = inAppController;
        payload = campaignPayload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls x and kind 1 calls O0; kind 2 and every unmatched value, such as -1 or 7,
        // call Y0.
        switch (this.kind) {
            case 0:
                return InAppController.x(controller, payload);
            case 1:
                return InAppController.O0(controller, payload);
            default:
                return InAppController.Y0(controller, payload);
        }
    }
}
