/*
 * Key listener that forwards each onKey call, with its view, key code and event, to one of two
 * static handlers. It returns that handler's consumed flag to the view system.
 */
package app.dispatch5;

import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.wd_2;
import com.moengage.inapp.internal.engine.HtmlInAppViewEngine;

public final class KeyListenerRouter implements View.OnKeyListener {
    public final int kind;
    /**
     * Held as Object and only cast inside onKey. Kind 0 needs a wd_2 and any other kind an
     * HtmlInAppViewEngine; a mismatch throws ClassCastException on the first key event.
     */
    public final Object target;

    public KeyListenerRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                return wd_2.a((wd_2)target, view, keyCode, event);
            default:
                return HtmlInAppViewEngine.q((HtmlInAppViewEngine)target, view, keyCode, event);
        }
    }
}
