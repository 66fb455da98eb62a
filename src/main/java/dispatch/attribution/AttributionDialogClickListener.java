/*
 * Dispatches dialog clicks through a two-way switch. Besides the manager, the dialog and the
 * clicked button value, each routine also receives a MultiServiceAdapter captured at construction.
 */
package dispatch.attribution;

import android.content.DialogInterface;

import com.mapbox.maps.plugin.attribution.AttributionDialogManagerImpl;

import app.adapters2.MultiServiceAdapter;

public final class AttributionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Stored as given, without a null check, and passed unchanged to whichever routine runs.
     */
    public final MultiServiceAdapter callback;
    public final int index;
    public final AttributionDialogManagerImpl manager;

    public AttributionDialogClickListener(AttributionDialogManagerImpl attributionDialogManagerImpl, MultiServiceAdapter multiServiceAdapter, int i) {
        index = i;
        this.manager = attributionDialogManagerImpl;
        this.callback = multiServiceAdapter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only index 0 reaches f; all other values reach d.
        switch (this.index) {
            case 0:
                AttributionDialogManagerImpl.f(this.manager, this.callback, dialogInterface, i);
                return;
            default:
                AttributionDialogManagerImpl.d(this.manager, this.callback, dialogInterface, i);
                return;
        }
    }
}
