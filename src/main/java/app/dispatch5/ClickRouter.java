/*
 * View click listener that passes the stored Function1 and the clicked view to one of eight static
 * oi methods, picked by kind.
 */
package app.dispatch5;

import android.view.View;

import com.inmobi.media.oi;

import kotlin.jvm.functions.Function1;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * Never invoked here. It is handed unchanged to the oi method on every click, so one instance
     * serves all clicks on its view.
     */
    public final Function1 listener;

    public ClickRouter(Function1 listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 6 map in order to oi.a through oi.g. Any other value, such as 7 or -1, calls
        // oi.h.
        switch (kind) {
            case 0:
                oi.a(listener, view);
                return;
            case 1:
                oi.b(listener, view);
                return;
            case 2:
                oi.c(listener, view);
                return;
            case 3:
                oi.d(listener, view);
                return;
            case 4:
                oi.e(listener, view);
                return;
            case 5:
                oi.f(listener, view);
                return;
            case 6:
                oi.g(listener, view);
                return;
            default:
                oi.h(listener, view);
        }
    }
}
