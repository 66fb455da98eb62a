/*
 * Wraps a captured DoubleEvaluator as a no-argument Kotlin function. invoke returns the result of
 * one static DoubleEvaluator method: kind 0 selects d, kind 1 selects c, and every other kind
 * selects a.
 */
package condition.evaluators;

import com.moengage.condition.evaluator.internal.evaluators.DoubleEvaluator;

import kotlin.jvm.functions.Function0;

public final class DoubleEvaluatorInvoker implements Function0 {

    public final int kind;
    public final DoubleEvaluator evaluator;

    public DoubleEvaluatorInvoker(DoubleEvaluator evaluator, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DoubleEvaluator.d(this.evaluator);
            case 1:
                return DoubleEvaluator.c(this.evaluator);
            default:
                return DoubleEvaluator.a(this.evaluator);
        }
    }
}
