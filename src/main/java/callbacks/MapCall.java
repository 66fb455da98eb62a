/*
 * Holds a map and a case number as a no-argument Kotlin function. Its invoke forwards the same map
 * to one of six static methods across Notifier, UserIdentityHandler, FrequencyCappingDataUtilsKt
 * and PushHelper, and returns that method's result.
 */
package callbacks;

import com.moengage.core.internal.data.userattributes.UserIdentityHandler;
import com.moengage.core.internal.notifier.Notifier;
import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;
import com.moengage.pushbase.internal.PushHelper;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MapCall implements Function0 {
    public final int caseId;
    public final Map map;

    public MapCall(Map map, int caseId) {
        this.caseId = caseId;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        // The map is passed through unchanged; caseId 5, or any other unmatched value, reaches
        // PushHelper.o.
        switch (this.caseId) {
            case 0:
                return Notifier.j(this.map);
            case 1:
                return UserIdentityHandler.C(this.map);
            case 2:
                return UserIdentityHandler.f(this.map);
            case 3:
                return UserIdentityHandler.B(this.map);
            case 4:
                return FrequencyCappingDataUtilsKt.o(this.map);
            default:
                return PushHelper.o(this.map);
        }
    }
}
