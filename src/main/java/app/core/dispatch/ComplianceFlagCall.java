/*
 * Defers a call that passes a ComplianceHelper and a boolean flag to one of two static
 * ComplianceHelper methods; the flag is fixed at construction and reused on every invoke.
 */
package app.core.dispatch;

import com.moengage.core.internal.ComplianceHelper;

import kotlin.jvm.functions.Function0;

public final class ComplianceFlagCall implements Function0 {
    public final ComplianceHelper helper;
    public final boolean enabled;
    public final int variant;

    public ComplianceFlagCall(ComplianceHelper helper, boolean enabled, int variant) {
        this.variant = variant;
        this.helper = helper;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // Only variant 0 reaches f; every other value reaches o.
        switch (this.variant) {
            case 0:
                return ComplianceHelper.f(this.helper, this.enabled);
            default:
                return ComplianceHelper.o(this.helper, this.enabled);
        }
    }
}
