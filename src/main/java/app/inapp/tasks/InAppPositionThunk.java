/*
 * Defers a call that takes one InAppPosition: invoke() passes the position stored at construction
 * to the helper the index selects and returns that helper's result.
 */
package app.inapp.tasks;

import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;
import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the stored position to the static helper chosen by the index given at construction. */
public final class InAppPositionThunk implements Function0 {
    public final InAppPosition whch;
    public final int which;

    public InAppPositionThunk(InAppPosition inAppPosition, int i) {
        which = i;
        whch = inAppPosition;
    }

    @Override
    public final Object invoke() {
        // Indices 1 and 2 both reach InAppModuleManager. Index 3 and every unlisted value, such as
        // 4 or -1, reach ViewEngineUtilsKt, the unlisted ones through e.
        switch (which) {
            case 0:
                return TestInAppEventHelper.k(whch);
            case 1:
                return InAppModuleManager.e(whch);
            case 2:
                return InAppModuleManager.u(whch);
            case 3:
                return ViewEngineUtilsKt.g(whch);
            default:
                return ViewEngineUtilsKt.e(whch);
        }
    }
}
