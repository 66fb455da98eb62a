/*
 * Binds a ViewBuilder to an InAppCampaign and, on each invoke(), hands both to one static
 * ViewBuilder method chosen by kind, returning that method's result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ViewBuilder;
import com.moengage.inapp.internal.model.meta.InAppCampaign;

import kotlin.jvm.functions.Function0;

public final class ViewBuilderCampaignSupplier implements Function0 {
    public final ViewBuilder builder;
    public final InAppCampaign campaign;
    public final int kind;

    public ViewBuilderCampaignSupplier(ViewBuilder viewBuilder, InAppCampaign inAppCampaign, int i) {
        this.kind = i;
        builder = viewBuilder;
        this.campaign = inAppCampaign;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 call a, E, q and M in that order. Kind 4 and every other value call x,
        // since kind has no range check.
        switch (this.kind) {
            case 0:
                return ViewBuilder.a(builder, campaign);
            case 1:
                return ViewBuilder.E(builder, campaign);
            case 2:
                return ViewBuilder.q(builder, campaign);
            case 3:
                return ViewBuilder.M(builder, campaign);
            default:
                return ViewBuilder.x(builder, campaign);
        }
    }
}
