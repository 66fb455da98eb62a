/*
 * Wraps one CardParser as a no-argument Kotlin function whose result comes from one of three
 * static CardParser helpers, chosen by a kind fixed at construction.
 */
package cards;

import com.moengage.cards.core.internal.repository.CardParser;

import kotlin.jvm.functions.Function0;

public final class CardParserCall implements Function0 {
    public final int kind;
    public final CardParser parser;

    public CardParserCall(CardParser cardParser, int i) {
        this.kind = i;
        this.parser = cardParser;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 pick specific helpers; every other value, negatives included, takes the
        // default branch.
        switch (this.kind) {
            case 0:
                return CardParser.b(this.parser);
            case 1:
                return CardParser.c(this.parser);
            default:
                return CardParser.a(this.parser);
        }
    }
}
