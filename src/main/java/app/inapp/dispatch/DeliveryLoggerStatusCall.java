/*
 * Captures a DeliveryLogger, an InAppCampaign and an EvaluationStatusCode. A later invoke passes
 * all three to DeliveryLogger.h when the selector is 0, or to DeliveryLogger.j for any other
 * selector, and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.DeliveryLogger;
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode;
import com.moengage.inapp.internal.model.meta.InAppCampaign;

import kotlin.jvm.functions.Function0;

public final class DeliveryLoggerStatusCall implements Function0 {
    public final int selector;
    public final DeliveryLogger logger;
    public final InAppCampaign campaign;
    public final EvaluationStatusCode status;

    public DeliveryLoggerStatusCall(DeliveryLogger logger, InAppCampaign campaign, EvaluationStatusCode status, int selector) {
        this.selector = selector;
        this.logger = logger;
        this.campaign = campaign;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            // These locals shadow the fields and hold the same values. Each branch therefore
            // passes the campaign and status captured at construction, and what is passed never
            // changes between invokes.
            case 0: {
                InAppCampaign campaign = this.campaign;
                EvaluationStatusCode status = this.status;
                return DeliveryLogger.h(logger, campaign, status);
            }
            default: {
                InAppCampaign campaign = this.campaign;
                EvaluationStatusCode status = this.status;
                return DeliveryLogger.j(logger, campaign, status);
            }
        }
    }
}
