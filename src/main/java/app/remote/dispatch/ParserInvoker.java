/*
 * Wraps a Parser and a selector so that one Parser helper runs later as a Kotlin Function0, with
 * each invoke() calling it again.
 */
package app.remote.dispatch;

import com.moengage.inapp.internal.repository.remote.Parser;

import kotlin.jvm.functions.Function0;

/** Calls one of the Parser helpers, chosen by {@code selector}. */
public final class ParserInvoker implements Function0 {
    public final int selector;
    public final Parser parser;

    public ParserInvoker(Parser parser, int i) {
        this.selector = i;
        this.parser = parser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selector 0 calls Parser.b, 1 calls Parser.a, and every other value, such as 2 or 7,
        // calls Parser.d.
        switch (this.selector) {
            case 0:
                return Parser.b(this.parser);
            case 1:
                return Parser.a(this.parser);
            default:
                return Parser.d(this.parser);
        }
    }
}
