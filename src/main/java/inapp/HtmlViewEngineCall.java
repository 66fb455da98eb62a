/*
 * Represents one of six static HtmlViewEngine helpers as a deferred Kotlin Function0 over a fixed
 * engine, so the choice made at construction is repeated on every invoke.
 */
package inapp;

import com.moengage.inapp.internal.engine.HtmlViewEngine;

import kotlin.jvm.functions.Function0;

public final class HtmlViewEngineCall implements Function0 {
    public final HtmlViewEngine engine;
    public final int kind;

    public HtmlViewEngineCall(HtmlViewEngine htmlViewEngine, int i) {
        this.kind = i;
        this.engine = htmlViewEngine;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HtmlViewEngine.n(this.engine);
            case 1:
                return HtmlViewEngine.m(this.engine);
            case 2:
                return HtmlViewEngine.l(this.engine);
            case 3:
                return HtmlViewEngine.j(this.engine);
            case 4:
                return HtmlViewEngine.h(this.engine);
            // Kinds 0 to 4 are listed; 5 and any other value, negative or larger, use this branch.
            default:
                return HtmlViewEngine.k(this.engine);
        }
    }
}
