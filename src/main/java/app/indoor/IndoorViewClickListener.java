/*
 * Routes clicks to one of three static IndoorSelectorViewImpl handlers, each given the stored view
 * and the clicked View. Kind is fixed at construction, so one class can serve several buttons.
 */
package app.indoor;

import android.view.View;

import com.mapbox.maps.plugin.indoorselector.IndoorSelectorViewImpl;

public final class IndoorViewClickListener implements View.OnClickListener {
    public final IndoorSelectorViewImpl viewImpl;
    public final int kind;

    public IndoorViewClickListener(IndoorSelectorViewImpl indoorSelectorView, int kind) {
        this.kind = kind;
        this.viewImpl = indoorSelectorView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 calls c, 1 calls d, and any other value calls b.
        switch (this.kind) {
            case 0:
                IndoorSelectorViewImpl.c(this.viewImpl, view);
                return;
            case 1:
                IndoorSelectorViewImpl.d(this.viewImpl, view);
                return;
            default:
                IndoorSelectorViewImpl.b(this.viewImpl, view);
                return;
        }
    }
}
