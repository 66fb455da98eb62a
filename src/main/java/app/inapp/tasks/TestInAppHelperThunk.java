/*
 * Defers a call that takes one TestInAppHelper. invoke() passes the helper stored at construction
 * to one of seventeen static methods of TestInAppHelper, chosen by the index given with it, and
 * returns that method's result. The fields are final, so repeated calls always pass the same
 * instance.
 */
package app.inapp.tasks;

import com.moengage.inapp.internal.testinapp.TestInAppHelper;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the stored helper to one of {@link TestInAppHelper}'s static helpers.
 * The helper is chosen by the index given at construction. */
public final class TestInAppHelperThunk implements Function0 {
    public final TestInAppHelper helper;
    public final int which;

    public TestInAppHelperThunk(TestInAppHelper testInAppHelper, int i) {
        which = i;
        helper = testInAppHelper;
    }

    @Override
    public final Object invoke() {
        // The index-to-method mapping follows no alphabetical order; for example, 0 calls k and 9
        // calls b, so callers must use the exact index. Values outside 0 to 15 call r.
        switch (which) {
            case 0:
                return TestInAppHelper.k(helper);
            case 1:
                return TestInAppHelper.e(helper);
            case 2:
                return TestInAppHelper.p(helper);
            case 3:
                return TestInAppHelper.s(helper);
            case 4:
                return TestInAppHelper.v(helper);
            case 5:
                return TestInAppHelper.m(helper);
            case 6:
                return TestInAppHelper.c(helper);
            case 7:
                return TestInAppHelper.x(helper);
            case 8:
                return TestInAppHelper.w(helper);
            case 9:
                return TestInAppHelper.b(helper);
            case 10:
                return TestInAppHelper.t(helper);
            case 11:
                return TestInAppHelper.d(helper);
            case 12:
                return TestInAppHelper.u(helper);
            case 13:
                return TestInAppHelper.n(helper);
            case 14:
                return TestInAppHelper.q(helper);
            case 15:
                return TestInAppHelper.i(helper);
            default:
                return TestInAppHelper.r(helper);
        }
    }
}
