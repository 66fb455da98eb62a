/*
 * Defers a call that takes one TestInAppEventProcessor. invoke() passes the processor stored at
 * construction to the static helper of TestInAppEventProcessor that the index selects and returns
 * the result.
 */
package app.inapp.tasks;

import com.moengage.inapp.internal.testinapp.TestInAppEventProcessor;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the stored processor to one of {@link TestInAppEventProcessor}'s static helpers.
 * The helper is chosen by the index given at construction. */
public final class TestInAppProcessorThunk implements Function0 {
    public final TestInAppEventProcessor procr;
    public final int which;

    public TestInAppProcessorThunk(TestInAppEventProcessor testInAppEventProcessor, int i) {
        which = i;
        procr = testInAppEventProcessor;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 6 have their own cases; every other value, for instance 7 or 100, calls k,
        // so more than one index can reach k.
        switch (which) {
            case 0:
                return TestInAppEventProcessor.f(procr);
            case 1:
                return TestInAppEventProcessor.g(procr);
            case 2:
                return TestInAppEventProcessor.i(procr);
            case 3:
                return TestInAppEventProcessor.h(procr);
            case 4:
                return TestInAppEventProcessor.j(procr);
            case 5:
                return TestInAppEventProcessor.m(procr);
            case 6:
                return TestInAppEventProcessor.c(procr);
            default:
                return TestInAppEventProcessor.k(procr);
        }
    }
}
