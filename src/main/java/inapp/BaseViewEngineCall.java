/*
 * Wraps a BaseViewEngine as a Kotlin Function0 so the engine's work can be passed around and run
 * later, returning the result of one of four static BaseViewEngine helpers.
 */
package inapp;

import com.moengage.inapp.internal.engine.BaseViewEngine;

import kotlin.jvm.functions.Function0;

public final class BaseViewEngineCall implements Function0 {
    public final BaseViewEngine engine;
    public final int kind;

    public BaseViewEngineCall(BaseViewEngine baseViewEngine, int i) {
        this.kind = i;
        this.engine = baseViewEngine;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BaseViewEngine.a(this.engine);
            case 1:
                return BaseViewEngine.e(this.engine);
            case 2:
                return BaseViewEngine.g(this.engine);
            // Kinds 0, 1 and 2 are explicit; 3 and any other value use this helper.
            default:
                return BaseViewEngine.c(this.engine);
        }
    }
}
