/*
 * Wraps one AnalyticsLocalRepositoryImpl and an int selector into a Kotlin Function0, so a single
 * zero-argument object can later run any of thirty static operations on that repository. The
 * caller picks the operation when constructing the object. invoke then reads kind, calls the
 * matching static method with the stored repository and returns that method's result as an Object.
 * Both fields are final and set once, so one instance always runs the same operation each time it
 * is invoked.
 */
package analytics.calls;

import com.moengage.core.internal.repository.local.analytics.AnalyticsLocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class AnalyticsRepositoryCall implements Function0 {
    /**
     * Selects the operation: 0 through 28 each map to one named static method, and every other
     * value, including 29, negative numbers and anything larger, falls to the default branch.
     */
    public final int kind;
    
    public final AnalyticsLocalRepositoryImpl repository;

    /**
     * Stores the arguments without checking them, so a null repository is passed on unchanged to
     * whichever method kind selects.
     */
    public AnalyticsRepositoryCall(AnalyticsLocalRepositoryImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // Worked example: kind 3 runs r(repository), while kind 42 matches no case and runs
        // d(repository).
        switch (kind) {
            case 0:
                return AnalyticsLocalRepositoryImpl.t(repository);
            case 1:
                return AnalyticsLocalRepositoryImpl.Q(repository);
            case 2:
                return AnalyticsLocalRepositoryImpl.g(repository);
            case 3:
                return AnalyticsLocalRepositoryImpl.r(repository);
            case 4:
                return AnalyticsLocalRepositoryImpl.y(repository);
            case 5:
                return AnalyticsLocalRepositoryImpl.P(repository);
            case 6:
                return AnalyticsLocalRepositoryImpl.c(repository);
            case 7:
                return AnalyticsLocalRepositoryImpl.F(repository);
            case 8:
                return AnalyticsLocalRepositoryImpl.u(repository);
            case 9:
                return AnalyticsLocalRepositoryImpl.S(repository);
            case 10:
                return AnalyticsLocalRepositoryImpl.q(repository);
            case 11:
                return AnalyticsLocalRepositoryImpl.k(repository);
            case 12:
                return AnalyticsLocalRepositoryImpl.J(repository);
            case 13:
                return AnalyticsLocalRepositoryImpl.l(repository);
            case 14:
                return AnalyticsLocalRepositoryImpl.o(repository);
            case 15:
                return AnalyticsLocalRepositoryImpl.K(repository);
            case 16:
                return AnalyticsLocalRepositoryImpl.D(repository);
            case 17:
                return AnalyticsLocalRepositoryImpl.j(repository);
            case 18:
                return AnalyticsLocalRepositoryImpl.E(repository);
            case 19:
                return AnalyticsLocalRepositoryImpl.L(repository);
            case 20:
                return AnalyticsLocalRepositoryImpl.O(repository);
            case 21:
                return AnalyticsLocalRepositoryImpl.m(repository);
            case 22:
                return AnalyticsLocalRepositoryImpl.z(repository);
            case 23:
                return AnalyticsLocalRepositoryImpl.n(repository);
            case 24:
                return AnalyticsLocalRepositoryImpl.B(repository);
            case 25:
                return AnalyticsLocalRepositoryImpl.a(repository);
            case 26:
                return AnalyticsLocalRepositoryImpl.x(repository);
            case 27:
                return AnalyticsLocalRepositoryImpl.i(repository);
            case 28:
                return AnalyticsLocalRepositoryImpl.h(repository);
            // Catch-all for every kind not listed above, so no kind value leaves invoke without
            // making a call.
            default:
                return AnalyticsLocalRepositoryImpl.d(repository);
        }
    }
}
