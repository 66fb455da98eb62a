/*
 * Captures a ConditionValidator together with a boolean flag so a later invoke passes both to m,
 * k, h or f, chosen by the operation code, and returns that call's result.
 */
package app.deferred;

import com.moengage.pushbase.internal.ConditionValidator;

import kotlin.jvm.functions.Function0;

public final class ConditionValidatorFlagTask implements Function0 {
    public final boolean $abtestFlag;
    public final int operation;
    public final ConditionValidator validator;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return ConditionValidator.m(this.validator, this.$abtestFlag);
            case 1:
                return ConditionValidator.k(this.validator, this.$abtestFlag);
            case 2:
                return ConditionValidator.h(this.validator, this.$abtestFlag);
            // Codes 0, 1 and 2 are listed; code 3 and any other value reach f with the same
            // validator and flag.
            default:
                return ConditionValidator.f(this.validator, this.$abtestFlag);
        }
    }

    public ConditionValidatorFlagTask(ConditionValidator conditionValidator, boolean z, int i) {
        this.operation = i;
        this.validator = conditionValidator;
        this.$abtestFlag = z;
    }
}
