/*
 * Binds a CardRepository and a Set so that invoking this Kotlin Function0 passes both to one of
 * two static CardRepository helpers, picked by kind.
 */
package cards;

import com.moengage.cards.core.internal.repository.CardRepository;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class CardRepositorySetCall implements Function0 {
    public final Set append;
    public final int kind;
    public final CardRepository repository;

    public CardRepositorySetCall(CardRepository cardRepository, Set set, int i) {
        this.kind = i;
        this.repository = cardRepository;
        this.append = set;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects the first helper; any other kind selects the second, with the same set
        // reference passed either way.
        switch (this.kind) {
            case 0:
                return CardRepository.y(this.repository, this.append);
            default:
                return CardRepository.u(this.repository, this.append);
        }
    }
}
