/*
 * Lets an HtmlInAppViewEngine be handed around as a no-argument function; invoking it runs one of
 * three static HtmlInAppViewEngine helpers chosen by kind and returns its result.
 */
package inapp;

import com.moengage.inapp.internal.engine.HtmlInAppViewEngine;

import kotlin.jvm.functions.Function0;

public final class HtmlInAppViewEngineCall implements Function0 {
    public final HtmlInAppViewEngine engine;
    public final int kind;

    public HtmlInAppViewEngineCall(HtmlInAppViewEngine htmlInAppViewEngine, int i) {
        this.kind = i;
        this.engine = htmlInAppViewEngine;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HtmlInAppViewEngine.s(this.engine);
            case 1:
                return HtmlInAppViewEngine.t(this.engine);
            // Kind 2 and every unlisted value use this helper.
            default:
                return HtmlInAppViewEngine.r(this.engine);
        }
    }
}
