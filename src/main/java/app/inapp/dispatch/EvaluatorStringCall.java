/*
 * Binds an Evaluator and a String to a selector as a Kotlin zero-argument function. Invoke passes
 * both to Evaluator.C for 0, f for 1, or r for any other value, and returns that result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.Evaluator;

import kotlin.jvm.functions.Function0;

public final class EvaluatorStringCall implements Function0 {
    public final int selector;
    public final Evaluator evaluator;
    public final String key;

    public EvaluatorStringCall(Evaluator evaluator, String key, int selector) {
        this.selector = selector;
        this.evaluator = evaluator;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Evaluator.C(evaluator, key);
            case 1:
                return Evaluator.f(evaluator, key);
            default:
                return Evaluator.r(evaluator, key);
        }
    }
}
