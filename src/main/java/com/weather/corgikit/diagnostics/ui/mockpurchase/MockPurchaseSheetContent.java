/*
 * Three-argument function object for sheet content: it stores a list and three untyped captures,
 * and on invoke it casts them back and forwards them with the call-time scope, Composer and
 * unboxed int. Each constructor fixes the selector itself, so captures always match their target.
 * The request, coordinator and modal form routes to the hook's sheetContent, and the state and
 * callbacks form routes to buildSheetContent.
 */
package com.weather.corgikit.diagnostics.ui.mockpurchase;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.purchases.api.MockPurchaseCoordinator;
import com.weather.purchases.api.MockPurchaseRequest;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class MockPurchaseSheetContent implements Function3 {
    // Selects which target invoke() calls.
    public final int classId;
    /**
     * The meaning depends on the selector: a MockPurchaseCoordinator for 0, a Function0 for 1.
     */
    public final Object secondCapture;
    public final Object firstCapture;
    public final List items;
    public final Object thirdCapture;

    /**
     * Sets selector 0 and stores the request, coordinator and modal in the first, second and third
     * capture, which invoke reads back in that order.
     */
    public MockPurchaseSheetContent(MockPurchaseRequest mockPurchaseRequest, List list, MockPurchaseCoordinator mockPurchaseCoordinator, Modal modal) {
        this.classId = 0;
        this.firstCapture = mockPurchaseRequest;
        this.items = list;
        this.secondCapture = mockPurchaseCoordinator;
        this.thirdCapture = modal;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                // Here the first call-time argument is cast to Modal, while selector 1 expects a
                // ColumnScope in the same position, so callers must pass the matching type.
                return MockPurchaseHookKt$MockPurchaseHook$1$1.sheetContent((MockPurchaseRequest) this.firstCapture, this.items, (MockPurchaseCoordinator) this.secondCapture, (Modal) this.thirdCapture, (Modal) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return MockPurchaseSheetKt.buildSheetContent(this.items, (MutableState) this.firstCapture, (Function0) this.secondCapture, (Function1) this.thirdCapture, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Sets selector 1, with the MutableState, Function0 and Function1 in the first, second and
     * third capture.
     */
    public MockPurchaseSheetContent(List list, MutableState mutableState, Function0 function0, Function1 function1) {
        this.classId = 1;
        this.items = list;
        this.firstCapture = mutableState;
        this.secondCapture = function0;
        this.thirdCapture = function1;
    }
}
