/*
 * Wraps a MockBillingToggle as a no-argument Function0 whose result comes from one of two
 * PurchasesDiModuleKt checks.
 */
package app.purchases.gate;

import com.weather.purchases.api.MockBillingToggle;
import com.weather.purchases.api.PurchasesDiModuleKt;

import kotlin.jvm.functions.Function0;

public final class BillingToggleCheck implements Function0 {
    // Selects which toggle check runs.
    public final int kind;
    public final MockBillingToggle toggle;

    public BillingToggleCheck(MockBillingToggle mockBillingToggle, int n) {
        this.kind = n;
        this.toggle = mockBillingToggle;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls useMockBilling, and any other kind calls useMockPurchases on the same
        // toggle.
        switch (this.kind) {
            case 0: {
                return PurchasesDiModuleKt.useMockBilling(this.toggle);
            }
        }
        return PurchasesDiModuleKt.useMockPurchases(this.toggle);
    }
}
