/*
 * One-argument function object holding two untyped captures that are cast back at call time.
 * Selector 0 passes them with a purchase result to the hook's result callback. Any other selector
 * passes them with a lazy-list scope to populateProductList.
 */
package com.weather.corgikit.diagnostics.ui.mockpurchase;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.purchases.api.MockPurchaseCoordinator;
import com.weather.purchases.api.MockPurchaseResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MockPurchaseResultHandler implements Function1 {
    // Selects which target invoke() calls.
    public final int classId;
    public final Object firstCapture;
    public final Object secondCapture;

    /**
     * Captures are stored as Object, so a selector and captures that don't match still compile.
     * They fail with ClassCastException only when invoke runs, for example selector 0 with a List
     * as first capture.
     */
    public MockPurchaseResultHandler(Object obj, Object obj2, int i) {
        this.classId = i;
        this.firstCapture = obj;
        this.secondCapture = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return MockPurchaseHookKt$MockPurchaseHook$1$1.onPurchaseResult((MockPurchaseCoordinator) this.firstCapture, (Modal) this.secondCapture, (MockPurchaseResult) obj);
            default:
                return MockPurchaseSheetKt.populateProductList((List) this.firstCapture, (MutableState) this.secondCapture, (LazyListScope) obj);
        }
    }
}
