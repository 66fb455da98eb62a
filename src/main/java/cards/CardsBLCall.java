/*
 * Packages a CardsBL as a Kotlin Function0 that, when invoked, calls one of nine static CardsBL
 * helpers selected by the integer kind given at construction and returns that helper's result as
 * an Object.
 */
package cards;

import com.moengage.cards.core.internal.repository.CardsBL;

import kotlin.jvm.functions.Function0;

public final class CardsBLCall implements Function0 {
    public final CardsBL cardsBL;
    public final int kind;

    public CardsBLCall(CardsBL cardsBL, int i) {
        this.kind = i;
        this.cardsBL = cardsBL;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CardsBL.e(this.cardsBL);
            case 1:
                return CardsBL.h(this.cardsBL);
            case 2:
                return CardsBL.i(this.cardsBL);
            case 3:
                return CardsBL.b(this.cardsBL);
            case 4:
                return CardsBL.j(this.cardsBL);
            case 5:
                return CardsBL.a(this.cardsBL);
            case 6:
                return CardsBL.f(this.cardsBL);
            case 7:
                return CardsBL.k(this.cardsBL);
            // Kinds 0 to 7 each have their own case; 8 and every unlisted value land here.
            default:
                return CardsBL.g(this.cardsBL);
        }
    }
}
