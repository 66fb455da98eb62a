/*
 * Keeps a WebView geolocation permission callback and a string until a dialog button is clicked.
 * It then passes both, with the dialog and the button id, to ij_2.a for selector 0 or to ij_2.b
 * for any other value.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ij_2;

// Forwards a geolocation permission dialog click to one of two handlers, chosen by selector.
public final class GeolocationDialogListener implements DialogInterface.OnClickListener {
    public final int selector;
    /**
     * Under the WebView API, a geolocation request is answered by invoking this callback; this
     * class never invokes it and only forwards it.
     */
    public final GeolocationPermissions.Callback callback;
    public final String message;

    public GeolocationDialogListener(GeolocationPermissions.Callback callback, String message, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (selector) {
            case 0:
                ij_2.a(this.callback, this.message, dialogInterface, which);
                break;
            default:
                ij_2.b(this.callback, this.message, dialogInterface, which);
                break;
        }
    }
}
