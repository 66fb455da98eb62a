/*
 * Defers a call on a ConditionEvaluator that takes two JsonObject arguments. It holds the
 * evaluator, both objects and an operation code so that a Kotlin caller can run the call later as
 * a Function0. invoke returns whatever the chosen static method returns, as Object.
 */
package app.condition.tasks;

import com.moengage.condition.evaluator.ConditionEvaluator;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonObject;

public final class ConditionEvaluatorTask implements Function0 {
    // Selects which evaluator method invoke() calls.
    public final int operation;
    public final ConditionEvaluator evaluator;
    public final JsonObject firstJson;
    public final JsonObject secondJson;

    /**
     * jsonObject becomes firstJson and jsonObject2 becomes secondJson, and invoke passes them in
     * that same order, so swapping them here swaps them in the call.
     */
    public ConditionEvaluatorTask(ConditionEvaluator conditionEvaluator, JsonObject jsonObject, JsonObject jsonObject2, int i) {

        this.operation = i;
        this.evaluator = conditionEvaluator;
        this.firstJson = jsonObject;
        this.secondJson = jsonObject2;
    }

    @Override
    public final Object invoke() {

        // Only 0 selects e; any other code selects b, so a caller wanting b may pass any non-zero
        // value.
        switch (this.operation) {
            case 0:
                ConditionEvaluator conditionEvaluator = this.evaluator;
                JsonObject jsonObject = this.firstJson;
                JsonObject jsonObject2 = this.secondJson;
                return ConditionEvaluator.e(conditionEvaluator, jsonObject, jsonObject2);
            default:
                ConditionEvaluator conditionEvaluator2 = this.evaluator;
                JsonObject jsonObject3 = this.firstJson;
                JsonObject jsonObject4 = this.secondJson;
                return ConditionEvaluator.b(conditionEvaluator2, jsonObject3, jsonObject4);
        }

    }
}
