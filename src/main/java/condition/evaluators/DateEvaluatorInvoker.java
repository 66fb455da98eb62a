/*
 * Wraps a captured DateEvaluator as a no-argument Kotlin function. Each invoke returns the result
 * of a static DateEvaluator method for that evaluator: kind 0 selects d, kind 1 selects c, and any
 * other kind selects b.
 */
package condition.evaluators;

import com.moengage.condition.evaluator.internal.evaluators.DateEvaluator;

import kotlin.jvm.functions.Function0;

public final class DateEvaluatorInvoker implements Function0 {

    public final int kind;
    public final DateEvaluator evaluator;

    public DateEvaluatorInvoker(DateEvaluator evaluator, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DateEvaluator.d(this.evaluator);
            case 1:
                return DateEvaluator.c(this.evaluator);
            default:
                return DateEvaluator.b(this.evaluator);
        }
    }
}
