/*
 * A click listener bound to a MoEDebuggerActivity. It forwards each clicked view, together with
 * the activity, to one of three static activity methods chosen by kind. It returns nothing and
 * keeps no state of its own between clicks.
 */
package app.moengage.debugger;

import android.view.View;

import com.moengage.sdk.debugger.MoEDebuggerActivity;

public final class DebuggerClickListener implements View.OnClickListener {
    public final int kind;
    public final MoEDebuggerActivity activity;

    public DebuggerClickListener(MoEDebuggerActivity moEDebuggerActivity, int i) {
        this.kind = i;
        this.activity = moEDebuggerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 calls s, 1 calls q, and any other value calls l; the clicked view is passed unchanged.
        switch (this.kind) {
            case 0:
                MoEDebuggerActivity.s(this.activity, view);
                return;
            case 1:
                MoEDebuggerActivity.q(this.activity, view);
                return;
            default:
                MoEDebuggerActivity.l(this.activity, view);
                return;
        }
    }
}
