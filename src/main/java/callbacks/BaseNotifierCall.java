/*
 * Wraps one BaseNotifier and a case number into a no-argument Kotlin function. A caller can pass
 * it wherever a Function0 is expected, and when invoked it forwards the notifier to one of six
 * static BaseNotifier methods.
 */
package callbacks;

import com.moengage.core.internal.notifier.BaseNotifier;

import kotlin.jvm.functions.Function0;

public final class BaseNotifierCall implements Function0 {
    public final int caseId;
    public final BaseNotifier notifier;

    public BaseNotifierCall(BaseNotifier notifier, int caseId) {
        this.caseId = caseId;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        // Any caseId outside 0 to 4, including negative values, falls through to g.
        switch (this.caseId) {
            case 0:
                return BaseNotifier.b(this.notifier);
            case 1:
                return BaseNotifier.e(this.notifier);
            case 2:
                return BaseNotifier.d(this.notifier);
            case 3:
                return BaseNotifier.a(this.notifier);
            case 4:
                return BaseNotifier.f(this.notifier);
            default:
                return BaseNotifier.g(this.notifier);
        }
    }
}
