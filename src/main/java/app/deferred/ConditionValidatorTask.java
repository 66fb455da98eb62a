/*
 * Defers one of three argument-less static calls on a ConditionValidator: code 0 runs n, code 1
 * runs g, and every other code runs b, with the result returned unchanged from invoke.
 */
package app.deferred;

import com.moengage.pushbase.internal.ConditionValidator;

import kotlin.jvm.functions.Function0;

public final class ConditionValidatorTask implements Function0 {
    public final int operation;
    public final ConditionValidator validator;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return ConditionValidator.n(this.validator);
            case 1:
                return ConditionValidator.g(this.validator);
            default:
                return ConditionValidator.b(this.validator);
        }
    }

    public ConditionValidatorTask(ConditionValidator conditionValidator, int i) {
        this.operation = i;
        this.validator = conditionValidator;
    }
}
