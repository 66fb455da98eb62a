/*
 * Dialog button listener that forwards a WebView geolocation permission callback and its origin to
 * one of two static ij handlers. The clicked dialog and button index are passed along too.
 */
package app.dispatch5;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ij;

public final class GeolocationClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationClickListener(GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only kind 0 uses ij.a; all other kinds use ij.b. These handlers take four arguments,
        // unlike the three-argument ones used for JsResult.
        switch (kind) {
            case 0:
                ij.a(callback, origin, dialog, which);
                return;
            default:
                ij.b(callback, origin, dialog, which);
        }
    }
}
