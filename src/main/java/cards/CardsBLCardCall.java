/*
 * Captures a CardsBL and one Card so a later no-argument invoke can hand both to a static CardsBL
 * helper and return its result.
 */
package cards;

import com.moengage.cards.core.internal.repository.CardsBL;
import com.moengage.cards.core.model.Card;

import kotlin.jvm.functions.Function0;

public final class CardsBLCardCall implements Function0 {
    public final Card card;
    public final CardsBL cardsBL;
    public final int kind;

    public CardsBLCardCall(CardsBL cardsBL, Card card, int i) {
        this.kind = i;
        this.cardsBL = cardsBL;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 takes the first branch; every other integer uses the default helper.
        switch (this.kind) {
            case 0:
                return CardsBL.c(this.cardsBL, this.card);
            default:
                return CardsBL.d(this.cardsBL, this.card);
        }
    }
}
