/*
 * Wraps a Function0 action in a Runnable. When run, it passes that action to a static helper on
 * one of several classes, chosen by the selector fixed at construction. The action is never called
 * directly here; whether and when it runs is up to the chosen helper. The fields are final, so the
 * same instance routes the same way every time it is run.
 */
package app.purchase;

import androidx.compose.ui.viewinterop.AndroidViewHolder;

import com.amplitude.experiment.util.Poller;
import com.revenuecat.purchases.CustomerInfoHelper;
import com.revenuecat.purchases.PurchasesOrchestrator;
import com.revenuecat.purchases.common.diagnostics.DiagnosticsSynchronizer;
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker;
import com.revenuecat.purchases.common.events.EventsManager;
import com.revenuecat.purchases.common.offerings.OfferingsManager;
import com.revenuecat.purchases.identity.IdentityManager;

import kotlin.jvm.functions.Function0;

public final class DeferredActionRunnable
implements Runnable {
    // Selects which helper run() forwards the action to.
    public final int kind;

    public final Function0 action;

    public DeferredActionRunnable(Function0 function0, int kind) {
        this.kind = kind;
        this.action = function0;
    }

    public final void run() {
        // Selectors 0 to 8 each map to one helper, with 2 and 3 both going to
        // PurchasesOrchestrator through different members. Any other value, such as 9 or -1, goes
        // to IdentityManager. Every branch breaks, so exactly one helper is called per run.
        switch (this.kind) {
            default: {
                IdentityManager.a(this.action);
                break;
            }
            case 8: {
                OfferingsManager.a(this.action);
                break;
            }
            case 7: {
                EventsManager.a(this.action);
                break;
            }
            case 6: {
                DiagnosticsTracker.a(this.action);
                break;
            }
            case 5: {
                DiagnosticsSynchronizer.a(this.action);
                break;
            }
            case 4: {
                AndroidViewHolder.a(this.action);
                break;
            }
            case 3: {
                PurchasesOrchestrator.a(this.action);
                break;
            }
            case 2: {
                PurchasesOrchestrator.b(this.action);
                break;
            }
            case 1: {
                CustomerInfoHelper.a(this.action);
                break;
            }
            case 0: {
                Poller.a(this.action);
            }
        }
    }
}
