/*
 * Wraps an AppOpenHandler and a case number into a no-argument Kotlin function. It forwards the
 * handler to one of five static AppOpenHandler methods and returns the result.
 */
package tasks;

import com.moengage.inapp.internal.tasks.AppOpenHandler;

import kotlin.jvm.functions.Function0;

public final class AppOpenCall implements Function0 {
    public final int caseId;
    public final AppOpenHandler handler;

    public AppOpenCall(AppOpenHandler handler, int caseId) {
        this.caseId = caseId;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Case values are not range-checked: 4 and anything outside 0 to 3 both call b.
        switch (this.caseId) {
            case 0:
                return AppOpenHandler.e(this.handler);
            case 1:
                return AppOpenHandler.d(this.handler);
            case 2:
                return AppOpenHandler.c(this.handler);
            case 3:
                return AppOpenHandler.a(this.handler);
            default:
                return AppOpenHandler.b(this.handler);
        }
    }
}
