/*
 * Turns a TemplateParser into a deferred no-argument call whose result comes from one of two
 * static TemplateParser helpers.
 */
package cards;

import com.moengage.cards.core.internal.repository.TemplateParser;

import kotlin.jvm.functions.Function0;

public final class TemplateParserCall implements Function0 {
    public final int kind;
    public final TemplateParser parser;

    public TemplateParserCall(TemplateParser templateParser, int i) {
        this.kind = i;
        this.parser = templateParser;
    }

    @Override
    public final Object invoke() {
        // Kind 0 picks the first helper; all other kinds go to the default.
        switch (this.kind) {
            case 0:
                return TemplateParser.a(this.parser);
            default:
                return TemplateParser.b(this.parser);
        }
    }
}
