/*
 * Binds an AnalyticsLocalRepositoryImpl and one DataPointEntity to a selector, so Function0.invoke
 * later passes both to one of two static repository methods and returns the result.
 */
package analytics.calls;

import com.moengage.core.internal.model.database.entity.DataPointEntity;
import com.moengage.core.internal.repository.local.analytics.AnalyticsLocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class DataPointRepositoryCall implements Function0 {
    public final int kind;
    
    public final AnalyticsLocalRepositoryImpl repository;
    
    public final DataPointEntity dataPoint;

    public DataPointRepositoryCall(AnalyticsLocalRepositoryImpl repository, DataPointEntity dataPoint, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.dataPoint = dataPoint;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches w; any other value, such as 1 or -5, runs p with the same repository
        // and data point.
        switch (kind) {
            case 0:
                return AnalyticsLocalRepositoryImpl.w(repository, dataPoint);
            default:
                return AnalyticsLocalRepositoryImpl.p(repository, dataPoint);
        }
    }
}
