/*
 * Binds a pending WebView JsResult to a dialog button listener. On a click, it hands the result,
 * the dialog and the clicked button id to one of three ij_2 handlers picked by the selector.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ij_2;

// Forwards a dialog click with the pending JsResult to one of several handlers, chosen by selector.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    /**
     * The WebView waits until its JsResult is confirmed or cancelled, so this listener must hold
     * the same instance the dialog was opened for.
     */
    public final JsResult result;

    public DialogClickListener(JsResult result, int selector) {
        this.selector = selector;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (selector) {
            case 0:
                ij_2.a(this.result, dialogInterface, which);
                break;
            case 1:
                ij_2.b(this.result, dialogInterface, which);
                break;
            default:
                ij_2.c(this.result, dialogInterface, which);
                break;
        }
    }
}
