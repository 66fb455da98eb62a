/*
 * Wraps a captured StringEvaluator as a no-argument Kotlin function. invoke returns a static
 * StringEvaluator method's result: kind 0 selects a, and every other kind selects b.
 */
package condition.evaluators;

import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator;

import kotlin.jvm.functions.Function0;

public final class StringEvaluatorInvoker implements Function0 {

    public final int kind;
    public final StringEvaluator evaluator;

    public StringEvaluatorInvoker(StringEvaluator evaluator, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StringEvaluator.a(this.evaluator);
            default:
                return StringEvaluator.b(this.evaluator);
        }
    }
}
