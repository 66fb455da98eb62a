/*
 * Packs a CampaignPayload and a selector into a Kotlin zero-argument function. Invoke forwards the
 * payload to one of thirteen static helpers spread over InAppModuleManager, UtilsKt, ViewBuilder,
 * ViewEngineUtilsKt and its back-callback class, and returns whatever that helper returns.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.UtilsKt;
import com.moengage.inapp.internal.ViewBuilder;
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt$addOnBackInvokedCallback$2;
import com.moengage.inapp.internal.model.CampaignPayload;

import kotlin.jvm.functions.Function0;

public final class CampaignPayloadCall implements Function0 {
    public final int selector;
    public final CampaignPayload payload;

    public CampaignPayloadCall(CampaignPayload payload, int selector) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by target class: 0 goes to the module manager, 1–2 to UtilsKt, 3–7 to
        // ViewBuilder, 8–9 to ViewEngineUtilsKt, and the rest to the back-invoked callback class.
        switch (selector) {
            case 0:
                return InAppModuleManager.c(payload);
            case 1:
                return UtilsKt.F(payload);
            case 2:
                return UtilsKt.q(payload);
            case 3:
                return ViewBuilder.K(payload);
            case 4:
                return ViewBuilder.h(payload);
            case 5:
                return ViewBuilder.j(payload);
            case 6:
                return ViewBuilder.G(payload);
            case 7:
                return ViewBuilder.d(payload);
            case 8:
                return ViewEngineUtilsKt.E(payload);
            case 9:
                return ViewEngineUtilsKt.q(payload);
            case 10:
                return ViewEngineUtilsKt$addOnBackInvokedCallback$2.a(payload);
            case 11:
                return ViewEngineUtilsKt$addOnBackInvokedCallback$2.c(payload);
            // Reached for 12 and for any out-of-range value such as 40 or -1, so a wrong selector
            // calls b instead of failing.
            default:
                return ViewEngineUtilsKt$addOnBackInvokedCallback$2.b(payload);
        }
    }
}
