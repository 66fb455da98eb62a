/*
 * Dialog button listener bound to a WebView JsResult. On click it hands that result, the dialog
 * and the button index to one of three static ij handlers chosen by kind.
 */
package app.dispatch5;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.ij;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 1 pick ij.a and ij.b. Every other value picks ij.c.
        switch (kind) {
            case 0:
                ij.a(result, dialog, which);
                return;
            case 1:
                ij.b(result, dialog, which);
                return;
            default:
                ij.c(result, dialog, which);
                return;
        }
    }
}
