/*
 * Turns a LocalRepositoryImpl into any of sixteen deferred Kotlin functions. The index chosen at
 * construction decides which static routine invoke calls, and the repository is the only argument
 * passed. Nothing is cached, so every invoke call runs the routine again and repeats its cost and
 * side effects.
 */
package dispatch.cards;

import com.moengage.cards.core.internal.repository.local.LocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class CardsLocalRepositorySupplier implements Function0 {
    /**
     * The intended range is 0 to 15; values 0 to 14 have explicit cases, and anything else reaches
     * f.
     */
    public final int index;
    public final LocalRepositoryImpl repository;

    public CardsLocalRepositorySupplier(LocalRepositoryImpl localRepositoryImpl, int i) {
        index = i;
        this.repository = localRepositoryImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The mapping does not follow letter order; for example, index 9 calls b and index 13
        // calls a. A new case must therefore be matched by number, not by routine name.
        switch (this.index) {
            case 0:
                return LocalRepositoryImpl.c(this.repository);
            case 1:
                return LocalRepositoryImpl.n(this.repository);
            case 2:
                return LocalRepositoryImpl.o(this.repository);
            case 3:
                return LocalRepositoryImpl.d(this.repository);
            case 4:
                return LocalRepositoryImpl.q(this.repository);
            case 5:
                return LocalRepositoryImpl.e(this.repository);
            case 6:
                return LocalRepositoryImpl.k(this.repository);
            case 7:
                return LocalRepositoryImpl.g(this.repository);
            case 8:
                return LocalRepositoryImpl.j(this.repository);
            case 9:
                return LocalRepositoryImpl.b(this.repository);
            case 10:
                return LocalRepositoryImpl.p(this.repository);
            case 11:
                return LocalRepositoryImpl.m(this.repository);
            case 12:
                return LocalRepositoryImpl.h(this.repository);
            case 13:
                return LocalRepositoryImpl.a(this.repository);
            case 14:
                return LocalRepositoryImpl.l(this.repository);
            default:
                return LocalRepositoryImpl.f(this.repository);
        }
    }
}
