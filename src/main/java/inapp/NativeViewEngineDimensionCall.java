/*
 * Binds a NativeViewEngine and a ViewDimension for deferred use: when the Kotlin Function0 is
 * invoked, both go to one of five static NativeViewEngine helpers picked by kind, and that
 * helper's result is returned.
 */
package inapp;

import com.moengage.core.internal.model.ViewDimension;
import com.moengage.inapp.internal.engine.NativeViewEngine;

import kotlin.jvm.functions.Function0;

public final class NativeViewEngineDimensionCall implements Function0 {
    public final NativeViewEngine engine;
    public final ViewDimension dimension;
    public final int kind;

    public NativeViewEngineDimensionCall(NativeViewEngine nativeViewEngine, ViewDimension viewDimension, int i) {
        this.kind = i;
        this.engine = nativeViewEngine;
        this.dimension = viewDimension;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NativeViewEngine.v(this.engine, this.dimension);
            case 1:
                return NativeViewEngine.t(this.engine, this.dimension);
            case 2:
                return NativeViewEngine.n(this.engine, this.dimension);
            case 3:
                return NativeViewEngine.D(this.engine, this.dimension);
            // Kinds 0 to 3 are explicit; kind 4 and any other value reach this helper.
            default:
                return NativeViewEngine.B(this.engine, this.dimension);
        }
    }
}
