/*
 * Function object taking a Composer and a boxed Integer: it stores a coordinator, a purchases
 * library and two ints, and each invoke forwards these plus its own arguments to one of two
 * recompose functions in MockPurchaseHookKt.
 */
package com.weather.corgikit.diagnostics.ui.mockpurchase;

import androidx.compose.runtime.Composer;

import com.weather.purchases.api.MockPurchaseCoordinator;
import com.weather.purchases.api.PurchasesLib;

import kotlin.jvm.functions.Function2;

public final class MockPurchaseHookComposable implements Function2 {
    // Selects which recompose entry point invoke() calls.
    public final int classId;
    /**
     * Passed to the target right after coordinator and purchasesLib, ahead of secondArg.
     */
    public final int firstArg;
    public final MockPurchaseCoordinator coordinator;
    public final PurchasesLib purchasesLib;
    public final int secondArg;

    /**
     * The last int is the selector, not a third stored value: arguments (c, p, 7, 1, 0) store 7
     * and 1 and route to recomposeMockPurchaseHook.
     */
    public MockPurchaseHookComposable(MockPurchaseCoordinator mockPurchaseCoordinator, PurchasesLib purchasesLib, int i, int i2, int i3) {
        this.classId = i3;
        this.coordinator = mockPurchaseCoordinator;
        this.purchasesLib = purchasesLib;
        this.firstArg = i;
        this.secondArg = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 picks the first target, and any other selector reaches the Early variant. A null
        // or non-Integer obj2 throws before either one runs.
        switch (this.classId) {
            case 0:
                return MockPurchaseHookKt.recomposeMockPurchaseHook(this.coordinator, this.purchasesLib, this.firstArg, this.secondArg, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MockPurchaseHookKt.recomposeMockPurchaseHookEarly(this.coordinator, this.purchasesLib, this.firstArg, this.secondArg, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
