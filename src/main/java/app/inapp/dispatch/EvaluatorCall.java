/*
 * Defers a one-argument static Evaluator call behind a Kotlin zero-argument function. The
 * Evaluator and a selector are stored once, and each invoke forwards the evaluator to the method
 * that selector names and returns its result unchanged. Twenty-five targets are reachable, so the
 * selector alone decides which method runs.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.Evaluator;

import kotlin.jvm.functions.Function0;

public final class EvaluatorCall implements Function0 {
    /**
     * Explicit values run from 0 to 23. Any other value, including negatives, selects the default
     * branch.
     */
    public final int selector;
    public final Evaluator evaluator;

    public EvaluatorCall(Evaluator evaluator, int selector) {
        this.selector = selector;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        // The case labels act only as a lookup: selector 9 means g0, not g, and 19 means h.
        // Renumbering the labels would change which method runs for every instance that already
        // exists.
        switch (selector) {
            case 0:
                return Evaluator.Q(evaluator);
            case 1:
                return Evaluator.A(evaluator);
            case 2:
                return Evaluator.Y(evaluator);
            case 3:
                return Evaluator.F(evaluator);
            case 4:
                return Evaluator.o(evaluator);
            case 5:
                return Evaluator.m(evaluator);
            case 6:
                return Evaluator.a(evaluator);
            case 7:
                return Evaluator.b(evaluator);
            case 8:
                return Evaluator.g(evaluator);
            case 9:
                return Evaluator.g0(evaluator);
            case 10:
                return Evaluator.J(evaluator);
            case 11:
                return Evaluator.i(evaluator);
            case 12:
                return Evaluator.E(evaluator);
            case 13:
                return Evaluator.G(evaluator);
            case 14:
                return Evaluator.Z(evaluator);
            case 15:
                return Evaluator.p0(evaluator);
            case 16:
                return Evaluator.P(evaluator);
            case 17:
                return Evaluator.k0(evaluator);
            case 18:
                return Evaluator.W(evaluator);
            case 19:
                return Evaluator.h(evaluator);
            case 20:
                return Evaluator.i0(evaluator);
            case 21:
                return Evaluator.R(evaluator);
            case 22:
                return Evaluator.t(evaluator);
            case 23:
                return Evaluator.w(evaluator);
            // Reached for 24 and for any out-of-range selector such as 30, which therefore calls D
            // instead of failing.
            default:
                return Evaluator.D(evaluator);
        }
    }
}
