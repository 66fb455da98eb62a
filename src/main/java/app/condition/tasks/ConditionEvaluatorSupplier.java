/*
 * Runs one of six static ConditionEvaluator methods on the stored evaluator, chosen by operation,
 * and returns the result as Object through Function0. Each invoke repeats the call; nothing here
 * caches the result.
 */
package app.condition.tasks;

import com.moengage.condition.evaluator.ConditionEvaluator;

import kotlin.jvm.functions.Function0;

public final class ConditionEvaluatorSupplier implements Function0 {
    // Selects which evaluator method invoke() calls.
    public final int operation;
    public final ConditionEvaluator evaluator;

    public ConditionEvaluatorSupplier(ConditionEvaluator conditionEvaluator, int i) {

        this.operation = i;
        this.evaluator = conditionEvaluator;
    }

    @Override
    public final Object invoke() {

        // Codes 0 to 4 map to f, g, d, h and a in turn; 5 and every out-of-range code map to c.
        switch (this.operation) {
            case 0:
                return ConditionEvaluator.f(this.evaluator);
            case 1:
                return ConditionEvaluator.g(this.evaluator);
            case 2:
                return ConditionEvaluator.d(this.evaluator);
            case 3:
                return ConditionEvaluator.h(this.evaluator);
            case 4:
                return ConditionEvaluator.a(this.evaluator);
            default:
                return ConditionEvaluator.c(this.evaluator);
        }
    }
}
