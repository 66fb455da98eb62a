/*
 * Lets one listener class serve several clicks of an attribution dialog. The index given at
 * construction selects the static routine of AttributionDialogManagerImpl that handles the click.
 * Each routine receives the stored manager along with the dialog and the button value that Android
 * passes in.
 */
package dispatch.attribution;

import android.content.DialogInterface;

import com.mapbox.maps.plugin.attribution.AttributionDialogManagerImpl;

public final class AttributionClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final AttributionDialogManagerImpl manager;

    public AttributionClickListener(AttributionDialogManagerImpl attributionDialogManagerImpl, int i) {
        index = i;
        this.manager = attributionDialogManagerImpl;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Indexes 0 and 1 have their own routines; any other value, negatives included, goes to c.
        switch (this.index) {
            case 0:
                AttributionDialogManagerImpl.e(this.manager, dialogInterface, i);
                return;
            case 1:
                AttributionDialogManagerImpl.a(this.manager, dialogInterface, i);
                return;
            default:
                AttributionDialogManagerImpl.c(this.manager, dialogInterface, i);
                return;
        }
    }
}
