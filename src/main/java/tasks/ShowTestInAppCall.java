/*
 * Turns a ShowTestInApp instance plus a case number into a no-argument Kotlin function. Its invoke
 * passes the instance to one of eight static ShowTestInApp methods and returns whatever that
 * method returns.
 */
package tasks;

import com.moengage.inapp.internal.tasks.ShowTestInApp;

import kotlin.jvm.functions.Function0;

public final class ShowTestInAppCall implements Function0 {
    public final int caseId;
    public final ShowTestInApp showTestInApp;

    public ShowTestInAppCall(ShowTestInApp showTestInApp, int caseId) {
        this.caseId = caseId;
        this.showTestInApp = showTestInApp;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 6 each pick a fixed method; 7 and any other value, negative ones
        // included, call ShowTestInApp.a.
        switch (this.caseId) {
            case 0:
                return ShowTestInApp.i(this.showTestInApp);
            case 1:
                return ShowTestInApp.c(this.showTestInApp);
            case 2:
                return ShowTestInApp.e(this.showTestInApp);
            case 3:
                return ShowTestInApp.j(this.showTestInApp);
            case 4:
                return ShowTestInApp.b(this.showTestInApp);
            case 5:
                return ShowTestInApp.g(this.showTestInApp);
            case 6:
                return ShowTestInApp.d(this.showTestInApp);
            default:
                return ShowTestInApp.a(this.showTestInApp);
        }
    }
}
