/*
 * Captures an Evaluator and a CampaignMeta so that invoke can pass both to one of nine static
 * Evaluator methods picked by the selector, returning the result unchanged. Every call made
 * through one instance receives the same meta object.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.Evaluator;
import com.moengage.inapp.internal.model.meta.CampaignMeta;

import kotlin.jvm.functions.Function0;

public final class EvaluatorCampaignCall implements Function0 {
    public final int selector;
    public final Evaluator evaluator;
    public final CampaignMeta meta;

    public EvaluatorCampaignCall(Evaluator evaluator, CampaignMeta meta, int selector) {
        this.selector = selector;
        this.evaluator = evaluator;
        this.meta = meta;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 7 are explicit. Selector 8, and anything else such as 20, goes to K.
        switch (selector) {
            case 0:
                return Evaluator.f0(evaluator, meta);
            case 1:
                return Evaluator.B(evaluator, meta);
            case 2:
                return Evaluator.k(evaluator, meta);
            case 3:
                return Evaluator.h0(evaluator, meta);
            case 4:
                return Evaluator.n0(evaluator, meta);
            case 5:
                return Evaluator.n(evaluator, meta);
            case 6:
                return Evaluator.p(evaluator, meta);
            case 7:
                return Evaluator.H(evaluator, meta);
            default:
                return Evaluator.K(evaluator, meta);
        }
    }
}
