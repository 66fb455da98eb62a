/*
 * Packs one callback and an integer selector into a Runnable, so the choice of static handler is
 * fixed when the object is built and carried out later, on whatever thread runs it. Each run
 * passes the same stored callback to the handler the selector picks; nothing is returned or kept.
 */
package app.callbacks2;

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

// Runs the callback through the handler picked by the selector.
public final class CallbackRunner implements Runnable {
    /**
     * Handed unchanged to the chosen handler on every run; this class does no null check of its
     * own.
     */
    public final Function0 callback;
    /**
     * Fixed at construction; 0 to 8 pick a listed handler, and any other value, negatives
     * included, falls to the default.
     */
    public final int selector;

    public CallbackRunner(Function0 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Example: selector 6 passes the callback to DiagnosticsSynchronizer.a, while 9, 42 or -1
        // all reach OfferingsManager.a.
        switch (this.selector) {
            case 0:
                IdentityManager.a(this.callback);
                break;
            case 1:
                Poller.a(this.callback);
                break;
            case 2:
                CustomerInfoHelper.a(this.callback);
                break;
            case 3:
                PurchasesOrchestrator.b(this.callback);
                break;
            case 4:
                PurchasesOrchestrator.a(this.callback);
                break;
            case 5:
                AndroidViewHolder.a(this.callback);
                break;
            case 6:
                DiagnosticsSynchronizer.a(this.callback);
                break;
            case 7:
                DiagnosticsTracker.a(this.callback);
                break;
            case 8:
                EventsManager.a(this.callback);
                break;
            default:
                OfferingsManager.a(this.callback);
        }

    }
}
