/*
 * Wraps a captured StringArrayEvaluator as a no-argument Kotlin function. Each invoke returns one
 * static StringArrayEvaluator method's result: kind 0 selects b, kind 1 selects d, and any other
 * value selects a.
 */
package condition.evaluators;

import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator;

import kotlin.jvm.functions.Function0;

public final class StringArrayEvaluatorInvoker implements Function0 {

    public final int kind;
    public final StringArrayEvaluator evaluator;

    public StringArrayEvaluatorInvoker(StringArrayEvaluator evaluator, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StringArrayEvaluator.b(this.evaluator);
            case 1:
                return StringArrayEvaluator.d(this.evaluator);
            default:
                return StringArrayEvaluator.a(this.evaluator);
        }
    }
}
