/*
 * Captures a PushToInAppHandler and a TestInAppCampaignData. Invoke hands both to
 * PushToInAppHandler.g when the selector is 0 and to d otherwise, and returns the callee's result.
 * The same data object is passed on every invoke.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.PushToInAppHandler;
import com.moengage.inapp.internal.model.testinapp.TestInAppCampaignData;

import kotlin.jvm.functions.Function0;

public final class PushToInAppTestCall implements Function0 {
    public final int selector;
    public final PushToInAppHandler handler;
    public final TestInAppCampaignData data;

    public PushToInAppTestCall(PushToInAppHandler handler, TestInAppCampaignData data, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PushToInAppHandler.g(handler, data);
            default:
                return PushToInAppHandler.d(handler, data);
        }
    }
}
