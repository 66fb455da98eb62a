/*
 * Stores a ConditionValidator and a NotificationPayload so invoke can hand both to a, j or e on
 * ConditionValidator, chosen by code 0, code 1 or anything else, and return that result.
 */
package app.deferred;

import com.moengage.pushbase.internal.ConditionValidator;
import com.moengage.pushbase.model.NotificationPayload;

import kotlin.jvm.functions.Function0;

public final class ConditionValidatorPayloadTask implements Function0 {
    public final int operation;
    public final NotificationPayload payload;
    public final ConditionValidator validator;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return ConditionValidator.a(this.validator, this.payload);
            case 1:
                return ConditionValidator.j(this.validator, this.payload);
            // Codes 2, 3 or -1 all end here, so callers get e for any code other than 0 and 1.
            default:
                return ConditionValidator.e(this.validator, this.payload);
        }
    }

    public ConditionValidatorPayloadTask(ConditionValidator conditionValidator, NotificationPayload notificationPayload, int i) {
        this.operation = i;
        this.validator = conditionValidator;
        this.payload = notificationPayload;
    }
}
