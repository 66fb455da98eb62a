/*
 * Routes a view click to a static handler picked by kind, handing it the captured Function0 along
 * with the clicked view.
 */
package clicklisteners;

import android.view.View;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u_2;

import kotlin.jvm.functions.Function0;

// Forwards a click together with a captured action to one of several handlers, chosen by kind.
public final class FunctionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public FunctionClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 and 1 call two different methods, d and c, of the same class with the same
        // arguments; 3 or any other value takes the default branch.
        switch (this.kind) {
            case 0:
                io.bidmachine.rendering.internal.view.privacy.c_2.d(this.action, view);
                break;
            case 1:
                io.bidmachine.rendering.internal.view.privacy.c_2.c(this.action, view);
                break;
            case 2:
                com.moloco.sdk.internal.publisher.nativead.ui.c_2.a(this.action, view);
                break;
            default:
                u_2.a(this.action, view);
                break;
        }
    }
}
