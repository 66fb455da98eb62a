/*
 * Defers a call that takes a processor and tracking data. Both are stored with an index, and
 * invoke() passes them in that order to the helper the index selects, returning its result
 * unchanged.
 */
package app.inapp.tasks;

import com.moengage.inapp.internal.model.testinapp.TestInAppEventTrackingData;
import com.moengage.inapp.internal.testinapp.TestInAppEventProcessor;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the stored processor and tracking data to one of {@link TestInAppEventProcessor}'s static helpers.
 * The helper is chosen by the index given at construction. */
public final class TestInAppTrackingThunk implements Function0 {
    /**
     * Holds the tracking data, which is always passed as the second argument.
     */
    public final TestInAppEventTrackingData convert;
    public final TestInAppEventProcessor procr;
    public final int which;

    public TestInAppTrackingThunk(TestInAppEventProcessor testInAppEventProcessor, TestInAppEventTrackingData testInAppEventTrackingData, int i) {
        which = i;
        procr = testInAppEventProcessor;
        convert = testInAppEventTrackingData;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 2 choose a, l and d; any other value, such as 3 or -1, chooses b.
        switch (which) {
            case 0:
                return TestInAppEventProcessor.a(procr, convert);
            case 1:
                return TestInAppEventProcessor.l(procr, convert);
            case 2:
                return TestInAppEventProcessor.d(procr, convert);
            default:
                return TestInAppEventProcessor.b(procr, convert);
        }
    }
}
