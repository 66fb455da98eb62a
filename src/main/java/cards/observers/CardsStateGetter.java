/*
 * Wraps a CardsCoreStateObserver as a zero-argument Kotlin function. When invoke() runs, the
 * observer goes to one of eight static observer methods, and that method's result is returned
 * unchanged. Both fields are final, so every call on one instance reaches the same method with the
 * same observer.
 */
package cards.observers;

import com.moengage.cards.core.internal.observers.CardsCoreStateObserver;

import kotlin.jvm.functions.Function0;

public final class CardsStateGetter implements Function0 {
    // Selects which observer call invoke() forwards to.
    public final int type;
    public final CardsCoreStateObserver observer;

    public CardsStateGetter(CardsCoreStateObserver cardsCoreStateObserver, int i) {
        this.type = i;
        this.observer = cardsCoreStateObserver;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        CardsCoreStateObserver cardsCoreStateObserver = this.observer;
        switch (i) {
            case 0:
                return CardsCoreStateObserver.g(cardsCoreStateObserver);
            case 1:
                return CardsCoreStateObserver.e(cardsCoreStateObserver);
            case 2:
                return CardsCoreStateObserver.a(cardsCoreStateObserver);
            case 3:
                return CardsCoreStateObserver.h(cardsCoreStateObserver);
            case 4:
                return CardsCoreStateObserver.i(cardsCoreStateObserver);
            case 5:
                return CardsCoreStateObserver.k(cardsCoreStateObserver);
            case 6:
                return CardsCoreStateObserver.b(cardsCoreStateObserver);
            // Types other than 0 to 6, negative ones included, all call c.
            default:
                return CardsCoreStateObserver.c(cardsCoreStateObserver);
        }
    }
}
