/*
 * Defers a call on a CardRepository until this Kotlin Function0 is invoked, letting one class
 * stand for seventeen different static CardRepository helpers. The constructor records the
 * repository and an integer kind; invoke switches on that kind and returns the selected helper's
 * result unchanged, so callers get whatever that helper produces as a plain Object.
 */
package cards;

import com.moengage.cards.core.internal.repository.CardRepository;

import kotlin.jvm.functions.Function0;

public final class CardRepositoryCall implements Function0 {
    /**
     * Fixed at construction, so an instance calls the same helper on every invoke.
     */
    public final int kind;
    public final CardRepository repository;

    public CardRepositoryCall(CardRepository cardRepository, int i) {
        this.kind = i;
        this.repository = cardRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CardRepository.m(this.repository);
            case 1:
                return CardRepository.x(this.repository);
            case 2:
                return CardRepository.b(this.repository);
            case 3:
                return CardRepository.t(this.repository);
            case 4:
                return CardRepository.q(this.repository);
            case 5:
                return CardRepository.f(this.repository);
            case 6:
                return CardRepository.i(this.repository);
            case 7:
                return CardRepository.l(this.repository);
            case 8:
                return CardRepository.j(this.repository);
            case 9:
                return CardRepository.o(this.repository);
            case 10:
                return CardRepository.g(this.repository);
            case 11:
                return CardRepository.s(this.repository);
            case 12:
                return CardRepository.c(this.repository);
            case 13:
                return CardRepository.h(this.repository);
            case 14:
                return CardRepository.a(this.repository);
            case 15:
                return CardRepository.r(this.repository);
            // Kinds 0 to 15 map one to one; any other value, such as 16 or -1, uses this branch.
            default:
                return CardRepository.p(this.repository);
        }
    }
}
