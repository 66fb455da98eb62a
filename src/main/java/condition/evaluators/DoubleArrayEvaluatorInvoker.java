/*
 * Exposes a captured DoubleArrayEvaluator as a no-argument Kotlin function. invoke returns a
 * static DoubleArrayEvaluator method's result: kind 0 selects a, 1 selects d, 2 selects c, and any
 * other value selects b. Nothing is cached, so each invoke repeats the call.
 */
package condition.evaluators;

import com.moengage.condition.evaluator.internal.evaluators.DoubleArrayEvaluator;

import kotlin.jvm.functions.Function0;

public final class DoubleArrayEvaluatorInvoker implements Function0 {

    public final int kind;
    public final DoubleArrayEvaluator evaluator;

    public DoubleArrayEvaluatorInvoker(DoubleArrayEvaluator evaluator, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DoubleArrayEvaluator.a(this.evaluator);
            case 1:
                return DoubleArrayEvaluator.d(this.evaluator);
            case 2:
                return DoubleArrayEvaluator.c(this.evaluator);
            default:
                return DoubleArrayEvaluator.b(this.evaluator);
        }
    }
}
