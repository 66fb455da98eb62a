/*
 * Defers a call that takes two strings. Both are stored at construction, and invoke() passes them,
 * first then second, to the helper the index selects, returning its result unchanged.
 */
package app.inapp.tasks;

import com.moengage.core.internal.CoreInternalHelper;
import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;
import com.moengage.platform.internal.storage.database.DatabaseUtilsKt;
import com.moengage.pushbase.internal.UtilsKt;
import com.mediatrust.mediafilter.j0;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the two stored strings to the static helper chosen by the index given at construction. */
public final class StringPairThunk implements Function0 {
    public final String first;
    public final String second;
    public final int which;

    /**
     * The order given here is kept in every helper call, so swapping the arguments swaps them for
     * whichever helper runs.
     */
    public StringPairThunk(String firstValue, String secondValue, int i) {
        which = i;
        first = firstValue;
        second = secondValue;
    }

    @Override
    public final Object invoke() {
        // Indices 4 to 7 all reach helpers of j0; any index outside 0 to 7 calls
        // CoreInternalHelper.c.
        switch (which) {
            case 0:
                return TestInAppEventHelper.n(first, second);
            case 1:
                return InAppModuleManager.w(first, second);
            case 2:
                return DatabaseUtilsKt.b(first, second);
            case 3:
                return UtilsKt.o(first, second);
            case 4:
                return j0.d(first, second);
            case 5:
                return j0.b(first, second);
            case 6:
                return j0.h(first, second);
            case 7:
                return j0.f(first, second);
            default:
                return CoreInternalHelper.c(first, second);
        }
    }
}
