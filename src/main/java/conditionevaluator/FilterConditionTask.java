/*
 * Defers one of two static calls on a FilterConditionEvaluator behind Function0 and returns that
 * call's result as is: code 0 calls b, any other code calls a.
 */
package conditionevaluator;

import com.moengage.condition.evaluator.internal.FilterConditionEvaluator;

import kotlin.jvm.functions.Function0;

public final class FilterConditionTask implements Function0 {
    public final int operation;
    /**
     * Read only when invoke runs, so the evaluator's state at that moment is what the call sees.
     */
    public final FilterConditionEvaluator evaluator;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return FilterConditionEvaluator.b(this.evaluator);
            default:
                return FilterConditionEvaluator.a(this.evaluator);
        }
    }

    public FilterConditionTask(FilterConditionEvaluator filterConditionEvaluator, int i) {
        this.operation = i;
        this.evaluator = filterConditionEvaluator;
    }
}
