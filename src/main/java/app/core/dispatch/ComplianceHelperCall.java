/*
 * Wraps a ComplianceHelper as a no-argument function that, on invoke, passes it to one of seven
 * static ComplianceHelper methods picked by variant and returns that call's result.
 */
package app.core.dispatch;

import com.moengage.core.internal.ComplianceHelper;

import kotlin.jvm.functions.Function0;

public final class ComplianceHelperCall implements Function0 {
    public final int variant;
    public final ComplianceHelper helper;

    public ComplianceHelperCall(ComplianceHelper helper, int variant) {
        this.variant = variant;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 5 select i, e, g, h, j and n in order; 6 and any other value, including
        // negatives, select a, so an out-of-range number never throws here.
        switch (this.variant) {
            case 0:
                return ComplianceHelper.i(this.helper);
            case 1:
                return ComplianceHelper.e(this.helper);
            case 2:
                return ComplianceHelper.g(this.helper);
            case 3:
                return ComplianceHelper.h(this.helper);
            case 4:
                return ComplianceHelper.j(this.helper);
            case 5:
                return ComplianceHelper.n(this.helper);
            default:
                return ComplianceHelper.a(this.helper);
        }
    }
}
