/*
 * Exposes nineteen static routines of DebugDataLocalRepositoryImpl as Kotlin no-argument functions
 * bound to one repository, so each can be passed where a Function0 is expected and run later. The
 * index fixed at construction is the only selector. invoke passes just the stored repository and
 * returns the routine's result unchanged. The switch has no error branch, so an unexpected index
 * still runs a routine instead of failing.
 */
package dispatch.debugdata;

import com.moengage.core.internal.repository.local.debug.DebugDataLocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class DebugDataRepositorySupplier implements Function0 {
    /**
     * The intended range is 0 to 18; index 18, like any value outside 0 to 17, reaches p.
     */
    public final int index;
    /**
     * Set at construction and never reassigned, so every case receives this same instance.
     */
    public final DebugDataLocalRepositoryImpl repository;

    public DebugDataRepositorySupplier(DebugDataLocalRepositoryImpl debugDataLocalRepositoryImpl, int i) {
        index = i;
        this.repository = debugDataLocalRepositoryImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The letters are not in index order; for example, index 7 calls s and index 17 calls a.
        // The index, not the routine name, is the contract with whoever constructs this class.
        switch (this.index) {
            case 0:
                return DebugDataLocalRepositoryImpl.c(this.repository);
            case 1:
                return DebugDataLocalRepositoryImpl.i(this.repository);
            case 2:
                return DebugDataLocalRepositoryImpl.m(this.repository);
            case 3:
                return DebugDataLocalRepositoryImpl.h(this.repository);
            case 4:
                return DebugDataLocalRepositoryImpl.l(this.repository);
            case 5:
                return DebugDataLocalRepositoryImpl.f(this.repository);
            case 6:
                return DebugDataLocalRepositoryImpl.j(this.repository);
            case 7:
                return DebugDataLocalRepositoryImpl.s(this.repository);
            case 8:
                return DebugDataLocalRepositoryImpl.d(this.repository);
            case 9:
                return DebugDataLocalRepositoryImpl.g(this.repository);
            case 10:
                return DebugDataLocalRepositoryImpl.e(this.repository);
            case 11:
                return DebugDataLocalRepositoryImpl.n(this.repository);
            case 12:
                return DebugDataLocalRepositoryImpl.k(this.repository);
            case 13:
                return DebugDataLocalRepositoryImpl.q(this.repository);
            case 14:
                return DebugDataLocalRepositoryImpl.o(this.repository);
            case 15:
                return DebugDataLocalRepositoryImpl.b(this.repository);
            case 16:
                return DebugDataLocalRepositoryImpl.r(this.repository);
            case 17:
                return DebugDataLocalRepositoryImpl.a(this.repository);
            default:
                return DebugDataLocalRepositoryImpl.p(this.repository);
        }
    }
}
