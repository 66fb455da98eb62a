/*
 * Wraps a CoreEvaluator as a no-argument function that passes it to CoreEvaluator.b when variant
 * is 0 and to CoreEvaluator.a for any other value, returning that call's result.
 */
package app.core.dispatch;

import com.moengage.core.internal.CoreEvaluator;

import kotlin.jvm.functions.Function0;

public final class CoreEvaluatorCall implements Function0 {
    public final int variant;
    public final CoreEvaluator evaluator;

    public CoreEvaluatorCall(CoreEvaluator evaluator, int variant) {
        this.variant = variant;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CoreEvaluator.b(evaluator);
            default:
                return CoreEvaluator.a(evaluator);
        }
    }
}
