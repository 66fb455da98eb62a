/*
 * Supplies a boxed Boolean taken from a MockBillingToggle. The flag function is called again on
 * every invoke rather than once at construction, and variant picks which of the two flag functions
 * is used, with 0 for the first and anything else for the second.
 */
package app.purchases.di;

import com.weather.purchases.api.MockBillingToggle;
import com.weather.purchases.api.PurchasesDiModuleKt;

import kotlin.jvm.functions.Function0;

public final class PurchaseFlagSupplier implements Function0 {
    // Selects which flag is read from the toggle.
    public final int variant;
    public final MockBillingToggle toggle;

    public PurchaseFlagSupplier(MockBillingToggle toggle, int variant) {
        this.variant = variant;
        this.toggle = toggle;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return Boolean.valueOf(PurchasesDiModuleKt.mockBillingFlag(this.toggle));
            default:
                return Boolean.valueOf(PurchasesDiModuleKt.mockBillingSecondaryFlag(this.toggle));
        }
    }
}
