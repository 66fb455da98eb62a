/*
 * Binds an AnalyticsLocalRepositoryImpl and one BatchEntity to a selector; invoke passes both to
 * the static method chosen by kind and returns what it yields.
 */
package analytics.calls;

import com.moengage.core.internal.model.database.entity.BatchEntity;
import com.moengage.core.internal.repository.local.analytics.AnalyticsLocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

public final class BatchRepositoryCall implements Function0 {
    public final int kind;
    
    public final AnalyticsLocalRepositoryImpl repository;
    
    public final BatchEntity batch;

    public BatchRepositoryCall(AnalyticsLocalRepositoryImpl repository, BatchEntity batch, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.batch = batch;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs R and every other value runs b, so a caller wanting b may pass any non-zero
        // int.
        switch (kind) {
            case 0:
                return AnalyticsLocalRepositoryImpl.R(repository, batch);
            default:
                return AnalyticsLocalRepositoryImpl.b(repository, batch);
        }
    }
}
