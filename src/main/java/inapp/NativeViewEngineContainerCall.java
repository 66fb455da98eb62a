/*
 * Pairs a NativeViewEngine with an InAppContainer so invoking this Function0 passes both to one of
 * two static NativeViewEngine helpers and returns that result.
 */
package inapp;

import com.moengage.inapp.internal.engine.NativeViewEngine;
import com.moengage.inapp.internal.model.InAppContainer;

import kotlin.jvm.functions.Function0;

public final class NativeViewEngineContainerCall implements Function0 {
    public final InAppContainer container;
    public final NativeViewEngine engine;
    public final int kind;

    public NativeViewEngineContainerCall(NativeViewEngine nativeViewEngine, InAppContainer inAppContainer, int i) {
        this.kind = i;
        this.engine = nativeViewEngine;
        this.container = inAppContainer;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses the first helper; all other kinds, such as 1 or -1, use the second.
        switch (this.kind) {
            case 0:
                return NativeViewEngine.o(this.engine, this.container);
            default:
                return NativeViewEngine.m(this.engine, this.container);
        }
    }
}
