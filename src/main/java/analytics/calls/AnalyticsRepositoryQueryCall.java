/*
 * Holds an AnalyticsLocalRepositoryImpl and a selector so that a Function0 can later run one of
 * seven static repository methods on it. invoke chooses the method from kind at call time and
 * returns its result unchanged.
 */
package analytics.calls;

import com.moengage.core.internal.repository.local.analytics.AnalyticsLocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class AnalyticsRepositoryQueryCall implements Function0 {
    public final int kind;
    
    public final AnalyticsLocalRepositoryImpl repository;

    public AnalyticsRepositoryQueryCall(AnalyticsLocalRepositoryImpl repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 pick s, I, e, v, N and H in that order; 6 and any unlisted value run G.
        switch (kind) {
            case 0:
                return AnalyticsLocalRepositoryImpl.s(repository);
            case 1:
                return AnalyticsLocalRepositoryImpl.I(repository);
            case 2:
                return AnalyticsLocalRepositoryImpl.e(repository);
            case 3:
                return AnalyticsLocalRepositoryImpl.v(repository);
            case 4:
                return AnalyticsLocalRepositoryImpl.N(repository);
            case 5:
                return AnalyticsLocalRepositoryImpl.H(repository);
            default:
                return AnalyticsLocalRepositoryImpl.G(repository);
        }
    }
}
