/*
 * Turns a NativeViewEngine into a Kotlin Function0 that calls one of fifteen static
 * NativeViewEngine helpers when invoked. The integer kind, set once in the constructor, selects
 * the helper, and the helper's return value is passed back unchanged as an Object, so the caller
 * decides what type to expect.
 */
package inapp;

import com.moengage.inapp.internal.engine.NativeViewEngine;

import kotlin.jvm.functions.Function0;

public final class NativeViewEngineCall implements Function0 {
    public final NativeViewEngine engine;
    /**
     * Not range checked; a value outside the listed cases takes the default branch instead of
     * failing.
     */
    public final int kind;

    public NativeViewEngineCall(NativeViewEngine nativeViewEngine, int i) {
        this.kind = i;
        this.engine = nativeViewEngine;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NativeViewEngine.u(this.engine);
            case 1:
                return NativeViewEngine.i(this.engine);
            case 2:
                return NativeViewEngine.k(this.engine);
            case 3:
                return NativeViewEngine.y(this.engine);
            case 4:
                return NativeViewEngine.A(this.engine);
            case 5:
                return NativeViewEngine.E(this.engine);
            case 6:
                return NativeViewEngine.p(this.engine);
            case 7:
                return NativeViewEngine.q(this.engine);
            case 8:
                return NativeViewEngine.s(this.engine);
            case 9:
                return NativeViewEngine.l(this.engine);
            case 10:
                return NativeViewEngine.r(this.engine);
            case 11:
                return NativeViewEngine.h(this.engine);
            case 12:
                return NativeViewEngine.C(this.engine);
            case 13:
                return NativeViewEngine.w(this.engine);
            // Kind 14 and every value past the listed cases end up here.
            default:
                return NativeViewEngine.z(this.engine);
        }
    }
}
