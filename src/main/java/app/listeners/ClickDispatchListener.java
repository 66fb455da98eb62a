/*
 * Passes a view click to one of two static methods on d, together with the captured target and the
 * clicked view. Kind 0 calls d.a, and any other kind calls d.b.
 */
package app.listeners;

import android.view.View;

import io.bidmachine.rendering.internal.view.d;

public final class ClickDispatchListener implements View.OnClickListener {

    public final d target;
    public final int kind;

    public ClickDispatchListener(d target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                d.a(target, view);
                return;
            default:
                d.b(target, view);
                return;
        }
    }
}
