/*
 * Captures a StateCache and a BaseData as a no-argument Kotlin function. Its invoke passes both to
 * StateCache.a or StateCache.b, depending on caseId, and returns the result.
 */
package callbacks;

import com.moengage.core.internal.notifier.BaseData;
import com.moengage.core.internal.notifier.StateCache;

import kotlin.jvm.functions.Function0;

public final class StateCacheCall implements Function0 {
    public final int caseId;
    public final BaseData data;
    public final StateCache cache;

    public StateCacheCall(StateCache cache, BaseData data, int caseId) {
        this.caseId = caseId;
        this.cache = cache;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // caseId 0 selects a; any other value selects b.
        switch (this.caseId) {
            case 0:
                return StateCache.a(this.cache, this.data);
            default:
                return StateCache.b(this.cache, this.data);
        }
    }
}
