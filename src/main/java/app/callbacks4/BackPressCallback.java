/*
 * Runs one of four back-press reactions when the platform invokes this callback, chosen by the
 * integer code fixed at construction. Code 0 runs the target as a Runnable, 1 and 2 pass it to a
 * static method on InMobiAdActivity or l_2, and any other code passes it to AdActivity.b.
 */
package app.callbacks4;

import android.window.OnBackInvokedCallback;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.vungle.ads.internal.ui.l_2;

import io.bidmachine.rendering.internal.AdActivity;

public final class BackPressCallback implements OnBackInvokedCallback {
    /**
     * Its declared type is Object, so its real type must match the chosen code; a mismatch fails
     * with ClassCastException only when back is pressed.
     */
    public final Object target;
    public final int action;

    public BackPressCallback(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    /**
     * No range check on the code: 3, -1 or 99 all reach the default AdActivity branch.
     */
    public final void onBackInvoked() {
        switch (this.action) {
            case 0:
                ((Runnable) this.target).run();
                return;
            case 1:
                InMobiAdActivity.a((InMobiAdActivity) this.target);
                return;
            case 2:
                l_2.b((l_2) this.target);
                return;
            default:
                AdActivity.b((AdActivity) this.target);
                return;
        }
    }
}
