/*
 * Binds a ConditionValidator to a BaseNotificationPayload, the wider payload type, and runs i, c
 * or d with both when invoked, picked by the operation code, returning that call's result.
 */
package app.deferred;

import com.moengage.pushbase.internal.ConditionValidator;
import com.moengage.pushbase.model.BaseNotificationPayload;

import kotlin.jvm.functions.Function0;

public final class ConditionPayloadTask implements Function0 {
    public final int operation;
    public final BaseNotificationPayload payload;
    public final ConditionValidator validator;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return ConditionValidator.i(this.validator, this.payload);
            case 1:
                return ConditionValidator.c(this.validator, this.payload);
            // Any code other than 0 or 1 reaches d; no code is rejected.
            default:
                return ConditionValidator.d(this.validator, this.payload);
        }
    }

    public ConditionPayloadTask(ConditionValidator conditionValidator, BaseNotificationPayload baseNotificationPayload, int i) {
        this.operation = i;
        this.validator = conditionValidator;
        this.payload = baseNotificationPayload;
    }
}
