/*
 * A zero-argument function bound to a LocalRepositoryImpl; invoking it returns the result of one
 * static repository method, chosen by the kind fixed at construction. Each kind maps to a single
 * method, and the mapping follows no numeric pattern. Callers must pass exactly the code that
 * matches the method they need. No work happens until invoke, and each invoke repeats the call
 * rather than keeping an earlier result.
 */
package app.moengage.repo;

import com.moengage.campaigns.core.internal.repository.local.LocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class RepositoryQuery implements Function0 {
    /**
     * Codes 0 through 18 have explicit cases; 19 and every other unlisted value, negatives
     * included, all reach method t.
     */
    public final int kind;
    public final LocalRepositoryImpl repository;

    public RepositoryQuery(LocalRepositoryImpl localRepositoryImpl, int i) {
        this.kind = i;
        this.repository = localRepositoryImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, kind 9 calls c, kind 10 calls d and kind 18 calls a, so neighbouring codes
        // do not map to neighbouring methods.
        switch (this.kind) {
            case 0:
                return LocalRepositoryImpl.f(this.repository);
            case 1:
                return LocalRepositoryImpl.v(this.repository);
            case 2:
                return LocalRepositoryImpl.h(this.repository);
            case 3:
                return LocalRepositoryImpl.p(this.repository);
            case 4:
                return LocalRepositoryImpl.k(this.repository);
            case 5:
                return LocalRepositoryImpl.q(this.repository);
            case 6:
                return LocalRepositoryImpl.s(this.repository);
            case 7:
                return LocalRepositoryImpl.u(this.repository);
            case 8:
                return LocalRepositoryImpl.e(this.repository);
            case 9:
                return LocalRepositoryImpl.c(this.repository);
            case 10:
                return LocalRepositoryImpl.d(this.repository);
            case 11:
                return LocalRepositoryImpl.i(this.repository);
            case 12:
                return LocalRepositoryImpl.j(this.repository);
            case 13:
                return LocalRepositoryImpl.w(this.repository);
            case 14:
                return LocalRepositoryImpl.g(this.repository);
            case 15:
                return LocalRepositoryImpl.l(this.repository);
            case 16:
                return LocalRepositoryImpl.n(this.repository);
            case 17:
                return LocalRepositoryImpl.m(this.repository);
            case 18:
                return LocalRepositoryImpl.a(this.repository);
            default:
                return LocalRepositoryImpl.t(this.repository);
        }
    }
}
