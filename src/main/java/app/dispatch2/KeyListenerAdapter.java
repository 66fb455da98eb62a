/*
 * Routes View key events to a wd handler or to an HtmlInAppViewEngine handler. The receiver is
 * stored as Object and cast only when a key event arrives.
 */
package app.dispatch2;

import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.wd;
import com.moengage.inapp.internal.engine.HtmlInAppViewEngine;

// Forwards key events to one of two handlers, chosen by selector.
public final class KeyListenerAdapter implements View.OnKeyListener {
    public final int selector;
    public final Object receiver;

    public KeyListenerAdapter(Object _this, int selector) {
        this.selector = selector;
        this.receiver = _this;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The boolean comes straight from the handler; under the View.OnKeyListener contract, true
        // marks the event as consumed. Only selector 0 reaches wd.
        switch (selector) {
            case 0:
                return wd.a((wd) this.receiver, view, keyCode, event);
            default:
                return HtmlInAppViewEngine.q((HtmlInAppViewEngine) this.receiver, view, keyCode, event);
        }
    }
}
