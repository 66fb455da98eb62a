/*
 * Holds an Evaluator and a CardMeta so that invoking this Function0 passes both to one of three
 * static Evaluator helpers and returns that helper's result.
 */
package cards;

import com.moengage.cards.core.internal.model.CardMeta;
import com.moengage.cards.core.internal.repository.Evaluator;

import kotlin.jvm.functions.Function0;

public final class EvaluatorCall implements Function0 {
    public final Evaluator evaluator;
    public final CardMeta meta;
    public final int kind;

    public EvaluatorCall(Evaluator evaluator, CardMeta cardMeta, int i) {
        this.kind = i;
        this.evaluator = evaluator;
        this.meta = cardMeta;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 choose fixed helpers; any other value, for example 2 or 7, goes to the
        // default.
        switch (this.kind) {
            case 0:
                return Evaluator.b(this.evaluator, this.meta);
            case 1:
                return Evaluator.c(this.evaluator, this.meta);
            default:
                return Evaluator.a(this.evaluator, this.meta);
        }
    }
}
