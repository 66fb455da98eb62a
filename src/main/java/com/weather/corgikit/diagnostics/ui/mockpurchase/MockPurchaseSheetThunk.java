/*
 * No-argument callback holding two untyped captures. Selector 0 passes them as coordinator and
 * modal to the hook's dismiss handler, and any other selector passes them as a Function1 and a
 * MutableState to submitSelection.
 */
package com.weather.corgikit.diagnostics.ui.mockpurchase;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.purchases.api.MockPurchaseCoordinator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MockPurchaseSheetThunk implements Function0 {
    // Selects which target invoke() calls.
    public final int classId;
    public final Object firstCapture;
    public final Object secondCapture;

    /**
     * Nothing is type-checked here; the casts in invoke fail at call time if captures and selector
     * disagree.
     */
    public MockPurchaseSheetThunk(Object obj, Object obj2, int i) {
        this.classId = i;
        this.firstCapture = obj;
        this.secondCapture = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return MockPurchaseHookKt$MockPurchaseHook$1$1.onSheetDismissed((MockPurchaseCoordinator) this.firstCapture, (Modal) this.secondCapture);
            default:
                return MockPurchaseSheetKt.submitSelection((Function1) this.firstCapture, (MutableState) this.secondCapture);
        }
    }
}
