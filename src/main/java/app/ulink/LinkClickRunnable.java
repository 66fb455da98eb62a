/*
 * Runnable that, when run, gives the stored handler and Android Context to one of two
 * UniversalLinkClickHandler helpers.
 */
package app.ulink;

import android.content.Context;

import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler;

public final class LinkClickRunnable implements Runnable {
    public final Context context;
    public final UniversalLinkClickHandler handler;
    public final int switching_field;

    public LinkClickRunnable(UniversalLinkClickHandler universalLinkClickHandler, Context context, int i) {
        this.switching_field = i;
        this.handler = universalLinkClickHandler;
        this.context = context;
    }

    public final void run() {
        // 0 runs o and any other value runs l. run returns nothing, so any outcome can only come
        // through what those helpers do.
        switch (this.switching_field) {
            case 0:
                UniversalLinkClickHandler.o(this.handler, this.context);
                return;
            default:
                UniversalLinkClickHandler.l(this.handler, this.context);
                return;
        }
    }
}
