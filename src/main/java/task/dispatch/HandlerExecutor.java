/*
 * Adapts four different posting targets to the Executor interface, choosing by a kind fixed at
 * construction. execute() never calls run() directly; it only forwards the runnable.
 */
package task.dispatch;

import com.revenuecat.purchases.ui.revenuecatui.components.webview.PaywallWebViewStartUp;

import io.bidmachine.media3.common.util.BackgroundThreadStateHandler;
import io.bidmachine.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int kind;
    /**
     * It is typed Object so that one class can hold either HandlerWrapper type, an Executor or a
     * BackgroundThreadStateHandler. It must match kind, or execute() throws ClassCastException.
     */
    public final Object target;

    public HandlerExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Hands the runnable to the target selected by kind.
    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((HandlerWrapper)target).post(runnable);
                break;
            case 1:
                ((androidx.media3.common.util.HandlerWrapper)target).post(runnable);
                break;
            case 2:
                PaywallWebViewStartUp.b((Executor) target, runnable);
                break;
            default:
                ((BackgroundThreadStateHandler) target).runInBackground(runnable);
        }
    }
}
