/*
 * Wraps a BoolEvaluator captured at construction as a no-argument Kotlin function. invoke returns
 * the result of a static BoolEvaluator method applied to it: kind 0 selects c, and every other
 * kind selects a.
 */
package condition.evaluators;

import com.moengage.condition.evaluator.internal.evaluators.BoolEvaluator;

import kotlin.jvm.functions.Function0;

public final class BoolEvaluatorInvoker implements Function0 {

    public final int kind;
    public final BoolEvaluator evaluator;

    public BoolEvaluatorInvoker(BoolEvaluator evaluator, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BoolEvaluator.c(this.evaluator);
            default:
                return BoolEvaluator.a(this.evaluator);
        }
    }
}
