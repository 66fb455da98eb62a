/*
 * Defers one of three static HtmlNudgeViewEngine helpers behind a Kotlin Function0, binding the
 * engine at construction and choosing the helper by kind on each invoke.
 */
package inapp;

import com.moengage.inapp.internal.engine.HtmlNudgeViewEngine;

import kotlin.jvm.functions.Function0;

public final class HtmlNudgeViewEngineCall implements Function0 {
    public final HtmlNudgeViewEngine engine;
    public final int kind;

    public HtmlNudgeViewEngineCall(HtmlNudgeViewEngine htmlNudgeViewEngine, int i) {
        this.kind = i;
        this.engine = htmlNudgeViewEngine;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HtmlNudgeViewEngine.t(this.engine);
            case 1:
                return HtmlNudgeViewEngine.q(this.engine);
            // Reached for kind 2 and any value other than 0 and 1.
            default:
                return HtmlNudgeViewEngine.r(this.engine);
        }
    }
}
